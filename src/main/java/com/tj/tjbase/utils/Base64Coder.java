/*
 * Encodes text as Base64 using the Android platform encoder.
 */
package com.tj.tjbase.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 of text, for values sent inside form fields.
 */
public class Base64Coder {

    /**
     * The UTF-8 bytes of s in standard Base64, on one line.
     */
    public static String encodeString(String s) {
        // NO_WRAP keeps out the line breaks that Base64.DEFAULT inserts. A null s throws.
        return Base64.encodeToString(s.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
