/*
 * Shows one audio item's detail page. It reads a BaseContent from the launching Intent, fetches
 * the detail through AudioApi and, once parsing succeeds, hands the first play URL to the
 * StarrySky player. The same parsed result then fills the list, comment, collection, comment-count
 * and history widgets. audioDetail is the shared state that all those init methods and the share
 * dialog read. Clicking a related item overwrites audioId, contentId and typeFlag and calls
 * loadData again, so the page reloads in place. The player's state LiveData switches the play icon
 * and starts or stops a TimerTaskManager task that polls position and duration into the seek bar
 * and time labels.
 */
package com.tj.tjaudio;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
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
import com.tj.tjaudio.bean.AudioDetailRelatedBean;
import com.tj.tjaudio.bean.AudioStandSectionBean;
import com.tj.tjaudio.binder.AudioDetailRelatedBinder;
import com.tj.tjaudio.binder.AudioDetailRelatedListener;
import com.tj.tjaudio.binder.AudioStandSectionBinder;
import com.tj.tjaudio.http.AudioApi;
import com.tj.tjaudio.http.AudioParse;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentLayout;
import com.tj.tjbase.function.comment.CommentNumLayout;
import com.tj.tjbase.function.comment.CommentNumListener;
import com.tj.tjbase.function.handler.HistoryHandler;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 规格音频详情
 */
public class AudioDetailStandardActivity extends JBaseActivity {

    /**
     * Shows the header views (intro at index 0, summary at index 1) followed by the audioData
     * rows, in a two-column grid.
     */
    private RecyclerView recyclerView;

    /**
     * Rows behind the adapter, rebuilt as a new list on every initAudioModel. It holds an optional
     * section bean followed by related beans, and the span-size lookup indexes into it by
     * position.
     */
    private ArrayList<Object> audioData;

    private BaseBinderAdapter baseBinderAdapter;

    private DialogShare dialogShare;

    private ImageView ivShare;

    /**
     * Parsed detail response, null until the first successful load; initShare and every init step
     * read it.
     */
    private BaseParseBean<AudioDetail> audioDetail;

    /** 本页面需要使用*/
    private int contentId;

    /**
     * Together with contentId and typeFlag, identifies what loadData requests. They are set from
     * the Intent and replaced when a related item is clicked.
     */
    private int audioId;

    /**
     * Stays null when the Intent carries no BASE_CONTENT; initCollection and initHisory then fall
     * back to a from-flag of 0.
     */
    private TypeFlag typeFlag;

    private CollectionLayout clCollection;

    private CommentLayout clComment;

    private CommentNumLayout cnlCommentNum;

    private LinearLayout llBar;
    private ImageView ivBlurBg;
    private ImageView ivStandardBg;
    private ImageView ivStandardStart;
    private TextView tvStandardCurrent;
    private TextView tvStandardTotal;
    private SeekBar sbBar;
    private ImageView ivStandardBack;
    /**
     * Created in initAudioPlayerListener, driven by playback stages, and has its task removed in
     * onDestroy.
     */
    private TimerTaskManager mTimerTask = null;

    /**
     * Stores the content under the "BASE_CONTENT" key that initEventAndData reads back with
     * getSerializableExtra.
     */
    public static void launchAudioStandDetail(Context context, BaseContent baseContent) {
        Intent intent = new Intent(context, AudioDetailStandardActivity.class);
        intent.putExtra("BASE_CONTENT", baseContent);
        context.startActivity(intent);
    }

    /**
     * Only share gets a click handler here; collection, comment and comment-count views receive
     * their data after a load succeeds.
     */
    private void initBottomFunction() {

        ivShare = findViewById(R.id.iv_share);
        clCollection = findViewById(R.id.cl_collection);
        cnlCommentNum = findViewById(R.id.cnl_comment_num);
        clComment = findViewById(R.id.cl_comment);

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // initShare creates the dialog lazily but shows it only once audioDetail has data,
                // so a tap before the first load shows nothing.
                initShare();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.tjaudio_activity_audio_detail_standard;
    }

