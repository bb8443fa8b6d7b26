/*
 * Forwards messages to android.util.Log at the matching level, or to standard output for p, only
 * while Config.isDebug is true. The flag is read on each call, so a change takes effect
 * immediately.
 */
package com.torvevo.xuyong.utils;

import android.util.Log;

import com.tj.tjbase.common.Config;

public class L {

    public static void p(String msg) {
        if (Config.isDebug) {
            System.out.println(msg);
        }
    }
    public static void v(String tag, String msg) {
        if (Config.isDebug) {
            Log.v(tag, msg);
        }
    }
    public static void d(String tag, String msg) {
        if (Config.isDebug) {
            Log.d(tag, msg);
        }
    }
    public static void i(String tag, String msg) {
        if (Config.isDebug) {
            Log.i(tag, msg);
        }
    }
    public static void w(String tag, String msg) {
        if (Config.isDebug) {
            Log.w(tag, msg);
        }
    }
    public static void e(String tag, String msg) {
        if (Config.isDebug) {
            Log.e(tag, msg);
        }
    }
}
