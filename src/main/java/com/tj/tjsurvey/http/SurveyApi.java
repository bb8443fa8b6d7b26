/*
 * Wraps the survey endpoints as static request builders on top of BaseApi. Each method gets a
 * ReqParams for one named endpoint and adds its query parameters. It then passes the params and
 * the caller's callback to the inherited post or get, so the response string comes back through
 * that callback. The questionnaire detail, submission check and answer submission requests also
 * add memberId through setMemberId. The field, main body, subject and list requests add only the
 * node code.
 */
package com.tj.tjsurvey.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

public class SurveyApi extends BaseApi {

    public static void getQuestionnaireDetail(int questionnaireId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getQuestionnaireDetail");
        params.addQueryStringParameter("questionnaireId", questionnaireId);
        setMemberId(params);
        setNodeCode(params);
        post(params, callback);
    }

    /**
     * Carries the same parameters as the detail request. memberId is present only for a logged-in
     * user, so an anonymous call sends just the questionnaire id and the node code.
     */
    public static void isSubmittedAnswer(int questionnaireId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("isSubmittedAnswer");
        params.addQueryStringParameter("questionnaireId", questionnaireId);
        setMemberId(params);
        setNodeCode(params);
        post(params, callback);
    }

    /**
     * This request and the next two send only the questionnaire id and node code, with no
     * memberId, and go out with get instead of post.
     */
    public static void getCustomMemberFields(int questionnaireId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getCustomMemberFields");
        params.addQueryStringParameter("questionnaireId", questionnaireId);
        setNodeCode(params);
        get(params, callback);
    }

    public static void getMainbodyList(int questionnaireId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getMainbodyList");
        params.addQueryStringParameter("questionnaireId", questionnaireId);
        setNodeCode(params);
        get(params, callback);
    }

    public static void getQuestionnaireSubjects(int questionnaireId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getQuestionnaireSubjects");
        params.addQueryStringParameter("questionnaireId", questionnaireId);
        setNodeCode(params);
        get(params, callback);
    }

    public static void listQuestionnaireByCode(Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listQuestionnaireByCode");
        // publishFlag is fixed at "1" for every list request, while the paging values come from
        // the Page object through setPageParams.
        params.addQueryStringParameter("publishFlag", "1");
        setPageParams(params, page);
        setNodeCode(params);
        get(params, callback);
    }

    /**
     * 添加问卷答案
     *
     * @param questionnaireId 问卷id
     * @param mainbodyId      主体id
     * @param subjectValue    待提交的问卷答案信息
     * @param memberInfo      自定义表单内容
     * @param callback
     */
    public static void addQuestionAnswer(int questionnaireId, int mainbodyId, String subjectValue, String memberInfo, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("addQuestionAnswer");
        params.addQueryStringParameter("questionnaireId", questionnaireId);
        // A mainbodyId of 0 is treated as absent: the parameter is left out rather than sent as 0.
        if (mainbodyId != 0) {
            params.addQueryStringParameter("mainbodyId", mainbodyId);
        }
        params.addQueryStringParameter("subjectValue", subjectValue);
        // memberInfo is dropped both when it is null or empty and when it is the literal empty
        // JSON object "{}", so an empty custom form sends no memberInfo at all.
        if (!TextUtils.isEmpty(memberInfo) && !memberInfo.equals("{}")) {
            params.addQueryStringParameter("memberInfo", memberInfo);
        }
        setMemberId(params);
        setNodeCode(params);
        post(params, callback);
    }

    /**
     * Adds memberId only when the User singleton exists and reports a login; otherwise the request
     * is sent without it and no error is raised.
     */
    protected static void setMemberId(ReqParams params) {
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            params.addQueryStringParameter("memberId", user.getUserId());
        }
    }
}
