/*
 * Builds the service-list requests for the find screen. Every action goes through
 * getServiceReqParams for the common setup, adds its own query values and is sent by post. Each
 * method returns the Cancelable so callers can stop the request. The raw response reaches the
 * given callback for parsing elsewhere.
 */
package com.torvevo.xuyong.ui.find.api;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

public class FindServiceApi extends BaseApi {

    /**
     * The host from TJBase plus the action name forms the address. There are no retries, a 30000
     * ms connect timeout and the auth token flag is on. nodeCode from ConfigKeep is sent on every
     * request.
     */
    protected static ReqParams getServiceReqParams(String action) {
        ReqParams params = new ReqParams(TJBase.getInstance().getHost()+ action);
        params.setMaxRetryCount(0);
        params.setConnectTimeout(30000);
        params.setEnableAuthToken(true);
        params.addQueryStringParameter("nodeCode", ConfigKeep.getNodeCode());
        return params;
    }

    public static Callback.Cancelable getListHomePageServiceInfo(Callback.CommonCallback<String> callback) {
        ReqParams params = getServiceReqParams("listHomePageServiceInfo");
        // memberId is added only for a logged-in user, so anonymous users still get the list, just
        // without it.
        if (User.getInstance().isLogined()) {
            params.addQueryStringParameter("memberId", User.getInstance().getUserId());
        }
        return post(params, callback);
    }

    public static Callback.Cancelable getListAllServiceInfo(Callback.CommonCallback<String> callback) {
        ReqParams params = getServiceReqParams("listAllServiceInfo");
        if (User.getInstance().isLogined()) {
            params.addQueryStringParameter("memberId", User.getInstance().getUserId());
        }
        return post(params, callback);
    }

    public static Callback.Cancelable saveServiceOptional(String data, Callback.CommonCallback<String> callback) {
        ReqParams params = getServiceReqParams("saveServiceOptional");
        // Unlike the two list calls, memberId is added here without a login check.
        params.addQueryStringParameter("memberId", User.getInstance().getUserId());
        params.addQueryStringParameter("data", data);
        return post(params, callback);
    }

    public static Callback.Cancelable getServiceDetail(int id,Callback.CommonCallback<String> callback) {
        ReqParams params = getServiceReqParams("getServiceInfoDetail");
        // The int id goes through the Object overload and is sent as its decimal text, such as 42
        // becoming "42".
        params.addQueryStringParameter("id", id);
        return post(params, callback);
    }

}
