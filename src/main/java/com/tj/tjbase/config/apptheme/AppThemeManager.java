/*
 * A single process-wide holder caches three settings. Each setting is written to preferences on
 * save and read lazily from there on the first get. Saving replaces the cache at once, so a get
 * after a save never reads preferences. The theme is parsed by hand with org.json so that loosely
 * typed switch values are accepted, while the home theme and column list go through Gson. All
 * methods that touch the cache are synchronized on the single instance.
 */
package com.tj.tjbase.config.apptheme;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.bean.ColumnTypeBean;
import com.tj.tjbase.config.apptheme.ben.AppHomeBean;
import com.tj.tjbase.config.apptheme.ben.AppThemeBean;
import com.tj.tjbase.utils.SPUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Theme settings delivered by the system config at start-up ("appTheme", "appHome") and the
 * per-column H5 addresses (channelH5.json). Each is kept as JSON in TJBase's preferences file, so
 * the last known theme applies from the next start even before the config arrives again.
 *
 * appTheme keys read: grayTheme and customTheme (true/false, 1/0 or "1"/"true"), topPictureUrl,
 * pullPictureUrl.
 */
public class AppThemeManager {
    private static final String KEY_APP_THEME = "app_theme_json";
    private static final String KEY_APP_HOME = "app_home_json";
    private static final String KEY_COLUMN_TYPE = "app_column_type_json";

    private AppThemeBean appTheme;
    private AppHomeBean appHome;
    /**
     * Needed because parseAppHome can return null. Without this flag, a missing home theme would
     * re-read preferences on every get.
     */
    private boolean appHomeLoaded;
    private List<ColumnTypeBean> columnTypes;

    private AppThemeManager() {
    }

    /**
     * Holder idiom: the JVM creates INSTANCE lazily and exactly once, on the first getInstance,
     * without explicit locking.
     */
    private static class Holder {
        private static final AppThemeManager INSTANCE = new AppThemeManager();
    }

    public static AppThemeManager getInstance() {
        return Holder.INSTANCE;
    }

    private static SharedPreferences sp() {
        return SPUtils.getSharedPreferences(null);
    }

    public synchronized void savaAppTheme(String json) {
        // Stores the raw JSON and then parses it. Empty or invalid JSON still yields a bean with
        // every switch off.
        sp().edit().putString(KEY_APP_THEME, json).apply();
        appTheme = parseAppTheme(json);
    }

    /**
     * Never null: without a saved theme every switch is off and the pictures are null.
     */
    public synchronized AppThemeBean getAppTheme() {
        if (appTheme == null) {
            // parseAppTheme never returns null, so this runs at most once until the next save.
            appTheme = parseAppTheme(sp().getString(KEY_APP_THEME, null));
        }
        return appTheme;
    }

    public boolean isGrayTheme() {
        return getAppTheme().isGrayTheme();
    }

    public boolean isCustomTheme() {
        return getAppTheme().isCustomTheme();
    }

    public synchronized void saveAppHomeTheme(String json) {
        sp().edit().putString(KEY_APP_HOME, json).apply();
        appHome = parseAppHome(json);
        appHomeLoaded = true;
    }

    /**
     * Null while no home theme was saved or the saved JSON is not an object.
     */
    public synchronized AppHomeBean getAppHomeTheme() {
        if (!appHomeLoaded) {
            appHome = parseAppHome(sp().getString(KEY_APP_HOME, null));
            appHomeLoaded = true;
        }
        return appHome;
    }

    public synchronized void saveColumnType(List<ColumnTypeBean> items) {
        // Copies the list, so later changes to the caller's list do not alter the cache or the
        // stored JSON. A null list is saved as an empty array.
        columnTypes = items != null ? new ArrayList<>(items) : new ArrayList<ColumnTypeBean>();
        sp().edit().putString(KEY_COLUMN_TYPE, new Gson().toJson(columnTypes)).apply();
    }

    /**
     * The H5 address configured for the column (channel) id, or null when it has none.
     */
    public synchronized String getColumnH5Url(int columnId) {
        // Only the first lookup reads preferences. If the saved JSON fails to parse, the cache
        // stays empty and is not read again in this process.
        if (columnTypes == null) {
            columnTypes = new ArrayList<>();
            String json = sp().getString(KEY_COLUMN_TYPE, null);
            if (!TextUtils.isEmpty(json)) {
                try {
                    List<ColumnTypeBean> saved = new Gson().fromJson(json, new TypeToken<List<ColumnTypeBean>>() {
                    }.getType());
                    if (saved != null) {
                        columnTypes.addAll(saved);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        for (ColumnTypeBean item : columnTypes) {
            // The first entry with a matching id and a non-empty URL wins. An earlier entry with
            // the same id but an empty URL is skipped.
            if (item != null && item.getChannelId() == columnId && !TextUtils.isEmpty(item.getH5Url())) {
                return item.getH5Url();
            }
        }
        return null;
    }

    private static AppThemeBean parseAppTheme(String json) {
        AppThemeBean bean = new AppThemeBean();
        if (TextUtils.isEmpty(json)) {
            return bean;
        }
        try {
            // This is the org.json JSONObject, not the tj one. A bad value partway through stops
            // parsing and leaves the later fields at their defaults.
            JSONObject obj = new JSONObject(json);
            bean.setGrayTheme(readFlag(obj, "grayTheme"));
            bean.setCustomTheme(readFlag(obj, "customTheme"));
            bean.setTopPictureUrl(readString(obj, "topPictureUrl"));
            bean.setPullPictureUrl(readString(obj, "pullPictureUrl"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Null for empty or unparsable input, which getAppHomeTheme then caches as null.
     */
    private static AppHomeBean parseAppHome(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, AppHomeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean readFlag(JSONObject obj, String key) {
        Object value = obj.opt(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            // Numbers are truncated by intValue. For example, 1 and 1.9 give true, while 0 and 2
            // give false.
            return ((Number) value).intValue() == 1;
        }
        if (value instanceof String) {
            String s = ((String) value).trim();
            // Text is trimmed and compared: "1", "true" and " TRUE " give true, and "yes" gives
            // false. A missing key or a JSON null also gives false.
            return "1".equals(s) || "true".equalsIgnoreCase(s);
        }
        return false;
    }

    private static String readString(JSONObject obj, String key) {
        // Checks for absence and JSON null first, so a JSON null reads as null rather than as the
        // text org.json would return for it.
        if (!obj.has(key) || obj.isNull(key)) {
            return null;
        }
        return obj.optString(key, null);
    }
}
