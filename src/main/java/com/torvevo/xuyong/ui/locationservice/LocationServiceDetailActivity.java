/*
 * Shows a location's detail page, or its comment form, in a WebView and connects the page to
 * native actions. jumpTo puts a LocationListBean and an isComment flag into the Intent.
 * initEventAndData reads them, configures the WebView, registers JSBridgeInterface under the name
 * "java", and loads either the detail URL or a comment-form URL built from it. Page script calls
 * the bridge to open the map, dial the phone, start a comment (which relaunches this activity in
 * comment mode) or report a saved comment (which closes it). File inputs on the page are served by
 * the picture picker through the uploadMessage fields, and the toolbar share button opens a
 * DialogShare built on first use.
 */
package com.torvevo.xuyong.ui.locationservice;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.base.App;
import com.torvevo.xuyong.ui.locationservice.module.LocationListBean;
import com.torvevo.xuyong.utils.JSTool;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.picchoosetools.ImageSelectResutStringListListener;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.KeyboardUtils;
import com.tj.tjbase.utils.LocationUtils;
import com.tj.tjbase.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocationServiceDetailActivity extends JBaseActivity implements ShareUtilCallBack {
    public static final String TAG = LocationServiceDetailActivity.class.getSimpleName();
    private WebView web;
    private ProgressBar progressBar;
    private WebSettings settings;
    private WrapToolbar wrapToolbar;
    private LocationListBean locationListBean;
    private DialogShare dialogShare;
    /**
     * True when this instance shows the comment form: the share icon is then hidden and the URL is
     * built from the detail URL's base instead of being loaded as it is.
     */
    private boolean isComment = false;
    /**
     * Pending callback for the older openFileChooser path; it is set when the page opens a chooser
     * and nulled once it has received a value.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback for the onShowFileChooser path, which takes an array of URIs; it is handled
     * the same way as uploadMessage.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private JSBridgeInterface bridgeInterface;

    /**
     * Does nothing when the bean is null, so this screen is never started without data; the bean
     * travels as a Serializable extra and is read back under the same keys in initEventAndData.
     */
    public static void jumpTo(Context context, LocationListBean locationListBean, boolean isComment) {
        if (locationListBean != null) {
            Intent intent = new Intent(context, LocationServiceDetailActivity.class);
            intent.putExtra("locationListBean", locationListBean);
            intent.putExtra("isComment", isComment);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initEventAndData() {
        // Without this extra, locationListBean stays null: no URL is loaded, no title is set and
        // the share button does nothing.
        if (getIntent().hasExtra("locationListBean")) {
            locationListBean = (LocationListBean) getIntent().getSerializableExtra("locationListBean");
        }
        isComment = getIntent().getBooleanExtra("isComment", false);
        web = (WebView) findViewById(R.id.webview);
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // The share icon is shown by default; comment mode hides it again further down.
        wrapToolbar.setRightImageResource(R.mipmap.tjbase_ic_share);
        wrapToolbar.setRightIconVisibility(true);
        wrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                if (locationListBean != null) {
                    showShareDialog();
                }
            }
        });
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        web.setWebViewClient(new MyWebViewClient());
        web.setDownloadListener(new WebViewDownloadListener());
        settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        // Page script reaches the bridge methods under this name, for example
        // java.onClickAddress().
        bridgeInterface = new JSBridgeInterface(this, web);
        web.addJavascriptInterface(bridgeInterface, "java");
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        String ua = settings.getUserAgentString();
        // Adds the package name as a token to the default user agent so the page can tell it runs
        // inside this app; when the default is empty, the token alone becomes the user agent.
        settings.setUserAgentString(TextUtils.isEmpty(ua) ? "com.torvevo.xuyong" : ua + " com.torvevo.xuyong");
        settings.setDomStorageEnabled(true);
        // Location requests from the page are answered in
        // MyWebChromeClient.onGeolocationPermissionsShowPrompt.
        settings.setGeolocationEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //for android 5.0+
            web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {// 音频无需手势即可播放
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        web.setWebChromeClient(new MyWebChromeClient());
        if (locationListBean != null) {
            String detailUrl = locationListBean.getDetailUrl();
            if (isComment) {
                wrapToolbar.setRightIconVisibility(false);
                if (!TextUtils.isEmpty(detailUrl)) {
                    // The comment form lives beside the share page, so everything before
                    // "lifeservice_share.html" is kept as the base. For a detail URL
                    // "a/b/lifeservice_share.html?x=1" and id 7, the base is "a/b/" and the loaded
                    // URL becomes
                    // "a/b/lifeservice_submit_comment.html?id=7&title=<title>&memberName=<name>&memberId=<id>&enabled=1".
                    // When the detail URL is empty or lacks that file name, nothing is loaded.
                    int indexOf = detailUrl.indexOf("lifeservice_share.html");
                    if (indexOf >= 0) {
                        String reqUrl = detailUrl.substring(0, indexOf);
                        StringBuilder stringBuilder = new StringBuilder(reqUrl).append("lifeservice_submit_comment.html?")
                                .append("id=").append(locationListBean.getId() + "")
                                .append("&title=").append(locationListBean.getTitle())
                                .append("&memberName=").append(User.getInstance().getUsername())
                                .append("&memberId=").append(User.getInstance().getUserId())
                                .append("&enabled=1");
                        web.loadUrl(stringBuilder.toString());
                    }
                }
            } else {
                // In detail mode the bean's URL is loaded unchanged.
                web.loadUrl(locationListBean.getDetailUrl());
            }

            // An empty title leaves the toolbar's default title in place.
            if (!TextUtils.isEmpty(locationListBean.getTitle())) {
                wrapToolbar.setMainTitle(locationListBean.getTitle());
            }
        }
    }

    /**
     * Builds the dialog once with QQ, WeChat and WeChat Moments as targets and reuses it on later
     * clicks. Each show passes the bean's title, thumbnail and share URL, with a single space as
     * the description; the caller has already checked that the bean is not null.
     */
    private void showShareDialog() {
        if (dialogShare == null) {
            List<ShareEnum> shareList = new ArrayList<>();
            shareList.add(ShareEnum.QQ);
            shareList.add(ShareEnum.WECHAT);
            shareList.add(ShareEnum.WECHAT_CIRCLE);
            dialogShare = new DialogShare(this, shareList, this);
        }
        dialogShare.showDialog(locationListBean.getTitle(), " ", locationListBean.getListThumbnail(), locationListBean.getShareUrl());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to the share dialog only once it has been built by showShareDialog.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.tjweb_activity_web_link;
    }

    /**
     * No action is taken on any share outcome: success, failure and cancel are all empty.
     */
    @Override
    public void shareSuccess() {

    }

    @Override
    public void shareFailed() {

    }

    @Override
    public void shareCancel() {

    }

    /**
     * Methods called by page script. The WebView invokes them on its own background thread, so the
     * methods that show UI or start activities post a Runnable through progressBar to run on the
     * main thread.
     */
    class JSBridgeInterface extends JSTool {

        public JSBridgeInterface(Activity context, WebView mWebView) {
            super(context, mWebView);
        }

        @android.webkit.JavascriptInterface
        public void onClickWriteComment() {
            progressBar.post(new Runnable() {
                @Override
                public void run() {
                    // A logged-in user gets a second instance of this activity in comment mode,
                    // stacked on top of this one; otherwise the login screen opens, and the user
                    // has to tap again after logging in.
                    if (User.getInstance().isLogined()) {
                        jumpTo(LocationServiceDetailActivity.this, locationListBean, true);
                    } else {
                        TJUserProviderImplWrap.getInstance().launchUserLogin(LocationServiceDetailActivity.this);
                    }
                }
            });
        }

        @android.webkit.JavascriptInterface
        public void onClickAddress() {
            if (locationListBean != null) {
                // Opens a map at the bean's coordinates, labelled with its title.
                LocationUtils.startGeoMap(LocationServiceDetailActivity.this, locationListBean.getLatitude(), locationListBean.getLongitude(), locationListBean.getTitle());
            }
        }

        @android.webkit.JavascriptInterface
        public void onClickTelphone() {
            // Nothing is posted unless a non-empty phone number exists; callPhone checks the
            // number again before dialing.
            if (locationListBean != null && !TextUtils.isEmpty(locationListBean.getTelphone())) {
                progressBar.post(new Runnable() {
                    @Override
                    public void run() {
                        handleCallClick();
                    }
                });
            }
        }

        @android.webkit.JavascriptInterface
        public void addLifeServicesCommentOk() {
            // Called by the comment-form page after it has saved a comment: shows a success toast,
            // hides the keyboard and finishes this comment-mode instance, which reveals the detail
            // instance underneath.
            progressBar.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast("评论成功");
                    KeyboardUtils.hideSoftInput(LocationServiceDetailActivity.this);
                    LocationServiceDetailActivity.this.finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the superclass teardown, and the field is cleared
        // afterwards.
        web.destroy();
        web = null;
        super.onDestroy();
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each page start makes the progress bar visible and fades it in over 300 ms.
            Log.e(TAG, "onPageStarted " + url);
            progressBar.setVisibility(View.VISIBLE);
            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(300);
            progressBar.startAnimation(animation);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Starts a 500 ms fade-out and hides the bar; the page title is only logged, and the
            // toolbar keeps the bean's title.
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(500);
            progressBar.startAnimation(animation);
            progressBar.setVisibility(View.GONE);
            String title = view.getTitle();
            Log.e(TAG, "onPageFinished title: " + title + " url:" + url);
            super.onPageFinished(view, url);
        }


        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Always returns true, so the WebView never navigates on its own: http and https URLs
            // are loaded into the same view by hand, and any other scheme, such as tel:, is
            // dropped.
            if (isAvaiableUrl(url)) {
                view.loadUrl(url);
            }
            return true;
        }
    }


    /**
     * 是否url有效
     */
    private boolean isAvaiableUrl(String url) {
        // A URL is accepted only when it is non-empty and starts with "http", which also matches
        // "https"; "tel:123" and null both return false.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        boolean isAvailable = url.startsWith("http") || url.startsWith("https");
        return isAvailable;
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.e(TAG, "onReceivedTitle " + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Mirrors the load progress (0 to 100) on the bar that MyWebViewClient shows and
            // hides.
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        //地址定位
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants the location request for this origin; the last argument false means the
            // answer is not remembered, so every request is granted again in the same way.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        /**
         * Used by WebView on Android 5.0 and later: stores the callback and opens the picker.
         * Returning true tells the WebView that the app will deliver the result itself.
         */
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            uploadMessageAboveL = filePathCallback;
            handleFileSelectClick();
            return true;
        }

        /**
         * Not an override: older WebView versions look this method up by name, and it receives the
         * single-URI callback.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            uploadMessage = valueCallback;
            handleFileSelectClick();
        }
    }

    private void handleFileSelectClick() {
        // Opens the picker for one photo or video (count 1) and answers whichever chooser callback
        // is pending. Each callback receives a value once, null on cancel, and is cleared
        // afterwards, because the WebView does not open another chooser until the previous one has
        // been answered.
        PictureSelectorUtils.getInstance().selectVideoAndPhotoCompress(this, 1, new ImageSelectResutStringListListener() {
            @Override
            public void onCancel() {
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
            }

            @Override
            public void callBack(List<String> list) {
                try {
                    String path = null;
                    // Only the first selected path is used; an empty or null list leaves path
                    // null, so the File constructor throws and the catch below handles it.
                    if (list != null && list.size() > 0) {
                        path = list.get(0);
                    }
                    File file = new File(path);
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(getBaseContext(), getBaseContext().getPackageName() + ".fileProvider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }

                    if (uri != null) {
                        // When both callbacks are pending, the array callback takes the URI and
                        // only that callback is cleared.
                        if (uploadMessageAboveL != null) {
                            uploadMessageAboveL.onReceiveValue(new Uri[]{uri});
                            uploadMessageAboveL = null;
                        } else if (uploadMessage != null) {
                            uploadMessage.onReceiveValue(uri);
                            uploadMessage = null;
                        }
                    } else {
                        if (uploadMessageAboveL != null) {
                            uploadMessageAboveL.onReceiveValue(null);
                            uploadMessageAboveL = null;
                        }
                        if (uploadMessage != null) {
                            uploadMessage.onReceiveValue(null);
                            uploadMessage = null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Hands every download link to the system through an ACTION_VIEW intent instead of downloading
     * inside the WebView; failures, such as no app being able to open the URI, are caught and
     * logged.
     */
    class WebViewDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void handleCallClick() {
        // On Android 6.0 and later with CALL_PHONE already granted, the number is dialed at once.
        // Otherwise, including every version below 6.0 where hasPermission returns false, the
        // permission is requested through RxPermissions and the number is dialed only when the
        // grant comes back true.
        boolean hasPermission = hasPermission(Manifest.permission.CALL_PHONE);
        if (hasPermission) {
            callPhone();
        } else {
            //请求拨号权限
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.CALL_PHONE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                //允许拨号
                                callPhone();
                            } else {
                                // A denial shows a "permission denied" toast, and an error in the
                                // request shows a toast asking the user to enable the dial
                                // permission.
                                Toast.makeText(getApplication(), "权限被拒绝", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(getApplication(), "需要开启拨号权限", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    private void callPhone() {
        // ACTION_DIAL opens the dialer with the bean's number filled in, and the user still has to
        // press call. Any exception from startActivity is ignored.
        if (locationListBean != null && !TextUtils.isEmpty(locationListBean.getTelphone())) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + locationListBean.getTelphone()));
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 判断是否有权限
     */
    public static boolean hasPermission(String permission) {
        // Always false below API 23; from API 23 it checks against the application context, so no
        // activity is needed.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat
                .checkSelfPermission(App.getInstance(), permission) == PackageManager.PERMISSION_GRANTED;
    }

}
