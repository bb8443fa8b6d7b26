/*
 * Builds and sends the media subscription requests: each static method names an endpoint through
 * getReqParams, adds its own query values plus the shared paging, node code and member id helpers,
 * and hands the parameters and the caller's string callback to post. Three lookups first try
 * JsonApi with a JsonApiBean and build that POST only when the JSON source reports itself
 * unavailable. Responses reach the caller as strings, and MediaSubJsonParser turns them into
 * beans. No state is kept between calls apart from the logged-in user read through
 * User.getInstance.
 */
package com.tj.tjmediasub.http;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.jsonapi.JsonAddress;
import com.tj.tjbase.http.jsonapi.JsonApi;
import com.tj.tjbase.http.jsonapi.JsonApiBean;
import com.tj.tjbase.http.jsonapi.JsonCallBack;

import java.util.HashMap;

import org.xutils.common.Callback;

public class MediaSubApi extends BaseApi {

    /**
     * Newest self-media content, paged; memberId is added only when a user is logged in, so
     * anonymous calls go out without it.
     */
    public static void listNewGroupBySmfcId(Page page, Callback.CommonCallback<String> stringCallback) {
        ReqParams params = getReqParams("newestSelfContentList");
        setPageParams(params, page);
        setNodeCode(params);
        setMemberId(params);
        post(params, stringCallback);
    }

    public static void getMySubscribeSelfMedia(Callback.CommonCallback<String> stringCallback) {
        ReqParams params = getReqParams("getMySubscribeSelfMedia");
        setMemberId(params);
        setNodeCode(params);
        post(params, stringCallback);
    }

    public static void listRecommendOrSubscribeFreChannel(Callback.CommonCallback<String> stringCallback) {
        ReqParams params = getReqParams("listRecommendOrSubscribeFreChannel");
        setNodeCode(params);
        setMemberId(params);
        post(params, stringCallback);
    }

    public static void listMySubscribeContent(Page page, Callback.CommonCallback<String> stringCallback) {
        ReqParams params = getReqParams("mySubscribeSelfContentList");
        setPageParams(params, page);
        setNodeCode(params);
        setMemberId(params);
        post(params, stringCallback);
    }

    /**
     * Unlike the other content list calls this one sends no memberId, so the request is the same
     * for every user.
     */
    public static void listRecommendFreChannelContent(Page page, Callback.CommonCallback<String> stringCallback) {
        ReqParams params = getReqParams("listRecommendFreChannelContent");
        setPageParams(params, page);
        setNodeCode(params);
        post(params, stringCallback);
    }

    /**
     * Dispatches on type: 1 loads recommended channel content, 2 loads the member's subscribed
     * content. Any other value sends nothing and the callback is never called, so callers must
     * pass only these two codes.
     */
    public static void listRecommendORMySubscribeContent(int type, Page page, Callback.CommonCallback<String> stringCallback) {
        if (1 == type) {
            listRecommendFreChannelContent(page, stringCallback);
        } else if (2 == type) {
            listMySubscribeContent(page, stringCallback);
        }
    }


    /*************************媒体彩虹号***********************************/

    /**
     * 媒体分类列表
     */
    public static <T> void getSelfMediaCategoryList(final Callback.CommonCallback<String> callBack) {
        // The JSON route is tried first with this address; when jsonAvailable reports true this
        // listener does nothing more, and only false triggers the POST to getSelfMediaCategoryList
        // with the same callBack.
        JsonApiBean jsonBean = new JsonApiBean(JsonAddress.listSelfMediaCategory);
        JsonApi.jsonApiData(jsonBean, callBack, new JsonCallBack() {
            @Override
            public void jsonAvailable(boolean isAvaliable) {
                if (isAvaliable) {
                } else {
                    ReqParams params = getReqParams("getSelfMediaCategoryList");
                    setNodeCode(params);
                    post(params, callBack);
                }
            }
        });
    }

    /**
     * 彩虹号列表分页
     *
     * @param category
     * @param page
     * @param stringCallback
     */
    public static void listSelfMediaFreChannel(int category, Page page, Callback.CommonCallback<String> stringCallback) {
        ReqParams params = getReqParams("listSelfMediaFreChannel");
        // The category is sent as categoryId alongside paging, node code and, when logged in,
        // memberId.
        params.addQueryStringParameter("categoryId", category);
        setPageParams(params, page);
        setNodeCode(params);
        setMemberId(params);
        post(params, stringCallback);
    }

