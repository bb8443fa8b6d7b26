/*
 * Builds request parameters for the disclosure-material and comment endpoints and sends them
 * through the inherited get and post helpers, handing each response to the caller's callback.
 * Every method starts from getReqParams with an endpoint name, then adds query-string values;
 * setNodeCode, setUserInfoId and setPageParams add the values that several endpoints share. The
 * two channel-list methods first go through JsonApi.jsonApiData and only send their own GET when
 * its JsonCallBack reports false. Only getDiscloseListByUserId and delDiscloseMaterialByIds return
 * the Callback.Cancelable, so only those requests can be cancelled by the caller.
 */
package com.tj.baoliao.http;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.jsonapi.JsonAddress;
import com.tj.tjbase.http.jsonapi.JsonApi;
import com.tj.tjbase.http.jsonapi.JsonApiBean;
import com.tj.tjbase.http.jsonapi.JsonCallBack;

import org.xutils.common.Callback;

public class BaoLiaoApi extends BaseApi {

    //获取曝料频道栏目列表
    public static void listDiscloseChannel(final Callback.CommonCallback<String> callBack) {
        // The anonymous JsonCallBack is the fallback hook: jsonApiData gets both the caller's
        // callBack and this listener, and a request is built here only when the listener is told
        // the JSON source is unavailable.
        JsonApi.jsonApiData(new JsonApiBean(JsonAddress.listDiscloseChannel), callBack, new JsonCallBack() {
            @Override
            public void jsonAvailable(boolean isJsonAvailable) {
                // When isJsonAvailable is true this method sends nothing further itself.
                if (!isJsonAvailable) {
                    ReqParams baseReqParams = getReqParams("listDiscloseChannel");
                    setNodeCode(baseReqParams);
                    // The fallback GET reuses the same callBack passed to jsonApiData, so the
                    // caller receives the result through one callback on either path.
                    BaoLiaoApi.get(baseReqParams, callBack);
                }
            }
        });
    }

    //获取所有频道
    public static void listAllDiscloseChannel(final Callback.CommonCallback<String> callBack) {
        // Same fallback pattern as listDiscloseChannel, differing only in the JsonAddress entry
        // and the endpoint name.
        JsonApi.jsonApiData(new JsonApiBean(JsonAddress.listAllDiscloseChannel), callBack, new JsonCallBack() {
            @Override
            public void jsonAvailable(boolean isJsonAvailable) {
                if (!isJsonAvailable) {
                    ReqParams baseReqParams = getReqParams("listAllDiscloseChannel");
                    setNodeCode(baseReqParams);
                    BaoLiaoApi.get(baseReqParams, callBack);
                }
            }
        });
    }

    /**
     * 根据用户id获取曝料列表
     */
    public static Callback.Cancelable getDiscloseListByUserId(Page page, Callback.CommonCallback<String> callback) {
        // The result of get is returned so the caller can cancel the request, for example when the
        // screen showing the list is closed.
        ReqParams reqParams = getReqParams("listDiscloseMaterialByMemberId");
        setUserInfoId(reqParams);
        reqParams.addQueryStringParameter("pageNo", page.getCurrentPage());
        reqParams.addQueryStringParameter("pageSize", page.getPageSize());
        // This endpoint sends commentSortType "1", while the map list and the detail request send
        // "2"; all three ask for commentSize "3".
        reqParams.addQueryStringParameter("commentSortType", "1");
        setNodeCode(reqParams);
        reqParams.addQueryStringParameter("commentSize", "3");
        return get(reqParams, callback);

    }


