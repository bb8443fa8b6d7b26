package com.tj.tjbase.route.tjsurvey;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * Contract for the survey module; callers reach it through TJSurveyProviderImplWrap.
 */
public interface TJSurveyProvider extends IBaseProvider {

    //问卷详情
    void launchSurveyDetailActivity(Context context, int survey_id);

    //问卷填写个人信息
    void launchSurveyFieldsActivity(Context context, int survey_id, boolean multi_agent);

    //问卷单题页
    void launchSubjectSingleActivity(Context context, int survey_id, String jsonData);

    //问卷题目
    void launchQuestionSubjectsActivity(Context context, int survey_id, int question_id, String jsonData);

    //问卷列表
    void launchSurveyListActivity(Context context);
}
