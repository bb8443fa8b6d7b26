/*
 * Shows an about page from Config.URL_ABOUT_US in a WebView with JavaScript turned on, and lets
 * the page's scripts open the user agreement and privacy pages through a bridge object.
 * initEventAndData binds the views, makes the toolbar back icon finish the activity, then calls
 * initWebView. initWebView installs the two clients, the settings and the bridge before it loads
 * the URL, so the first page load already uses them. MyWebViewClient keeps link navigation inside
 * this WebView. JSBridgeInterface hands clicks to the shared web launcher.
 */
package com.tj.tjuser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.JSTool;

/**
 * description: 关于我们
 */
public class UserAboutWebActivity extends JBaseActivity {
    private WrapToolbar wrapToolbar;
    private WebView wvAboutUs;
    private WebSettings settings;
    private JSBridgeInterface bridgeInterface;


    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_about_web;
    }

    @Override
    protected void initEventAndData() {
        wvAboutUs = (WebView) findViewById(R.id.wv_about_us);
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        initWebView();

    }

    private void initWebView() {
        wvAboutUs.setWebChromeClient(new MyWebChromeClient());
        wvAboutUs.setWebViewClient(new MyWebViewClient());
        settings = wvAboutUs.getSettings();
        // JavaScript has to be on, or the page could not call the "java" bridge methods at all.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // A wide viewport together with overview mode scales the page to the screen width, since
        // zoom is turned off just above.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        bridgeInterface = new JSBridgeInterface(this, wvAboutUs);
        // Page scripts reach this object as window.java, and can call only its methods marked
        // @JavascriptInterface.
        wvAboutUs.addJavascriptInterface(bridgeInterface, "java");

        // Loaded last, so the clients, settings and bridge are already in place for this first
        // load.
        wvAboutUs.loadUrl(Config.URL_ABOUT_US);
    }

    @Override
    protected void initStatusBar() {
        // The status bar takes the skin's white color with a dark font, so the status icons stay
        // readable on the light bar.
        ImmersionBar.with(this).statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white)).statusBarDarkFont(true).init();
    }

    //自定义的webchromeclient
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

    //自定义的webviewclient
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in the same view and returning true keeps every link click inside
            // this WebView.
            view.loadUrl(url);
            return true;
        }


    }



    //定义 js需要调用的方法
    class JSBridgeInterface extends JSTool {

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        /**
         * 用户点击协议
         */
        @JavascriptInterface
        public void onClickUserArgument() {
            // mContext is inherited from JSTool. The agreement opens in the separate web screen
            // rather than replacing the about page in this WebView.
            TJWebProviderImplWrap.getInstance().launchWeb(mContext, Config.URL_USER_AGREEMENT);
        }

        /**
         * 用户点击隐私
         */
        @JavascriptInterface
        public void onClickPrivateArgument() {
            TJWebProviderImplWrap.getInstance().launchWeb(mContext, Config.URL_PRIVACY);
        }
    }
}
