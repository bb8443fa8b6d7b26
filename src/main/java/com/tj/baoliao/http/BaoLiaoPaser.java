/*
 * Turns JSON response strings into beans for the disclosure screens. Each method first takes the
 * envelope apart with BaseJsonParser (filterData or getDataString) and then maps the inner data
 * with GsonTool or reads single fields. Empty input gives an empty list, an empty bean or 0, while
 * a failure inside a try block is printed and gives null for lists and the template style, or 0
 * for points.
 */
package com.tj.baoliao.http;

import android.text.TextUtils;

import com.tj.baoliao.bean.NewBaoLiaoDetail;
import com.tj.baoliao.bean.TagsBean;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.TemplateStyle;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjbaoliao.bean.BaoLiaoListBean;
import com.tj.tjbase.utils.GsonTool;

import java.util.ArrayList;
import java.util.List;

public class BaoLiaoPaser extends BaseJsonParser {
    /**
     * Callers must handle two outcomes: an empty list for empty input, and null when filtering or
     * mapping throws, for example when the data has no "list" array.
     */
    public static List<TagsBean> getTagsList(String json) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<TagsBean>();
        } else {
            List<TagsBean> beans = null;
            try {
                com.tj.tjbase.bean.JSONObject jsonObject = BaseJsonParser.filterData(json);
                // The "list" array is serialised back to a string because GsonTool.fromJsonList
                // works on JSON text.
                beans = GsonTool.fromJsonList(jsonObject.getJSONArray("list").toString(), TagsBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return beans;
        }
    }

    /**
     * Same contract as getTagsList: an empty list for empty input, null after any exception.
     */
    public static List<BaoLiaoListBean> getPublishBaoLiaoList(String json) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<BaoLiaoListBean>();
        } else {
            List<BaoLiaoListBean> beans = null;
            try {
                com.tj.tjbase.bean.JSONObject jsonObject = BaseJsonParser.filterData(json);
                beans = GsonTool.fromJsonList(jsonObject.getJSONArray("list").toString(), BaoLiaoListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return beans;
        }
    }


    public static NewBaoLiaoDetail parseGetDiscloseMaterialInfo(String json) {
        // Starting from an empty bean means empty input still returns a non-null detail.
        NewBaoLiaoDetail detail = new NewBaoLiaoDetail();
        if (!TextUtils.isEmpty(json)) {
            // There is no try block here, so anything thrown while extracting the data string or
            // mapping it reaches the caller.
            detail = GsonTool.fromJson(BaoLiaoPaser.getDataString(json), NewBaoLiaoDetail.class);
        }
        return detail;
    }

    /**
     * Returns 0 for empty input, when "suc" is not 1, or when parsing fails.
     */
    public static int getPoints(String json) {
        if(TextUtils.isEmpty(json)){
            return 0;
        }
        int backPoints = 0;
        try {
            JSONObject object = new JSONObject(json);
            // The success flag is read from the raw top-level object before filterData is used,
            // e.g. a top-level "suc" of 1 lets "points" be read from the filtered data, while 0
            // leaves backPoints at 0.
            if (object.getInt("suc") == 1) {
                com.tj.tjbase.bean.JSONObject jsonObject = BaseJsonParser.filterData(json);
                backPoints = jsonObject.getInt("points");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return backPoints;
    }

    /**
     * Empty input returns a new TemplateStyle, but a missing "templateStyle" object or an
     * exception returns null.
     */
    public static TemplateStyle getTemplateTheme(String json){
        TemplateStyle style=null;
        if(TextUtils.isEmpty(json)){
            return new TemplateStyle();
        }
        try{
            com.tj.tjbase.bean.JSONObject object =BaseJsonParser.filterData(json);
            if(object!=null){
                 com.tj.tjbase.bean.JSONObject styleJson=object.getJSONObject("templateStyle");
                if(styleJson!=null){
                    style= new TemplateStyle();
                    // Only the "theme" string is copied into the style.
                    style.setStyle(styleJson.getString("theme"));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return style;
    }
}
