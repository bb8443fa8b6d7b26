/*
 * Runs the launch screen. A fresh launch first waits for privacy consent, which is stored as a
 * flag. It then starts the SDKs and fetches the node, the system configuration and the column
 * types. When the system-config request finishes, the splash ad flow starts. The ad response picks
 * either a rotating image ad with a countdown or a muted video ad, and a 6-second fallback
 * runnable opens the main screen if no usable ad arrives. The shared handler, the daojishi
 * countdown and the isIntoWeb/isIntoInner flags tie these steps together, and the normal exits go
 * through openMainActivity.
 */
package com.torvevo.xuyong.ui.splash;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.base.App;
import com.torvevo.xuyong.bean.AdVideo;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.bean.Image;
import com.torvevo.xuyong.listener.CallBack;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.torvevo.xuyong.ui.basic.MainActivity;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.utils.HttpUtils;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.ColumnTypeBean;
import com.tj.tjbase.bean.Node;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.PrivacyDialog;
import com.tj.tjbase.customview.PrivacyListener;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;
import com.tj.tjplayer.video.ad.AdVideoModel;
import com.tj.tjplayer.video.ad.AdVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_splash)
public class SplashActivity extends BaseActivity {
    /**
     * Milliseconds before the image rotation starts. It is also the short delay used in place of
     * the 6-second fallback when the ad response has no items.
     */
    public static final int WELCOME_COVER_DURATION = 1000; // 毫秒
    /**
     * Intent extra that makes openMainActivity send the EXTRA_IS_FROM_BACKGROUND_BROAD broadcast
     * instead of starting MainActivity, so a splash shown on return from background just closes.
     */
    public static final String EXTRA_IS_FROM_BACKGROUND = "isFromBackground";
    /**
     * Action of the broadcast sent when a splash opened from background finishes.
     */
    public static final String EXTRA_IS_FROM_BACKGROUND_BROAD = "isFromBackground_broad";
    /**
     * Posted by delayedOpenMainActivity right after the ad request is sent. The image and video
     * branches of the response remove it, so it only fires if the response is slow, fails to
     * parse, or has another adType.
     */
    private static final int TIMEOUT = 6000; // 加载启动广告超时6s
    /**
     * Created during activity construction, so it runs on the UI thread's looper. It carries the
     * fallback timeout, the ad start delay and the image rotation chain, and onDaojishiClicked
     * clears all of them at once.
     */
    private Handler handler = new Handler();
    private long startTime = 0;
    @ViewInject(R.id.image_switcher_splash)
    private ImageSwitcher switcher;
    /**
     * Image ads from the latest ad response. downloadImgs reads it for preloading, and
     * delayedShowAd reads it for the rotation and the countdown total.
     */
    private List<Image> images;
    /**
     * Image currently on screen, written by AutoSwitchImages. It stays null until the first
     * rotation step, so taps before that are ignored.
     */
    private Image image;
    /**
     * Read when the image rotation ends and when the countdown expires. For web links it holds
     * what openWeb returned, so a failed open leaves navigation automatic.
     */
    private boolean isIntoWeb = false;// 是否已打开广告详情，打开后不自动进入主页
    /**
     * Set only when ad content (not a plain link) is opened. On return, onResume then moves
     * straight on to the main screen.
     */
    private boolean isIntoInner = false;// 跳转的拓展页是否是内部链接，如果是内部链接，跳转
    @ViewInject(R.id.progress_bar)
    private ProgressBar progressBar;
    @ViewInject(R.id.daojishi_ll)
    private LinearLayout daojishiLl;
    @ViewInject(R.id.daojishi_miaoshu)
    private TextView daojishiMiaoshu;
    @ViewInject(R.id.ad_player)
    private AdVideoPlayer adVideoPlayer;
    private AdVideo adVideo;
    /**
     * Supplies the switcher's children: full-size, center-cropped image views with gray support
     * on. It must be installed with setFactory before the switcher is used, which
     * requestPermissionDenied does.
     */
    ViewSwitcher.ViewFactory viewFactory = new ViewSwitcher.ViewFactory() {
        @Override
        public View makeView() {
            JImageView view = new JImageView(SplashActivity.this);
            view.setsupportGray(true);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            return view;
        }
    };