    //地图曝料
    public static void listDiscloseMaterialByPublishAndmemberId(double longitude, double latitude, int channelId, Page page, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listDiscloseMaterialByPublishAndmemberId");
        reqParams.addQueryStringParameter("sortType",1);
        reqParams.addQueryStringParameter("channelId",channelId);
        // A coordinate is sent only when it is strictly positive, so 0, or a negative value such
        // as a longitude of -0.12, is left out of the request.
        if(longitude>0){
            // Concatenating with "" produces Double.toString text, e.g. 116.4 becomes "116.4".
            reqParams.addQueryStringParameter("longitude",longitude+"");
        }
        if(latitude>0){
            reqParams.addQueryStringParameter("latitude",latitude+"");
        }

        reqParams.addQueryStringParameter("pageNo", page.getCurrentPage());
        reqParams.addQueryStringParameter("pageSize", page.getPageSize());
        reqParams.addQueryStringParameter("commentSortType", "2");
        reqParams.addQueryStringParameter("commentSize", "3");

        setNodeCode(reqParams);

        get(reqParams, callback);
    }

    //按频道获取曝料列表
    public static void listDiscloseMaterialByFreChannelId(int freChannelId,Page page,Callback.CommonCallback<String> callback){
        ReqParams reqParams =getReqParams("listDiscloseMaterialByFreChannelId");
        // Unlike the map list, this request adds no sortType, commentSortType or node code; only
        // the channel, the page and commentSize are sent.
        reqParams.addQueryStringParameter("freChannelId", freChannelId);
        reqParams.addQueryStringParameter("pageNo", page.getCurrentPage());
        reqParams.addQueryStringParameter("pageSize", page.getPageSize());
        reqParams.addQueryStringParameter("commentSize", "3");
        get(reqParams,callback);
    }


    //获取爆料详情内容
    public static void getDiscloseMaterialInfo(int contentId,Callback.CommonCallback<String> callback){
        ReqParams reqParams = getReqParams("getDiscloseMaterialInfo");
        reqParams.addQueryStringParameter("id",contentId);
        reqParams.addQueryStringParameter("commentSortType","2");
        reqParams.addQueryStringParameter("commentSize","3");
        // The user id is added after the content parameters, so the detail request carries the
        // current user as well as the content id.
        setUserInfoId(reqParams);
        get(reqParams,callback);
    }

    //新增爆料
    public static void addDiscloseMaterial(String json,Callback.CommonCallback<String> callback){
        ReqParams reqParams =getReqParams("addDiscloseMaterial");
        setUserInfoId(reqParams);
        setNodeCode(reqParams);
        reqParams.addQueryStringParameter("type",1);
        // The json argument becomes the raw request body, sent under a text/xml Content-Type,
        // while the user id, node code and type=1 travel in the query string.
        reqParams.setHeader("Content-Type","text/xml");
        reqParams.setBodyContent(json);
        // This is the only method that uses post; its Cancelable is not passed back to the caller.
        post(reqParams,callback);
    }

    /**
     * 删除爆料
     */
    public static Callback.Cancelable delDiscloseMaterialByIds(int ids,Callback.CommonCallback<String> callback){
        ReqParams reqParams = getReqParams("delDiscloseMaterialByIds");
        // A single int is sent under the parameter name ids.
        reqParams.addQueryStringParameter("ids",ids);
        return get(reqParams,callback);
    }

    /**
     * All comment filters are Strings passed through unchanged, and paging comes from
     * setPageParams instead of explicit pageNo and pageSize values.
     */
    public static void listCommentByContentIdAndContentType(Page page, String contentType, String contentId, String sortType, String parentId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listCommentByContentIdAndContentType");
        reqParams.addQueryStringParameter("contentType", contentType);
        reqParams.addQueryStringParameter("contentId", contentId);
        reqParams.addQueryStringParameter("sortType", sortType);
        reqParams.addQueryStringParameter("parentId", parentId);
        setUserInfoId(reqParams);
        setPageParams(reqParams, page);
        get(reqParams, callback);

    }

    public static void listReplyListByParentId(Page page, String belongId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listReplyListByParentId");
        // The caller's belongId is sent under the query name parentId.
        reqParams.addQueryStringParameter("parentId", belongId);
        setPageParams(reqParams, page);
        get(reqParams, callback);
    }

}
