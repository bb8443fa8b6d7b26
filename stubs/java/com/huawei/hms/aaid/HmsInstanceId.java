/* Stand-in for HMS push's HmsInstanceId (not served here): there is no HMS Core, so no push token is ever issued. */
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    /** No token is issued here: answers "" (no token). */
    public String getToken(String appId, String scope) throws ApiException {
        return "";
    }

    /** There is no token to delete; nothing happens. */
    public void deleteToken(String appId, String scope) throws ApiException {
    }
}
