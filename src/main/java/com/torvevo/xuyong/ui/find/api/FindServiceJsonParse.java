/*
 * Parses the home-page and all-service list responses with Gson into AppFindServiceResultBean
 * holding a List of AppFindServiceBean. The two methods are identical, and both return null for an
 * empty response or any parse failure, so callers must null-check the result.
 */
package com.torvevo.xuyong.ui.find.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvevo.xuyong.ui.find.bean.AppFindServiceBean;
import com.torvevo.xuyong.ui.find.bean.AppFindServiceResultBean;
import com.tj.tjbase.http.BaseJsonParser;

import java.util.List;

public class FindServiceJsonParse extends BaseJsonParser {

    public static AppFindServiceResultBean<List<AppFindServiceBean>> getHomePageServiceList(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        AppFindServiceResultBean<List<AppFindServiceBean>> resultBean = null;
        Gson gson = new Gson();
        try {
            // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
            // AppFindServiceBean objects inside the list rather than untyped maps.
            resultBean = gson.fromJson(response, new TypeToken<AppFindServiceResultBean<List<AppFindServiceBean>>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultBean != null ? resultBean : null;
    }

    public static AppFindServiceResultBean<List<AppFindServiceBean>> getAllServiceList(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        AppFindServiceResultBean<List<AppFindServiceBean>> resultBean = null;
        Gson gson = new Gson();
        try {
            resultBean = gson.fromJson(response, new TypeToken<AppFindServiceResultBean<List<AppFindServiceBean>>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultBean != null ? resultBean : null;
    }

}
