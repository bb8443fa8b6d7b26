/*
 * Lists the kinds of custom form field, each with a numeric code held in value; the codes run from
 * 1 to 6 and then 8, with no constant for 7.
 */
package com.tj.tjhuodong.binder.bean;

/**
 * 上传的自定义的类型的枚举
 */
public enum UploadCustomType {

    //单行自定义文本
    TYPE_SINGLE_TEXT(1),
    //多行自定义文本
    TYPE_MULTI_TEXT(2),
    //自定义单选
    TYPE_SINGLE_SELECT(3),
    //自定义多选
    TYPE_MULTI_SELECT(4),
    //自定义的上传文件类型
    TYPE_FILE(5),
    //下拉框选择
    TYPE_DROPDOWN(6),
    //二级联动下拉框选择
    TYPE_DROPDOWN_LEVEL(8),
    ;
    public int value;
    UploadCustomType(int value) {
        this.value = value;
    }
}