    @Override
    protected boolean hasStatusBar() {
        // With no status bar from the base class, the ImmersionBar setup at the end of
        // initEventAndData fits llBar under the status bar.
        return false;
    }

    @Override
    protected boolean hasAudioFloat() {
        return false;
    }


    /**
     * Order matters here. Views must be found before initAudioPlayerListener (which uses sbBar and
     * ivStandardStart) and before initRvAdapter (which uses recyclerView), and the adapter must
     * exist before the load callback calls setList and setHeaderView, whose null checks would
     * otherwise skip them.
     */
    @Override
    protected void initEventAndData() {
        // If the extra is missing, audioId and contentId keep their default of 0 and typeFlag
        // stays null.
        BaseContent baseContent = (BaseContent) getIntent().getSerializableExtra("BASE_CONTENT");
        if (null != baseContent) {
            audioId = baseContent.getId();
            contentId = baseContent.getContentId();
            typeFlag = baseContent.getTypeFlag();
        }

        initBottomFunction();
        llBar = findViewById(R.id.ll_bar);
        ivBlurBg = (ImageView) findViewById(R.id.iv_blur_bg);
        ivStandardBg = (ImageView) findViewById(R.id.iv_standard_bg);
        ivStandardStart = (ImageView) findViewById(R.id.iv_standard_start);
        tvStandardCurrent = (TextView) findViewById(R.id.tv_broad_current);
        tvStandardTotal = (TextView) findViewById(R.id.tv_broad_total);
        sbBar = (SeekBar) findViewById(R.id.sb_bar);
        recyclerView = findViewById(R.id.rv_list);
        ivStandardBack = (ImageView) findViewById(R.id.iv_standard_back);
        ivStandardBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                AudioDetailStandardActivity.this.finish();

            }
        });

        initAudioPlayerListener();
        initRvAdapter();
        loadData();
        ImmersionBar.with(this)
                .titleBar(llBar)
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * Sends the request asynchronously; results arrive through the callback below. Anything thrown
     * while starting the request is printed and the page is left as it was.
     */
    private void loadData() {
        try {

            AudioApi.getAudionContentById(mContext, contentId, audioId, typeFlag.getmFromFlag(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // This is the only place audioDetail is assigned. A failed reload leaves the
                    // previous value in place.
                    audioDetail = AudioParse.getAudioDetail(result);
                    loaded = true;
                }

                // A field of this anonymous callback, so each loadData call gets its own flag that
                // starts at false.
                private boolean loaded = false;

                // Errors and cancellations are ignored, so the page keeps whatever it showed
                // before.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                // onFinished runs after success, error and cancel alike, so the init steps below
                // are skipped unless the request succeeded. Each one checks audioDetail and its
                // data for null on its own.
                @Override
                public void onFinished() {
                    if (!loaded) {
                        return;
                    }
                    // initAudioModel runs first: it starts playback and sets the list rows and
                    // headers before the bottom-bar widgets are filled.
                    initAudioModel();
                    initComment();
                    initCollection();
                    initCommentNum();
                    initHisory();

                }
            });

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces audioData with a new list and loads the cover into both the blurred background and
     * the rounded image. If the first audio entry has at least one play URL, it builds a single
     * SongInfo from that first URL, replaces the player's playlist with it and plays index 0. For
     * example, three audio entries with two URLs each still give a one-song playlist whose song id
     * is the detail id as a string.
     */
    private void initAudioModel() {
        audioData = new ArrayList<>();

        if (null != audioDetail) {
            AudioDetail audioDetailData = audioDetail.getData();
            if (null != audioDetailData) {
                int detailId = audioDetailData.getId();
                String title = audioDetailData.getTitle();
                String header = audioDetailData.getImgUrl();
                GlideUtils.loadBlur(ivBlurBg, header);
                GlideUtils.loaderRoundImage(header, ivStandardBg, 5);
                List<AudioDetailListBean> audioList = audioDetailData.getAudioList();
                // Without a usable first URL, updatePlayList is never called, so the player's
                // playlist is left untouched.
                if (audioList != null && audioList.size() > 0) {
                    AudioDetailListBean vodListBean = audioList.get(0);
                    if (vodListBean != null) {
                        List<AudioDetailPlayUrlBean> playUrls = vodListBean.getPlayUrls();
                        if (playUrls != null && playUrls.size() > 0) {
                            AudioDetailPlayUrlBean playUrlBean = playUrls.get(0);
                            if (playUrlBean != null) {
                                ArrayList<SongInfo> songInfos = new ArrayList<SongInfo>();
                                String playUrl = playUrlBean.getPlayUrl();
                                SongInfo songInfo = new SongInfo();
                                songInfo.setSongId(String.valueOf(detailId));
                                songInfo.setSongName(title);
                                songInfo.setSongUrl(playUrl);
                                songInfo.setSongCover(header);
                                songInfos.add(songInfo);
                                StarrySky.Companion.with().updatePlayList(songInfos);
                                StarrySky.Companion.with().playMusicByIndex(0);
                            }
                        }
                    }
                }

                // Headers are set before the rows: intro at header index 0, summary at index 1.
                addIntroHeadView(audioDetailData);
                addExpandHeadView(audioDetailData);
                List<AudioDetailRelatedBean> relatedList = audioDetailData.getRelatedList();
                if (relatedList != null && relatedList.size() > 0) {
                    AudioStandSectionBean audioStandSectionBean = new AudioStandSectionBean();
                    audioStandSectionBean.setSectionName("相关音频");
                    audioData.add(audioStandSectionBean);
                    // Related items keep the server's order and follow the section title, so
                    // position 0 is the title and positions 1..n are items.
                    for (int i = 0; i < relatedList.size(); i++) {
                        AudioDetailRelatedBean bean = relatedList.get(i);
                        audioData.add(bean);
                    }
                }
                // The "相关音频" section title is added only when there is at least one related
                // item. setList runs either way, so the adapter matches audioData.
                if (baseBinderAdapter != null) {
                    baseBinderAdapter.setList(audioData);
                }
            }
        }
    }

    /**
     * Toggle state for the summary header. expandable is set once the text turns out to be longer
     * than three lines, and expanded tracks which label the toggle shows.
     */
    boolean expandable = false;
    boolean expanded = false;

    /**
     * Adds the summary header only when the summary is non-empty. The summary is rendered as HTML
     * and clamped to three lines after its first layout.
     */
    private void addExpandHeadView(AudioDetail audioDetailData) {

        if (audioDetailData != null) {
            String summary = audioDetailData.getSummary();
            if (recyclerView != null) {
                if (!TextUtils.isEmpty(summary)) {
                    View headView = getLayoutInflater().inflate(R.layout.tjaudio_recycler_item_audio_stand_expan, recyclerView, false);
                    TextView tvExpand = (TextView) headView.findViewById(R.id.tv_expand);
                    Spanned spanned;
                    // API 24 and above use the compact HTML mode; older versions use the
                    // single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        spanned = Html.fromHtml(summary, Html.FROM_HTML_MODE_COMPACT);
                    } else {
                        spanned = Html.fromHtml(summary);
                    }
                    TextView tvSumary = (TextView) headView.findViewById(R.id.tv_sumary);
                    tvSumary.setText(spanned);
                    // The line count is known only after layout, so the check runs in a global
                    // layout listener that removes itself on the first call. Later layouts, such
                    // as after expanding, therefore do not clamp the text again.
                    tvSumary.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            tvSumary.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // For example, a five-line summary is cut to three lines and marked
                            // expandable. A three-line summary stays as is, and tapping the toggle
                            // then does nothing.
                            if (tvSumary.getLineCount() > 3) {
                                tvSumary.setMaxLines(3);
                                expandable = true;
                            }
                        }
                    });
                    tvExpand.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AutoTrackerAgent.onViewClick(v);
                            // Each tap swaps the label and switches between unlimited lines and
                            // three lines, then flips expanded.
                            if (expandable) {
                                if (!expanded) {
                                    tvExpand.setText("收起");
                                    tvSumary.setMaxLines(Integer.MAX_VALUE);
                                } else {
                                    tvExpand.setText("展开");
                                    tvSumary.setMaxLines(3);
                                }
                                expanded = !expanded;
                            }
                        }
                    });
                    if (baseBinderAdapter != null) {
                        // Index 1 places this header under the intro header.
                        baseBinderAdapter.setHeaderView(headView, 1);
                    }
                }
            }
        }
    }

    /**
     * Adds the intro header only when the title is non-empty; source and publish time may be empty
     * text.
     */
    private void addIntroHeadView(AudioDetail audioDetailData) {

        if (audioDetailData != null) {
            String title = audioDetailData.getTitle();
            String source = audioDetailData.getSource();
            String publishTime = audioDetailData.getPublishTime();
            if (recyclerView != null) {
                if (!TextUtils.isEmpty(title)) {

                    View headView = getLayoutInflater().inflate(R.layout.tjaudio_recycler_item_audio_stand_intro, recyclerView, false);
                    TextView tvTitle = (TextView) headView.findViewById(R.id.tv_title);
                    TextView tvSource = (TextView) headView.findViewById(R.id.tv_source);
                    TextView tvStandDate = (TextView) headView.findViewById(R.id.tv_stand_date);
                    LinearLayout llReport = (LinearLayout) headView.findViewById(R.id.ll_report);

                    tvTitle.setText(title);
                    tvSource.setText(source);
                    tvStandDate.setText(publishTime);

                    llReport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AutoTrackerAgent.onViewClick(v);
                            // The report screen gets this detail's title and content id with the
                            // AUDIO type value, captured when the header was built.
                            TJReportProviderImplWrap.getInstance().launchReportActivity(mContext, title, audioDetailData.getContentId(), TypeContent.AUDIO.value());
                        }
                    });

                    if (baseBinderAdapter != null) {
                        baseBinderAdapter.setHeaderView(headView, 0);
                    }
                }
            }
        }
    }


    /**
     * The poll task copies the player's position and duration into the seek bar and labels. The
     * bar's max is set to the duration, so progress and seekTo use the player's own position
     * units.
     */
    private void initAudioPlayerListener() {

        mTimerTask = new TimerTaskManager();

        mTimerTask.setUpdateProgressTask(new Runnable() {
            @Override
            public void run() {
                long currentPosition = StarrySky.Companion.with().getPlayingPosition();
                long duration = StarrySky.Companion.with().getDuration();
                // The max is reset only when the duration changes; both values are narrowed to int
                // for the SeekBar.
                if (sbBar.getMax() != duration) {
                    sbBar.setMax((int) duration);
                }
                sbBar.setProgress((int) currentPosition);
                String totalDuration = FormatUtil.INSTANCE.formatTime(duration);
                String currentDuration = FormatUtil.INSTANCE.formatTime(currentPosition);
                tvStandardCurrent.setText(currentDuration);
                tvStandardTotal.setText(totalDuration);
            }
        });

        //拖动进度条
        sbBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Left empty so that dragging does not seek on every step; seeking happens once, on
            // release.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks to wherever the thumb was released.
                StarrySky.Companion.with().seekTo(seekBar.getProgress());
            }
        });

        //监听播放器状态
        StarrySky.Companion.with().playbackState()
                .observe(this, new Observer<PlaybackStage>() {
                    @Override
                    public void onChanged(PlaybackStage playbackStage) {
                        // The observer is tied to this activity's lifecycle. START shows the pause
                        // icon and starts polling. PAUSE, STOP and COMPLETION show the play icon
                        // and stop polling, and COMPLETION also resets the label and bar to zero.
                        // ERROR stops the music and polling without changing the icon, and any
                        // other stage does nothing.
                        switch (playbackStage.getStage()) {
                            case "START":
                                ivStandardStart.setBackgroundResource(R.mipmap.tjplayer_live_pause);
                                mTimerTask.startToUpdateProgress();
                                break;
                            case "PAUSE":
                                ivStandardStart.setBackgroundResource(R.mipmap.tjplayer_live_play);
                                mTimerTask.stopToUpdateProgress();
                                break;
                            case "STOP":
                                ivStandardStart.setBackgroundResource(R.mipmap.tjplayer_live_play);
                                mTimerTask.stopToUpdateProgress();
                                break;
                            case "COMPLETION":
                                ivStandardStart.setBackgroundResource(R.mipmap.tjplayer_live_play);
                                mTimerTask.stopToUpdateProgress();
                                tvStandardCurrent.setText("00:00");
                                sbBar.setProgress(0);
                                break;
                            case "ERROR":
                                StarrySky.Companion.with().stopMusic();
                                mTimerTask.stopToUpdateProgress();
                                break;
                        }
                    }
                });

        // Pauses while playing and otherwise resumes through restoreMusic; the observer above then
        // updates the icon.
        ivStandardStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                if (StarrySky.Companion.with().isPlaying()) {
                    StarrySky.Companion.with().pauseMusic();
                } else {
                    StarrySky.Companion.with().restoreMusic();
                }
            }
        });
    }

    /**
     * Removes the poll task so it no longer touches this page's views; the player itself is not
     * stopped here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimerTask != null) {
            mTimerTask.removeUpdateProgressTask();
        }
    }

    /**
     * Each row class gets its own binder. Clicking a related item replaces the three request ids
     * with that item's values and reloads this same page instead of opening a new one.
     */
    private void initRvAdapter() {
        baseBinderAdapter = new BaseBinderAdapter();
        baseBinderAdapter.addItemBinder(AudioStandSectionBean.class, new AudioStandSectionBinder())
                .addItemBinder(AudioDetailRelatedBean.class, new AudioDetailRelatedBinder(new AudioDetailRelatedListener() {
                    @Override
                    public void onClickAudioDetailRelatedListener(AudioDetailRelatedBean bean) {
                        if (bean != null) {
                            audioId = bean.getId();
                            contentId = bean.getContentId();
                            int fromFlag = bean.getFromFlag();
                            // Turns the item's from-flag back into a TypeFlag for the next request
                            // and for the comment, collection and history beans.
                            typeFlag = TypeFlag.valueOf(fromFlag);
                            loadData();
                        }
                    }
                }));

        // Two columns: related items take one column each and every other row spans both.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        baseBinderAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {

                // Uses position directly as an index into audioData. For example, the section
                // title at 0 returns 2 and related items at 1 and 2 return 1, so they share a row.
                if (audioData != null && audioData.size() > 0) {
                    Object obj = audioData.get(position);
                    if (obj instanceof AudioDetailRelatedBean) {
                        return 1;
                    }
                }

                return 2;
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(baseBinderAdapter);
    }

    /**
     * Points the comment layout at this activity and gives it the detail's content id, id, AUDIO
     * type and from-flag; the 0 and "" are passed through as given.
     */
    private void initComment() {
        if (null != audioDetail) {
            AudioDetail audioDetailData = audioDetail.getData();
            if (null != audioDetailData) {
                clComment.setReference(this);
                CommentBean commentBean = new CommentBean(audioDetailData.getContentId(), audioDetailData.getId(), TypeContent.AUDIO.value(), typeFlag.getmFromFlag(), 0, audioDetailData.getTitle(), "");
                clComment.setCommentBean(commentBean);
            }
        }
    }

    /**
     * Starts the collection toggle from the server's isCollect value and attaches the title, image
     * and time.
     */
    private void initCollection() {

        if (null != audioDetail) {
            AudioDetail audioDetailData = audioDetail.getData();
            if (null != audioDetailData) {
                int fromFlag = typeFlag != null ? typeFlag.getmFromFlag() : 0;
                CollectionBean collectionBean = new CollectionBean(audioDetailData.getId(), audioDetailData.getContentId(), TypeContent.AUDIO.value(), fromFlag, audioDetailData.isCollect());
                collectionBean.setTitle(audioDetailData.getTitle());
                collectionBean.setImageUrl(audioDetailData.getImgUrl());
                collectionBean.setPublishTime(audioDetailData.getPublishTime());
                clCollection.setCollectionBean(collectionBean);
            }
        }
    }

    /**
     * The bean is built on each click from the detail captured when the listener was set; a reload
     * installs a new listener with the new detail.
     */
    private void initCommentNum() {
        if (null != audioDetail) {
            AudioDetail audioDetailData = audioDetail.getData();
            if (null != audioDetailData) {
                cnlCommentNum.setCommentNumListener(new CommentNumListener() {
                    @Override
                    public void onClickCommentNumListener() {
                        CommentBean commentBean = new CommentBean(audioDetailData.getContentId(), audioDetailData.getId(), TypeContent.AUDIO.value(), typeFlag.getmFromFlag(), 0, audioDetailData.getTitle(), "");
                        TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext, commentBean);
                    }
                });
                cnlCommentNum.setCommentNum(audioDetailData.getCommentCount());
            }
        }
    }

    /**
     * The dialog is created once and reused. Its callback reads audioDetail when a menu item is
     * chosen, so NEWS_CARD uses the current detail even after reloads; other menu values do
     * nothing here.
     */
    private void initShare() {
        if (null == dialogShare) {
            dialogShare = new DialogShare(this, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    switch (shareEnum) {


                        case NEWS_CARD:
                            if (null != audioDetail) {
                                AudioDetail audioDetailData = audioDetail.getData();
                                if (null != audioDetailData) {
                                    TJShareProviderImplWrap.getInstance().launchNewsCardActivity(AudioDetailStandardActivity.this,
                                            new ShareCardBean(audioDetailData.getTitle(),
                                                    audioDetailData.getSubtitle(),
                                                    audioDetailData.getPublishTime(),
                                                    audioDetailData.getImgUrl(),
                                                    audioDetailData.getShareUlr()));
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
        if (null != audioDetail) {
            AudioDetail audioDetailData = audioDetail.getData();
            if (null != audioDetailData) {
                // The dialog is shown only when parsed data exists, using the title, subtitle,
                // image and share URL.
                dialogShare.showDialog(audioDetailData.getTitle(),
                        audioDetailData.getSubtitle(),
                        audioDetailData.getImgUrl(),
                        audioDetailData.getShareUlr());
            }
        }
    }

    /**
     * Forwards every activity result to the share dialog, if one exists, so its single-sign-on
     * share flows can finish.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != dialogShare) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    /**
     * Records a history entry after each successful load, including reloads triggered from related
     * items.
     */
    private void initHisory() {
        if (null != audioDetail) {
            AudioDetail audioDetailData = audioDetail.getData();
            if (null != audioDetailData) {
                int fromFlag = typeFlag != null ? typeFlag.getmFromFlag() : 0;
                UserHistory userHistory = new UserHistory(audioDetailData.getId(), audioDetailData.getContentId(), TypeContent.AUDIO.value(), audioDetailData.getTitle(), audioDetailData.getPublishTime(), audioDetailData.getImgUrl(), fromFlag);
                HistoryHandler.addHistory(userHistory);
            }
        }
    }
}
