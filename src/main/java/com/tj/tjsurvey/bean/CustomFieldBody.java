/*
 * A custom field's key and value, with no accessors declared.
 */
package com.tj.tjsurvey.bean;

/**
 * @category 问卷自定义字段  提交用的json串
 */
public class CustomFieldBody {
    public CustomFieldBody() {
    }
    private String keyname;

    private String valuename;
}
