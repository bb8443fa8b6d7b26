/*
 * Integer action codes shared by survey notifications.
 */
package com.tj.tjsurvey.envet;

public interface SurveyAction {

    int ACTION_NOTIFY_SURVEY_FINISH = 1000;//问卷提交成功的通知


}
