/*
 * Builds and sends the HTTP requests for activities, applications and sign-ups. Each static method
 * gets a ReqParams for one endpoint from the base class and adds query or body parameters. It then
 * passes the params and the caller's callback to get or post, and the response reaches the
 * callback as a string. Several methods call setUserInfoId to attach the logged-in member's id.
 * Some methods return the Cancelable from get or post so the caller can stop the request.
 */
package com.tj.tjhuodong.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

public class HuodongApi extends BaseApi {

    /**
     * The query always carries activityId. It adds memberId when a user is logged in, and cId only
     * when cId is non-zero, so passing 0 leaves cId out.
     */
    public static void getHuodongDetailData(int activityId,int cId, final Callback.CommonCallback<String> callback){
        ReqParams reqParams = getReqParams("getActivityById");
        reqParams.addQueryStringParameter("activityId",activityId);
        setUserInfoId(reqParams);
        if(cId != 0){
            reqParams.addQueryStringParameter("cId",cId);
        }
        get(reqParams, callback);
    }

    /**
     * memberId comes from the userId argument, not from the logged-in user, so this can look up
     * any member's apply status.
     */
    public static void getUserApplyStatus(int activityId, int userId, final Callback.CommonCallback<String> callback){
        ReqParams reqParams = getReqParams("getApplyStatus");
        reqParams.addQueryStringParameter("activityId",activityId);
        reqParams.addQueryStringParameter("memberId",userId);
        get(reqParams, callback);
    }

    /**
     * orderField is sent as sortType and name as nickName. All five parameters are always added,
     * whatever name holds.
     */
    public static void getHuodongJoinListData(String name,int activityId,int orderField,int pageNo,int pageSize, final Callback.CommonCallback<String> callback){
        ReqParams reqParams = getReqParams("v1/listApplyFormByActivityId");
        reqParams.addQueryStringParameter("activityId",activityId);
        reqParams.addQueryStringParameter("sortType",orderField);
        reqParams.addQueryStringParameter("pageNo",pageNo);
        reqParams.addQueryStringParameter("pageSize",pageSize);
        reqParams.addQueryStringParameter("nickName",name);
        get(reqParams, callback);
    }

    /**
     * applyFormIds is forwarded as a single string, in whatever format the caller built it. The
     * logged-in member is added after the two ids.
     */
    public static void multiselectTopApplyForm(String applyFormIds, int activityId, final Callback.CommonCallback<String> callback){
        ReqParams reqParams = getReqParams("multiselectTopApplyForm");
        reqParams.addQueryStringParameter("activityId",activityId);
        reqParams.addQueryStringParameter("applyFormIds",applyFormIds);
        setUserInfoId(reqParams);
        get(reqParams, callback);
    }

    /**
     * The id is sent as its decimal string. Returning the Cancelable lets the caller stop the
     * detail load.
     */
    public static Callback.Cancelable getApplyFormDetail(int applyFormId, final Callback.CommonCallback<String> callback){
        ReqParams reqParams = getReqParams("getApplyFormDetail");
        reqParams.addQueryStringParameter("applyFormId",applyFormId + "");
        setUserInfoId(reqParams);
        return get(reqParams, callback);
    }


    /**
     * topId is sent under the memberId key. Unlike some calls here, this one does not add the
     * logged-in user.
     */
    public static Callback.Cancelable topApplyForm(int applyFormId,int topId, final Callback.CommonCallback<String> callback){
        ReqParams reqParams = getReqParams("topApplyForm");
        reqParams.addQueryStringParameter("applyFormId",applyFormId + "");
        reqParams.addQueryStringParameter("memberId",topId+"");
        return get(reqParams, callback);
    }



    /**
     * The data goes in a POST body, and username is sent as title. profile is added only when
     * imgId is non-empty, so a null or empty imgId leaves the field out.
     */
    public static Callback.Cancelable sendToJoinDataPost(String memberId,String activityId,String username, String imgId, String moreValue, final Callback.CommonCallback<String> callback){
        ReqParams reqParams = getReqParams("addApplyForm");
        reqParams.addBodyParameter("memberId",memberId);
        reqParams.addBodyParameter("activityId",activityId);
        reqParams.addBodyParameter("title",username);

        if(!TextUtils.isEmpty(imgId)){
            reqParams.addBodyParameter("profile",imgId);
        }

        reqParams.addBodyParameter("valueList",moreValue);

        return post(reqParams, callback);
    }

