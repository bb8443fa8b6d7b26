/*
 * Reads fields from backend JSON responses, whose envelope carries an integer "suc" status, a
 * "message" string and a "data" object. filterData pulls out the data object that several helpers
 * read further fields from. Each accessor catches parse errors and returns a default ("0", "1",
 * "", 0, false or an empty Result) instead of throwing.
 */
package com.tj.tjbase.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.JSONArray;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Result;

import org.json.JSONException;

public class BaseJsonParser {

    /**
     * True for a null array or one with zero elements.
     */
    public static boolean isEmptyJSONArray(JSONArray array) {
        boolean result = false;
        if (array != null && array.length() > 0) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    public static String getResultCode(String resultJson) {
        // Stays "0" when the data object is absent or a JSONException is raised while reading.
        String result = "0";
        try {
            JSONObject json = filterData(resultJson);
            if (json != null) {
                result = json.getString("result");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Result getResult(String resultJson) {
        Result result = new Result();
        if (TextUtils.isEmpty(resultJson)) {
            return result;
        }
        try {
            // Both fields are read before either setter runs, so a missing "message" leaves suc
            // unset as well.
            JSONObject json = new JSONObject(resultJson);
            int suc = json.getInt("suc");
            String msg = json.getString("message");
            result.setSuc(suc);
            result.setMsg(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null when the response has no "data" key and throws on malformed JSON, so callers
     * must handle both cases.
     */
    public static JSONObject filterData(String resultJson) throws JSONException {
        JSONObject jsonObject = new JSONObject(resultJson);
        JSONObject data = null;
        if (jsonObject.has("data")) {
            data = jsonObject.getJSONObject("data");
        }
        return data;
    }

    /**
     * Returns "" when the body cannot be parsed or has no data object.
     */
    public static String getDataString(String resultJson) {
        String result = "";
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            JSONObject json = jsonObject.getJSONObject("data");
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 会员抽奖表单形式
     */
    public static String getResultDaffleForm(String resultJson) {
        // Defaults to "1" when the data object is absent or reading fails.
        String result = "1";
        try {
            JSONObject json = BaseJsonParser.filterData(resultJson);
            if (json != null) {
                result = json.getString("daffleForm");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int getPoints(String resultJson) {
        if (TextUtils.isEmpty(resultJson)) {
            return 0;
        }
        int result = 0;
        try {
            JSONObject json = new JSONObject(resultJson);
            int code = json.getInt("suc");
            // points are read from data only when suc equals 1; any other status or a parse
            // failure gives 0.
            if (code == 1) {
                json = BaseJsonParser.filterData(resultJson);
                result = json.getInt("points");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 判断自媒体是否关注
     */
    public static boolean isSuccessMediaIsSub(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return false;
        }
        boolean result = false;
        try {
            JSONObject json = new JSONObject(jsonString);
            int code = json.getInt("suc");
            // True only when suc is 1 and the data object holds isSubscribe set to true.
            if (code == 1) {
                JSONObject data = json.getJSONObject("data");
                if (data.has("isSubscribe")) {
                    result = data.getBoolean("isSubscribe");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isSuccess(String resultJson) {
        if (TextUtils.isEmpty(resultJson)) {
            return false;
        }
        boolean result = false;
        try {
            JSONObject json = new JSONObject(resultJson);
            int code = json.getInt("suc");
            // Only a suc value of exactly 1 counts as success; a missing field, other code or bad
            // JSON gives false.
            if (code == 1) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
