/*
 * Caches one Typeface keyed by the last requested name. For any name it currently returns
 * Typeface.DEFAULT.
 */
package com.tj.tjbase.font;

import android.content.Context;
import android.graphics.Typeface;

import com.tj.tjbase.TJBase;

public class FontsManage {

    private static Typeface typeface;
    private static String lastfontName;

    public static Typeface getFont(String fontName){
        Context context = TJBase.getInstance().getContext();
        // The first call skips equals because typeface is null. A later null fontName throws
        // NullPointerException.
        if (typeface == null || !fontName.equals(lastfontName)) {
            lastfontName = fontName;
            context.getAssets();
            typeface = Typeface.DEFAULT;
        }
        return typeface;
    }
}