    public static void getApplyMemberModelByActivityId(int activityId, final Callback.CommonCallback<String> callback){
        ReqParams reqParams = getReqParams("getApplyMemberModelByActivityId");
        reqParams.addQueryStringParameter("activityId",activityId);
        get(reqParams, callback);
    }



    /**
     * Each argument goes under the body key written beside it, and that key is not always the
     * argument's name: company is sent as email and imgId as memberId. The activity id is sent as
     * a string.
     */
    public static void sendHuodongSignupData(int huoDongId, String name, String phone, String verifyCode,String company, String imgId, String moreValue, final Callback.CommonCallback<String> callback){
        ReqParams reqParams = getReqParams("addApplyMember");
        reqParams.addBodyParameter("activityId",huoDongId+"");
        reqParams.addBodyParameter("name",name);
        reqParams.addBodyParameter("phone",phone);
        reqParams.addBodyParameter("validCode",verifyCode);
        reqParams.addBodyParameter("email",company);
        reqParams.addBodyParameter("memberId",imgId);
        reqParams.addBodyParameter("valueList",moreValue);
        post(reqParams, callback);
    }


    /**
     * setEnableDES(true) turns on the base layer's DES option for this request only. It is the
     * only call in this class that sets it.
     */
    public static void getAuthCode(String mobilephone,String nodeCode,final Callback.CommonCallback<String> callback){
        ReqParams reqParams = getReqParams("getAuthCode");
        reqParams.addQueryStringParameter("mobilephone",mobilephone);
        reqParams.addQueryStringParameter("nodeCode",nodeCode);
        reqParams.setEnableDES(true);
        get(reqParams, callback);
    }

    public static void getApplyStatusByActivityIdAndPhone(int activityId, String phone, final Callback.CommonCallback<String> callback){
        ReqParams reqParams = getReqParams("getApplyStatusByActivityIdAndPhone");
        reqParams.addQueryStringParameter("activityId",activityId);
        reqParams.addQueryStringParameter("phone",phone);
        get(reqParams, callback);
    }

    /**
     * Paging fields come from setPageParams and the member from setUserInfoId. A guest request
     * therefore goes out with paging but no memberId.
     */
    public static void getListApplyFormByMemberId(Page page,final Callback.CommonCallback<String> callback){
        ReqParams reqParams = getReqParams("listApplyFormByMemberId");
        setPageParams(reqParams, page);
        setUserInfoId(reqParams);
        get(reqParams,callback);
    }

    /**
     * The node code is added before the paging fields. No member id is attached to this list
     * request.
     */
    public static void getHuodongData(Page page,final Callback.CommonCallback<String> callback){
        ReqParams reqParams = getReqParams("listActivity");
        setNodeCode(reqParams);
        setPageParams(reqParams, page);
        get(reqParams,callback);
    }

    /**
     * The null check and the isLogined check both have to pass before memberId is added. A guest,
     * or a missing User instance, sends the request without it.
     */
    protected static void setUserInfoId(ReqParams reqParams){
        // 将userId 作为请求参数也添加进请求
        User user = User.getInstance();
        if(user != null && user.isLogined()){
            reqParams.addQueryStringParameter("memberId", user.getUserId());
        }
    }

    public static void getApplyFormModelByActivityId(int activityId, final Callback.CommonCallback<String> callback){
        ReqParams reqParams = getReqParams("getApplyFormModelByActivityId");
        reqParams.addQueryStringParameter("activityId",activityId);
        get(reqParams, callback);
    }

    /**
     * Uses the v1 path and adds the logged-in member's id, if any.
     */
    public static void getActivityVoteInfo(int activityId, final Callback.CommonCallback<String> callback){
        ReqParams reqParams = getReqParams("v1/getActivityVoteInfo");
        reqParams.addQueryStringParameter("activityId",activityId);
        setUserInfoId(reqParams);
        get(reqParams, callback);
    }


}
