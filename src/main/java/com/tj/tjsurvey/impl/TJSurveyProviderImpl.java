/*
 * Implements the survey provider interface and registers it under the ARouter path
 * RoutePath.TJ_SURVEY. Each launch method builds an explicit Intent for one survey activity,
 * attaches its arguments as extras under fixed keys ("id", "multiagent", "qid", "memberInfo") and
 * starts it from the caller's context. The receiving activities must read the same keys, so
 * renaming a key here breaks them.
 */
package com.tj.tjsurvey.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjsurvey.TJSurveyProvider;
import com.tj.tjsurvey.QuestionSubjectsActivity;
import com.tj.tjsurvey.SurveyDetailActivity;
import com.tj.tjsurvey.SurveyHomeActivity;
import com.tj.tjsurvey.SurveyMemberFieldsActivity;
import com.tj.tjsurvey.SurveySubjectSingleActivity;

@Route(path = RoutePath.TJ_SURVEY)
public class TJSurveyProviderImpl implements TJSurveyProvider {

    /**
     * Required by the provider contract; no setup is done here.
     */
    @Override
    public void init(Context context) {

    }
    @Override
    public void launchSurveyDetailActivity(Context context, int survey_id) {
        Intent intent = new Intent(context, SurveyDetailActivity.class);
        intent.putExtra("id",survey_id);
        context.startActivity(intent);
    }

    @Override
    public void launchSurveyFieldsActivity(Context context, int survey_id, boolean multi_agent) {
        Intent intent = new Intent(context,SurveyMemberFieldsActivity.class);
        intent.putExtra("id",survey_id);
        intent.putExtra("multiagent",multi_agent);
        context.startActivity(intent);
    }

    @Override
    public void launchSubjectSingleActivity(Context context, int survey_id, String jsonData) {
        Intent intent = new Intent(context, SurveySubjectSingleActivity.class);
        intent.putExtra("id",survey_id);
        // TextUtils.isEmpty is true for both null and "", so in those cases the memberInfo extra
        // is left out rather than sent empty.
        if (!TextUtils.isEmpty(jsonData)){
            intent.putExtra("memberInfo", jsonData);
        }
        context.startActivity(intent);
    }

    @Override
    public void launchQuestionSubjectsActivity(Context context, int survey_id,int question_id, String jsonData) {
        Intent intent = new Intent(context, QuestionSubjectsActivity.class);

        // A survey_id of 0 is treated as no survey and the id extra is left out, while qid is sent
        // in every case.
        if (survey_id!=0){
            intent.putExtra("id",survey_id);
        }
        intent.putExtra("qid",question_id);

        if (!TextUtils.isEmpty(jsonData)){
            intent.putExtra("memberInfo", jsonData);
        }

        context.startActivity(intent);
    }

    @Override
    public void launchSurveyListActivity(Context context) {
        Intent intent = new Intent(context, SurveyHomeActivity.class);
        context.startActivity(intent);
    }
}
