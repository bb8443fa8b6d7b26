/*
 * Stand-in for HMS push's HmsInstanceId (not served here; there is no HMS Core): it issues one
 * token per installation, made on the first call and kept in the app's preferences, so later
 * calls answer the same token until deleteToken drops it.
 */
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

public class HmsInstanceId {
    private static final String KEY = "token";
    private final SharedPreferences prefs;

    private HmsInstanceId(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("hms_instance_id", Context.MODE_PRIVATE);
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    /** This installation's token, made on the first call. */
    public String getToken(String appId, String scope) throws ApiException {
        // appId and scope are ignored and no ApiException is ever thrown; the real HmsInstanceId
        // gets its token from HMS Core.
        String token = prefs.getString(KEY, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY, token).commit();
        }
        return token;
    }

    /** Drops the token; the next getToken makes a new one. */
    public void deleteToken(String appId, String scope) throws ApiException {
        prefs.edit().remove(KEY).commit();
    }
}
