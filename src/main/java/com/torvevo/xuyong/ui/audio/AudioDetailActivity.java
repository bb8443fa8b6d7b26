/*
 * Shows one audio item fetched by id and plays its first stream. loadData requests the item
 * through Api and parses it into content, then fills the title, counts, cover image, tabs, and
 * collect and like icons. Playback uses one lazily created MediaPlayer whose listener switches the
 * play and pause buttons and the isPrepared flag. Once the player is prepared, a Timer runs
 * RefreshProgressTask every 500 ms, which posts position and duration to the seek bar on the UI
 * thread; isSeeking stops those posts while the user drags. onNewIntent re-reads the extras and
 * reloads, and onDestroy cancels the timer before releasing the player.
 */
package com.torvevo.xuyong.ui.audio;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Content;
import com.torvevo.xuyong.ui.audio.fragment.AudioInfoFragment;
import com.torvevo.xuyong.ui.audio.fragment.AudioRelativeFragment;
import com.torvevo.xuyong.ui.base.BaseActivity;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.utils.GlideUtils;
import com.torvevo.xuyong.utils.ViewUtils;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.function.history.HistoryDao;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.function.top.TopCallbackInterface;
import com.tj.tjbase.function.top.TopDao;
import com.tj.tjbase.function.top.TopHandler;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_audio_detail)
@Deprecated
public class AudioDetailActivity extends BaseActivity {
    @ViewInject(R.id.audio_player_image)
    private RatioImageView audioImage;
    @ViewInject(R.id.center_img)
    private ImageView center_img;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;
    @ViewInject(R.id.audio_detail_collect_btn)
    private TextView collect;// 收藏按钮
    @ViewInject(R.id.audio_detail_tab)
    private TabLayout tabLayout;
    @ViewInject(R.id.audio_detail_dianzan)
    private TextView dainzan;// 点赞
    @ViewInject(R.id.title)
    private TextView tvTitle;// 顶部标题
    @ViewInject(R.id.tv_audio_title)
    private TextView tvTitleAudio;//标题
    @ViewInject(R.id.tv_audio_currenttime)
    private TextView mCurrentTime;
    @ViewInject(R.id.tv_audio_totaltime)
    private TextView mTotalTime;
    @ViewInject(R.id.tv_audio_comment_num)
    private TextView tv_audio_comment_num;
    @ViewInject(R.id.iv_audio_play_btn)
    private ImageView ivPlaybtn;
    @ViewInject(R.id.iv_audio_puse_btn)
    private ImageView ivPausebtn;
    @ViewInject(R.id.audio_detail_viewpager)
    private ViewPager viewPager;
    @ViewInject(R.id.progress_seekbar)
    private SeekBar mSeekBar;

    @ViewInject(R.id.iv_detail_dianzan)
    private ImageView iv_detail_dianzan;// 点赞图片

    /**
     * Intent extra keys; initContent reads each one with a default of 0, so a missing extra
     * requests id 0.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_COUNTID = "countID";
    public static final String EXTRA_FROMFLAG = "fromFlag";

    private int content_id;
    private int countId;
    private int fromFlag;
    /**
     * Static, so every instance of the activity shares it; initBottomTab replaces it, and
     * getTabView and getCount read it, so the tab count follows the last initBottomTab call.
     */
    public static String[] tabTitles = {"音频简介", "相关音频"};
    /**
     * Null until a load parses successfully; share, collect, comment and play all check for null
     * first.
     */
    private Content content;
    /**
     * Created in onPrepared, which cancels any earlier timer first; cancelled in onDestroy.
     */
    private Timer mTimer;
    /**
     * True while the user drags the seek bar; RefreshProgressTask skips its update so the thumb is
     * not pulled away from the finger.
     */
    private boolean isSeeking;
    /**
     * Cleared by initMediaPlayer, buffering start and onError; set by onPrepared, buffering end
     * and seek completion. isPrepared() combines it with a non-null player.
     */
    private boolean isPrepared;
    /**
     * Written by the timer task and shown by onCompletion as the final current time.
     */
    private String totalTime;
    private int duration;
    /**
     * Loading dialog opened by playAudio and closed by dismiss().
     */
    private Dialog mDialog;

    private TabPagerAdapter pagerAdapter;
    private boolean isShowComment = false; // 评论状态
    /**
     * Created once by initMediaPlayer and reset for each new URL rather than replaced.
     */
    MediaPlayer mediaPlayer;
    private TopDao topDao;

    private HistoryDao historyDao;

