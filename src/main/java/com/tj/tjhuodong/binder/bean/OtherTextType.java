/*
 * Names the built-in text fields, each with a lowercase string key held in value.
 */
package com.tj.tjhuodong.binder.bean;

/**
 * 其他文本的类型的枚举
 */
public enum OtherTextType {

    //姓名
    NAME("name"),
    //电话
    PHONE("phone"),
    //邮箱
    EMAIL("email"),
    ;
    public String value;
    private OtherTextType(String value) {
        this.value = value;
    }
}
