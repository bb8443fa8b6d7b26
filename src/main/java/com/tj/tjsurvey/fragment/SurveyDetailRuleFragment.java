/*
 * Shows a survey's rules as rich text inside a WebView that loads a bundled HTML asset.
 * initEventAndData finds the WebView and calls init. init installs the web clients, registers a
 * JavaScript bridge under the name "java", enables JavaScript and zoom, and then loads the asset.
 * When a page finishes loading, the web client hands the stored content to the bridge, which keeps
 * it and invokes the page's setBody. The page can read the content back as JSON through getBody.
 * Links to other bundled assets open in the same WebView; any other link is handed to an outside
 * activity.
 */
package com.tj.tjsurvey.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.utils.JSTool;
import com.tj.tjsurvey.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveyDetailRuleFragment extends JBaseFragment {
    public static final String web_box_uri = "file:///android_asset/video_description.html";
    private WebView web_info;
    private WebSettings settings;
    private JSBridgeInterface bridge;
    private String content_info;

    private void init() {
        // The value is a percentage, so 100 starts the page at its natural size.
        web_info.setInitialScale(100);
        web_info.setWebChromeClient(new MyWebChromeClient());
        web_info.setWebViewClient(new MyWebViewClient());
        // bridge has to exist before any page finishes loading, because onPageFinished calls it
        // without a null check.
        bridge = new JSBridgeInterface(getActivity(), web_info);
        // Registered before loadUrl so the page's scripts can reach the "java" object from the
        // first load.
        web_info.addJavascriptInterface(bridge, "java");
        settings = web_info.getSettings();
        settings.setJavaScriptEnabled(true);
        // 支持缩放
        settings.setSupportZoom(true);
        // 启用内置缩放装置
        settings.setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        settings.setDisplayZoomControls(false);
        //设置此属性，可任意比例缩放。
        settings.setUseWideViewPort(true);
        //设置适应屏幕大小
        settings.setLoadWithOverviewMode(true);
        web_info.loadUrl(web_box_uri);
    }

    /**
     * Set this before the page finishes loading; the text reaches the page only in onPageFinished,
     * so a later change is not shown until another load completes.
     */
    public void setContent_info(String content_info) {
        this.content_info = content_info;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjfragment_survey_detail_rule;
    }

    @Override
    protected void initEventAndData() {
        web_info = (WebView) findViewById(R.id.rule_webview_info);
        init();
    }

    class JSBridgeInterface extends JSTool {

        private String richText;

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        @JavascriptInterface
        public String getBody() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("text", richText);
                return jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }

        public void setRichText(String richText) {
            // The text is stored before setBody is invoked, so it is already in place when the
            // page reads it through getBody.
            this.richText = richText;
            invokeJs("setBody");
        }
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(300);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(500);
            // content_info is pushed here after every completed load, including asset pages
            // reached through links.
            bridge.setRichText(content_info);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Local asset links open in this same WebView; other links open outside the app.
            // Returning true stops the default handling from running as well.
            if (url != null && url.startsWith("file:///android_asset/")) {
                // Returning true after loading the asset ourselves stops the WebView from also
                // handling the same URL.
                view.loadUrl(url);
                return true;
            }
            try {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // When no app can open the link, the exception is only printed and the current
                // page stays as it is.
                e.printStackTrace();
            }
            return true;
        }
    }
}
