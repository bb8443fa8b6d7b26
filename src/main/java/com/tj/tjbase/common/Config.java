/*
 * Reads TJBase once, inside the static initializer, when the class is first touched, and copies
 * the debug switch and three page URLs into public static fields. Later changes to TJBase are not
 * seen, because the block runs only once per class load. If TJBase throws, the error is logged and
 * nothing is rethrown, so the class still loads with default values.
 */
package com.tj.tjbase.common;

import android.util.Log;

import com.tj.tjbase.TJBase;

/**
 * App-wide constants read from TJBase when this class is first used: the debug switch
 * (TJBase.withDebug) and the web pages for the user agreement, privacy policy and about-us,
 * which live under TJBase's host (TJBase.withHost). TJBase must be configured before anything
 * touches this class; otherwise isDebug stays false and the URLs stay null.
 */
public class Config {
    private static final String TAG = Config.class.getSimpleName();

    /** Page paths relative to TJBase's host. */
    public static final String PATH_USER_AGREEMENT = "html/userAgreement.html";
    public static final String PATH_PRIVACY = "html/privacy.html";
    public static final String PATH_ABOUT_US = "html/aboutUs.html";

    /**
     * Written only by the static block, and false if TJBase was not ready.
     */
    public static boolean isDebug;
    /** 用户协议 */
    public static String URL_USER_AGREEMENT;
    /** 隐私政策 */
    public static String URL_PRIVACY;
    /** 关于我们 */
    public static String URL_ABOUT_US;

    static {
        try {
            TJBase base = TJBase.getInstance();
            isDebug = base.isDebug();
            String host = base.getHost();
            // The host is joined to the path with no separator, so it must end with a slash. For
            // example, a host "x/" gives "x/html/userAgreement.html".
            URL_USER_AGREEMENT = host + PATH_USER_AGREEMENT;
            URL_PRIVACY = host + PATH_PRIVACY;
            URL_ABOUT_US = host + PATH_ABOUT_US;
        } catch (ExceptionInInitializerError e) {
            // TJBase's getters throw this until it is configured.
            Log.e(TAG, "TJBase is not configured yet: " + e.getMessage());
        }
    }
}
