/*
 * Singleton gateway to the survey module: getInstance lazily creates the instance, ARouter injects
 * tjSurveyProvider in its constructor, and each method forwards its arguments unchanged, printing
 * and dropping any exception so callers never see a failure.
 */
package com.tj.tjbase.route.tjsurvey.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjsurvey.TJSurveyProvider;

public class TJSurveyProviderImplWrap {
    /**
     * Found by interface type; package-private so the generated injector in this package can set
     * it.
     */
    @Autowired()
    TJSurveyProvider tjSurveyProvider;

    private TJSurveyProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    private static final class TJSurveyProviderImplWrapHolder {
        private static final TJSurveyProviderImplWrap instance = new TJSurveyProviderImplWrap();
    }

    public static TJSurveyProviderImplWrap getInstance() {
        return TJSurveyProviderImplWrapHolder.instance;
    }

    //问卷列表
    public void launchSurveyListActivity(Context context) {
        try {
            tjSurveyProvider.launchSurveyListActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //问卷详情
    public void launchSurveyDetailActivity(Context context, int survey_id) {
        try {
            tjSurveyProvider.launchSurveyDetailActivity(context, survey_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //问卷填写个人信息
    public void launchSurveyFieldsActivity(Context context, int survey_id, boolean multi_agent) {
        try {
            tjSurveyProvider.launchSurveyFieldsActivity(context, survey_id, multi_agent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //问卷单题页
    public void launchSubjectSingleActivity(Context context, int survey_id, String jsonData) {
        try {
            // jsonData is forwarded as a raw string and is neither parsed nor validated here;
            // anything the provider throws over it is caught below.
            tjSurveyProvider.launchSubjectSingleActivity(context, survey_id, jsonData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //问卷题目
    public void launchQuestionSubjectsActivity(Context context, int survey_id, int question_id, String jsonData) {
        try {
            // survey_id and question_id are adjacent ints, so swapping them compiles silently.
            tjSurveyProvider.launchQuestionSubjectsActivity(context, survey_id, question_id, jsonData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
