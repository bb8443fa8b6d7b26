/*
 * Keeps the JavaScript tool under the module's own package by extending the library class, with
 * the same constructor.
 */
package com.tj.tjbase.utils;

import android.app.Activity;
import android.webkit.WebView;

/**
 * js执行工具. The script building lives in com.torvevo.xuyong.utils.JSTool; this is the name the
 * tj modules extend for their JS bridges.
 */
public class JSTool extends com.torvevo.xuyong.utils.JSTool {

    public JSTool(Activity activity, WebView webView) {
        super(activity, webView);
    }
}
