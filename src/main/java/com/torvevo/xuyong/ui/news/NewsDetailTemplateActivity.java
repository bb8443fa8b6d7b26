/*
 * Shows one news article inside a WebView: the article id comes from the intent extras,
 * requestData fetches its JSON, and one of two bundled HTML templates is chosen from the theme
 * style. Each successful response builds a fresh WebView and JSBridgeInterface. While it loads,
 * ll_content holds a loading, error, server-error or empty placeholder, and the first
 * onPageFinished swaps the WebView in and hands the parsed content to the bridge. The page calls
 * back through the bridge, registered as "java", for likes, shares, votes, comments, images and
 * linked content, and the bridge pushes results back with invokeJs. Login and subscription events
 * arrive through LiveEventBus and font changes through EventBus; a login change refetches the
 * article and a font change resets the text zoom.
 */
package com.torvevo.xuyong.ui.news;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.iflytek.cloud.SpeechError;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Ad;
import com.torvevo.xuyong.bean.Comment;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.bean.TopComment;
import com.torvevo.xuyong.listener.CallBack;
import com.torvevo.xuyong.styletype.StyleType;
import com.torvevo.xuyong.ui.base.ZanCallbackInterface;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.ui.handler.TopCommentHandler;
import com.torvevo.xuyong.ui.seepch.GetSynthesizerLister;
import com.torvevo.xuyong.ui.seepch.MTtsLisenterSpeechUtility;
import com.torvevo.xuyong.utils.JSONArray;
import com.torvevo.xuyong.utils.JSONObject;
import com.torvevo.xuyong.utils.L;
import com.tj.basesharelibrary.ToastTools;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.DialogShareAndFontSize;
import com.tj.basesharelibrary.ShareAndFontSizeUtilCallBack;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.UMShareUtil;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.FontChangeEvent;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentLayout;
import com.tj.tjbase.function.comment.CommentNumLayout;
import com.tj.tjbase.function.comment.CommentNumListener;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.HistoryHandler;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.function.shakes.ShakeChanceHandler;
import com.tj.tjbase.function.top.TopCallbackInterface;
import com.tj.tjbase.function.top.TopDao;
import com.tj.tjbase.function.top.TopHandler;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.JSTool;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjuser.FontSettingActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;

/**
 * 新闻详情—H5
 */
public class NewsDetailTemplateActivity extends JBaseActivity {
    private static final String TAG = NewsDetailTemplateActivity.class.getSimpleName();
    /**
     * Intent extra keys read by initContent. A missing id defaults to 0, and requestData returns
     * early on it, so the loading view stays up with no request made.
     */
    public static final String EXTRA_CID = "Id";
    public static final String EXTRA_COUNTID = "countID";
    public static final String EXTRA_FROMFLAG = "fromFlag";

    /**
     * Placeholders for ll_content. Each is inflated on first use by its update method and then
     * reused. Every swap calls removeAllViews first, so ll_content holds only one placeholder or
     * the WebView at a time.
     */
    private View loadingView;
    private View emptyView;
    private View errorView;
    private View serverErrorView;

    /**
     * Speech helper built in initEventAndData with mTtsListener and stopped in onDestroy;
     * audioRead feeds it the title and body text.
     */
    private MTtsLisenterSpeechUtility mTtsLisenterSpeechUtility;

    /**
     * Article id sent to the content API. A value of 0 or less means there is nothing to fetch.
     */
    private int cid;
    private int countId;
    private WrapToolbar wrapToolbar;

    private LinearLayout ll_content;
    private FrameLayout mLayout;

    private WebView web;
    private WebSettings settings;

    private Content content;

    private CommentLayout comment_layout;
    private CommentNumLayout comment_num;
    private CollectionLayout collect_layout;
    private ImageView gallery_detail_share_btn;
    private DialogShare dialogShare;
    private DialogShareAndFontSize dialogShareAndFontSize;
    private UMShareUtil shareUtil;
    /**
     * Last vote result and last fetched comment replies. Each is pushed to the page and also kept
     * here, so the page can read it back through getVoteResult or getMoreCommentReply.
     */
    private String voteResultJson;
    private String commentMoreJson;
    private CommentBean commentBean;
    /**
     * Sent to the API with cid and countId, then stamped onto the parsed content and onto every
     * Content opened from an in-page content link.
     */
    private int fromFlag;

    /**
     * Fullscreen video view handed over by the WebChromeClient, with its callback. A null
     * mCustomView means no fullscreen view is showing, and onShowCustomView and onHideCustomView
     * both check it.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;

    /**
     * True once onPageFinished has done its one-time setup for the current WebView. It is set to
     * false before each new WebView loads and on a new intent, so the setup runs once per page.
     */
    private boolean isFinished;
    /**
     * Start of the reading time that onDestroy reports. It is set again in initEventAndData, so
     * the count starts when the screen is set up.
     */
    private long enterTime = System.currentTimeMillis();
    private LinearLayout llTopView;

    /**
     * Asset folder holding the HTML templates. requestData appends 001.html or 002.html to it, and
     * news_template_uri keeps the result for the current load.
     */
    public String base_template_uri = "file:///android_asset/detail_news/";
    public String news_template_uri = "";
    /**
     * Read only by getBody. While it is null or empty, every comment in the body is marked with
     * isToped 0.
     */
    private List<TopComment> topComments;

    /**
     * Bridge of the newest WebView. It is null until the first successful response, so callers
     * outside the page check it before use.
     */
    private JSBridgeInterface bridge;

