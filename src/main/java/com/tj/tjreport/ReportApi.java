/*
 * Posts a content report: the caller's JSON string goes into the multipart body field data of the
 * addContentReport request built by BaseApi, and the returned Cancelable can stop it.
 */
package com.tj.tjreport;

import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

public class ReportApi extends BaseApi {
    /**
     * 新增 内容举报
     */
    public static Callback.Cancelable addContentReport(String param,
                                                     Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("addContentReport");
        params.addBodyParameter("data", param);
        params.setMultipart(true);
        return post(params, callback);
    }
}
