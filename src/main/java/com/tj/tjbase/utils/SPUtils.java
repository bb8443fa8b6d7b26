/*
 * Gives one shared preferences file, named by TJBase, plus string put and get helpers that fall
 * back to the application context.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tj.tjbase.TJBase;

/**
 * The app's own SharedPreferences file, named by TJBase.withSpFileName. Settings classes
 * (ConfigKeep, FontScaleUtil, AppThemeManager...) read and write through getSharedPreferences.
 */
public class SPUtils {

    /**
     * The TJBase preferences file. A null context falls back to TJBase's application context.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        Context ctx = context != null ? context : TJBase.getInstance().getContext();
        // The file name is read from TJBase on every call, always with MODE_PRIVATE.
        return ctx.getSharedPreferences(TJBase.getInstance().getSpFileName(), Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        // apply saves in the background, and getString sees the value right away.
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getSharedPreferences(context).getString(key, defaultValue);
    }
}