    /**
     * Reads the three extras and falls back to 0 for any that is missing. It only sets fields; the
     * callers start the request.
     */
    private void initContent(Intent intent) {
        cid = intent.getIntExtra(EXTRA_CID, 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        fromFlag = intent.getIntExtra(EXTRA_FROMFLAG, 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Cleared so that the page loaded for the new intent runs the one-time setup in
        // onPageFinished again, and a share builds its helper from the new article.
        isFinished = false;
        shareUtil = null;
        initContent(intent);
        // Puts the loading view back up and fetches the article for the new id.
        updateLoadingView();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_news_template_detail;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the MobclickAgent call in onPause, so the analytics session covers the time
        // this screen is in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Registers two LiveEventBus observers bound to this activity's lifecycle. Call it once, from
     * initEventAndData, since each call adds another pair of observers.
     */
    private void eventBuse() {
        //  用户登录 退出以后重新请求下数据
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class)
                .observe(this, new Observer<UserMessageEvent>() {
                    @Override
                    public void onChanged(UserMessageEvent messageEvent) {
                        if (messageEvent != null) {
                            // A login or a logout refetches the whole article. That builds a new
                            // WebView, so the page is rendered again for the new user state.
                            if (messageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC || messageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN) {
                                requestData();
                            }
                        }
                    }
                });
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class)
                .observe(this, new Observer<MediaSubMessageEvent>() {
                    @Override
                    public void onChanged(MediaSubMessageEvent mediaSubMessageEvent) {
                        if (mediaSubMessageEvent != null) {
                            // Only applies a subscription change made elsewhere when its id is
                            // non-zero and matches this article's self-media channel. The new
                            // state is then passed straight to the page.
                            if (mediaSubMessageEvent.getSubId() != 0) {
                                if (content != null && content.getSelfMediaFre() != null) {
                                    if (content.getSelfMediaFre().getSelfMediaFreChannelId() == mediaSubMessageEvent.getSubId()) {
                                        if (bridge != null) {
                                            bridge.changeWeMediaSubscribeStatus(mediaSubMessageEvent.getSubState());
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (content != null) {
            // 应用内文章阅读
            int stayTime = (int) (System.currentTimeMillis() - enterTime) / 1000;
            // The closing visit record carries the stay time. The one sent right after loading in
            // requestData carries 0 and a different flag.
            TJAppProviderImplWrap.getInstance().newsInfoVisit(
                    User.getInstance().getPhone(), "" + content.getContentId(), content.getSource(), null, "1",
                    null, stayTime, "4", null, null, content.getTitle());
        }
        // Asks the page to stop its own media and stops any speech before the WebView is torn down
        // below.
        if (bridge != null) {
            bridge.stopMedia();
        }
        if (mTtsLisenterSpeechUtility != null) {
            mTtsLisenterSpeechUtility.stopSpeaking();
        }

        // Detaches the WebView from ll_content and turns its JavaScript off. It then clears
        // history and child views before destroy and drops the reference.
        if (web != null) {
            ll_content.removeView(web);
            WebSettings settings = web.getSettings();
            settings.setJavaScriptEnabled(false);
            web.clearHistory();
            web.removeAllViews();
            web.destroy();
            web = null;
        }
        // Matches the register call at the start of initEventAndData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Replaces whatever placeholder is showing with the WebView at full size. Only onPageFinished
     * calls it, so the page appears only after it has loaded.
     */
    private void updateDetailView() {
        ll_content.removeAllViews();
        ll_content.addView(web, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    private void initLoadingView() {
        // The inflated view has no parent yet; the update methods attach it to ll_content with
        // match-parent sizes.
        loadingView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_loading_view, null);
        ImageView iv_loading = loadingView.findViewById(R.id.iv_loading);
        // If the layout has no iv_loading, the placeholder still shows, just without the animated
        // GIF.
        if (iv_loading != null) {
            Glide.with(mContext).asGif().load(R.mipmap.loading_high).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(iv_loading);
        }
    }

    private void initEmptyView() {
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_load_empty_view, null);
        // Tapping the empty view retries: updateLoadingView shows the spinner and starts
        // requestData again. The error and server-error views do the same.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                updateLoadingView();
            }
        });
    }

    private void initErrorView() {
        errorView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_load_error_view, null);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                updateLoadingView();
            }
        });
    }

    private void initServerErrorView() {
        serverErrorView = LayoutInflater.from(this).inflate(R.layout.tjbase_paginglist_layout_load_server_error_view, null);
        serverErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                updateLoadingView();
            }
        });
    }