    /**
     * One shared instance, so removeCallbacks cancels exactly the pending fallback or short-delay
     * navigation.
     */
    private Runnable openMainActivityRunnable = new Runnable() {
        @Override
        public void run() {
            openMainActivity();
        }
    };
    /**
     * Countdown in whole seconds shown in daojishiMiaoshu. It accumulates in delayedShowAd,
     * starting from its field default of 0.
     */
    private int daojishi;
    /**
     * Each tick decrements the countdown and, while it is still zero or more, updates the text and
     * reposts itself one second later. Starting at 3, the text shows 2, 1 and 0, and the tick that
     * reaches -1 stops. Message 1 only counts, leaving navigation to AutoSwitchImages. Message 2
     * also opens the main screen at -1 unless ad content was opened.
     */
    final Handler handlerTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    daojishi--;
                    if (daojishi >= 0) {
                        daojishiMiaoshu.setText(daojishi + "");
                        Message tempTime = handlerTime.obtainMessage(1);
                        handlerTime.sendMessageDelayed(tempTime, 1000);
                    }
                    break;
                case 2:
                    daojishi--;
                    if (daojishi >= 0) {
                        daojishiMiaoshu.setText(daojishi + "");
                        Message tempTime = handlerTime.obtainMessage(2);
                        handlerTime.sendMessageDelayed(tempTime, 1000);
                    } else if (isIntoWeb == false) {
                        openMainActivity();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If this launch only brought an existing task to the front, the splash closes at once
        // instead of rerunning the privacy and ad flow over it.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        } else {
            // The rest of startup flows from here; initPrivacy calls getSystemConfig either
            // immediately or after consent.
            initPrivacy();
        }
    }

    private void getSystemConfig() {
        // Until the user picks a city, the configured node (with its media server) is the current one.
        if (ConfigKeep.getNode() == null) {
            // Stores the node whose code matches TJBase's configured node code. If several match,
            // the last one wins; a null list or no match leaves it unset. Nothing waits for this
            // request.
            Api.listNode(0, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    List<Node> nodes = JsonParser.listNode(result);
                    for (int i = 0; nodes != null && i < nodes.size(); i++) {
                        if (nodes.get(i).getNodeCode().equals(TJBase.getInstance().getNodeCode())) {
                            ConfigKeep.setNode(nodes.get(i));
                        }
                    }
                }
            });
        }
        // onFinished runs whether the request succeeded or failed, and it is what starts the ad
        // flow, so a config failure does not block the splash. The isFinishing check avoids
        // touching views after a consent cancel or a fast exit.
        Api.getSystemConfig(new org.xutils.common.Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // An empty body skips parsing, leaving earlier parsed config in place.
                if (TextUtils.isEmpty(result))
                    return;
                JsonParser.parseSystemConfig(result);
            }

            @Override
            public void onFinished() {
                if (isFinishing()) {
                    return;
                }
                requestPermissionDenied();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException e) {
            }
        });
        String url = "https://img.media.example/amcstatic/channelH5.json";
        // Column types come from a fixed static JSON file. An empty body stores an empty list,
        // while a parse failure is only logged and stores nothing. This request does not gate the
        // splash flow.
        Api.getColumnTypeList(url, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result)) {
                    AppThemeManager.getInstance().saveColumnType(new ArrayList<>());
                } else {
                    try {
                        Gson gson = new Gson();
                        List<ColumnTypeBean> items = gson.fromJson(result, new TypeToken<List<ColumnTypeBean>>() {
                        }.getType());
                        AppThemeManager.getInstance().saveColumnType(items);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void requestNeedPermissions() {
        boolean hasRequestPermission = PermissionManager.getInstance().checkPermissions(this, Manifest.permission.READ_PHONE_STATE);
        if (hasRequestPermission) {
            requestPermissionDenied();
            return;
        }
        long kShowHomeAuthorityTime = ConfigKeep.getHomePermissionRefusedTime();
        long t = System.currentTimeMillis();
        long dT = t - kShowHomeAuthorityTime;
        boolean show = dT > 172800000;// 两天
        if (show) {
            PermissionManager.getInstance().requestEachCombined(this, new PermissionCallBack() {
                @Override
                public void onGranted(String permissionName) {
                    requestPermissionDenied();
                }

                @Override
                public void onDenied(String permissionName) {
                    ConfigKeep.setHomePermissionRefusedTime(System.currentTimeMillis());
                    requestPermissionDenied();
                }

                @Override
                public void onDeniedWithNeverAsk(String permissionName) {
                    Log.e(BaseActivity.TAG, permissionName);
                    requestPermissionDenied();
                }
            }, Manifest.permission.READ_PHONE_STATE);
        } else {
            requestPermissionDenied();
        }
    }

    /**
     * Entry point of the ad flow, reached from the config callback. The switcher's animations and
     * factory are set before any image is requested. The 6-second fallback is armed right after
     * the ad request is sent, so the asynchronous response can cancel or replace it.
     */
    private void requestPermissionDenied() {
        switcher.setInAnimation(this, R.anim.fade_in);
        switcher.setOutAnimation(this, R.anim.fade_out);
        switcher.setFactory(viewFactory);
        startTime = System.currentTimeMillis();
        getStartAd();
        delayedOpenMainActivity();
        // 检查当前网络状态
        hintCurrentNetwordState();
    }

    private void requestPermissionGranted() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashActivity.this.finish();
            }
        }, 1500);
    }

    /**
     * A content configuration takes priority over a link. Opening content sets both flags, so
     * returning to the splash goes straight to the main screen via onResume. A link passes 1 to
     * openWeb, the same code that onActivityResult handles by opening the main screen.
     */
    @Event(R.id.image_switcher_splash)
    private void onClickImage(View view) {
        if (image == null) {
            return;
        }
        if (image.getContent() != null) {// 有内容配置，打开内容
            isIntoWeb = true;
            isIntoInner = true;
            OpenHandler.openContent(context, image.getContent());
        } else if (!TextUtils.isEmpty(image.getLinkUrl())) {
            String url = image.getLinkUrl();
            isIntoWeb = OpenHandler.openWeb(this, url, 1);
        }
    }

    private boolean hintCurrentNetwordState() {
        if (HttpUtils.isNetworkConnected(this)) {
            return true;
        } else {
            showToast("当前网络不可用");
            return false;
        }
    }

    /**
     * Routes the ad response by its adType field: "1" or empty selects image ads and "2" selects
     * video. An empty ad list in either branch swaps the 6-second fallback for a 1-second one.
     */
    private void getStartAd() {
        CallBack callBack = new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (isFinishing()) return;
                try {
                    // Parse errors throw JSONException, which is caught and logged below; the
                    // pending fallback timeout then handles navigation.
                    String jsonObject = JsonParser.filterData(result).getString("adType");
                    if ("1".equals(jsonObject) || TextUtils.isEmpty(jsonObject)) {
                        switcher.setVisibility(View.VISIBLE);
                        adVideoPlayer.setVisibility(View.GONE);
                        images = JsonParser.getImageAd(result);
                        // Preloading starts before the one-second delay in delayedShowAd, so
                        // images have a chance to be cached before the first one is shown.
                        downloadImgs();
                        if (images != null && images.size() > 0) {
                            // The fallback is cancelled here. From now on, navigation comes from
                            // the end of the rotation chain, a countdown tap or returning from
                            // opened content.
                            handler.removeCallbacks(openMainActivityRunnable);
                            delayedShowAd();
                        } else {
                            handler.removeCallbacks(openMainActivityRunnable);
                            handler.postDelayed(openMainActivityRunnable, WELCOME_COVER_DURATION);
                        }
                    }
                    if ("2".equals(jsonObject)) {//显示视频广告页
                        switcher.setVisibility(View.GONE);
                        adVideoPlayer.setVisibility(View.VISIBLE);
                        List<AdVideo> videoAd = JsonParser.getVideoAd(result);
                        // Only the first video in the list is played.
                        if (videoAd != null && videoAd.size() > 0) {
                            adVideo = videoAd.get(0);
                            String videoUrl = adVideo.getVideoUrl();
                            String videoPicUrl = adVideo.getVideoPicUrl();
                            adVideo.getDuration();
                            adVideo.getVideoDuration();
                            // With the fallback cancelled, leaving depends on playback completing
                            // (onAutoComplete), tapping the countdown area, or returning from
                            // opened ad content.
                            handler.removeCallbacks(openMainActivityRunnable);
                            daojishiLl.setVisibility(View.VISIBLE);
                            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
                            gsyVideoOption.setAutoFullWithSize(true)
                                    .setIsTouchWiget(true)
                                    .setShowFullAnimation(false)
                                    .setVideoAllCallBack(new GSYSampleCallBack() {
                                        @Override
                                        public void onPrepared(String url, Object... objects) {
                                            super.onPrepared(url, objects);
                                        }

                                        @Override
                                        public void onAutoComplete(String url, Object... objects) {
                                            super.onAutoComplete(url, objects);
                                            Log.e(TAG, "onComplete -->");
                                            openMainActivity();
                                        }

                                        // Taps on the video use the same priority as image taps:
                                        // content first, then a non-empty link.
                                        @Override
                                        public void onClickBlank(String url, Object... objects) {
                                            super.onClickBlank(url, objects);
                                            Content contentObject = adVideo.getContent();
                                            if (contentObject != null) {// 有内容配置，打开内容
                                                isIntoWeb = true;
                                                isIntoInner = true;
                                                OpenHandler.openContent(SplashActivity.this.context, contentObject);
                                            } else {
                                                String linkUrl = adVideo.getLinkUrl();
                                                if (!TextUtils.isEmpty(linkUrl)) {
                                                    isIntoWeb = OpenHandler.openWeb(SplashActivity.this, linkUrl, 1);
                                                }
                                            }
                                        }
                                    }).build(adVideoPlayer);
                            AdVideoModel adVideoModel = new AdVideoModel("", videoUrl, videoPicUrl);
                            LinearLayout adDown = adVideoPlayer.getAdDown();
                            if (null != adDown) {
                                adDown.setVisibility(View.GONE);
                            }
                            // The ad plays muted.
                            adVideoPlayer.setNeedVolumeMute(true);
                            adVideoPlayer.setUp(adVideoModel);
                            adVideoPlayer.startPlayLogic();
                        } else {
                            handler.removeCallbacks(openMainActivityRunnable);
                            handler.postDelayed(openMainActivityRunnable, WELCOME_COVER_DURATION);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                progressBar.setVisibility(View.GONE);
            }
        };
        Api.getStartAdForNode(TJBase.getInstance().getNodeCode(), callBack);
    }

    /**
     * Warms Glide's disk cache with transformed resources so the later loads in AutoSwitchImages
     * can be served from cache. Loads are skipped once the activity is destroyed, because Glide
     * rejects requests for a destroyed activity. Any exception is logged rather than breaking the
     * flow.
     */
    private void downloadImgs() {
        try {
            if (images != null && images.size() > 0) {
                for (Image image : images) {
                    String url = image.getImgUrl();
                    if (!isDestroyed()) {
                        RequestOptions options = new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .priority(Priority.NORMAL);
                        Glide.with(SplashActivity.this).load(url)
                                .apply(options)
                                .preload();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启广告轮播
     */
    private void delayedShowAd() {
        // After the one-second delay, rotation starts at index 0 and the countdown shows the total
        // of all image durations. The list is checked again at run time; if it is empty, the main
        // screen opens.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (images != null && images.size() > 0) {
                    // Removes the fallback once more in case a callback armed another.
                    handler.removeCallbacks(openMainActivityRunnable);
                    new AutoSwitchImages(images, switcher, 0).run();
                    daojishiLl.setVisibility(View.VISIBLE);

                    for (Image image : images) {
                        daojishi += image.getDurationMS();
                    }
                    // Integer division truncates: durations of 3000 and 2500 ms give 5500, shown
                    // as 5 seconds.
                    daojishi = daojishi / 1000;
                    Message tempTime = handlerTime.obtainMessage(1);
                    // Uses message 1, so the countdown only updates the text; the rotation chain
                    // decides when to leave.
                    handlerTime.sendMessageDelayed(tempTime, 1000);
                    daojishiMiaoshu.setText(daojishi + "");
                } else {
                    openMainActivity();
                }
            }
        }, WELCOME_COVER_DURATION);
    }

    /**
     * 开启视频广告
     */
    private void delayedShowVideoAd(int duration) {
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (adVideo != null) {
                    handler.removeCallbacks(openMainActivityRunnable);
                    daojishiLl.setVisibility(View.VISIBLE);

                    daojishi = duration;
                    Message tempTime = handlerTime.obtainMessage(2);
                    handlerTime.sendMessageDelayed(tempTime, 1000);
                    daojishiMiaoshu.setText(daojishi + "");
                } else {
                    openMainActivity();
                }
            }
        }, WELCOME_COVER_DURATION);
    }

    /**
     * Each instance shows one image and then posts a new instance for the next index after that
     * image's duration, forming a chain on the handler. With durations of 3000 and 2500 ms, image
     * 0 shows at t, image 1 at t+3000, and the chain ends at t+5500. When the index passes the
     * end, the main screen opens unless ad content was opened.
     */
    class AutoSwitchImages implements Runnable {

        private List<Image> images;
        private ImageSwitcher switcher;
        private int currentIndex;

        public AutoSwitchImages(List<Image> images, ImageSwitcher switcher, int currentIndex) {
            super();
            this.images = images;
            this.switcher = switcher;
            this.currentIndex = currentIndex;
        }

        @Override
        public void run() {
            if (currentIndex < images.size()) {
                // Updates the outer image field so onClickImage acts on what is on screen. run is
                // called on the UI thread, so the runOnUiThread block executes right away and
                // reads this value.
                image = images.get(currentIndex);
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Skips the load after destruction, since Glide would reject a destroyed
                        // activity.
                        if (isDestroyed()) {
                            return;
                        }
                        String imgUrl = image.getImgUrl();
                        // Loads into the child already displayed rather than advancing the
                        // switcher, and sets FIT_XY in place of the factory's center crop.
                        ImageView currentView = (ImageView) switcher.getCurrentView();
                        currentView.setScaleType(ImageView.ScaleType.FIT_XY);
                        RequestOptions options = new RequestOptions()
                                .priority(Priority.LOW);
                        Glide.with(context)
                                .load(imgUrl)
                                .apply(options)
                                .into(currentView);
                    }
                });
                currentIndex++;
                // The delay before the next step is the duration of the image just shown.
                handler.postDelayed(new AutoSwitchImages(images, switcher, currentIndex), image.getDurationMS());
            } else {
                // 如果已经在网页中查看广告，则不结束启动页，因为这样会提前结束广告时间
                if (isIntoWeb == false) {
                    openMainActivity();
                }
            }
        }
    }

    private void delayedOpenMainActivity() {
        // Arms the TIMEOUT fallback; ad callbacks remove it by the same runnable instance.
        handler.postDelayed(openMainActivityRunnable, TIMEOUT);
    }

    /**
     * A background launch broadcasts instead of starting MainActivity, so whoever showed the
     * splash can react. The splash finishes in both cases.
     */
    private void openMainActivity() {
        if (!getIntent().getBooleanExtra(EXTRA_IS_FROM_BACKGROUND, false)) {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
        } else {
            // 发送广播，表示当前Activity已结束
            sendBroadcast(new Intent(EXTRA_IS_FROM_BACKGROUND_BROAD));
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoADManager.onResume();
        // Returning from opened ad content ends the splash at once instead of resuming the
        // countdown or video.
        if (isIntoInner) {
            openMainActivity();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoADManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both the regular and the ad video managers, so the ad player stops with the
        // activity.
        GSYVideoManager.releaseAllVideos();
        GSYVideoADManager.releaseAllVideos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:// 之前跳转到的网页广告页
                // Returning from the page opened with code 1 moves on to the main screen.
                openMainActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so users leave through the countdown, the timers or ad content
        // rather than by backing out.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Event(R.id.daojishi_ll)
    private void onDaojishiClicked(View view) {
        // Passing null removes every pending runnable on this handler, including the fallback, the
        // start delay and the rotation chain, so none can navigate a second time.
        handler.removeCallbacksAndMessages(null);
        openMainActivity();
    }

    @Override
    protected boolean hasAudioFloat() {
        return false;
    }

    @Override
    protected void initStatusBar() {
        // Hides both the status and navigation bars for a full-screen splash.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    private void initPrivacy() {
        // Consent is stored under SP_PRIVACYY. Until it is accepted, any stored login is cleared
        // and the dialog is shown.
        boolean privacyy = SPUtils.getInstance().getBoolean("SP_PRIVACYY");
        if (!privacyy) {
            User.logout(context);
            PrivacyDialog.Companion.init(getSupportFragmentManager()).setPrivacyListener(new PrivacyListener() {
                @Override
                public void OnOkListener() {
                    // The consent flag is saved first, so the next launch takes the
                    // already-accepted branch.
                    SPUtils.getInstance().put("SP_PRIVACYY", true);
                    App.getInstance().initSDKPrivacy();
                    getSystemConfig();
                    TJAppProviderImplWrap.getInstance().appStart("ALL");
                    App.getInstance().setStartTime();
                    JPushInterface.setDebugMode(false);
                    // Push collection is authorised before the push SDK is initialised, in both
                    // branches.
                    JCollectionAuth.setAuth(SplashActivity.this.getApplicationContext(), true);
                    JPushInterface.init(getApplicationContext());
                }

                @Override
                public void OnCancelListener() {
                    // Declining consent closes the splash without starting any SDK or request.
                    SplashActivity.this.finish();
                }
            }).show();
        } else {
            getSystemConfig();
            App.getInstance().initSDKPrivacy();
            TJAppProviderImplWrap.getInstance().appStart("ALL");
            App.getInstance().setStartTime();
            JPushInterface.setDebugMode(false);
            JCollectionAuth.setAuth(this.getApplicationContext(), true);
            JPushInterface.init(getApplicationContext());
        }
    }

}
