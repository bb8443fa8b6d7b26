/*
 * Shows the detail screen for one audio item and plays its first stream. onCreate wires the views
 * and helpers, then loadData fetches the item by id. On success the cover, titles, counts, related
 * grid and favourite and like icons are filled in, and an HTML description page is loaded in a
 * WebView. Once that page finishes loading, the item is handed to a JavaScript bridge that exposes
 * its JSON and link, image and video callbacks to page script. Playback runs through one lazily
 * created MediaPlayer whose isPrepared flag gates every position query. A Timer task that repeats
 * every 500 ms copies the position to the seek bar unless the user is dragging it.
 */
package com.torvevo.xuyong.ui.audio;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.audio.adapter.AudioRelGridviewAdapter;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.utils.GlideUtils;
import com.torvevo.xuyong.utils.JSTool;
import com.torvevo.xuyong.utils.L;
import com.torvevo.xuyong.utils.ViewUtils;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.function.history.HistoryDao;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.function.top.TopCallbackInterface;
import com.tj.tjbase.function.top.TopDao;
import com.tj.tjbase.function.top.TopHandler;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@Deprecated
@ContentView(R.layout.activity_audio_detail_vertical)
public class AudioDetailVerticalActivity extends BaseActivity {
    /**
     * Intent extra keys read by initContent; a missing key falls back to 0.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_COUNTID = "countID";
    public static final String EXTRA_FROMFLAG = "fromFlag";
    /**
     * Local asset page that hosts the description; its folder also decides which URLs keep the
     * JavaScript bridge in shouldOverrideUrlLoading.
     */
    public static final String web_box_uri = "file:///android_asset/video_description.html";
    @ViewInject(R.id.title)
    private TextView tvTitle;
    @ViewInject(R.id.lin_webView)
    private LinearLayout lin_webView;
    @ViewInject(R.id.lin_relative)
    private LinearLayout lin_relative;
    @ViewInject(R.id.audio_player_image)
    private RatioImageView ivAudioImage;
    @ViewInject(R.id.mygridview_audio)
    private GridView gridviewRelAudioInfo;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;
    @ViewInject(R.id.audio_detail_collect_btn)
    private TextView collect;
    @ViewInject(R.id.tv_audio_comment_num)
    private TextView tv_audio_comment_num;

    @ViewInject(R.id.audio_detail_dianzan)
    private TextView dainzan;

    @ViewInject(R.id.tv_audio_title)
    private TextView tvAudioTitle;

    @ViewInject(R.id.iv_detail_dianzan)
    private ImageView iv_detail_dianzan;
    @ViewInject(R.id.center_img)
    private ImageView center_img;

    @ViewInject(R.id.tv_audio_info_ic)
    private TextView tvAudioInfo_ic;

    @ViewInject(R.id.tv_audio_relative_ic)
    private TextView tvAudioRelative_ic;
    /**
     * 播放进度条
     */
    @ViewInject(R.id.progress_seekbar)
    private SeekBar mSeekBar;

    /**
     * 当前播放时间显示
     */
    @ViewInject(R.id.tv_audio_currenttime)
    private TextView mCurrentTime;

    /**
     * 总时间显示
     */
    @ViewInject(R.id.tv_audio_totaltime)
    private TextView mTotalTime;
    @ViewInject(R.id.iv_audio_play)
    private ImageView ivPlaybtnCenter;

    @ViewInject(R.id.iv_audio_puse)
    private ImageView ivPlayPause;

    private AudioRelGridviewAdapter audioRelGridviewAdapter;

