/*
 * Builds and sends the audio module's HTTP requests through BaseApi helpers, and every response
 * reaches the caller's xUtils CommonCallback. Live-channel calls go to the MMS server through
 * getMmsReqParams; the others use getReqParams with a method name. getEssenceChannel and
 * getColumnHomePageData first ask JsonApi for a JSON source and fall back to a direct request only
 * when it reports that source unavailable. Only getColumnByColumnId returns a Cancelable.
 */
package com.tj.tjaudio.http;

import android.content.Context;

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

public class AudioApi extends BaseApi {


    /**
     * Reads the Node from ConfigKeep on each call, so a node change affects the next request.
     * apiName is appended to mmsUrl as is, with no separator added: "/listX.jspa" becomes mmsUrl +
     * "/listX.jspa".
     */
    public static ReqParams getMmsReqParams(String apiName){
        Node node = ConfigKeep.getNode();
        String mmsUrl = node.getMmsUrl();
        String mmsToken = node.getMmsToken();
        ReqParams params = new ReqParams(mmsUrl+apiName);
        params.addQueryStringParameter("token", mmsToken);
        // Retries are off, and the connect timeout is 30000 ms, which is 30 s.
        params.setMaxRetryCount(0);
        params.setConnectTimeout(30000);
        return params;
    }

    /**
     * 视频频道列表
     *
     * @param type
     *            频道类型
     */
    public static void listChannel(final int type, Callback.CommonCallback<String> callback) throws Throwable{
        ReqParams params = getMmsReqParams("/videoPlayInterface/listChannel.jspa");
        params.addQueryStringParameter("type", type);
        setNodeCode(params);
        get(params,callback);
    }

    /**
     * 获取频道详细信息直播地址
     */
    public static void getChannelInfo(int channelId, Callback.CommonCallback<String> callback) throws Throwable{
        ReqParams params = getMmsReqParams("/videoPlayInterface/getChannelInfo.jspa");
        params.addQueryStringParameter("channelId", channelId);
        get(params,callback);
    }


    /**
     * 特别栏目
     */
    public static void getEssenceChannel(final int type, final Callback.CommonCallback<String> callback){
        JsonApiBean jsonApiBean = new JsonApiBean(JsonAddress.essenceChannel);
        jsonApiBean.setEssenceCategoryType(type);

        // The caller's callback is handed both to JsonApi and to the fallback get.
        JsonApi.jsonApiData(jsonApiBean, callback, new JsonCallBack() {
            @Override
            public void jsonAvailable(boolean available) {
                // When JsonApi reports the JSON unavailable, the same type goes to the
                // getEssenceChannel API instead.
                if (!available) {
                    ReqParams params = getReqParams("getEssenceChannel");
                    setNodeCode(params);
                    params.addQueryStringParameter("type", type);
                    get(params, callback);
                }
            }
        });
    }

    /**
     * 精品栏目列表
     */
    public static Callback.Cancelable getColumnByColumnId(int columnId, Callback.CommonCallback<String> callback){
        ReqParams params = getReqParams("getColumnByColumnId");
        setNodeCode(params);
        params.addQueryStringParameter("columnId", columnId);
        // Returns the Cancelable from get, so the caller can cancel this request.
        return get(params,callback);
    }


    /**
     * 获取栏目页数据
     */
    public static void getColumnHomePageData(final int column, final Page page, final Callback.CommonCallback<String> callBack){
        JsonApiBean jsonApiBean = new JsonApiBean(JsonAddress.columnHomePageData);
        jsonApiBean.setId(column);
        jsonApiBean.setPage(page);

        JsonApi.jsonApiData(jsonApiBean, callBack, new JsonCallBack() {
            @Override
            public void jsonAvailable(boolean available) {
                // The fallback sends the column with publishFlag 1 and focusNo 5 fixed, plus the
                // page's paging parameters.
                if (!available) {
                    ReqParams params = getReqParams("getColumnHomePageData");
                    params.addQueryStringParameter("column",column);
                    params.addQueryStringParameter("publishFlag",1);
                    params.addQueryStringParameter("focusNo",5);
                    setPageParams(params,page);
                    setNodeCode(params);
                    get(params,callBack);
                }
            }
        });
    }

    /**
     * 获取音频详情接口
     */
    public static void getAudionContentById(Context context, int contentId, int cId, int fromFlag, Callback.CommonCallback<String> callBack) throws Throwable{
        ReqParams params = getReqParams("getAudionContentById");
        params.addQueryStringParameter("contentId",contentId);
        // cId is sent only when fromFlag is SPECIAL's flag and cId is nonzero. For example,
        // SPECIAL with cId 0, or another fromFlag with cId 42, leaves it out.
        if (fromFlag == TypeFlag.SPECIAL.getmFromFlag()&&cId!=0){
            params.addQueryStringParameter("cId",cId);
        }
        params.addQueryStringParameter("fromFlag",fromFlag);
        setDeviceId(params,context);
        setUserInfoId(params);
        get(params,callBack);
    }
}
