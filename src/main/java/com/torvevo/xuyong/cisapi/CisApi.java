/*
 * Each call builds its request from the host that TJBase holds plus a method name, adds that
 * method's query parameters and sends it through Api.get. The caller's callback is passed straight
 * through, and the returned handle lets the caller cancel. Nothing is parsed here, so the raw
 * response string reaches the callback.
 */
package com.torvevo.xuyong.cisapi;

import com.torvevo.xuyong.api.Api;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.common.ConfigKeep;

import org.xutils.common.Callback;

/**
 * The calls of the local services (缴费, outer links) on the content server: the fee pages' ads
 * (JSON "lists", CisJsonParser.getADLists), a member's fee orders (XML of order elements,
 * PaymentIndentListXml), a fee account's bill (XML with a Plain element, PaymentQueryXmlHandler)
 * and the outer link of a service type (JSON "url").
 */
public class CisApi {

    /**
     * Shared by every call. Retries are set to 0, so a failed request reaches the callback once,
     * and the connect timeout is Api.TIMEOUT. The method name is appended directly to the host, so
     * any path separator must already end the host.
     */
    private static Api.ReqParams getReqParams(String method) {
        Api.ReqParams params = new Api.ReqParams(TJBase.getInstance().getHost() + method);
        params.setMaxRetryCount(0);
        params.setConnectTimeout(Api.TIMEOUT);
        return params;
    }

    public static Callback.Cancelable getADLists(Callback.CommonCallback<String> callback) {
        Api.ReqParams params = getReqParams("getADLists");
        // The node code is read from ConfigKeep at each call, so a changed node code applies from
        // the next request on.
        params.addQueryStringParameter("nodeCode", ConfigKeep.getNodeCode());
        return Api.get(params, callback);
    }

    public static Callback.Cancelable getOrder(int userId, Page page, Callback.CommonCallback<String> callback) {
        Api.ReqParams params = getReqParams("getOrder");
        params.addQueryStringParameter("userId", userId);
        // The page number and size are read from page at call time, so page must not be null.
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        return Api.get(params, callback);
    }

    /** type: 1 electricity, 2 water (as the fee tiles pass it). */
    public static Callback.Cancelable queryFee(int type, String feeUserNo, Callback.CommonCallback<String> callback) {
        Api.ReqParams params = getReqParams("queryFee");
        // Sent as a bare int; this method does not check the value against the two types listed
        // above.
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("feeUserNo", feeUserNo);
        return Api.get(params, callback);
    }

    public static Callback.Cancelable getOtherUrl(int type, Callback.CommonCallback<String> callback) {
        Api.ReqParams params = getReqParams("getOtherUrl");
        // The node code is sent together with the type, so the same type can return different
        // links for different node codes.
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("nodeCode", ConfigKeep.getNodeCode());
        return Api.get(params, callback);
    }
}
