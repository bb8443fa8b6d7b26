/*
 * Wraps one preferences file in typed static getters and setters, each under a fixed key. Writes
 * use apply(), which commits to disk in the background, and later reads in the same process
 * already see the new value. The node is the one structured value: Gson serialises it to JSON on
 * write and parses it back on read, and an unreadable value counts as no choice. getNodeCode
 * layers that choice over TJBase's configured code.
 */
package com.tj.tjbase.common;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Node;
import com.tj.tjbase.utils.SPUtils;

/**
 * User settings kept across restarts in TJBase's preferences file (TJBase.withSpFileName).
 */
public class ConfigKeep {
    private static final String KEY_NODE = "config_node";
    private static final String KEY_TEXT_ZOOM = "config_text_zoom";
    private static final String KEY_ALLOW_DOWNLOAD = "config_allow_download";
    private static final String KEY_ALLOW_PUSH = "config_allow_push";
    private static final String KEY_THEME_STYLE = "config_theme_style";
    private static final String KEY_AVATAR_REMIND = "config_avatar_remind_time";
    private static final String KEY_HOME_PERMISSION_REFUSED = "config_home_permission_refused_time";
    private static final String KEY_LOCATION_PERMISSION = "config_location_permission_time";

    /**
     * Fetched anew on each call, so every getter and setter goes through SPUtils with the same
     * null argument.
     */
    private static SharedPreferences sp() {
        return SPUtils.getSharedPreferences(null);
    }

    /**
     * The node (city) the user switched to, or null while none was chosen.
     */
    public static Node getNode() {
        String json = sp().getString(KEY_NODE, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Any parse failure is caught and becomes null, so a corrupt stored value acts like no
            // choice.
            return new Gson().fromJson(json, Node.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null node forgets the choice, so the configured node code applies again.
     */
    public static void setNode(Node node) {
        if (node == null) {
            sp().edit().remove(KEY_NODE).apply();
        } else {
            sp().edit().putString(KEY_NODE, new Gson().toJson(node)).apply();
        }
    }

    /**
     * The chosen node's code, else the one configured with TJBase.withNodeCode.
     */
    public static String getNodeCode() {
        Node node = getNode();
        // An empty stored code also falls back, so a node saved without a code does not override
        // the configured one.
        if (node != null && !TextUtils.isEmpty(node.getNodeCode())) {
            return node.getNodeCode();
        }
        // Reached when no usable node is stored. It goes through TJBase, so it needs TJBase
        // configured.
        return TJBase.getInstance().getNodeCode();
    }

    /**
     * Text zoom of detail pages in percent (100 = normal size).
     */
    public static int getTextZoom(int defaultValue) {
        // The caller supplies the default, so the app can pass 100 to get normal size before the
        // user picks anything.
        return sp().getInt(KEY_TEXT_ZOOM, defaultValue);
    }

    public static void setTextZoom(int textZoom) {
        sp().edit().putInt(KEY_TEXT_ZOOM, textZoom).apply();
    }

    /**
     * Whether media may load or play over a mobile network.
     */
    public static boolean isAllowDownload(boolean defaultValue) {
        // The default comes from the caller, so an unset value gives whatever that screen passes
        // in.
        return sp().getBoolean(KEY_ALLOW_DOWNLOAD, defaultValue);
    }

    public static void setAllowDownload(boolean allow) {
        sp().edit().putBoolean(KEY_ALLOW_DOWNLOAD, allow).apply();
    }

    /**
     * The push on/off choice. The caller gives the default for a first run.
     */
    public static boolean isAllowPush(boolean defaultValue) {
        return sp().getBoolean(KEY_ALLOW_PUSH, defaultValue);
    }

    public static void setAllowPush(boolean allow) {
        sp().edit().putBoolean(KEY_ALLOW_PUSH, allow).apply();
    }

    /**
     * The activity theme style resource chosen by the user.
     */
    public static int getThemeStyle(int defaultStyle) {
        // There is no setter in this class, so the value read here is written elsewhere under the
        // same key.
        return sp().getInt(KEY_THEME_STYLE, defaultStyle);
    }

    /**
     * When the avatar permission reminder was last confirmed (ms), 0 if never.
     */
    public static long getAvatarRemindCache() {
        return sp().getLong(KEY_AVATAR_REMIND, 0);
    }

    /**
     * Records now as the time the avatar permission reminder was confirmed.
     */
    public static void setAvatarRemindCache() {
        // Always stores the current clock time. A caller compares it with now to decide whether to
        // remind again.
        sp().edit().putLong(KEY_AVATAR_REMIND, System.currentTimeMillis()).apply();
    }

    /**
     * When the start-up permissions were last refused (ms), 0 if never.
     */
    public static long getHomePermissionRefusedTime() {
        return sp().getLong(KEY_HOME_PERMISSION_REFUSED, 0);
    }

    /**
     * Takes the time from the caller, unlike setAvatarRemindCache. Passing 0 makes it read as
     * never refused.
     */
    public static void setHomePermissionRefusedTime(long time) {
        sp().edit().putLong(KEY_HOME_PERMISSION_REFUSED, time).apply();
    }

    /**
     * When the location permission reminder was last confirmed (ms), 0 if never.
     */
    public static long getLocationPermissionTime() {
        return sp().getLong(KEY_LOCATION_PERMISSION, 0);
    }

    /**
     * Same pattern as the refused time: the caller passes the ms value, and 0 reads as never.
     */
    public static void setLocationPermissionTime(long time) {
        sp().edit().putLong(KEY_LOCATION_PERMISSION, time).apply();
    }
}
