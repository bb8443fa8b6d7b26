/*
 * Shared constants: question type codes 1 to 5, and for each member-info field a key string paired
 * with a display label; the verification-code label has no key.
 */
package com.tj.tjsurvey.bean;

public class SurveyContrant {
    public final static int SingleSelect  = 1;//单选
    public final static int MultiSelect  = 2;//多选
    public final static int Fill  = 3;//填空
    public final static int Ask   = 4;//问答
    public final static int Judge = 5;//判断


    public  final static String isMemberNameKey= "memberName";
    /**
     * Spaces inside the two-character labels pad them to the width of the four-character ones,
     * such as the organization code label.
     */
    public  final static String isMemberNameStr= "姓    名";
    public  final static String isMemberPhoneKey = "memberPhone";
    public  final static String isMemberPhoneStr = "手 机 号";
    public  final static String isOrganizationKey= "organization";
    public  final static String isOrganizationStr= "公    司";
    public  final static String isDepartmentKey= "department";
    public  final static String isDepartmentStr= "部    门";
    public  final static String isOrganizationCodeKey= "organizationCode";
    public  final static String isOrganizationCodeStr= "单位代码";
    public  final static String isPhoneCodeStr= "验 证 码";

}
