/*
 * Stores two font scale factors in the TJBase preferences file and applies them to TextViews.
 * Getters and setters go through sp, the SPUtils file, so a scale saved in settings is seen by the
 * next read. getFontName maps a stored value back to a label, and the two apply methods multiply a
 * base size by a scale.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.widget.TextView;

import com.tj.tjbase.R;

/**
 * The user's font scales, one for detail pages and one for lists (1.0 = standard), kept in TJBase's
 * preferences file. FontSettingActivity offers 0.8, 1.0, 1.2, 1.4 and 1.5.
 */
public class FontScaleUtil {
    private static final String KEY_DETAIL_SCALE = "font_detail_scale";
    private static final String KEY_LIST_SCALE = "font_list_scale";
    public static final float DEFAULT_SCALE = 1.0f;

    /**
     * SCALES and NAMES are parallel arrays: NAMES[i] labels SCALES[i].
     */
    private static final float[] SCALES = {0.8f, 1.0f, 1.2f, 1.4f, 1.5f};
    private static final String[] NAMES = {"小", "标准", "大", "超大", "特大"};

    private FontScaleUtil() {
    }

    private static class Holder {
        private static final FontScaleUtil INSTANCE = new FontScaleUtil();
    }

    public static FontScaleUtil getInstance() {
        return Holder.INSTANCE;
    }

    private SharedPreferences sp(Context context) {
        return SPUtils.getSharedPreferences(context);
    }

    public float fontDetailScale(Context context) {
        return sp(context).getFloat(KEY_DETAIL_SCALE, DEFAULT_SCALE);
    }

    public void setFontDetailScale(Context context, float scale) {
        // apply writes to disk in the background, but the getter sees the new value at once.
        sp(context).edit().putFloat(KEY_DETAIL_SCALE, scale).apply();
    }

    public float fontListScale(Context context) {
        return sp(context).getFloat(KEY_LIST_SCALE, DEFAULT_SCALE);
    }

    public void setFontListScale(Context context, float scale) {
        sp(context).edit().putFloat(KEY_LIST_SCALE, scale).apply();
    }

    /**
     * The name of the offered scale nearest to scale: "小", "标准", "大", "超大" or "特大".
     */
    public String getFontName(float scale) {
        // Keeps the smallest distance; on an exact tie the earlier scale stays because the
        // comparison is strict. Values outside the range take the nearest end: 0.5 gives 小, 0.95
        // gives 标准, 2.0 gives 特大.
        int best = 0;
        for (int i = 1; i < SCALES.length; i++) {
            if (Math.abs(SCALES[i] - scale) < Math.abs(SCALES[best] - scale)) {
                best = i;
            }
        }
        return NAMES[best];
    }

    /**
     * Sets the text size to baseSizeSp × scale (in sp).
     */
    public void setFontSizeScale(TextView textView, float scale, int baseSizeSp) {
        if (textView != null) {
            // Example: base 16 sp at scale 1.4 becomes 22.4 sp. A null view is ignored.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseSizeSp * scale);
        }
    }

    /**
     * Applies the list scale to a list title. The size from the layout is remembered on the view
     * the first time, so rebinding a recycled view does not scale twice.
     */
    public void setListFontScaleSize(TextView textView) {
        if (textView == null) {
            return;
        }
        // The tag holds the first size, in pixels. A 48 px title at list scale 1.2 becomes 57.6
        // px, and a rebind scales 48 again rather than 57.6.
        Object tag = textView.getTag(R.id.tjbase_tag_font_base_size);
        float baseSizePx;
        if (tag instanceof Float) {
            baseSizePx = (Float) tag;
        } else {
            baseSizePx = textView.getTextSize();
            textView.setTag(R.id.tjbase_tag_font_base_size, baseSizePx);
        }
        // The list scale is read on every call, so a changed setting takes effect on the next
        // bind.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSizePx * fontListScale(textView.getContext()));
    }
}
