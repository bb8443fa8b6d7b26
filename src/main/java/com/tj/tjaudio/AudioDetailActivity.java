/*
 * Shows one audio item. It reads content, category and source ids from the launching intent and
 * requests the item's detail. When the request completes, it plays the item's first stream through
 * StarrySky, renders its body in a WebView from a bundled page, and sets up comments, collection,
 * comment counts, sharing and history. All setup that needs data waits for the request's
 * onFinished, so views must be bound before the response arrives. Playback stages from an observed
 * stream switch the play icon and start or stop a timer task that copies position and duration
 * into the seek bar and time labels. The parsed bean audioDetail and the raw jsonData are shared
 * by the setup methods, the share dialog and the JavaScript bridge.
 */
package com.tj.tjaudio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.provider.SongInfo;
import com.lzx.starrysky.utils.FormatUtil;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjaudio.bean.AudioDetail;
import com.tj.tjaudio.bean.AudioDetailListBean;
import com.tj.tjaudio.bean.AudioDetailPlayUrlBean;
import com.tj.tjaudio.http.AudioApi;
import com.tj.tjaudio.http.AudioParse;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.function.collection.CollectionListener;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentLayout;
import com.tj.tjbase.function.comment.CommentNumLayout;
import com.tj.tjbase.function.comment.CommentNumListener;
import com.tj.tjbase.function.handler.HistoryHandler;
import com.tj.tjbase.function.history.HistoryDao;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.utils.JSTool;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * description 音频详情 Activity
 * Tips:音频初始化:initAudioPlayer
 * 需要传递的CONTENT_ID，C_ID，fromFlag
 */
public class AudioDetailActivity extends JBaseActivity implements CollectionListener {
    /**
     * Intent extra keys read back in initEventAndData; an absent extra falls back to 0 for each of
     * the three ids.
     */
    public final static String CONTENT_ID = "CONTENT_ID";
    public final static String C_ID = "C_ID";
    public final static String EXTRA_FROMFLAG = "fromFlag";
    /**
     * Bundled page loaded by initWebView; it receives the item's JSON through the bridge once it
     * finishes loading.
     */
    public final static String web_box_uri = "file:///android_asset/video_description.html";
    private int contentId;
    private int cid;
    private int fromFlag;
    private WrapToolbar llBaseBar;
    // 历史记录数据访问
    private HistoryDao historyDao;

    /**
     * Holds only the data part of the response, serialized as a string; getBody hands it to the
     * page, and it stays null if parsing threw or the request failed.
     */
    private String jsonData;
    // 接口返回数据转换bean
    private BaseParseBean<AudioDetail> audioDetail;

    private WebView web;
    /**
     * Created in initWebView, which runs before the page can finish loading, so onPageFinished
     * finds it set; it is exposed to the page under the name java.
     */
    private JSBridgeInterface bridge;
    private WebSettings settings;

    private TextView tvAudioTitle ;
    private ImageView ivAudioBg ;
    private ImageView ivAudioStart ;
    private SeekBar sbProgress ;
    private TextView tvCurrent ;
    private TextView tvTotal ;
    private ConstraintLayout tjaudioConstraintlayout ;

    //底部功能栏
    private ImageView ivShare;
    private CollectionLayout clCollection;
    private CollectionLayout clCollection2;
    private CommentNumLayout cnlCommentNum;
    private CommentLayout clComment;
    private CommentNumLayout cnlCommentNum2;

    // 分享界面
    private DialogShare dialogShare;

    /**
     * Drives the periodic progress refresh; it is created in initEventAndData before
     * initAudioListener and initProgress, both of which dereference it, and its task is removed in
     * onDestroy.
     */
    private TimerTaskManager mTimerTask = null;


