/*
 * Builds each anchor-show request from BaseApi's helpers. getReqParams names the server method,
 * and setNodeCode, setUserInfoId and setPageParams add shared parameters. get or post then sends
 * the request with the caller's string callback. Every method returns the Cancelable, so a screen
 * can stop its request when it closes. The answers are parsed by AnchorPaser.
 */
package com.tj.tjanchorshow.http;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

import java.util.Map;

/**
 * Server calls of the anchor show. Each one picks its method by name through getReqParams and adds
 * its own parameters.
 */
public class AnchorApi extends BaseApi {

    /** 主播秀首页: anchors, lives, notices and reviews of the node. */
    public static Callback.Cancelable getAnchorHome(Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getAnchorHome");
        setNodeCode(params);
        return get(params, callback);
    }

    /** 主播分类列表. */
    public static Callback.Cancelable getAnchorCategoryList(Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getAnchorCategoryList");
        setNodeCode(params);
        return get(params, callback);
    }

    /** 主播详情 with the anchor's broadcasts. */
    public static Callback.Cancelable getAnchorInfoById(int anchorId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getAnchorInfoById");
        // Unlike the home and category calls, no node code is sent; the anchor id alone selects
        // the anchor.
        params.addQueryStringParameter("anchorId", anchorId);
        return get(params, callback);
    }

    /** 更多直播: one page of the broadcasts of a status, of one anchor when anchorId is not 0. */
    public static Callback.Cancelable getAnchorLiveList(int anchorId, String anchorliveName, int liveStatus, Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getAnchorLiveList");
        setNodeCode(params);
        // Every filter is added even when unused, so an anchorId of 0 still reaches the server as
        // a parameter.
        params.addQueryStringParameter("anchorId", anchorId);
        params.addQueryStringParameter("anchorliveName", anchorliveName);
        params.addQueryStringParameter("liveStatus", liveStatus);
        // The caller's Page object decides which page is fetched.
        setPageParams(params, page);
        return get(params, callback);
    }

    /** 我的直播: one page of the logged-in anchor's own broadcasts. */
    public static Callback.Cancelable getAnchorLiveList(Page page, Callback.CommonCallback<String> callback) {
        // Same server method as the filtered overload. It sends the user id instead of the node
        // code and the filters.
        ReqParams params = getReqParams("getAnchorLiveList");
        setUserInfoId(params);
        setPageParams(params, page);
        return get(params, callback);
    }

    /** 创建直播: a broadcast of the logged-in anchor, announced for startTime. */
    public static Callback.Cancelable addAnchorLive(String anchorliveName, String startTime, Callback.CommonCallback<String> callback) {
        // The only call sent with post. It carries both the user id and the node code, and
        // startTime goes as the caller formatted it.
        ReqParams params = getReqParams("addAnchorLive");
        setUserInfoId(params);
        setNodeCode(params);
        params.addQueryStringParameter("anchorliveName", anchorliveName);
        params.addQueryStringParameter("startTime", startTime);
        return post(params, callback);
    }

    /** 直播详情 (anchorLiveId, type). */
    public static Callback.Cancelable getLiveInform(Map<String, Object> map, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getLiveInform");
        // The map's keys become query names unchanged, so they must match the server's names, such
        // as anchorLiveId and type.
        addAll(params, map);
        return get(params, callback);
    }

    /** 弹幕记录: one page of a broadcast's barrage log (anchorLiveId, pageNo, pageSize). */
    public static Callback.Cancelable getTextBarrageLogList(Map<String, Object> map, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getTextBarrageLogList");
        addAll(params, map);
        return get(params, callback);
    }

    /** 点赞记录 of a broadcast; data.total is the number of likes. */
    public static Callback.Cancelable getTopCountLogList(int anchorLiveId, Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getTopCountLogList");
        params.addQueryStringParameter("anchorLiveId", anchorLiveId);
        // Page parameters follow the live id, the same way as the other paged calls.
        setPageParams(params, page);
        return get(params, callback);
    }

    /** 观看人数 of a broadcast. */
    public static Callback.Cancelable getViewPeopleByAnchorLiveId(int anchorLiveId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getViewPeopleByAnchorLiveId");
        params.addQueryStringParameter("anchorLiveId", anchorLiveId);
        return get(params, callback);
    }

    /**
     * Adds each entry in the map's iteration order. A null map throws before any request is sent.
     */
    private static void addAll(ReqParams params, Map<String, Object> map) {
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            params.addQueryStringParameter(entry.getKey(), entry.getValue());
        }
    }
}
