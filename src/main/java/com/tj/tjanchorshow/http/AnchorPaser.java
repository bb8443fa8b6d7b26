/*
 * Turns the anchor-show answer strings into beans in two ways. One is a Gson parse of the whole
 * envelope into BaseParseBean<T>; the other walks the JSON to data.list and gives the array to
 * GsonTool. Each public method fixes its element type with a TypeToken or a Class. Errors are
 * printed and swallowed, so callers see only null or 0 and must check for it.
 */
package com.tj.tjanchorshow.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.tjanchorshow.pull.bean.AnchorCategoryList;
import com.tj.tjanchorshow.pull.bean.AnchorHome;
import com.tj.tjanchorshow.pull.bean.AnchorInfoById;
import com.tj.tjanchorshow.pull.bean.AnchorLiveList;
import com.tj.tjanchorshow.pull.bean.AnchorPeopleBean;
import com.tj.tjanchorshow.pull.bean.AnchorTop;
import com.tj.tjanchorshow.push.bean.AnchorListBean;
import com.tj.tjanchorshow.push.bean.CommentBean;
import com.tj.tjanchorshow.push.bean.LiveInformBean;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.GsonTool;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Parsers of the anchor show's answers. The BaseParseBean ones give null for empty or unreadable
 * input; the list ones give null when the answer has no data.list.
 */
public class AnchorPaser extends BaseJsonParser {

    private static <T> BaseParseBean<T> parse(String json, Type type) {
        // TextUtils.isEmpty covers both null and the empty string.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // A new Gson per call. The Type keeps the full generic type, which a plain Class
            // cannot, so the data field is built as its real bean class.
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static BaseParseBean<AnchorHome> getAnchorHome(String json) {
        // The anonymous TypeToken subclass keeps BaseParseBean<AnchorHome> after type erasure. The
        // parsers below repeat this with their own beans.
        return parse(json, new TypeToken<BaseParseBean<AnchorHome>>() {}.getType());
    }

    public static BaseParseBean<AnchorCategoryList> getAnchorCategoryList(String json) {
        return parse(json, new TypeToken<BaseParseBean<AnchorCategoryList>>() {}.getType());
    }

    public static BaseParseBean<AnchorInfoById> getAnchorInfoById(String json) {
        return parse(json, new TypeToken<BaseParseBean<AnchorInfoById>>() {}.getType());
    }

    public static BaseParseBean<AnchorLiveList> getAnchorLiveList(String json) {
        return parse(json, new TypeToken<BaseParseBean<AnchorLiveList>>() {}.getType());
    }

    public static BaseParseBean<LiveInformBean> getAnchorLiveInfoById(String json) {
        return parse(json, new TypeToken<BaseParseBean<LiveInformBean>>() {}.getType());
    }

    public static BaseParseBean<AnchorTop> getTopCountLogList(String json) {
        return parse(json, new TypeToken<BaseParseBean<AnchorTop>>() {}.getType());
    }

    public static BaseParseBean<AnchorPeopleBean> getPeopleView(String json) {
        return parse(json, new TypeToken<BaseParseBean<AnchorPeopleBean>>() {}.getType());
    }

    /** data.list of the anchor's own broadcasts. */
    public static List<AnchorListBean> getList(String json) {
        // Returns null, not an empty list, on failure, so check before iterating.
        return dataList(json, AnchorListBean.class);
    }

    /** data.list of a barrage log page. */
    public static List<CommentBean> getTextBarrageLogList(String json) {
        return dataList(json, CommentBean.class);
    }

    /** data.total of a barrage log page, 0 when unreadable. */
    public static int getTextBarrageTotal(String json) {
        try {
            // Needs data.total as an int. A missing key, a missing data object or unreadable JSON
            // all give 0, the same as a real total of 0.
            return new JSONObject(json).getJSONObject("data").getInt("total");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private static <T> List<T> dataList(String json, Class<T> clazz) {
        try {
            // A break anywhere along the path from json to data to list throws into the catch.
            JSONObject data = new JSONObject(json).getJSONObject("data");
            // The array is turned back into a string so that GsonTool can parse it with the
            // element class.
            return GsonTool.fromJsonList(data.getJSONArray("list").toString(), clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