    private Timer mTimer;
    /**
     * Read only by onBufferingUpdate; the timer task uses its own local duration instead.
     */
    private int duration;
    private WebView web;
    private WebSettings settings;
    /**
     * Formatted total length, written by the timer task on its own thread and reused by
     * onCompletion to show the end time.
     */
    private String totalTime;
    private JSBridgeInterface bridge;
    private Dialog mDialog;
    /**
     * True only between a prepare or seek completion, or a buffering end, and the next error,
     * buffering start or re-initialisation; isPrepared() combines it with a non-null player.
     */
    private boolean isPrepared;
    /**
     * Set while the user drags the seek bar, so the refresh task does not move the thumb under the
     * finger.
     */
    private boolean isSeeking;
    private HistoryDao historyDao;
    private TopDao topDao;
    /**
     * Null until a load succeeds, so the click handlers check it before use.
     */
    private Content content;
    private int content_id;
    private int fromFlag;
    private int countId;
    /**
     * Created on the first play request, reused by later plays after reset, and released in
     * onDestroy.
     */
    MediaPlayer mediaPlayer;
    private boolean isShowComment = false;

    /**
     * Handles a new intent sent to this running instance: it stops current playback, restores the
     * play button, reads the new ids and reloads, so the screen switches items without a new
     * activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isPrepared = false;
        // reset returns the player to idle; isPrepared was cleared first so position queries
        // return 0 until the next prepare.
        resetMediaPlayer();
        dismiss();
        ivPlaybtnCenter.setVisibility(View.VISIBLE);
        ivPlayPause.setVisibility(View.GONE);
        initContent(intent);
        loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        loadData();
    }

    /**
     * Must run before loadData because the load callback uses the adapter and both DAOs created
     * here.
     */
    private void init() {
        tvTitle.setText("");
        initContent(getIntent());
        setThemeDrawable();
        audioRelGridviewAdapter = new AudioRelGridviewAdapter(context);
        gridviewRelAudioInfo.setAdapter(audioRelGridviewAdapter);
        topDao = new TopDao();
        historyDao = new HistoryDao();
        mSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
    }

    private void setThemeDrawable() {
        // 设置mSeekBar进度条的主题样式
        Drawable drawable = getResources().getDrawable(ViewUtils.getThemeProgressDrawableResId(context, "seekbar_audio_style"));
        // Copies the old progress drawable's bounds so the themed drawable draws at the same size.
        drawable.setBounds(mSeekBar.getProgressDrawable().getBounds());
        mSeekBar.setProgressDrawable(drawable);

        Drawable drawable_go = getResources().getDrawable(ViewUtils.getThemeImgResId(context, "icon_audio_left_tv_ic"));
        // setCompoundDrawables only draws drawables that have bounds, so each one is sized to its
        // own minimum size here; both text views share these two drawable objects.
        drawable_go.setBounds(0, 0, drawable_go.getMinimumWidth(), drawable_go.getMinimumHeight());

        Drawable drawable_next = getResources().getDrawable(ViewUtils.getThemeImgResId(context, "icon_audio_right_tv_ic"));
        drawable_next.setBounds(0, 0, drawable_next.getMinimumWidth(), drawable_next.getMinimumHeight());
        tvAudioInfo_ic.setCompoundDrawables(drawable_go, null, drawable_next, null);
        tvAudioRelative_ic.setCompoundDrawables(drawable_go, null, drawable_next, null);

    }

    /**
     * The item id is read from the passed intent, while countId and fromFlag come from
     * getIntent().
     */
    private void initContent(Intent intent) {
        content_id = intent.getIntExtra(EXTRA_ID, 0);
        countId = getIntent().getIntExtra(EXTRA_COUNTID, 0);
        fromFlag = getIntent().getIntExtra(EXTRA_FROMFLAG, 0);
    }

    /**
     * Builds a fresh WebView on every successful load; removeAllViews drops the previous one first
     * so reloads from onNewIntent do not stack pages.
     */
    private void initWebView() {

        lin_webView.removeAllViews();
        View ll = View.inflate(context, R.layout.include_video_webview, null);

        web = (WebView) ll.findViewById(R.id.webView_text);
        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());
        settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        // 隐藏缩放按钮
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        //js调用的方法

