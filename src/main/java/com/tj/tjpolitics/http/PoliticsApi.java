/*
 * Builds politics requests with the BaseApi helpers and hands each raw response string to the
 * caller's xUtils callback. The list call either goes straight to the v1/listAskPolitics endpoint
 * or first passes a JsonApiBean to JsonApi.jsonApiData, falling back to that endpoint only when
 * its JsonCallBack reports the JSON as unavailable. Submission posts an XML body, and the detail
 * call is a GET by id.
 */
package com.tj.tjpolitics.http;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.jsonapi.JsonAddress;
import com.tj.tjbase.http.jsonapi.JsonApi;
import com.tj.tjbase.http.jsonapi.JsonApiBean;
import com.tj.tjbase.http.jsonapi.JsonCallBack;

import org.xutils.common.Callback;

/**
 * Describe:后台政务接口api类
 */
public class PoliticsApi extends BaseApi {

    /**
     * 获取问政列表数据
     */
    public static void getPoliticsListData(final Page page, boolean isAskPolitics, final Callback.CommonCallback<String> callback) {

        JsonApiBean jsonApiBean = new JsonApiBean(JsonAddress.listPublicPolitics);
        jsonApiBean.setPage(page);

        // The ask branch skips the JsonApi route, adds the member id, and returns early so the
        // JsonApi path below does not also run and call back a second time.
        if (isAskPolitics) {
            ReqParams params = getReqParams("v1/listAskPolitics");
            setPageParams(params, page);
            setNodeCode(params);
            setMemberId(params);
            get(params, callback);
            return;
        }

        JsonApi.jsonApiData(jsonApiBean, callback, new JsonCallBack() {
            @Override
            public void jsonAvailable(boolean jsonAvailable) {
                // The fallback repeats the ask branch's paging and node code but leaves out
                // setMemberId, and nothing is sent when the JSON is available.
                if (!jsonAvailable) {

                    ReqParams params = getReqParams("v1/listAskPolitics");
                    setPageParams(params, page);
                    setNodeCode(params);

                    get(params, callback);
                }
            }
        });

    }

    /**
     * 问政 提交 接口
     */
    public static void addDiscloseMaterial(final String xmlStr, final Callback.CommonCallback<String> commonCallback) {
        ReqParams reqParams = PoliticsApi.getReqParams("addDiscloseMaterial");
        setUserInfoId(reqParams);
        setNodeCode(reqParams);
        // The query string carries a fixed type of 2, and the Content-Type header matches the raw
        // XML body set next, which is sent as is rather than as form fields.
        reqParams.addQueryStringParameter("type", 2);
        reqParams.setHeader("Content-Type", "text/xml");
        reqParams.setBodyContent(xmlStr);
        post(reqParams, commonCallback);
    }

    /**
     * 问政 详情 接口
     */
    public static void getDiscloseMaterialInfo(final int id, final Callback.CommonCallback<String> commonCallback) {
        ReqParams reqParams = PoliticsApi.getReqParams("getDiscloseMaterialInfo");
        reqParams.addQueryStringParameter("id", id);
        setUserInfoId(reqParams);
        get(reqParams, commonCallback);
    }


}