    /**
     * description：启动音频详情界面
     *
     * @param context 上下文
     * @param contentID 内容ID
     * @param cID 分类ID
     * @param from 信息来源
     */
    public static void launchAudioDetail(Context context, int contentID, int cID,int from) {
        // Builds the only intent shape this screen reads: three int extras that become contentId,
        // cid and fromFlag; loadData passes all three to the detail request, and fromFlag is
        // reused in the comment, collection and history beans.
        Intent intent = new Intent(context, AudioDetailActivity.class);
        intent.putExtra(CONTENT_ID, contentID);
        intent.putExtra(C_ID, cID);
        intent.putExtra(EXTRA_FROMFLAG, from);
        context.startActivity(intent);
    }

    /**
     * description：初始化底部功能栏
     */
    private void initBottomFunction() {

        ivShare= findViewById(R.id.iv_share);
        clCollection= findViewById(R.id.cl_collection);
        clCollection2= findViewById(R.id.cl_collection2);
        cnlCommentNum= findViewById(R.id.cnl_comment_num);
        clComment= findViewById(R.id.cl_comment);
        cnlCommentNum2= findViewById(R.id.cnl_comment_num_2);
        // Share taps go through initShare, which builds the dialog on first use and shows it only
        // once the detail has loaded.
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                initShare();
            }
        });
    }



    @Override
    protected int getLayout() {
        return R.layout.tjaudio_activity_audio_detail;
    }

    /**
     * description：初始化数据和监听
     *
     */
    @Override
    protected void initEventAndData() {
        Intent intent = getIntent();
        // The ids are read before loadData, because the request is built from them.
        contentId = intent.getIntExtra(CONTENT_ID, 0);
        cid = intent.getIntExtra(C_ID, 0);
        fromFlag = intent.getIntExtra(EXTRA_FROMFLAG, 0);
        historyDao = new HistoryDao();
        // initView must run first, because loadData's callbacks and initEvent touch the views it
        // binds; the timer created just below must exist before initAudioListener and initProgress
        // use it.
        initView();
        loadData();
        initEvent();
        mTimerTask = new TimerTaskManager();
        initAudioListener();
        initProgress();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the progress runnable, which writes into this screen's seek bar and labels.
        if (mTimerTask != null) {
            mTimerTask.removeUpdateProgressTask();
        }
    }

    /**
     * description：初始化底部播放控件
     */
    private void initProgress() {
        // The runnable only copies state: it reads position and duration from the player and
        // writes them into the bar and labels, and the start and stop calls in initAudioListener
        // decide when it runs. Position, duration and the bar's max share one unit; for example, a
        // duration of 180000 sets the max to 180000, and a position of 45000 puts the thumb a
        // quarter of the way along.
        mTimerTask.setUpdateProgressTask(new Runnable() {
            @Override
            public void run() {
                long currentPosition = StarrySky.Companion.with().getPlayingPosition();
                long mDuration = StarrySky.Companion.with().getDuration();
                // The max is reset only when it differs, so the first tick after a new duration
                // appears adjusts it and later ticks skip the call.
                if (sbProgress.getMax() != mDuration) {
                    sbProgress.setMax((int) mDuration);
                }

                sbProgress.setProgress((int) currentPosition);
                String totalTime = FormatUtil.INSTANCE.formatTime(mDuration);
                String currentTi = FormatUtil.INSTANCE.formatTime(currentPosition);

                tvCurrent.setText(currentTi);
                tvTotal.setText(totalTime);

            }
        });
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Seeking only on release sends one seek per drag; progress is in the same unit as
            // getPlayingPosition, so dragging to 90000 on a 180000 max seeks to the midpoint.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //更新播放进度
                StarrySky.Companion.with().seekTo(seekBar.getProgress());
            }
        });
    }

    private void initAudioListener() {
        // Observed with this activity as lifecycle owner. START shows the play icon and starts
        // progress ticks. PAUSE, STOP and COMPLETION show the pause icon and stop ticks. ERROR
        // stops the player and the ticks without changing the icon. Any other stage is ignored.
        StarrySky.Companion
                .with()
                .playbackState().observe(this, new Observer<PlaybackStage>() {
            @Override
            public void onChanged(PlaybackStage playbackStage) {

                //更新播放状态
                switch (playbackStage.getStage()) {
                    case "START"://音频准备开始播放
                        ivAudioStart.setBackgroundResource(R.mipmap.icon_audio_detail_play);
                        //更新播放进度
                        mTimerTask.startToUpdateProgress();
                        break;
                    case "ERROR":
                        //播放失败，停止播放
                        StarrySky.Companion.with().stopMusic();
                        //停止更新进度
                        mTimerTask.stopToUpdateProgress();
                        break;
                    case "PAUSE":
                        ivAudioStart.setBackgroundResource(R.mipmap.icon_audio_detail_pause);
                        //暂停
                        mTimerTask.stopToUpdateProgress();
                        break;
                    case "STOP":
                        //停止播放
                        ivAudioStart.setBackgroundResource(R.mipmap.icon_audio_detail_pause);
                        mTimerTask.stopToUpdateProgress();
                        break;
                    // After completion, the bar and current-time label are reset here because the
                    // ticks have just been stopped and will not update them; the total label keeps
                    // the last duration.
                    case "COMPLETION":
                        //播放完成
                        ivAudioStart.setBackgroundResource(R.mipmap.icon_audio_detail_pause);
                        //停止更新进度
                        mTimerTask.stopToUpdateProgress();

                        //恢复到00：00：
                        tvCurrent.setText("00:00");
                        sbProgress.setProgress(0);
                        break;
                }

            }
        });
    }

    /**
     * description：初始化监听
     *
     */
    private void initEvent() {
        ivAudioStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // Toggles on the player's own state rather than on the icon, so a tap while paused
                // or after completion calls restoreMusic.
                if (StarrySky.Companion.with().isPlaying()) {
                    //暂停音频的播放
                    StarrySky.Companion.with().pauseMusic();
                } else {
                    //开始音频的播放
                    StarrySky.Companion.with().restoreMusic();
                }
            }
        });
    }

    /**
     * description：初始化view
     *
     */
    private void initView() {
        // Bottom bar views are bound together with the rest, before any request callback can use
        // them.
        initBottomFunction();
        tvAudioTitle = findViewById(R.id.tv_audio_title);
        ivAudioBg = findViewById(R.id.iv_audio_bg);
        ivAudioStart = findViewById(R.id.iv_audio_start);
        tvCurrent = findViewById(R.id.tv_current);
        tvTotal = findViewById(R.id.tv_total);
        sbProgress = findViewById(R.id.sb_progress);
        web = (WebView) findViewById(R.id.wv);
        tjaudioConstraintlayout = findViewById(R.id.tjaudio_constraintlayout);

        // The back image closes the screen; if the request is still running, onFinished then sees
        // isFinishing and skips all setup.
        llBaseBar = findViewById(R.id.ll_base_bar);
        llBaseBar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

    }

    /**
     * description：加载网络数据
     *
     */
    private void loadData() {
        // 获取音频详情
        try {
            // The request is asynchronous: onSuccess only stores results, and all view setup waits
            // for onFinished.
            AudioApi.getAudionContentById(mContext, contentId, cid,fromFlag, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // Both fields come from the same response. If filterData throws, neither
                        // is set; if getAudioDetail throws, the page still gets jsonData while the
                        // native parts stay empty.
                        jsonData = BaseJsonParser.filterData(result).toString();// 将整个json中的data部分取出
                        audioDetail = AudioParse.getAudioDetail(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                    // onFinished runs after success, error or cancellation alike, so every init
                    // call below can see a null audioDetail. Each one checks for that and does
                    // nothing, which leaves the page without data rather than crashing. A screen
                    // already left starts nothing.
                    if (isFinishing()) {
                        return;
                    }
                    // The player starts before the web body loads. initWebView has no audioDetail
                    // check, so the page loads even after a failed request and then receives
                    // whatever jsonData holds.
                    initAudioPlayer();
                    initWebView();
                    initComment();
                    initCollection();
                    initCommentNum();
                    initHisory();
                }
            });
        } catch (Throwable throwable) {
            // Only errors thrown synchronously while issuing the request land here.
            throwable.printStackTrace();
        }
    }

    /**
     * description：初始化音频播放
     *
     */
    private void initAudioPlayer(){
        // Title and cover are set as soon as data exists. Playback needs the whole chain: a
        // non-empty audio list whose first entry has a non-empty playUrls list with a non-null
        // first element. Otherwise nothing plays and the seek bar stays idle.
        if (audioDetail != null) {
            final AudioDetail audio = audioDetail.getData();
            if (audio != null) {
                final int id =  audio.getId();
                final String title = audio.getTitle();
                tvAudioTitle.setText(title);
                final String image = audio.getImgUrl();
                GlideUtils.loadImage(ivAudioBg,image);


                List<AudioDetailListBean> audioList = audio.getAudioList();
                if (audioList!=null &&audioList.size()>0){
                    AudioDetailListBean audioDetailListBean = audioList.get(0);
                    if (audioDetailListBean!=null){
                        List<AudioDetailPlayUrlBean> playUrls = audioDetailListBean.getPlayUrls();
                        if (playUrls!=null &&playUrls.size()>0){
                            AudioDetailPlayUrlBean audioDetailPlayUrlBean = playUrls.get(0);
                            if (audioDetailPlayUrlBean!=null) {
                                // The player's list is replaced with this single song, so index 0
                                // below is this item; the song id is the audio id as text, so 42
                                // becomes "42".
                                ArrayList<SongInfo> songInfos = new ArrayList<>();
                                String playUrl = audioDetailPlayUrlBean.getPlayUrl();
                                SongInfo songInfo = new SongInfo();

                                songInfo.setSongId(String.valueOf(id));
                                songInfo.setSongName(title);
                                songInfo.setSongUrl(playUrl);
                                songInfo.setSongCover(image);

                                songInfos.add(songInfo);
                                StarrySky.Companion
                                        .with()
                                        //设置播放列表
                                        .updatePlayList(songInfos);
                                //根据下标播放
                                StarrySky.Companion
                                        .with()
                                        .playMusicByIndex(0);
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * description：初始化WebView
     *
     */
    private void initWebView() {
        // Settings are applied before loadUrl, so the first load already uses them; JavaScript
        // must be on for the page to call getBody and the click methods.
        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());
        settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        // 不支持缩放
        settings.setSupportZoom(false);
        // 不支持缩放
        settings.setBuiltInZoomControls(false);
        //隐藏原生的缩放控件
        settings.setDisplayZoomControls(false);
        // 自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        bridge = new JSBridgeInterface(this, web);
        // 向网页暴露接口
        web.addJavascriptInterface(bridge, "java");
        // Any later navigation away from this asset page is routed by MyWebViewClient.
        web.loadUrl(web_box_uri);
    }

    /**
     * description：初始化评论功能
     *
     */
    private void initComment() {
        // Builds the bean the inline comment layout posts against: content id, audio id, audio
        // type, source flag and title, with the same constant arguments as the comment-count
        // listeners.
        if (audioDetail != null) {
            AudioDetail audio = audioDetail.getData();
            if(audio != null) {
                clComment.setReference(this);
                CommentBean commentBean = new CommentBean(audio.getContentId(), audio.getId(),
                        TypeContent.AUDIO.value(), fromFlag, 0,
                        audio.getTitle(), "");
                clComment.setCommentBean(commentBean);
            }
        }
    }

    /**
     * description：初始化收藏功能
     *
     */
    private void initCollection() {
        if (audioDetail != null) {
            AudioDetail audio = audioDetail.getData();
            if (audio != null) {
                // One bean is shared by both collection layouts and seeded with the server's
                // isCollect flag, so both start in the same state.
                CollectionBean collectionBean = new CollectionBean(audio.getId(), audio.getContentId(),
                        TypeContent.AUDIO.value(), fromFlag, audio.isCollect());
                collectionBean.setTitle(audio.getTitle());
                collectionBean.setImageUrl(audio.getImgUrl());
                collectionBean.setPublishTime(audio.getPublishTime());
                clCollection.setCollectionBean(collectionBean);
                clCollection2.setCollectionBean(collectionBean);
                clCollection.setCollectionListener(this);
                clCollection2.setCollectionListener(this);
            }
        }
    }

    @Override
    public void collectionStatus(boolean isCollection) {
        // Whichever layout toggles reports here through the listener, and both are updated so they
        // show the same state.
        clCollection.setIsCollectionBean(isCollection);
        clCollection2.setIsCollectionBean(isCollection);
    }

    /**
     * description：初始化评论数量功能
     *
     */
    private void initCommentNum() {
        if (audioDetail != null) {
            final AudioDetail audioDetailData = audioDetail.getData();
            if (audioDetailData != null) {
                // Both counters open the same comment screen. Each tap rebuilds the bean from the
                // captured data, matching the one initComment gives the inline layout.
                cnlCommentNum.setCommentNumListener(new CommentNumListener() {
                    @Override
                    public void onClickCommentNumListener() {
                        // 展示评论页面
                        CommentBean commentBean=new CommentBean(audioDetailData.getContentId(), audioDetailData.getId(),
                                TypeContent.AUDIO.value(), fromFlag, 0,
                                audioDetailData.getTitle(), "");
                        TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext,commentBean);
                    }
                });

                cnlCommentNum2.setCommentNumListener(new CommentNumListener() {
                    @Override
                    public void onClickCommentNumListener() {
                        CommentBean commentBean=new CommentBean(audioDetailData.getContentId(), audioDetailData.getId(),
                                TypeContent.AUDIO.value(), fromFlag, 0,
                                audioDetailData.getTitle(), "");
                        TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext,commentBean);
                    }
                });

                // Both counters show the same count from the loaded detail.
                cnlCommentNum.setCommentNum(audioDetailData.getCommentCount());
                cnlCommentNum2.setCommentNum(audioDetailData.getCommentCount());
            }
        }
    }

    /**
     * description：分享
     *
     */
    private void initShare() {
        // The dialog is built once and reused on later taps; onActivityResult forwards results to
        // this same instance.
        if (dialogShare == null) {
            dialogShare = new DialogShare(this,new ShareUtilCustomMeanCallBack(){
                @Override
                public void customMenu(ShareEnum type) {
                    switch (type){
                        // Only NEWS_CARD is handled here. The card is built from the current
                        // detail, and nothing happens if it has not loaded; other menu types are
                        // ignored.
                        case NEWS_CARD:
                            if(audioDetail!=null){
                                AudioDetail audioDetail1 = audioDetail.getData();
                                if(audioDetail1!=null){
                                    TJShareProviderImplWrap.getInstance().launchNewsCardActivity(AudioDetailActivity.this,new ShareCardBean(audioDetail1.getTitle(),audioDetail1.getSubtitle(),audioDetail1.getPublishTime(),audioDetail1.getImgUrl(),audioDetail1.getShareUlr()));
                                }
                            }
                            break;
                    }
                }

                @Override
                public void shareSuccess() {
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
            });
        }
        // Before the detail arrives, a tap creates the dialog but shows nothing.
        if (audioDetail != null) {
            AudioDetail audioDetailData = audioDetail.getData();
            if (audioDetailData != null) {
                // 分享相关信息
                dialogShare.showDialog(audioDetailData.getTitle(), audioDetailData.getSubtitle(),
                        audioDetailData.getImgUrl(), audioDetailData.getShareUlr());
            }
        }
    }

    @Override
    protected boolean hasAudioFloat() {
        // Answers the base activity's hook with false for this screen.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from share targets come back here and are forwarded to the dialog; if sharing
        // was never opened, the dialog is null and only super handles the result.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    /**
     * description：初始化沉浸式
     *
     */
    @Override
    protected void initStatusBar() {
        // White status bar with dark icons, and content laid out to fit the system windows.
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Java side of the page bridge: setContent stores the JSON and asks the page to run setBody,
     * after which the page can pull the stored string through getBody.
     */
    class JSBridgeInterface extends JSTool {
        private String jsonResult;
        public void setContent(String jsonResult) {
            this.jsonResult = jsonResult;
            invokeJs("setBody");
        }

        public JSBridgeInterface(Activity activity, WebView mwebView) {
            super(activity, mwebView);
        }

        @JavascriptInterface
        public String getBody() {
            return jsonResult;
        }

        @JavascriptInterface
        public void onClickContentLink(String contentID, String cId, String type) {
            // Ids arrive from the page as strings and are parsed into a BaseContent; a link with
            // an empty content id is ignored.
            if(!TextUtils.isEmpty(contentID)) {
                BaseContent content = new BaseContent(Integer.valueOf(cId),
                        Integer.valueOf(contentID), Integer.valueOf(type),0);
                TJAppProviderImplWrap.getInstance().handleOpenContent(mContext,content);
            }
        }

        @JavascriptInterface
        public void onClickImage(String imgs, String defaultPath,String url) {
            // imgs is read as array-like text: brackets and quotes are stripped and the rest is
            // split on commas, so ["a.jpg","b.jpg"] becomes a.jpg and b.jpg. An empty or null imgs
            // falls back to a one-item list holding defaultPath, and url is passed through
            // unchanged.
            final ArrayList<String> images = new ArrayList<String>();
            if(!TextUtils.isEmpty(imgs)) {
                String tempImgs = imgs.replace("[", "");
                tempImgs = tempImgs.replace("]", "");
                tempImgs = tempImgs.replace("\"","");
                tempImgs = tempImgs.replace("\"","");
                String[] imgArray = tempImgs.split(",");
                for (int i = 0; i < imgArray.length; i++) {
                    final String img = imgArray[i];
                    images.add(img);
                }
            }else{
                images.add(defaultPath);
            }

            TJAppProviderImplWrap.getInstance().handleImagesActivity(mContext,images,url);

        }

        @JavascriptInterface
        public void onClickVideo(String url) {
            // Opens the native player with an empty title and the page-supplied url.
            TJAppProviderImplWrap.getInstance().handleVideoPlayer(mContext, "", url);
        }

    }

    /**
     * Routes in-page navigation and feeds the page its data once it has loaded.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AlphaAnimation alpha = new AlphaAnimation(0, 1);
            alpha.setDuration(300);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AlphaAnimation alpha = new AlphaAnimation(1, 0);
            alpha.setDuration(500);
            // jsonData is pushed only after loading ends, so the call reaches a fully loaded page;
            // after a failed request, the value pushed is null.
            bridge.setContent(jsonData);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isLocalAssetUrl(url)) {
                view.loadUrl(url);
                return true;
            }
            // 外部链接交给系统浏览器打开
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        private boolean isLocalAssetUrl(String url) {
            // The .. check rejects paths that pass the prefix test but climb out of the asset
            // folder.
            return url != null && url.startsWith("file:///android_asset/") && !url.contains("..");
        }

    }

    /**
     * Both overrides only defer to the default behaviour.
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
    }


    /**
     * description：初始化历史记录
     *
     */
    private void initHisory() {
        // Records this visit once per load that yields data, using the same ids, type and source
        // flag as the comment and collection beans.
        if (audioDetail != null) {
            AudioDetail audio = audioDetail.getData();
            if (audio != null) {
                UserHistory userHistory = new UserHistory(audio.getId(), audio.getContentId(),
                        TypeContent.AUDIO.value(),audio.getTitle(), audio.getPublishTime(), audio.getImgUrl(), fromFlag);
                HistoryHandler.addHistory(userHistory);
            }
        }
    }

}