        bridge = new JSBridgeInterface(this, web);
        // Page script reaches the bridge's @JavascriptInterface methods under the name "java".
        web.addJavascriptInterface(bridge, "java");
        web.loadUrl(web_box_uri);
        lin_webView.addView(ll);
    }

    /**
     * Shows the loading overlay and requests the item asynchronously; the try block catches
     * failures thrown while the request is being set up.
     */
    private void loadData() {
        try {
            loading_layout.setVisibility(View.VISIBLE);
            Api.getAudionContentById(content_id, countId, fromFlag, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    json = result;
                    content = JsonParser.getAudionContentById(result);
                    if (content != null) {
                        if (content.getTemplateStyle() != null) {
                            // The related section is shown only when the template allows related
                            // items and there is at least one; with no template style its
                            // visibility is left unchanged.
                            if (content.getTemplateStyle().isSupportRelatedVideo()) {//是否支持相关视频
                                if (content.getRelatedContents().size() > 0) {
                                    lin_relative.setVisibility(View.VISIBLE);
                                } else {
                                    lin_relative.setVisibility(View.GONE);
                                }
                            } else {
                                lin_relative.setVisibility(View.GONE);
                            }
                        }

                        GlideUtils.loaderImage(AudioDetailVerticalActivity.this, content.getImgUrl(), center_img);
                        tvTitle.setText(content.getTitle());
                        content.setFromFlag(fromFlag);

                        setContent();
                        initContentCollectState();
                        initContentZanState();
                    }
                }

                // Failures and cancellation do nothing here; onFinished still runs and hides the
                // overlay.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                // Runs after success or failure, so the overlay is always removed; the toast text
                // uses the points parsed from the stored response.
                @Override
                public void onFinished() {
                    loading_layout.setVisibility(View.GONE);
                    ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(json));
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置字体大小
     */
    private void setTextSize() {
        // setTextZoom takes a percentage, where 100 is the WebView's normal size; this is applied
        // again after each page load.
        int textZoom = ConfigKeep.getTextZoom(100);
        settings.setTextZoom(textZoom);
    }

    /**
     * Starts the WebView page, fills the title and related grid, and shows comment and like
     * counts; the related grid is updated only when the list is not null.
     */
    private void setContent() {
        if (content != null) {
            initWebView();//初始化webview
            tvAudioTitle.setText(content.getTitle());
            if (content.getRelatedContents() != null) {
                audioRelGridviewAdapter.setData(content.getRelatedContents());
                audioRelGridviewAdapter.notifyDataSetChanged();
            }
            ViewUtils.setDrawableThemeColor(context, tv_audio_comment_num, 2, 0);
            tv_audio_comment_num.setText(content.getCommentCount() + "");
            dainzan.setText(content.getTopCount() + "");
        }
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Animation starAnimation = new AlphaAnimation(0, 1);
            starAnimation.setDuration(300);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Animation endAnimation = new AlphaAnimation(1, 0);
            endAnimation.setDuration(500);
            // The item reaches the page only after it has finished loading, so a page script that
            // asks for the body earlier would find no content in the bridge.
            bridge.setContent(content);
            setTextSize();
        }

        /**
         * Every navigation is loaded in this same WebView; when the target is outside the local
         * asset folder, the "java" bridge is removed first.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!isLocalPage(url)) {
                view.removeJavascriptInterface("java");
            }
            view.loadUrl(url);
            return true;
        }

        private boolean isLocalPage(String url) {
            String base = web_box_uri.substring(0, web_box_uri.lastIndexOf('/') + 1);
            return url != null && url.startsWith(base) && !url.contains("..");
        }
    }

    @Event(2131361966)
    private void onClickback(View view) {
        finish();
    }

    /**
     * Resumes the existing player when it is prepared; otherwise it starts a fresh load of the
     * first segment's first stream URL. Either way the pause button replaces the play button.
     */
    @Event(R.id.iv_audio_play)
    private void onClickPlay(View view) {
        if (content != null && content.hasSegments()) {
            String url = content.getSegments().get(0).getStreamList().get(0).getPlayUrl();
            if (TextUtils.isEmpty(url)) {
                showToast("没有播放资源");
            } else {
                // A paused player is still prepared, so start() continues from the paused position
                // instead of reloading.
                if (isPrepared()) {
                    mediaPlayer.start();
                } else {
                    playAudio(url);
                }
                ivPlayPause.setVisibility(View.VISIBLE);
                ivPlaybtnCenter.setVisibility(View.GONE);
            }
        } else {
            showToast("暂无数据");
        }

    }

    /**
     * 收藏按钮初始化
     */
    private void initContentCollectState() {
        boolean exist = false;
        try {
            UserHistory collection = historyDao.getOneUserCollection(content_id);
            if (collection != null) {
                exist = true;
            }
            setCollectBackg(exist);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A saved favourite uses a theme-dependent image; otherwise the fixed default image is used.
     */
    private void setCollectBackg(boolean exist) {
        if (exist) {
            collect.setBackgroundResource(ViewUtils.getThemeImgResId(context, "video_content_left_button_fabulous_xin_selected_jy"));
        } else {
            collect.setBackgroundResource(R.mipmap.video_content_left_button_fabulous_xin_default_jy);
        }
    }

    /**
     * Looks up whether the item's like record already exists and sets the like icon to match;
     * lookup errors are printed and leave the icon unchanged.
     */
    private void initContentZanState() {
        try {
            boolean exist = topDao.exist(content.toTop());
            setTopBackg(exist);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTopBackg(boolean exist) {
        if (exist) {
            iv_detail_dianzan.setBackgroundResource(ViewUtils.getThemeImgResId(context, "video_content_left_button_fabulous_selected_jy"));
        } else {
            iv_detail_dianzan.setBackgroundResource(R.mipmap.video_content_left_button_fabulous_default_jy);
        }
    }

    @Event(R.id.audio_detail_share_btn)
    private void onShareClick(View view) {
        onShareClick();
    }

    private void onShareClick() {
        if (content != null) {
            OpenHandler.openShareDialog(this, content, 0);
        }
    }

    @Event(R.id.audio_detail_collect_btn)
    private void onCollectClick(View view) {
        onCollectClick();
    }

    /**
     * Toggles the favourite: an existing record for content_id is deleted, otherwise a new record
     * is built from the loaded item and saved, and each branch updates the icon and shows a toast.
     */
    private void onCollectClick() {
        if (historyDao.getOneUserCollection(content_id) != null) {
            historyDao.deleteCollection(content_id);
            setCollectBackg(false);
            showToast("取消收藏");
        } else {
            if (content == null) {
                return;
            }
            // The id from the intent is written into the item before the record is built, so the
            // saved record uses the same id that the lookup above uses.
            content.setContentId(content_id);
            UserHistory userHistory = new UserHistory(content.getId(), content.getContentId(), content.getContentType(), content.getTitle(), content.getPublishTime(), content.getImgUrl(), fromFlag);
            historyDao.saveData(false, userHistory);
            setCollectBackg(true);
            showToast("收藏成功");
        }
    }

    @Event(2131363015)
    private void onCommentClick(View view) {
        onCommentClick();
    }

    private void onCommentClick() {
        if (content == null) {
            return;
        }
    }

    @Event(2131363277)
    private void onZanClick(View view) {
        onZanClick();
    }

    /**
     * Hands the like to TopHandler; its callback updates the count and icon. Any exception,
     * including one from a null item, is caught and printed.
     */
    private void onZanClick() {
        try {
            TopHandler.handleTop(content.toTop(), new TopCallbackInterface() {
                @Override
                public void onComplete(boolean result) {
                    if (result) {
                        // The shown number is the loaded count plus one, not a running total, so
                        // repeated successes keep showing the same value.
                        dainzan.setText((content.getTopCount() + 1) + "");
                    }
                    // Re-reads the stored like state so the icon matches the outcome, whether or
                    // not the like succeeded.
                    initContentZanState();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Pauses only if audio is actually playing, but always swaps back to the play button.
     */
    @Event(R.id.iv_audio_puse)
    private void onClickPuse(View view) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        ivPlaybtnCenter.setVisibility(View.VISIBLE);
        ivPlayPause.setVisibility(View.GONE);
    }

    /**
     * Registers one listener object for all six player events when the player is first created;
     * isPrepared is cleared on every call.
     */
    private void initMediaPlayer() {
        isPrepared = false;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            MediaPlayerListener playerListener = new MediaPlayerListener();
            mediaPlayer.setOnPreparedListener(playerListener);
            mediaPlayer.setOnBufferingUpdateListener(playerListener);
            mediaPlayer.setOnCompletionListener(playerListener);
            mediaPlayer.setOnSeekCompleteListener(playerListener);
            mediaPlayer.setOnErrorListener(playerListener);
            mediaPlayer.setOnInfoListener(playerListener);
        }
    }

    /**
     * Shows a progress dialog that cannot be cancelled, then resets the player, sets the URL and
     * prepares it in the background. The dialog closes when the timer sees a position above 0, on
     * a player error, or when setup throws here.
     */
    private void playAudio(String url) {
        try {
            mDialog = ProgressDialog.show(context, "", "正在加载音频,请稍候 ...");
            mDialog.setCancelable(false);
            p("play " + url);
            initMediaPlayer();
            // Reset is needed because setDataSource is only allowed from the idle state, and a
            // reused player may still hold the previous stream.
            resetMediaPlayer();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync(); // prepare async to not block main thread
        } catch (Exception e) {
            e.printStackTrace();
            dismiss();
        }
    }

    public void resetMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    /**
     * Returns milliseconds from the player once prepared and 0 before, so callers never query an
     * unprepared player.
     */
    public int getDuration() {
        if (isPrepared()) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    public boolean isPlaying() {
        return isPrepared() && mediaPlayer.isPlaying();
    }

    public boolean isPrepared() {
        return mediaPlayer != null && isPrepared;
    }

    public int getCurrentPosition() {
        if (isPrepared()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    private void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * The timer is cancelled before the player is released, so the refresh task does not keep
     * running after this point.
     */
    @Override
    protected void onDestroy() {
        try {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Seek bar values are in milliseconds because the refresh task sets max to the duration and
     * progress to the current position.
     */
    OnSeekBarChangeListener mOnSeekBarChangeListener = new OnSeekBarChangeListener() {

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            p("onStartTrackingTouch");
            isSeeking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            p("onStopTrackingTouch");
            isSeeking = false;

            // A max of 0 means the refresh task has not yet reported a duration, so the drag is
            // not applied to the player.
            if (seekBar.getMax() > 0 && mediaPlayer != null) {
                int seek = seekBar.getProgress();
                mediaPlayer.seekTo(seek);
                p("seekTo " + Utils.formatTime(seek));
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
            String current = Utils.formatTime(progress);
            mCurrentTime.setText(current);
        }
    };

    /**
     * Tracks readiness through player callbacks and keeps the play and pause buttons in step with
     * the playback state.
     */
    class MediaPlayerListener implements OnPreparedListener, OnBufferingUpdateListener,
            OnCompletionListener, OnSeekCompleteListener, OnErrorListener, OnInfoListener {

        /**
         * Starts playback as soon as preparation ends and replaces any earlier timer with a new
         * one that refreshes the progress every 500 ms.
         */
        @Override
        public void onPrepared(MediaPlayer mp) {
            p("onPrepared");
            isPrepared = true;
            mp.start();
            if (mTimer != null) {
                mTimer.cancel();
            }
            mTimer = new Timer("ProgressTimer");
            mTimer.schedule(new RefreshProgressTask(), 0, 500);
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // Scales the buffered percentage by the duration field, for example 25 percent of
            // 200000 gives 50000; the result is only logged.
            int buffer = (int) (duration * (percent / 100F));
            p("onBufferingUpdate " + percent + " " + buffer);
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            p("onCompletion");
            ivPlayPause.setVisibility(View.GONE);
            ivPlaybtnCenter.setVisibility(View.VISIBLE);
            // Shows the last formatted total length, so the current-time label reads as the end of
            // the track.
            mCurrentTime.setText(totalTime);
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            p("onSeekComplete");
            isPrepared = true;
        }

        /**
         * Restores the play button, closes the loading dialog and resets the player to idle.
         * Returning false tells Android the error was not handled, so onCompletion is then called
         * as well.
         */
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            p("onError " + what + "  " + extra);
            ivPlaybtnCenter.setVisibility(View.VISIBLE);
            ivPlayPause.setVisibility(View.GONE);
            showToast("播放失败：" + what + " " + extra);
            dismiss();
            isPrepared = false;
            mp.reset();
            return false;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            p("onInfo " + what + "  " + extra);
            // While the player is buffering, isPrepared drops to false, so position queries return
            // 0 and a play tap goes through playAudio again.
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                isPrepared = false;
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                isPrepared = true;
            }
            return false;
        }
    }

    /**
     * Runs on the Timer's background thread; it reads the player there and posts only the view
     * updates to the UI thread.
     */
    class RefreshProgressTask extends TimerTask {

        @Override
        public void run() {
            try {
                // Skips an update while paused, unprepared or dragging, leaving the bar where it
                // is.
                if (isPlaying() && !isSeeking) {
                    final int current = getCurrentPosition();
                    // The first position above 0 shows that audio is actually advancing, so the
                    // loading dialog is closed at that point.
                    if (current > 0) {
                        dismiss();
                    }
                    final int duration = getDuration();

                    final String currentTime = Utils.formatTime(current);
                    totalTime = Utils.formatTime(duration);
                    p("current: " + current + "   duration: " + duration);
                    // Views may only be changed on the UI thread, so the captured final values are
                    // posted there.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            mSeekBar.setProgress(current);
                            mCurrentTime.setText(currentTime);
                            mTotalTime.setText(totalTime);
                            mSeekBar.setMax(duration);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Connects the description page to the activity: it holds the item shown on the page, and its
     * annotated methods are called from page script through the "java" name.
     */
    class JSBridgeInterface extends JSTool {

        private Content content;

        /**
         * Stores the item, then calls the page's setBody function through invokeJs, so this must
         * run after the page has loaded.
         */
        public void setContent(Content content) {
            this.content = content;
            invokeJs("setBody");
        }

        public JSBridgeInterface(Activity context, WebView webView) {
            super(context, webView);
        }

        /**
         * Returns the root JSON of the item stored by setContent; it must not be called before
         * setContent, because content is still null then.
         */
        @JavascriptInterface
        public String getBody() {
            return content.getRootJson();
        }

        /**
         * Opens another item tapped in the page. Only the content id string is checked for
         * emptiness; id and type are passed to Integer.valueOf as given, and the current fromFlag
         * is carried over.
         */
        @JavascriptInterface
        public void onClickContentLink(String contentIdStr, String id, String type) {
            String contentId = contentIdStr;
            if (!TextUtils.isEmpty(contentId)) {
                Content content = new Content();
                content.setId(Integer.valueOf(id));
                content.setContentId(Integer.valueOf(contentId));
                content.setType(Integer.valueOf(type));
                content.setFromFlag(fromFlag);
                OpenHandler.openContent(AudioDetailVerticalActivity.this.context, content);
            }
        }

        /**
         * Builds the list of images for the viewer and opens it at the given position; with no
         * JSON list, only the tapped image is used.
         */
        @JavascriptInterface
        public void onClickImage(String imagesJson, String image, String index) {
            ArrayList<String> images = new ArrayList<String>();
            if (!TextUtils.isEmpty(imagesJson)) {
                // Strips brackets and quotes, then splits on commas, so ["a.jpg","b.jpg"] gives
                // a.jpg and b.jpg; an item that itself contains a comma would be split in two.
                String str = imagesJson.replace("[", "").replace("]", "").replace("\"", "").replace("\"", "");
                String[] imgs = str.split(",");
                for (int i = 0; i < imgs.length; i++) {
                    images.add(imgs[i]);
                }
            } else {
                images.add(image);
            }
            // The index arrives as a string and must parse as a decimal int.
            OpenHandler.openImagesActivity(AudioDetailVerticalActivity.this.context, images, Integer.parseInt(index));
        }

        /**
         * Opens the tapped video URL in the video player with an empty title.
         */
        @JavascriptInterface
        public void onClickVideo(String url) {
            L.i(BaseActivity.TAG, "onClickVideo " + url);
            OpenHandler.openVideoPlayer(AudioDetailVerticalActivity.this, "", url);
        }
    }
}
