/*
 * Turns raw response strings into a status Result, a list of PoliticsListBean or one
 * PoliticsDetailBean. Both bean parsers use filterData to pull the "data" object and then hand its
 * JSON text to GsonTool. getResult and the two bean parsers never throw: empty input gives a
 * default Result, an empty list or null, and any parse error is printed and swallowed.
 */
package com.tj.tjpolitics.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjpolitics.bean.PoliticsDetailBean;
import com.tj.tjpolitics.bean.PoliticsListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 政务json数据解析类
 */
public class PoliticsJsonParser {

    /**
     * 过滤获得标准josnObject，返回result数据处理数据
     */
    public static Result getResult(String jsonStr) {
        Result mResult = new Result();
        // Empty input and any exception below both return the default Result, so callers cannot
        // tell a missing body from a failed parse.
        if (TextUtils.isEmpty(jsonStr)) {
            return mResult;
        }
        try {
            JSONObject jsResult = new JSONObject(jsonStr);
            // Both fields are read before either is set, so if "message" is missing, suc also
            // keeps its default.
            int resultCode = jsResult.getInt("suc");
            String retMsg = jsResult.getString("message");
            mResult.setSuc(resultCode);
            mResult.setMsg(retMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mResult;
    }

    /**
     * 获取data对应的JSONObject，不存在时返回null
     */
    public static JSONObject filterData(String jsonStr) throws JSONException {
        JSONObject jsObj = new JSONObject(jsonStr);
        // Gives null when there is no "data" key, and callers must handle that.
        boolean has = jsObj.has("data");
        JSONObject dataObj = null;
        if (has) {
            dataObj = jsObj.getJSONObject("data");
        }
        return dataObj;
    }


    /**
     * 解析问政列表数据
     */
    public static List<PoliticsListBean> parserPoliticsListData(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return new ArrayList<PoliticsListBean>();
        }

        // Empty input gives an empty list, but a failed parse returns null. A missing "data" also
        // returns null, because the NullPointerException from the null dataObj is caught. Callers
        // must check for both cases.
        List<PoliticsListBean> mList = null;
        try {
            JSONObject dataObj = filterData(jsonStr);
            String key = "list";
            // data.list must be an array; it is turned back into a string so GsonTool can map it
            // to beans.
            mList = GsonTool.fromJsonList(dataObj.getJSONArray(key).toString(), PoliticsListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mList;
    }

    /**
     * 政务 详情数据解析
     */
    public static PoliticsDetailBean parserPoliticsDetailData(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        PoliticsDetailBean mBean = null;
        try {
            JSONObject dataObj = filterData(jsonStr);
            // A missing "data" leaves dataObj null, and the NullPointerException is caught, so the
            // result is null, the same as for empty input.
            mBean = GsonTool.fromJson(dataObj.toString(), PoliticsDetailBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mBean;

    }
}