    /**
     * Entry point for every load and retry: it shows the loading view and starts requestData.
     * Before ll_content is bound in initEventAndData, it does nothing at all, not even the
     * request.
     */
    public void updateLoadingView() {
        if (ll_content != null) {
            if (loadingView == null) {
                initLoadingView();
            }
            ll_content.removeAllViews();
            ll_content.addView(loadingView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            requestData();
        }
    }

    /**
     * Shown when there is no network. It starts no request; a tap on the view retries.
     */
    public void updateErrorView() {
        if (ll_content != null) {
            if (errorView == null) {
                initErrorView();
            }
            ll_content.removeAllViews();
            ll_content.addView(errorView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Shown when the content request fails with an error; a tap retries.
     */
    public void updateServerErrorView() {
        if (ll_content != null) {
            if (serverErrorView == null) {
                initServerErrorView();
            }
            ll_content.removeAllViews();
            ll_content.addView(serverErrorView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Shown when the response parses to no content or the request is cancelled; a tap retries.
     */
    public void updateEmptyView() {
        if (ll_content != null) {
            if (emptyView == null) {
                initEmptyView();
            }
            ll_content.removeAllViews();
            ll_content.addView(emptyView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    protected void initEventAndData() {
        EventBus.getDefault().register(this);

        enterTime = System.currentTimeMillis();
        Intent intent = getIntent();
        initContent(intent);

        mLayout = findViewById(R.id.fl_video_container);
        llTopView = findViewById(R.id.ll_top);
        // mTtsListener is a field initializer, so it already exists when this constructor call
        // runs.
        mTtsLisenterSpeechUtility = new MTtsLisenterSpeechUtility(mContext, mTtsListener);

        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // The right toolbar icon is the read-aloud button and starts hidden. The sub-right icon
        // opens the share and font-size menu.
        wrapToolbar.setRightImageResource(R.mipmap.ic_newsdettial_audio_pre);
        wrapToolbar.setRightIconVisibility(false);

        wrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                audioRead();
            }
        });

        wrapToolbar.setSubRightImageResource(R.mipmap.icon_news_more);
        wrapToolbar.setSubRightIconVisibility(true);

        wrapToolbar.setSubRightImgClickListenter(new WrapToolbar.subRightImgClickListenter() {
            @Override
            public void subRightImageclick() {
                showShareAndFontSizeDialog();
            }
        });

        ll_content = findViewById(R.id.ll_content);
        comment_layout = findViewById(R.id.comment_layout);
        comment_num = findViewById(R.id.comment_num);
        collect_layout = findViewById(R.id.collect_layout);
        gallery_detail_share_btn = findViewById(R.id.gallery_detail_share_btn);

        // A tap on the collect area only refreshes the bean passed to CollectionLayout; see
        // initCollectState.
        collect_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                onClickCollect();
            }
        });

        gallery_detail_share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                showShareDialog();
            }
        });
        // Comes after ll_content is bound, because updateLoadingView skips everything while
        // ll_content is null.
        updateLoadingView();

        eventBuse();
    }

    /**
     * Keeps the read-aloud icon in step with playback: the play image while speaking or resumed,
     * and the idle image once paused or completed. The progress and event callbacks are ignored.
     */
    private GetSynthesizerLister mTtsListener = new GetSynthesizerLister() {

        @Override
        public void onSpeakBegin() {
            wrapToolbar.setRightImageResource(R.mipmap.ic_newsdettial_audio_play);
        }

        @Override
        public void onSpeakPaused() {
            wrapToolbar.setRightImageResource(R.mipmap.ic_newsdettial_audio_pre);
        }

        @Override
        public void onSpeakResumed() {
            wrapToolbar.setRightImageResource(R.mipmap.ic_newsdettial_audio_play);
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

        }

        @Override
        public void onCompleted(SpeechError error) {
            wrapToolbar.setRightImageResource(R.mipmap.ic_newsdettial_audio_pre);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {

        }
    };

    /**
     * Reads the title and body aloud as one string. With title "A" and body "B", the speech helper
     * gets "A。B"; an empty title leaves the body alone. With no content loaded, it does nothing.
     */
    private void audioRead() {

        if (content == null) {
            return;
        }

        String title = content.getTitle();
        String text = content.getText();
        if (!TextUtils.isEmpty(title)) {
            text = title + "。" + text;
        }

        if (!TextUtils.isEmpty(text)) {
            if (mTtsLisenterSpeechUtility != null) {
                mTtsLisenterSpeechUtility.spreak(text);
            }
        }
    }

    /**
     * Creates a new WebView each time and points settings at it, so a later setTextSize changes
     * the newest page. The WebView is not attached here; updateDetailView adds it after the first
     * page finish.
     */
    private void initWebView() {
        this.web = new WebView(mContext);
        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());
        settings = web.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The page reaches this bridge as the JavaScript object "java". A new bridge is made with
        // each WebView, which is why bridge always refers to the newest page.
        bridge = new JSBridgeInterface(this, web);
        web.addJavascriptInterface(bridge, "java");
    }

    /**
     * 设置详情字体大小
     */
    private void setTextSize() {
        // The detail font scale becomes a text-zoom percent: a scale of 1.5 gives 150. The
        // fractional part is truncated.
        int detailScale = (int) (FontScaleUtil.getInstance().fontDetailScale(getBaseContext()) * 100);
        settings.setTextZoom(detailScale);
    }

    private void onClickFontSize() {
        // Queued on the WebView's handler, so the font settings screen is launched on the main
        // thread after the current dialog callback returns.
        web.post(new Runnable() {
            @Override
            public void run() {
                FontSettingActivity.jumpTo(NewsDetailTemplateActivity.this, true);
            }
        });

    }

    /**
     * Built once from the share fields of the content at the first call. Later calls reuse those
     * values until a new intent opens another article.
     */
    private void showShare(SHARE_MEDIA media) {
        if (shareUtil == null) {
            ShareUtilCallBack shareUtilCallBack = new ShareUtilCallBack() {
                @Override
                public void shareSuccess() {
                    if (mContext != null) {
                        ToastTools.showToast(mContext.getApplicationContext(), "分享成功");
                    }
                }

                @Override
                public void shareFailed() {
                    if (mContext != null) {
                        ToastTools.showToast(mContext.getApplicationContext(), "分享失败");
                    }
                }

                @Override
                public void shareCancel() {
                    if (mContext != null) {
                        ToastTools.showToast(mContext.getApplicationContext(), "分享取消");
                    }
                }
            };
            // Reads the share fields from the activity's content, so an article must be loaded
            // before the first share.
            shareUtil = new UMShareUtil(shareUtilCallBack, this, content.getShareUrl(),
                    content.getShareTitle(), content.getShareSubTitle(), content.getShareImg());
        }
        // Sends the chosen platform to the helper, which uses the URL, title, subtitle and image
        // fixed when it was built.
        shareUtil.shareDialogClick(media);
    }

    /**
     * The dialog is created once and reused. The current share fields are passed at every
     * showDialog, and its callbacks read the activity's content when they run, so a newly loaded
     * article is used. It offers a news card and three platforms.
     */
    private void showShareDialog() {
        if (content == null) {
            return;
        }
        if (dialogShare == null) {
            List<ShareEnum> shareEnums = new ArrayList<>();
            shareEnums.add(ShareEnum.NEWS_CARD);
            shareEnums.add(ShareEnum.QQ);
            shareEnums.add(ShareEnum.WECHAT);
            shareEnums.add(ShareEnum.WECHAT_CIRCLE);
            dialogShare = new DialogShare(this, shareEnums, new ShareUtilCustomMeanCallBack() {
                @Override
                public void shareSuccess() {
                    // A successful share is also logged against the article id and title.
                    TJAppProviderImplWrap.getInstance().shareLog(User.getInstance().getPhone(),
                            "" + content.getContentId(), content.getTitle(), 3, "4");
                    ToastTools.showToast(mContext, "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(mContext, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(mContext, "分享取消");
                }

                @Override
                public void customMenu(ShareEnum shareEnum) {
                    // The NEWS_CARD entry is the only custom menu item here; it opens the card
                    // screen with the share fields and the publish time.
                    TJShareProviderImplWrap.getInstance().launchNewsCardActivity(mContext,
                            new ShareCardBean(content.getShareTitle(), content.getShareSubTitle(),
                                    content.getPublishTime(), content.getShareImg(), content.getShareUrl()));
                }

            });
        }

        dialogShare.showDialog(content.getShareTitle(), content.getShareSubTitle(), content.getShareImg(), content.getShareUrl());
    }

    /**
     * Same pattern as showShareDialog, with seven entries: four of them share, and the font-size
     * and copy-link entries are handled here instead of by the share library.
     */
    private void showShareAndFontSizeDialog() {
        if (content == null) {
            return;
        }
        if (dialogShareAndFontSize == null) {
            List<ShareEnum> shareEnums = new ArrayList<>();
            shareEnums.add(ShareEnum.NEWS_CARD);
            shareEnums.add(ShareEnum.QQ);
            shareEnums.add(ShareEnum.WECHAT);
            shareEnums.add(ShareEnum.WECHAT_CIRCLE);
            shareEnums.add(ShareEnum.SINA);
            shareEnums.add(ShareEnum.FONT_SIZE);
            shareEnums.add(ShareEnum.COPY_LINK);
            dialogShareAndFontSize = new DialogShareAndFontSize(NewsDetailTemplateActivity.this, shareEnums, new ShareAndFontSizeUtilCallBack() {
                @Override
                public void shareSuccess() {
                    TJAppProviderImplWrap.getInstance().shareLog(User.getInstance().getPhone(),
                            "" + content.getContentId(), content.getTitle(), 3, "4");
                    ToastTools.showToast(mContext, "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(mContext, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(mContext, "分享取消");
                }

                @Override
                public void newsCard() {
                    TJShareProviderImplWrap.getInstance().launchNewsCardActivity(mContext,
                            new ShareCardBean(content.getShareTitle(), content.getShareSubTitle(),
                                    content.getPublishTime(), content.getShareImg(), content.getShareUrl()));
                }

                @Override
                public void fontSizeChange() {
                    //字体更改
                    onClickFontSize();

                }

                @Override
                public void copyLink() {
                    // Uses the text ClipboardManager and copies the share URL as plain text.
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(content.getShareUrl() + "");
                    ToastTools.showToast(mContext, "复制成功");
                }
            });
        }
        dialogShareAndFontSize.showDialog(content.getShareTitle(), content.getShareSubTitle(), content.getShareImg(), content.getShareUrl());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the result to each share helper that has been built; a helper that was never
        // created is skipped.
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }

        if (dialogShareAndFontSize != null) {
            dialogShareAndFontSize.initActivityResultSsoHandler(requestCode, resultCode, data);
        }

        if (shareUtil != null) {
            shareUtil.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    /**
     * Expects content to be loaded. It sets commentBean, which the comment-count tap and the
     * page's onClickMoreComment both use to open the comment list.
     */
    private void initComment() {
        comment_layout.setReference(this);
        commentBean = new CommentBean(content.getContentId(), content.getRealId(), TypeContent.NEWS.value(),
                content.getFromFlag(), 0, content.getTitle(), "");
        comment_layout.setCommentBean(commentBean);

        comment_num.setCommentNumListener(new CommentNumListener() {
            @Override
            public void onClickCommentNumListener() {
                TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext, commentBean);
            }
        });
        // Set once here and again at the end of the success path in requestData.
        comment_num.setCommentNum(content.getCommentCount());
    }

    private void onClickCollect() {
        if (content == null) {
            return;
        }

        // Any exception from building the bean is printed and the tap is otherwise ignored.
        try {
            initCollectState();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a new collection bean from the current content, including its collected flag, and
     * hands it to collect_layout. It runs on each successful load and on each tap of the collect
     * area.
     */
    private void initCollectState() {
        CollectionBean bean = new CollectionBean(content.getRealId(), content.getContentId(),
                TypeContent.NEWS.value(), content.getFromFlag(), content.isCollect());
        bean.setTitle(content.getTitle());
        bean.setImageUrl(content.getImgUrl());
        bean.setSource(content.getSource());
        bean.setPublishTime(content.getPublishTime());
        collect_layout.setCollectionBean(bean);
    }

    /**
     * The outcome depends on the case: no id leaves the loading view up; no network shows the
     * error view; a parsed article builds the page; no article or a cancelled request shows the
     * empty view; a request error shows the server-error view.
     */
    private void requestData() {
        if (cid <= 0) {
            return;
        }

        if (!Utils.isNetworkConnected(mContext)) {
            updateErrorView();
            return;
        }
        Api.getImageTextContentById(cid, countId, fromFlag, new CallBack<String>() {
            @Override
            public void onSuccess(String json) {
                // The field is replaced even when parsing yields null, so a failed reload drops
                // the previous article.
                content = JsonParser.getImageTextContentById(json);
                if (content != null) {
                    //  统计埋点
                    TJAppProviderImplWrap.getInstance().newsInfoVisit(User.getInstance().getPhone(),
                            "" + content.getContentId(), content.getSource(), null, "0",
                            null, 0, "4", null, null, content.getTitle());
                    content.setFromFlag(fromFlag);
                    // A theme style that StyleType maps to 1 loads 001.html; every other value,
                    // including other known styles, loads 002.html.
                    int typeTheme = StyleType.typeTheme(JsonParser.getTemplateTheme(json).getStyle());
                    if (typeTheme == 1) {
                        news_template_uri = base_template_uri + "001.html";
                    } else {
                        news_template_uri = base_template_uri + "002.html";
                    }
                    // Collection and comment state are set up before the WebView is built, so
                    // commentBean already exists when the page calls onClickMoreComment.
                    initCollectState();
                    initComment();
                    // Every successful response builds a new WebView and a new bridge. From then
                    // on, bridge and settings refer to that newest page. updateDetailView later
                    // clears ll_content before adding it, once the new page has finished.
                    isFinished = false;
                    initWebView();
                    web.loadUrl(news_template_uri);
                    // Shows the points figure taken from the same response alongside the
                    // read-content message.
                    ToastUtils.showToastCustom(mContext.getString(R.string.look_content), JsonParser.getPoints(json));

                    // INVISIBLE rather than GONE, so the bottom bar keeps its layout when comments
                    // are closed.
                    if (content.isAllowComment()) {
                        comment_layout.setVisibility(View.VISIBLE);
                    } else {
                        comment_layout.setVisibility(View.INVISIBLE);
                    }
                    comment_num.setCommentNum(content.getCommentCount());
                } else {
                    updateEmptyView();
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                Log.d(TAG, "onError() returned: " + ex.getMessage());
                // Any request error ends on the server-error placeholder, whose tap retries.
                updateServerErrorView();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                updateEmptyView();
            }
        });
    }

    /**
     * Records the article in reading history. It is called from the bridge's setData, once per
     * page load that reaches its first onPageFinished.
     */
    private void addHistory(Content content) {
        UserHistory history = new UserHistory(content.getId(), content.getContentId(),
                content.getTypeContent().value(), content.getTitle(), content.getPublishTime(),
                content.getImgUrl(), content.getFromFlag());
        HistoryHandler.addHistory(history);
    }

    /**
     * Subscribing needs a logged-in user with a bound phone number; otherwise the login or
     * user-info screen opens. The id comes from the page.
     */
    private void subClick(final int id) {
        if (!User.getInstance().isLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
        } else if (!User.getInstance().isBindPhone()) {
            ToastUtils.showToast("请绑定手机号");
            TJUserProviderImplWrap.getInstance().launchUserInfo(mContext);
        } else {
            MediaSubHandler.isSubscribe(id, new CallbackInterfaceMediaSub() {
                @Override
                public void onComplete(boolean isSucess, int type) {
                    if (isSucess) {
                        // Type 1 means subscribed now and any other type means unsubscribed. The
                        // page and the cached self-media state are both updated; a failed call
                        // changes neither.
                        if (type == 1) {
                            if (bridge != null) {
                                bridge.changeWeMediaSubscribeStatus(1);
                            }
                            content.getSelfMediaFre().setSubscribeStatus(true);
                        } else {
                            if (bridge != null) {
                                bridge.changeWeMediaSubscribeStatus(0);
                            }
                            content.getSelfMediaFre().setSubscribeStatus(false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Checks the local like table for this article. If it is already liked, the page switches its
     * like button to the liked look. The check uses the activity's content; the parameter only
     * guards against null.
     */
    private void initTopStatus(Content content) {
        if (content == null) {
            return;
        }
        try {
            TopDao dao = new TopDao();
            if (dao.exist(this.content.toTop())) {
                if (bridge != null) {
                    bridge.setTopBg();
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the template page's load events and keeps all links out of this WebView.
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            L.i(TAG, "onPageStarted " + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Later finishes of the same WebView skip the setup below, so history is added and the
            // content is pushed only once per page.
            if (!isFinished) {
                updateDetailView();
                // setContent stores the article in the bridge and runs setData, which adds
                // history, renders the body and sets the subscription state.
                bridge.setContent(content);
                // Applied after the page finishes, on the settings of the WebView that was just
                // swapped in.
                setTextSize();
                initTopStatus(content);
            }
            isFinished = true;
        }

        /**
         * Always returns true, so the template page never navigates; any non-empty URL opens in
         * the separate web screen.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (!TextUtils.isEmpty(url)) {
                TJWebProviderImplWrap.getInstance().launchWeb(mContext, url);
            }
            return true;
        }

        /**
         * Only logs; the page stays as it is and no placeholder is shown.
         */
        @TargetApi(23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (Build.VERSION.SDK_INT >= 23) {
                Log.e(TAG, "onReceivedError: " + error.getErrorCode());
                Log.e(TAG, "onReceivedError: " + error.getDescription());
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时交由默认处理（取消加载）
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * Logs titles and JavaScript alerts and hosts fullscreen video from the page in mLayout.
     */
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            L.i(TAG, "onReceivedTitle " + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            L.d(TAG, "onJsAlert " + message);
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // Only one fullscreen view at a time: a second request is refused at once by reporting
            // it hidden.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }

            mCustomView = view;
            mCustomView.setVisibility(View.VISIBLE);
            mCustomViewCallback = callback;
            mLayout.addView(mCustomView);
            mLayout.setVisibility(View.VISIBLE);
            mLayout.bringToFront();
            // Forces landscape for fullscreen video. If that orientation change reaches
            // onConfigurationChanged, the window goes fullscreen there.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Returns early when no fullscreen view is showing, so a repeated hide is harmless.
            if (mCustomView == null) {
                return;
            }

            mCustomView.setVisibility(View.GONE);
            mLayout.removeView(mCustomView);
            mCustomView = null;
            mLayout.setVisibility(View.GONE);
            // Exceptions from the callback are swallowed so that the portrait orientation below is
            // still restored.
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The two window flags are swapped in opposite orders, so only one of them is set after
        // each change.
        switch (newConfig.orientation) {
            // 横屏
            case Configuration.ORIENTATION_LANDSCAPE:
                // 隐藏状态栏和导航栏
                getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            // 竖屏
            case Configuration.ORIENTATION_PORTRAIT:
                // 显示状态栏和导航栏
                getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            default:
        }
    }

    @Override
    protected void initStatusBar() {
        // White status bar with dark icons; titleBar has ImmersionBar fit llTopView below the
        // status bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .titleBar(llTopView)
                .init();
    }

    /**
     * Bridge between the template page and the activity. Methods marked JavascriptInterface are
     * called by the page through "java" on a thread other than the main one; the unmarked ones
     * push data into the page with invokeJs. Its content field shadows the activity's, so inside
     * the bridge content means the article given to setContent.
     */
    class JSBridgeInterface extends JSTool {
        /**
         * Null until onPageFinished calls setContent, so page callbacks that check it do nothing
         * before then.
         */
        private Content content;

        /**
         * Stores the article, then renders it at once through setData.
         */
        public void setContent(Content content) {
            this.content = content;
            setData();
        }

        /**
         * 点击之后，js 调用android
         * @param activity
         * @param webView
         */
        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        @JavascriptInterface
        public void onClickVideo(String videoId) {
            L.i(TAG, "onClickVideo " + videoId);
        }

        /**
         * Likes the article through TopHandler. On success it logs the like, raises the cached
         * count and pushes the new count to the page. Any exception is printed and the tap is
         * dropped.
         */
        @JavascriptInterface
        public void onClickTop() {
            try {
                if (content == null) {
                    return;
                }
                TopHandler.handleTop(content.toTop(), new TopCallbackInterface() {
                    @Override
                    public void onComplete(boolean top) {
                        if (top) {
                            TJAppProviderImplWrap.getInstance().thumbsUpLog(User.getInstance().getPhone(),
                                    "" + content.getContentId(), content.getTitle(), 1, "4");
                            // A count of 12 becomes 13 in the cached content, and setTop sends 13
                            // and switches the button to the liked look.
                            content.setTopCount(content.getTopCount() + 1);
                            setTop(content.getTopCount());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void onClickShareToWeiXin() {
            // Each share button from the page calls showShare with one platform; the helper is
            // built on the first of these calls.
            showShare(SHARE_MEDIA.WEIXIN_CIRCLE);
        }


        @JavascriptInterface
        public void onClickShareToMoments() {
            showShare(SHARE_MEDIA.WEIXIN);

        }

        @JavascriptInterface
        public void onClickShareToQQ() {
            showShare(SHARE_MEDIA.QQ);
        }

        @JavascriptInterface
        public void onClickShareToSina() {
            showShare(SHARE_MEDIA.SINA);
        }

        @JavascriptInterface
        public void onClickShareToMore() {
            // Uses the bridge's own content, so it does nothing until the page has received the
            // article.
            if (content == null) {
                return;
            }
            // The page calls in on its own thread; the dialog is made on the main one.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShareDialog();
                }
            });
        }

        @JavascriptInterface
        public void onClickAd() {
            // Opens the ad link when one is set, otherwise an in-app text box with the ad title
            // and text. An ad with neither does nothing.
            Ad ad = content.getAd();
            if (ad != null) {
                if (!TextUtils.isEmpty(ad.getLink())) {
                    TJWebProviderImplWrap.getInstance().launchWeb(mContext, ad.getLink());
                } else if (!TextUtils.isEmpty(ad.getAdText())) {
                    TJWebProviderImplWrap.getInstance().launchWebBox(
                            mContext, ad.getTitle(), ad.getAdText());
                }
            }
        }

        /**
         * Turns the page's JSON array string into a URL list by stripping brackets and quotes. The
         * string ["a.jpg","b.jpg"] becomes a.jpg and b.jpg. An empty string gives a list holding
         * only defalt.
         */
        @JavascriptInterface
        public void onClickImage(String imageUrls, String defalt, String index) {
            ArrayList<String> urls = new ArrayList<String>();
            if (!TextUtils.isEmpty(imageUrls)) {
                imageUrls = imageUrls.replace("[", "");
                imageUrls = imageUrls.replace("]", "");

                imageUrls = imageUrls.replace("\"", "");
                imageUrls = imageUrls.replace("\"", "");

                String[] strings = imageUrls.split(",");
                for (int i = 0; i < strings.length; i++) {
                    urls.add(strings[i]);
                }
            } else {
                urls.add(defalt);
            }
            // index must be a decimal integer string; Integer.parseInt throws otherwise.
            OpenHandler.openImagesActivity(mContext, urls, Integer.parseInt(index));
        }

        /**
         * Pushes the vote result to the page and keeps a copy for getVoteResult.
         */
        public void setVoteResult(String data) {
            voteResultJson = data;
            invokeJs("setVoteResult", data);
        }

        @JavascriptInterface
        public String getVoteResult() {
            return voteResultJson;
        }

        /**
         * Likes one comment of the article. The comment must exist in the content, otherwise
         * nothing happens; on success the page gets the comment id and the new status.
         */
        @JavascriptInterface
        public void onClickTopComment(final String commentId) {
            if (content == null) {
                return;
            }
            Comment comment = content.getCommentById(commentId);
            if (comment == null) {
                return;
            }
            TopCommentHandler.handleTop(comment, new ZanCallbackInterface() {
                @Override
                public void onComplete(boolean success, int status) {
                    if (success) {
                        TJAppProviderImplWrap.getInstance().thumbsUpLog(User.getInstance().getPhone(),
                                "" + content.getContentId(), content.getTitle(), 1, "4");
                        Log.i("AAA", "点赞！");
                        setCommentTop(commentId, status);
                    }
                }
            });

        }

        /**
         * Overload taking a value from the page, which OpenHandler.openAd turns into an ad screen.
         */
        @JavascriptInterface
        public void onClickAd(String value) {
            OpenHandler.openAd(mContext, value);

        }

        /**
         * The id argument is not used; the channel comes from the article's self-media data.
         */
        @JavascriptInterface
        public void onClickWeMediaDetail(int id) {
            if (content != null) {
                int selfMediaFreChannelId = content.getSelfMediaFre().getSelfMediaFreChannelId();
                // 自媒体昵称点击
                TJMediaSubProviderImplWrap.getInstance().launchMediaDetailActivity(mContext, selfMediaFreChannelId);
            }
        }

        @JavascriptInterface
        public void subscribeWeMedia(int id) {
            // An id of 0 is ignored; any other id goes through the login and phone checks in
            // subClick.
            if (id == 0) {
                return;
            }
            subClick(id);
        }

        /**
         * Only contentId is checked for emptiness; id and type must also be integer strings for
         * Integer.valueOf. The new Content carries this screen's fromFlag.
         */
        @JavascriptInterface
        public void onClickContentLink(String contentId, String id, String type) {

            if (!TextUtils.isEmpty(contentId)) {
                Content c = new Content();
                c.setId(Integer.valueOf(id));
                c.setContentId(Integer.valueOf(contentId));
                c.setType(Integer.valueOf(type));
                c.setFromFlag(fromFlag);
                OpenHandler.openContent(mContext, c);
            }
        }

        /**
         * Opens the comment editor as a reply to parentId, with a bean built from the article's
         * ids, content type and title.
         */
        @JavascriptInterface
        public void onClickReplyComment(String parentId) {
            if (content == null) {
                return;
            }

            int contentId = content.getContentId();
            int realId = content.getRealId();
            CommentBean bean = new CommentBean(contentId, realId, content.getContentType());
            bean.setTitle(content.getTitle());
            OpenHandler.openCommentPublish(mContext, bean, parentId, 1, 0);
        }

        /**
         * Only the brackets are stripped before splitting on commas, so "[a,b]" gives a and b.
         * index must parse as an integer.
         */
        @JavascriptInterface
        public void onClickCommentImage(String urls, String imageUrl, String index) {
            urls = urls.replace("[", "");
            urls = urls.replace("]", "");

            String[] strings = urls.split(",");
            ArrayList<String> imageUrls = new ArrayList<String>();
            for (int i = 0; i < strings.length; i++) {
                imageUrls.add(strings[i]);
            }

            OpenHandler.openImagesActivity(mContext, imageUrls, Integer.parseInt(index));
        }

        /**
         * Fetches the replies for commentIds, then pushes them to the page under commentId and
         * keeps them for getMoreCommentReply. A failure while pushing is printed.
         */
        @JavascriptInterface
        public void onClickMoreCommentReply(final String commentId, String commentIds) {
            Api.listCommentByCommentIds(commentIds, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        setMoreCommentReply(commentId, result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Voting needs a logged-in user, otherwise the login screen opens. A progress dialog shows
         * while the request waits, and onFinished closes it.
         */
        @JavascriptInterface
        public void submitVote(String id, String option, final String lotteryId) {
            if (User.isAlreadyLogined()) {
                Api.addBallotData(User.getInstance().getUserId(), id, option, new CallBack<String>() {
                    @Override
                    public void onWaiting() {
                        super.onWaiting();
                        showDialog("正在投票...");
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            // Every response shows its message and is pushed to the page. A result
                            // of 1 also shows the points toast and, when lotteryId is given, asks
                            // for a raffle chance with the vote id.
                            int votResult = JsonParser.addBallotData(result);
                            JSONObject filterData = JsonParser.filterData(result);
                            ToastUtils.showToast(filterData.getString("message"));
                            setVoteResult(filterData.toString());
                            if (votResult == 1) {
                                ToastUtils.showToastCustom(mContext.getString(R.string.vote_success), JsonParser.getPoints(result));
                                // 抽奖次数
                                if (!TextUtils.isEmpty(lotteryId)) {
                                    ShakeChanceHandler.getDrawRaffleChance(mContext, Integer.parseInt(lotteryId),
                                            Integer.parseInt(id), 3, null);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // A failed request only shows a toast; the page is not updated.
                        ToastUtils.showToast("投票失败");
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        dismissDialog();
                    }
                });
            } else {
                TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
            }
        }

        /**
         * Does nothing until initComment has set commentBean after a successful load.
         */
        @JavascriptInterface
        public void onClickMoreComment() {
            if (commentBean != null) {
                //列表页—— 留言列表页
                TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext, commentBean);
            }
        }

        @JavascriptInterface
        public void onClickRelatedContent(String id) {
            if (content == null) {
                return;
            }
            // id must be an integer string. The related item is looked up among the article's
            // related contents and opened.
            Content c = content.getRelatedContentById(Integer.valueOf(id));
            OpenHandler.openContent(mContext, c);

        }

        /**
         * Called from setContent. It adds the article to history, asks the page to render its body
         * and sets the subscribe button from the cached state; with no self-media data the state
         * is 0.
         */
        public void setData() {
            if (content == null) {
                return;
            }
            // 历史记录展示埋点
            addHistory(content);
            invokeJs("setBody", "", "#228CDE");
            if (content.getSelfMediaFre() != null && content.getSelfMediaFre().isSubscribeStatus()) {
                changeWeMediaSubscribeStatus(1);
            } else {
                changeWeMediaSubscribeStatus(0);
            }
        }

        /**
         * Sends the comment id and its new like status to the page.
         */
        public void setCommentTop(String commentId, int status) {
            invokeJs("setCommentTop", commentId, status);
        }

        public void setMoreCommentReply(String commentId, String result) {
            commentMoreJson = result;
            invokeJs("setMoreCommentReply", commentId, result);
        }

        // args 如果是0 ，将默认yuanshi html 状态
        public void changeWeMediaSubscribeStatus(int args) {
            invokeJs("changeWeMediaSubscribeStatus", args);
        }

        @JavascriptInterface
        public String getMoreCommentReply() {
            return commentMoreJson;
        }

        /**
         * setTop sends the new count and then switches to the liked look; setTopBg only switches
         * the look, for an article already liked.
         */
        public void setTop(int count) {
            invokeJs("setTop", count);
            invokeJs("changedToTop");
        }

        public void setTopBg() {
            invokeJs("changedToTop");
        }

        /**
         * Returns the article's root JSON with an isToped flag added to each comment. If
         * topComments holds ids 7 and 9, comment "9" gets 0 at the first id and 1 at the second,
         * where the loop breaks. A comment matching no id keeps 0. The content must have been set.
         */
        @JavascriptInterface
        public String getBody() {

            JSONObject json = null;
            try {
                json = new JSONObject(content.getRootJson());
                JSONArray jsonArray = json.getJSONArray("commentList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String id = jsonObject.getString("id");
                    if (topComments != null && topComments.size() > 0) {
                        for (int j = 0; j < topComments.size(); j++) {
                            if (id.equals(topComments.get(j).getCommentId())) {
                                jsonObject.put("isToped", 1);
                                break;
                            } else {
                                jsonObject.put("isToped", 0);
                            }
                        }
                    } else {
                        jsonObject.put("isToped", 0);
                    }
                    jsonArray.put(i, jsonObject);
                }
                json.put("commentList", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json.toString();
        }

        /**
         * Called from onDestroy before the WebView is destroyed.
         */
        public void stopMedia() {
            invokeJs("stopMedia");
        }

        /**
         * Reporting needs a logged-in user; the report screen gets the title, real id and content
         * type.
         */
        @JavascriptInterface
        public void onClickReportContent() {
            if (User.isAlreadyLogined()) {
                TJReportProviderImplWrap.getInstance().launchReportActivity(
                        mContext, content.getTitle(), content.getRealId(), content.getContentType());
            } else {
                TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
            }
        }

        @JavascriptInterface
        public void jumpToVoteContentById(int id) {
            // Opens the vote detail screen for the id passed by the page.
            OpenHandler.openVoteDetailActivity(mContext, id, 0);
        }

        /**
         * Asks the page itself to change its body font size, unlike the activity's setTextSize,
         * which changes the WebView text zoom.
         */
        public void setTextSize(int size) {
            invokeJs("changeBodyFontSize", size);
        }
    }

    /**
     * Delivered on the main thread. Only events marked as detail events re-apply the text zoom.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontChangeEvent(FontChangeEvent fontChangeEvent) {
        // Skips the update while the activity is finishing.
        if (isFinishing()) {
            return;
        }

        if (fontChangeEvent != null && fontChangeEvent.isDetail()) {
            setTextSize();
        }
    }


}
