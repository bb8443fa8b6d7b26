/*
 * Builds and sends the video module's GET requests, each as a static call that fills a ReqParams
 * and passes it, with the caller's callback, to the inherited get. The live-channel calls go to
 * the MMS host through getMmsReqParams, while the other calls build their parameters by name
 * through getReqParams. Two calls first ask JsonApi for the data and issue the HTTP request only
 * when it reports the JSON source unavailable.
 */
package com.tj.tjvideo.http;

import com.tj.tjbase.bean.Node;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.jsonapi.JsonAddress;
import com.tj.tjbase.http.jsonapi.JsonApi;
import com.tj.tjbase.http.jsonapi.JsonApiBean;
import com.tj.tjbase.http.jsonapi.JsonCallBack;

import org.xutils.common.Callback;

public class VideoApi extends BaseApi {

    /**
     * Appends the given path to the MMS base URL of the current ConfigKeep node and adds that
     * node's token as a query parameter. Retries are set to 0 and the connect timeout to 30000, so
     * each MMS request makes a single attempt.
     */
    public static ReqParams getMmsReqParams(String str) {
        Node node = ConfigKeep.getNode();
        String mmsUrl = node.getMmsUrl();
        String mmsToken = node.getMmsToken();
        ReqParams reqParams = new ReqParams(mmsUrl + str);
        reqParams.addQueryStringParameter("token", mmsToken);
        reqParams.setMaxRetryCount(0);
        reqParams.setConnectTimeout(30000);
        return reqParams;
    }

    /**
     * 通过频道类型获取频道列表数据
     *
     * @param channelType    : 频道类型
     * @param commonCallback : 数据回调
     */
    public static void listChannel(int channelType, Callback.CommonCallback<String> commonCallback) throws Throwable {
        ReqParams reqParams = getMmsReqParams("/videoPlayInterface/listChannel.jspa");
        reqParams.addQueryStringParameter("type", channelType);
        // Unlike getChannelInfo, this MMS request also carries the node code.
        setNodeCode(reqParams);
        get(reqParams, commonCallback);
    }

    /**
     * 通过频道id获取频道详情
     *
     * @param channelId : 频道id
     * @param cb        :回调
     */
    public static void getChannelInfo(int channelId, Callback.CommonCallback<String> cb) throws Throwable {
        ReqParams reqParams = getMmsReqParams("/videoPlayInterface/getChannelInfo.jspa");
        reqParams.addQueryStringParameter("channelId", channelId);
        get(reqParams, cb);
    }

    public static void getEssenceChannel(final int type, final Callback.CommonCallback<String> callback) {
        JsonApiBean jsonApiBean = new JsonApiBean(JsonAddress.essenceChannel);
        jsonApiBean.setEssenceCategoryType(type);
        // The same callback is also given to jsonApiData, so when jsonAvailable reports true this
        // method sends no request of its own. Only a false result runs the fallback GET built
        // below.
        JsonApi.jsonApiData(jsonApiBean, callback, new JsonCallBack() {
            @Override
            public void jsonAvailable(boolean b) {
                if (!b) {
                    ReqParams reqParams = getReqParams("getEssenceChannel");
                    setNodeCode(reqParams);
                    reqParams.addQueryStringParameter("type", type);
                    get(reqParams, callback);
                }
            }
        });


    }

    /**
     * 获取专栏首页
     */
    public static Callback.Cancelable getColumnByColumnId(int columnId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getColumnByColumnId");
        setNodeCode(reqParams);
        reqParams.addQueryStringParameter("columnId", columnId);
        // Returns the Cancelable from get, which lets the caller abort this request; the other
        // calls here return nothing.
        return get(reqParams, callback);
    }

    /**
     * 获取专栏页面下面的数据
     */
    public static void getColumnHomePageData(final int column, final Page page, final Callback.CommonCallback<String> callBack) {
        JsonApiBean jsonApiBean = new JsonApiBean(JsonAddress.columnHomePageData);
        jsonApiBean.setId(column);
        jsonApiBean.setPage(page);
        JsonApi.jsonApiData(jsonApiBean, callBack, new JsonCallBack() {
            @Override
            public void jsonAvailable(boolean b) {
                if (!b) {
                    ReqParams reqParams = getReqParams("getColumnHomePageData");
                    reqParams.addQueryStringParameter("column", column);
                    // publishFlag 1 and focusNo 5 are fixed values sent only on the fallback
                    // request; the JSON request carries just the column id and the page.
                    reqParams.addQueryStringParameter("publishFlag", 1);
                    reqParams.addQueryStringParameter("focusNo", 5);
                    setNodeCode(reqParams);
                    setPageParams(reqParams, page);
                    get(reqParams, callBack);
                }
            }
        });
    }

    public static void getVideoContentById(int contentId, int cid, int fromFlag, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams reqParams = getReqParams("getVideoContentById");
        reqParams.addQueryStringParameter("contentId", contentId);
        reqParams.addQueryStringParameter("fromFlag", fromFlag);
        // cId is sent only when fromFlag matches TypeFlag.SPECIAL's from flag and cid is non-zero.
        // For example, any other fromFlag with cid 7 sends no cId.
        if (fromFlag == TypeFlag.SPECIAL.getmFromFlag() && cid != 0) {
            reqParams.addQueryStringParameter("cId", cid);
        }
        // This call uses setUserInfoId, while the other calls here use setNodeCode.
        setUserInfoId(reqParams);
        get(reqParams, callback);
    }

    /**
     * 通过contentId和cid不同来源的获取短视频列表列表
     */
    public static void listContentByEssenceChannel(int contentId, int cid, int fromFlag, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listContentByEssenceChannel");
        reqParams.addQueryStringParameter("contentId", contentId);
        reqParams.addQueryStringParameter("fromFlag", fromFlag);
        // Here a non-zero cid is sent whatever fromFlag is, so cid 7 always adds cId=7, while 0
        // leaves the parameter out.
        if (cid != 0) {
            reqParams.addQueryStringParameter("cId", cid);
        }
        get(reqParams, callback);
    }


}
