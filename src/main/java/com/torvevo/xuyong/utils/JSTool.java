/*
 * Builds a javascript: URL that calls a named page function, passing every argument as a
 * single-quoted string. It loads the URL into the WebView on the Activity's UI thread.
 */
package com.torvevo.xuyong.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

/**
 * @desc js执行工具
 */
@Deprecated
public class JSTool {

    private Activity activity;
    private WebView webView;

    public JSTool(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     *
     * @param action 执行js名称
     * @param params 参数可不填
     */
    public void invokeJs(final String action, final Object... params) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(action))
                    return;
                StringBuffer script = new StringBuffer("javascript:" + action + "(");
                StringBuffer sb = new StringBuffer("");
                if (params != null) {
                    for (int i = 0; i < params.length; i++) {
                        // escape so a parameter cannot break out of its quoted JS string
                        String param = String.valueOf(params[i]).replace("\\", "\\\\").replace("'", "\\'");
                        // Example: invokeJs("show", 1, "it's") yields
                        // javascript:show('1','it\'s'). Each value goes through String.valueOf, so
                        // a null argument becomes 'null'.
                        sb.append("'" + param + "',");
                    }
                }
                if (!TextUtils.isEmpty(sb.toString())) {
                    // Drops the trailing comma left by the loop. With no arguments, or a null
                    // params array, the call is just action().
                    script.append(sb.deleteCharAt(sb.length() - 1));
                }
                script.append(")");
                if (webView != null) {
                    String scriptStr = script.toString();
                    // Logs through Log directly, not through L, so the debug flag does not gate
                    // this output.
                    Log.i("JSTool", "script:" + scriptStr);
                    webView.loadUrl(scriptStr);
                }
            }
        });
    }
}
