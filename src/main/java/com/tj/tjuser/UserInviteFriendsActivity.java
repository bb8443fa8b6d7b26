/*
 * Shows the current user's invitation page in a WebView and talks to it through a JavaScript
 * bridge registered as "java". initView reads the user and app name, builds a JSON app-data
 * string, sets up the WebView and loads the user's invitation URL. After each page finishes
 * loading, the data is handed to the bridge, which calls the page's setAppData; the page can also
 * read the data back through getAppData. The page asks for shares through onClickShare, which maps
 * a channel key to a share platform and toasts the result. Links the page navigates to open in a
 * separate web screen instead.
 */
package com.tj.tjuser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.ShareBean;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.handler.ShareHandler;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.JSTool;
import com.tj.tjbase.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInviteFriendsActivity extends JBaseActivity implements View.OnClickListener {
    private WebView web;
    private ProgressBar progressBar;
    private ProgressBar progressBarMiddle;
    private WebSettings settings;
    private JSBridgeInterface bridge;
    private TextView reload;
    private WrapToolbar wrapToolbar;
    private User user = null;
    /**
     * Stays empty when there is no user, and loadDetail then loads nothing, leaving a blank page.
     */
    private String embedURL = "";
    /**
     * Built once in initView, then passed to the bridge again on every onPageFinished.
     */
    private String jsonAppData = "";
    private String appName = "";

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_invite_friends;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initEnvet();
    }

    private void initView() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        web = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progress_bar_top);
        progressBarMiddle = findViewById(R.id.progress_bar_middle);
        reload = findViewById(R.id.btn_reload);
        reload = findViewById(R.id.btn_reload);
        user = User.getInstance();
        // appName has to be read before getJSONResult, because the JSON includes it and the
        // default share title uses it.
        appName = getResources().getString(R.string.app_name);
        if (user != null) {
            jsonAppData = getJSONResult(user);
            embedURL = user.getInvitationUrl();
        }
        // The clients and the bridge are attached before loadDetail starts the first load, so the
        // first page's start, finish and JS calls are seen.
        initWebView();
        loadDetail();
    }

    private void initEnvet() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
    }

    private void initWebView() {
        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());
        settings = web.getSettings();
        settings.setJavaScriptEnabled(true);//允许使用js
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Every load goes to the network and ignores the cache, so the page always shows fresh
        // invitation data.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        bridge = new JSBridgeInterface(this, web);
        // Page scripts reach the bridge as window.java; only methods marked @JavascriptInterface
        // can be called from JS.
        web.addJavascriptInterface(bridge, "java");
    }

    private void loadDetail() {
        progressBarMiddle.setVisibility(View.VISIBLE);
        reload.setVisibility(View.GONE);
        progressBarMiddle.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(embedURL)) {
            web.loadUrl(embedURL);
        }
    }

    /**
     * Returns the JSON text, or null for a null user or a JSONException. memberId is sent as a
     * string, so user id 42 gives a result like
     * {"memberId":"42","appName":"...","shareTarget":"friends,weixin,qq","themeColor":"#397EF5"}.
     */
    public String getJSONResult(User user) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                jsonObject.put("memberId", user.getUserId() + "");
                Log.e("KL", "appName==>" + appName);
                jsonObject.put("appName", appName);
                // These keys are the same type values onClickShare accepts; "sina" is also
                // accepted there but is not offered in this list.
                jsonObject.put("shareTarget", "friends,weixin,qq");
                SkinWrapper.getInstance().getSkinColor(R.color.color_theme);
                jsonObject.put("themeColor", "#397EF5");
                return jsonObject.toString();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private String getHexString(int color) {
        int A = 0xff0000 & color;
        int R = 0xff00 & color;
        int G = 0xff & color;
        int B = 0xff000000 & color;
        int transformRGB = R | G | B | A;
        String HexRGB = "#" + Integer.toHexString(transformRGB);
        return HexRGB;
    }

    /**
     * Holds the most recent app-data string. setContent stores it and pushes it to the page, and
     * getAppData lets the page pull the same value.
     */
    class JSBridgeInterface extends JSTool {
        private String mjsonAppData = "";

        public JSBridgeInterface(Activity activity, WebView web) {
            super(activity, web);
        }

        /**
         * It is called from onPageFinished, so each newly loaded page receives the data again.
         */
        public void setContent(String jsonAppData) {
            mjsonAppData = jsonAppData;
            setAppData();
        }

        @JavascriptInterface
        public void onClickShare(String type, String share_url, String title) {
            ShareBean shareBean = new ShareBean();
            try {
                // The page sends URL-encoded values, which are decoded as UTF-8. An empty or null
                // title falls back to a default invite title built from appName.
                String url = URLDecoder.decode(share_url, "UTF-8");
                String shareTitle;

                if (TextUtils.isEmpty(title)) {
                    shareTitle =  "我正在玩"+appName+"邀请好友赚积分，快帮我";
                } else {
                    shareTitle = URLDecoder.decode(title, "UTF-8");
                }
                shareBean.setTitle(shareTitle);
                shareBean.setShareUrl(url);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Maps weixin to WEIXIN, friends to WEIXIN_CIRCLE, qq to QQ and sina to SINA. Any
            // other type shares nothing.
            if ("weixin".equals(type)) {
                shareHandler(SHARE_MEDIA.WEIXIN, shareBean);
            } else if ("friends".equals(type)) {
                shareHandler(SHARE_MEDIA.WEIXIN_CIRCLE, shareBean);
            } else if ("qq".equals(type)) {
                shareHandler(SHARE_MEDIA.QQ, shareBean);
            } else if ("sina".equals(type)) {
                shareHandler(SHARE_MEDIA.SINA, shareBean);
            }
        }

        public void setAppData() {
            // Skips the JS call when there is no data, for example when there is no logged-in
            // user.
            if (TextUtils.isEmpty(mjsonAppData)) return;
            invokeJs("setAppData");
        }

        //供js调用
        @JavascriptInterface
        public String getAppData() {
            return mjsonAppData;
        }
    }

    /**
     * Each override only calls the superclass, so titles, progress and alerts get the WebView
     * defaults.
     */
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The top progress bar fades in over 300 ms each time a page starts loading.
            progressBar.setVisibility(View.VISIBLE);
            AlphaAnimation aa = new AlphaAnimation(0f, 1f);
            aa.setDuration(300);
            progressBar.startAnimation(aa);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            //fade animation for progress bar
            AlphaAnimation aa = new AlphaAnimation(1f, 0f);
            aa.setDuration(500);
            // The bar fades out over 500 ms, and then the app data is pushed so the loaded page's
            // script can receive it.
            progressBar.startAnimation(aa);
            progressBar.setVisibility(View.GONE);
            String title = view.getTitle();
            super.onPageFinished(view, url);
            bridge.setContent(jsonAppData);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning true keeps this WebView on the invitation page. Any non-empty link opens
            // in the shared web screen, and an empty URL is simply blocked.
            if (!TextUtils.isEmpty(url)) {
                TJWebProviderImplWrap.getInstance().launchWeb(mContext, url);
            }
            return true;
        }

    }

    private void shareHandler(SHARE_MEDIA share_media, ShareBean shareBean) {
        // Shares from this activity through ShareHandler and shows a separate toast for success,
        // failure and cancel.
        ShareHandler.handleShare(share_media, UserInviteFriendsActivity.this, shareBean, new ShareUtilCallBack() {
            @Override
            public void shareSuccess() {
                ToastUtils.showToast("分享成功");
            }

            @Override
            public void shareFailed() {
                ToastUtils.showToast("分享失败");
            }

            @Override
            public void shareCancel() {
                ToastUtils.showToast("分享取消");
            }
        });
    }

    @Override
    protected void initStatusBar() {
        // Uses the same white-skin status bar with dark icons as the other user screens.
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white))
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onClick(View v) {
        // Clicks are only reported to the auto-tracker; no other action is taken.
        AutoTrackerAgent.onViewClick(v);
    }

}
