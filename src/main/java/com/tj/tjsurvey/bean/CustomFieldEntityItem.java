/*
 * One custom field row: a label, a key, the value typed into it, and int flags for member-info
 * fields. SurveyFieldsItemProvider shows textname and valuename and writes valuename back on each
 * edit. isTrueShowView turns a flag into a show or hide decision.
 */
package com.tj.tjsurvey.bean;

/**
 * @category 问卷自定义字段
 */
public class CustomFieldEntityItem {
    public CustomFieldEntityItem() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getQuestionnaireId() {
        return questionnaireId;
    }

    public void setQuestionnaireId(int questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public int getIsMemberName() {
        return isMemberName;
    }

    public void setIsMemberName(int isMemberName) {
        this.isMemberName = isMemberName;
    }

    public int getIsMemberPhone() {
        return isMemberPhone;
    }

    public void setIsMemberPhone(int isMemberPhone) {
        this.isMemberPhone = isMemberPhone;
    }

    public int getIsOrganization() {
        return isOrganization;
    }

    public void setIsOrganization(int isOrganization) {
        this.isOrganization = isOrganization;
    }

    public int getIsDepartment() {
        return isDepartment;
    }

    public void setIsDepartment(int isDepartment) {
        this.isDepartment = isDepartment;
    }

    public int getIsOrganizationCode() {
        return isOrganizationCode;
    }

    public void setIsOrganizationCode(int isOrganizationCode) {
        this.isOrganizationCode = isOrganizationCode;
    }

    public String getTextname() {
        return textname;
    }

    public void setTextname(String textname) {
        this.textname = textname;
    }

    private int id;
    private int questionnaireId;
    /**
     * These flags are ints, not booleans. isTrueShowView treats only 1 as shown, and they default
     * to 0, meaning hidden.
     */
    private int isMemberName;
    private int isMemberPhone;
    private int isOrganization;
    private int isDepartment;
    private int isOrganizationCode;
    private int textid;
    private String textname;
    private String keyname;

    /**
     * Numeric fields stay 0 and valuename stays null until set.
     */
    public CustomFieldEntityItem(String textname, String keyname) {
        this.textname = textname;
        this.keyname = keyname;
    }


    public String getKeyname() {
        return keyname;
    }

    public void setKeyname(String keyname) {
        this.keyname = keyname;
    }

    public String getValuename() {
        return valuename;
    }

    public void setValuename(String valuename) {
        this.valuename = valuename;
    }

    /**
     * Once edited through the provider this is never null: it holds trimmed text, or the empty
     * string for blank input.
     */
    private String valuename;

    //是否显示
    public static boolean isTrueShowView(int is) {
        // Exactly 1 returns true; 0, 2 or -1 all return false.
        return (is == 1);
    }
}
