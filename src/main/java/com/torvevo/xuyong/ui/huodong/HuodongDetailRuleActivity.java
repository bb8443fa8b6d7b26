/*
 * Shows activity rules text, passed in the launching intent, inside a WebView that loads a bundled
 * HTML template. Once the template first finishes loading, the text is stored in the bridge and
 * the bridge is asked to invoke the page's setBody. Page script can then read the text through
 * getBody and report video clicks through onClickVideo, both exposed under the name "java". Link
 * navigation inside the WebView is blocked, so the template stays on screen.
 */
package com.torvevo.xuyong.ui.huodong;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.utils.JSONObject;
import com.torvevo.xuyong.utils.JSTool;
import com.torvevo.xuyong.utils.L;
import com.tj.tjbase.customview.WrapToolbar;

import org.json.JSONException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_huodong_rule)
public class HuodongDetailRuleActivity extends BaseActivity {
    /**
     * The template is a local asset, and the rules text is not part of the URL; it is pushed into
     * the page after loading.
     */
    public static final String huodong_template_uri = "file:///android_asset/video_description.html";
    @ViewInject(R.id.webview_huodongrule)
    private WebView webview_huodongrule;
    /**
     * Set after the first onPageFinished call, so the text is handed to the page only once even if
     * the finish callback fires again.
     */
    private boolean isFinished;
    private String contentText;
    private JSBridgeInterface bridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Read before loadUrl, so the text is already in place when onPageFinished hands it to the
        // bridge.
        contentText = getIntent().getStringExtra("huodongRule");
        WebSettings webSettings = webview_huodongrule.getSettings();
        // Without JavaScript the template could not call getBody or onClickVideo on the bridge.
        webSettings.setJavaScriptEnabled(true);
        webview_huodongrule.setWebViewClient(new MyWebViewClient());
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // Must be created before the page loads, because onPageFinished dereferences bridge.
        bridge = new JSBridgeInterface(this, webview_huodongrule);
        webview_huodongrule.addJavascriptInterface(bridge, "java");
        webview_huodongrule.loadUrl(huodong_template_uri);
    }

    private void initView() {
        WrapToolbar wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        wrapToolbar.setMainTitle("活动规则");
    }

    class JSBridgeInterface extends JSTool {
        private String richText;

        /**
         * The text is stored before setBody is invoked, so a getBody call made in response already
         * sees the new value.
         */
        public void setRichText(String richText) {
            this.richText = richText;
            invokeJs("setBody");
        }

        public JSBridgeInterface(Activity context, WebView webView) {
            super(context, webView);
        }

        @JavascriptInterface
        public String getBody() {
            try {
                JSONObject json = new JSONObject();
                json.put("text", richText);
                return json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }

        @JavascriptInterface
        public void onClickVideo(String arg) {
            L.i(TAG, "onClickVideo " + arg);
            // The page's argument is passed through as the third argument, with an empty string as
            // the second.
            OpenHandler.openVideoPlayer(HuodongDetailRuleActivity.this, "", arg);
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            L.i(TAG, "onPageStarted " + url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops every link click from navigating the WebView away from the
            // template.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!isFinished) {
                AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
                aa.setDuration(500);
                String title = view.getTitle();
                L.i(TAG, "onPageFinished title: " + title + " url:" + url);
                bridge.setRichText(contentText);
            }
            isFinished = true;
            super.onPageFinished(view, url);
        }


    }
}
