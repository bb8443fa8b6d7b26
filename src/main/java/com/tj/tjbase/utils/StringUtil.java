/*
 * Turns server text into usable values: isEmpty treats blanks and the text null as missing, and
 * string2int builds on it so any missing value reads as 0.
 */
package com.tj.tjbase.utils;

import android.text.TextUtils;

/**
 * String helpers for values that come from the server as text.
 */
public class StringUtil {

    /**
     * Null, empty, blank and the literal "null" all count as empty.
     */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str) || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * Parses an integer such as "12" or "12.0"; anything unparsable gives 0.
     */
    public static int string2int(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        String s = str.trim();
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            try {
                // Fallback for decimal text; the cast drops the fraction, so "12.9" gives 12 and
                // "-3.7" gives -3.
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }
}