    /**
     * TabLayout选中监听
     */
    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Switches pages without smooth scrolling, then recolours the title; onTabUnselected
            // restores the colour of the tab being left.
            viewPager.setCurrentItem(tab.getPosition(), false);
            setCheckedState(tab, true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            setCheckedState(tab, false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run first: it reads the extras that loadData sends and creates the DAOs that
        // the load callback uses.
        init();
        loadData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the ids and the screen data change here; the media player and timer keep their
        // current state.
        initContent(intent);
        loadData();
    }

    private void init() {
        tvTitle.setText("音频详情");
        initContent(getIntent());
        setThemeDrawable();
        topDao = new TopDao();
        historyDao = new HistoryDao();
        mSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
    }

    private void setThemeDrawable() {
        // Looks up a theme-specific progress drawable by name and gives it the bounds of the
        // current drawable, so the replacement draws at the same size before the next layout.
        int themeProgressDrawableResId = ViewUtils.getThemeProgressDrawableResId(context, "seekbar_audio_style");
        Drawable progressDrawable = getResources().getDrawable(themeProgressDrawableResId);
        Rect bounds = mSeekBar.getProgressDrawable().getBounds();
        progressDrawable.setBounds(bounds);
        mSeekBar.setProgressDrawable(progressDrawable);
    }


    private void initContent(Intent intent) {
        content_id = intent.getIntExtra(EXTRA_ID, 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        fromFlag = intent.getIntExtra(EXTRA_FROMFLAG, 0);
    }

    private void loadData() {
        try {
            loading_layout.setVisibility(View.VISIBLE);
            // The request is asynchronous. onFinished always hides the loading layout, onError
            // builds the tabs anyway, and onSuccess fills the screen.
            Api.getAudionContentById(content_id, countId, fromFlag, new Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(CancelledException c) {
                }

                @Override
                public void onFinished() {
                    loading_layout.setVisibility(View.GONE);
                    // The toast combines the look_content string with the points that
                    // JsonParser.getPoints reads from the stored json.
                    ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(json));
                }

                @Override
                public void onError(Throwable t, boolean arg1) {
                    // Builds the pager even on failure; while content is still null, only the
                    // first tab is created.
                    initBottomTab();
                }

                @Override
                public void onSuccess(String json) {
                    // The raw response is kept on the activity so onFinished can read points from
                    // it.
                    AudioDetailActivity.this.json = json;
                    content = JsonParser.getAudionContentById(json);
                    // A null parse result leaves the screen as it was.
                    if (content != null) {
                        GlideUtils.loaderImage(AudioDetailActivity.this, content.getImgUrl(), center_img);
                        content.setFromFlag(fromFlag);
                        // setContent rebuilds the tabs from the new content. The collect state is
                        // then looked up by content_id and the like state by content.toTop().
                        setContent();
                        initContentCollectState();
                        initContentZanState();
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void setContent() {
        // Tabs are rebuilt first so that their fragments are created from the newly parsed
        // content.
        initBottomTab();
        if (content != null) {
            tvTitleAudio.setText(content.getTitle());
            ViewUtils.setDrawableThemeColor(context, tv_audio_comment_num, 2, 0);
            // The count is concatenated with "" so that setText receives a String; an int would be
            // treated as a string resource id.
            tv_audio_comment_num.setText(content.getCommentCount() + "");
            dainzan.setText(content.getTopCount() + "");
        }
    }

    private void initContentCollectState() {
        boolean contains = false;
        try {
            UserHistory oneUserCollection = historyDao.getOneUserCollection(content_id);
            // The item counts as collected when historyDao holds a record for this content_id. Any
            // exception is logged and leaves the icon unchanged.
            contains = oneUserCollection != null ? true : false;
            setCollectBackg(contains);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCollectBackg(boolean collected) {
        if (collected) {
            // The selected icon is resolved from the current theme by name; the default icon is a
            // fixed mipmap.
            collect.setBackgroundResource(ViewUtils.getThemeImgResId(context, "video_content_left_button_fabulous_xin_selected_jy"));
        } else {
            collect.setBackgroundResource(R.mipmap.video_content_left_button_fabulous_xin_default_jy);
        }
    }

    private void initContentZanState() {
        try {
            // Called only after content is set; an exception from the DAO is logged and the icon
            // is left as is.
            boolean exist = topDao.exist(content.toTop());
            setTopBackg(exist);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTopBackg(boolean exist) {
        if (exist) {
            // Same pattern as setCollectBackg: the themed selected image versus the fixed default.
            iv_detail_dianzan.setBackgroundResource(ViewUtils.getThemeImgResId(context, "video_content_left_button_fabulous_selected_jy"));
        } else {
            iv_detail_dianzan.setBackgroundResource(R.mipmap.video_content_left_button_fabulous_default_jy);
        }
    }

    /**
     * 分享
     */
    @Event(value = R.id.audio_detail_share_btn)
    private void onShareClick(View v) {
        onShareClick();
    }

    private void onShareClick() {
        // Ignored until content has loaded.
        if (content != null) {
            OpenHandler.openShareDialog(AudioDetailActivity.this, content, 0);
        }
    }

    /**
     * 收藏
     */
    @Event(value = R.id.audio_detail_collect_btn)
    private void onCollectClick(View v) {
        onCollectClick();
    }

    private void onCollectClick() {
        // Works as a toggle. An existing record is deleted; otherwise a new one is saved from
        // content. Removing works even before content loads, but adding does not.
        if (historyDao.getOneUserCollection(content_id) != null) {// 取消
            historyDao.deleteCollection(content_id);
            setCollectBackg(false);
            showToast("取消收藏");
        } else {
            if (content == null) {
                return;
            }
            // content_id is copied in before the record is built, so the saved contentId matches
            // the id that getOneUserCollection and deleteCollection use.
            content.setContentId(content_id);
            UserHistory history = new UserHistory(content.getId(), content.getContentId(), content.getTypeContent().value(),
                    content.getTitle(), content.getPublishTime(), content.getImgUrl(), content.getFromFlag());
            historyDao.saveData(false, history);
            setCollectBackg(true);
            showToast("收藏成功");
        }
    }

    /**
     * 评论
     */
    @Event(value = R.id.audio_detail_comment_btn)
    private void onCommentClick(View view) {
        onCommentClick();
    }

    private void onCommentClick() {
        if (content == null) {
            return;
        }
    }

    /**
     * 点赞
     */
    @Event(value = R.id.audio_detail_dianzan)
    private void onZanClick(View v) {
        onZanClick();
    }

    private void onZanClick() {
        try {
            // Before content loads, content.toTop() throws and the catch below logs it, so the tap
            // has no effect.
            TopHandler.handleTop(content.toTop(), new TopCallbackInterface() {
                @Override
                public void onComplete(boolean success) {
                    if (success) {
                        TJAppProviderImplWrap.getInstance().thumbsUpLog(User.getInstance().getPhone(), content.getContentId() + "", content.getTitle(), 1, "4");
                        // The shown count is the loaded count plus one and is not stored back. For
                        // example, a loaded topCount of 12 shows 13 after any number of successful
                        // taps.
                        dainzan.setText((content.getTopCount() + 1) + "");
                    }
                    // Refreshes the icon from topDao whether or not the request succeeded.
                    initContentZanState();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void initBottomTab() {
        // Two titles when the template supports related items, otherwise one. A new adapter is
        // made each time, so both fragments are rebuilt.
        if (content != null && content.getTemplateStyle().isSupportRelatedVideo()) {
            tabTitles = new String[]{"音频简介", "相关音频"};
        } else {
            tabTitles = new String[]{"音频简介"};
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager recreates the tabs from the adapter's count, so the custom views
        // below must be set again after every rebuild.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(onTabSelectedListener);
        for (int w = 0; w < tabLayout.getTabCount(); w++) {
            TabLayout.Tab tab = tabLayout.getTabAt(w);
            if (tab != null) {
                View view = pagerAdapter.getTabView(w);
                tab.setCustomView(view);
                if (w == 0) {
                    // Tab 0 is recoloured by hand because it was selected before this listener and
                    // its custom view were attached.
                    setCheckedState(tab, true);
                }
            }
        }
    }

    private void setCheckedState(TabLayout.Tab tab, boolean isChecked) {
        // Requires the custom view set in initBottomTab. A fresh holder is bound on every call
        // instead of one being kept per tab.
        View customView = tab.getCustomView();
        TabViewHolder tabViewHolder = new TabViewHolder();
        x.view().inject(tabViewHolder, customView);
        tabViewHolder.setChecked(isChecked, tab.getPosition());
    }


    /**
     * Its views are bound by x.view().inject from a tablayout_item view, either new in getTabView
     * or existing in setCheckedState.
     */
    public class TabViewHolder {
        @ViewInject(R.id.tab_title)
        public TextView tabTitle;
        @ViewInject(R.id.right_line)
        public View divider_line;

        public void setChecked(boolean isChecked, int position) {
            if (isChecked) {
                // The checked colour comes from the theme attribute's resource id; the unchecked
                // colour is a fixed resource.
                tabTitle.setTextColor(getResources().getColor(ViewUtils.getThemeColor(context).resourceId));
            } else {
                tabTitle.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
            }
        }
    }

    /**
     * getItem reads content when a fragment is created, so fragments reflect the content as it was
     * when initBottomTab last ran.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public View getTabView(int position) {
            // Inflated with no parent because the tab attaches it. With two titles, the divider
            // shows after tab 0 and is hidden on tab 1; a single tab hides it.
            View v = getLayoutInflater().inflate(R.layout.tablayout_item, null);
            TabViewHolder tabViewHolder = new TabViewHolder();
            x.view().inject(tabViewHolder, v);
            tabViewHolder.tabTitle.setText(tabTitles[position]);
            if (position == (tabTitles.length - 1)) {
                tabViewHolder.divider_line.setVisibility(View.GONE);
            } else {
                tabViewHolder.divider_line.setVisibility(View.VISIBLE);
            }
            return v;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gets the summary text; every other position gets the related fragment
            // with the whole content. The setters are skipped while content is null.
            if (position == 0) {
                AudioInfoFragment audioInfo = new AudioInfoFragment();
                if (content != null) {
                    audioInfo.setContent_info(content.getSummary());
                }
                return audioInfo;
            } else {
                AudioRelativeFragment relativeFragment = new AudioRelativeFragment();
                if (content != null) {
                    relativeFragment.setContent(content);
                }
                return relativeFragment;
            }
        }

        @Override
        public int getCount() {
            // Must agree with the tabTitles array that getTabView indexes.
            return tabTitles.length;
        }
    }


    @Event(value = R.id.back)
    private void onClickback(View view) {
        this.finish();
    }

    /**
     * 播放
     */
    @Event(value = R.id.iv_audio_play_btn)
    private void onClickPlay(View view) {
        // Only the first stream of the first segment is ever played. Each check below stops with a
        // toast before any button or player state changes.
        if (content == null || !content.hasSegments()) {
            showToast("暂无数据");
            return;
        }
        if (content.getSegments().get(0).getStreamList().isEmpty()) {
            showToast("没有播放资源");
            return;
        }
        String playUrl = content.getSegments().get(0).getStreamList().get(0).getPlayUrl();
        if (TextUtils.isEmpty(playUrl)) {
            showToast("没有播放资源");
            return;
        }
        // isPrepared also drops to false while buffering, so a tap at that moment loads the stream
        // again instead of resuming.
        // The buttons switch before playback actually starts. onError or a failed load switches
        // them back.
        ivPausebtn.setVisibility(View.VISIBLE);
        ivPlaybtn.setVisibility(View.GONE);
        // A prepared player resumes from its position; otherwise the stream is loaded from the
        // start.
        if (this.isPrepared()) {
            mediaPlayer.start();
        } else {
            playAudio(playUrl);
        }
    }

    /**
     * 暂停
     */
    @Event(value = R.id.iv_audio_puse_btn)
    private void onClickPuse(View view) {
        // The buttons switch even when there is no player or it is not playing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        ivPlaybtn.setVisibility(View.VISIBLE);
        ivPausebtn.setVisibility(View.GONE);
    }

    private void initMediaPlayer() {
        // Cleared on every load so that the getters return 0 until onPrepared fires for the new
        // source.
        isPrepared = false;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();  // initialize it here
            // A partial wake lock keeps the CPU running during playback with the screen off; it
            // requires the WAKE_LOCK permission.
            mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // One listener object handles all six callback types.
            MediaPlayerListener listener = new MediaPlayerListener();
            mediaPlayer.setOnPreparedListener(listener);
            mediaPlayer.setOnBufferingUpdateListener(listener);
            mediaPlayer.setOnCompletionListener(listener);
            mediaPlayer.setOnSeekCompleteListener(listener);
            mediaPlayer.setOnErrorListener(listener);
            mediaPlayer.setOnInfoListener(listener);
        }
    }

    private void playAudio(String audioUrl) {
        try {
            // A non-cancelable dialog stays up until onError, the exception path, or the timer
            // sees the position pass 0.
            mDialog = ProgressDialog.show(context, "", "正在加载音频,请稍候 ...");
            mDialog.setCancelable(false);
            p("play " + audioUrl);
            initMediaPlayer();
            // A reused player must be back in the Idle state before setDataSource, or MediaPlayer
            // throws IllegalStateException.
            resetMediaPlayer();
            mediaPlayer.setDataSource(audioUrl);
            // Returns at once; onPrepared starts playback later on the main thread.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            dismiss();
            // On failure the buttons return to the play state that onClickPlay had already
            // switched away from.
            ivPlaybtn.setVisibility(View.VISIBLE);
            ivPausebtn.setVisibility(View.GONE);
        }
    }

    public void resetMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    public int getDuration() {
        // These getters guard each player query with isPrepared(), returning 0 or false until the
        // player can answer.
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
        // Does nothing when no dialog exists or it is already hidden. It is called from the UI
        // thread and from RefreshProgressTask.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // The timer is stopped before the player is released so the task cannot query a
            // released player.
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

    class RefreshProgressTask extends TimerTask {
        /**
         * Runs on the Timer's own thread. It reads the player there and posts the view changes to
         * the UI thread, since views may only be touched there.
         */
        public void run() {
            try {
                if (isPlaying() && !isSeeking) {
                    final int currentPosition = getCurrentPosition();
                    // A position above 0 shows that audio is advancing, so the loading dialog is
                    // closed.
                    if (currentPosition > 0) {
                        dismiss();
                    }
                    // A local that hides the field of the same name. For example, position 65000
                    // and duration 180000 set the seek bar max to 180000 ms and progress to 65000.
                    final int duration = getDuration();
                    final String currentTime = Utils.formatTime(currentPosition);
                    totalTime = Utils.formatTime(duration);
                    p("current: " + currentPosition + "   duration: " + duration);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSeekBar.setProgress(currentPosition);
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

    class MediaPlayerListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener,
            MediaPlayer.OnCompletionListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {

        public void onPrepared(MediaPlayer mp) {
            p("onPrepared");
            isPrepared = true;
            // Playback starts here, even when the pause button was tapped during loading.
            mp.start();

            if (mTimer != null) {
                mTimer.cancel();
            }
            // Any earlier timer was cancelled above, so only one task updates the views, starting
            // at once and then every 500 ms.
            mTimer = new Timer("ProgressTimer");
            mTimer.schedule(new RefreshProgressTask(), 0, 500);
        }

        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // Scales the buffered percentage to the duration field; for example, 40 percent of
            // 180000 gives 72000. It is only logged.
            int secondary = (int) (percent / 100.0f * duration);
            p("onBufferingUpdate " + percent + " " + secondary);
        }

        public void onCompletion(MediaPlayer mp) {
            p("onCompletion");
            ivPausebtn.setVisibility(View.GONE);
            ivPlaybtn.setVisibility(View.VISIBLE);
            // isPrepared stays true, so the next play tap calls start(), which on a completed
            // MediaPlayer begins again from the start.
            mCurrentTime.setText(totalTime);
        }

        public void onSeekComplete(MediaPlayer mp) {
            p("onSeekComplete");
            // Restores the flag in case buffering had cleared it during the seek.
            isPrepared = true;
        }

        public boolean onError(MediaPlayer mp, int what, int extra) {
            p("onError " + what + "  " + extra);
            ivPlaybtn.setVisibility(View.VISIBLE);
            ivPausebtn.setVisibility(View.GONE);
            showToast("播放失败：" + what + " " + extra);

            dismiss();
            isPrepared = false;
            // Returns the player to Idle and clears the flag so the next play tap reloads the
            // stream. Returning false lets MediaPlayer also call onCompletion, which sets the same
            // buttons.
            mp.reset();
            return false;
        }

        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            p("onInfo " + what + "  " + extra);
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    // While buffering, isPlaying() is false, so the timer stops updating the views
                    // until buffering ends.
                    isPrepared = false;
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    isPrepared = true;
                    break;
            }
            return false;
        }

    }

    SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        // Seek bar values are milliseconds because the timer sets max to the duration and progress
        // to the position.
        public void onStartTrackingTouch(SeekBar seekBar) {
            p("onStartTrackingTouch");
            isSeeking = true;
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            p("onStopTrackingTouch");
            isSeeking = false;
            // Skips the seek when max is 0, such as when the player reported a duration of 0.
            if (seekBar.getMax() > 0 && mediaPlayer != null) {
                int progress = seekBar.getProgress();
                mediaPlayer.seekTo(progress);
                p("seekTo " + Utils.formatTime(progress));
            }
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Runs for user drags and for the timer's setProgress calls alike, so the label
            // follows the thumb while dragging.
            String currentTime = Utils.formatTime(progress);
            mCurrentTime.setText(currentTime);
        }
    };

}