    /**
     * 搜索彩虹号
     *
     * @param keyWord
     * @param page
     * @param stringCallback
     */
    public static void searchSelfMedia(String keyWord, Page page, Callback.CommonCallback<String> stringCallback) {
        ReqParams params = getReqParams("searchSelfMedia");
        params.addQueryStringParameter("keyWord", keyWord);
        setPageParams(params, page);
        setMemberId(params);
        setNodeCode(params);
        post(params, stringCallback);
    }

    /**
     * 彩虹号详情头部
     *
     * @param id
     * @param stringCallback
     */
    public static void getSelfMediaFreChannel(int id, Callback.CommonCallback<String> stringCallback) {
        // Sends id and, when logged in, memberId; no node code is added.
        ReqParams params = getReqParams("getSelfMediaFreChannel");
        params.addQueryStringParameter("id", id);
        setMemberId(params);
        post(params, stringCallback);
    }

    /**
     * 分类专栏列表
     *
     * @param id
     * @param callBack
     */
    public static void getSelfContentCategoryList(final int id, final Callback.CommonCallback<String> callBack) {
        // id is both set on the JSON bean and reused in the fallback query, which is why it is
        // final: the anonymous JsonCallBack captures it.
        JsonApiBean jsonBean = new JsonApiBean(JsonAddress.listSelfContentCategory);
        jsonBean.setId(id);
        JsonApi.jsonApiData(jsonBean, callBack, new JsonCallBack() {
            @Override
            public void jsonAvailable(boolean isAvaliable) {
                if (isAvaliable) {
                } else {
                    // The fallback sends only id, without node code or member id.
                    ReqParams params = getReqParams("getSelfContentCategoryList");
                    params.addQueryStringParameter("id", id);
                    post(params, callBack);
                }
            }
        });
    }

    /**
     * 媒体号内容
     *
     * @param contentCategoryId 分类ID
     * @param page              分页
     * @param callBack
     */
    public static <T> void getSelfContentList(final int contentCategoryId, final Page page, final Callback.CommonCallback<String> callBack) {
        // Category id and page go to the JSON bean first; the same final values are reused if the
        // listener falls back to the POST.
        JsonApiBean jsonBean = new JsonApiBean(JsonAddress.listSelfContent);
        jsonBean.setId(contentCategoryId);
        jsonBean.setPage(page);
        JsonApi.jsonApiData(jsonBean, callBack, new JsonCallBack() {
            @Override
            public void jsonAvailable(boolean isAvaliable) {
                if (isAvaliable) {
                } else {
                    ReqParams params = getReqParams("getSelfContentList");
                    params.addQueryStringParameter("contentCategoryId", contentCategoryId);
                    setPageParams(params, page);
                    setNodeCode(params);
                    post(params, callBack);
                }
            }
        });
    }

    /**
     * 发表媒体号留言
     *
     * @param map
     * @param stringCallback
     */
    public static void saveSelfMediaMessages(HashMap<String, Object> map, Callback.CommonCallback<String> stringCallback) {
        ReqParams params = getReqParams("saveSelfMediaMessages");
        // Every entry of map becomes a query parameter as given, so callers choose the keys the
        // server expects.
        params.addQueryMap(map);
        setNodeCode(params);
        post(params, stringCallback);
    }

    /**
     * 媒体号我的留言
     *
     * @param map
     * @param page
     * @param stringCallback
     */
    public static void listSelfMediaMessages(HashMap<String, Object> map, Page page, Callback.CommonCallback<String> stringCallback) {
        ReqParams params = getReqParams("listSelfMediaMessages");
        params.addQueryMap(map);
        setPageParams(params, page);
        setNodeCode(params);
        post(params, stringCallback);
    }

    /**
     * 媒体号留言标签
     *
     * @param stringCallback
     */
    public static void listSelfMediaMessagesLabel(Callback.CommonCallback<String> stringCallback) {
        ReqParams params = getReqParams("listSelfMediaMessagesLabel");
        setNodeCode(params);
        post(params, stringCallback);
    }

    /**
     * Reads the shared User singleton at call time, so the value reflects whoever is logged in
     * when the request is built; a null user or a logged-out one leaves memberId out entirely.
     */
    protected static void setMemberId(ReqParams params) {
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            params.addQueryStringParameter("memberId", user.getUserId());
        }
    }

    /**
     * Same user id and login check as setMemberId, but sent under the key userId.
     */
    protected static void setUserId(ReqParams params) {
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            params.addQueryStringParameter("userId", user.getUserId());
        }
    }

}
