/*
 * Plays a single audio broadcast through StarrySky, lists related audio below it, and wires the
 * share, collect, comment and like controls to the loaded detail. initEventAndData reads the
 * BaseContent extra, builds the bottom bar, list adapter and player views, then requests the
 * detail. When that request finishes, whatever the outcome, audioDetailData feeds the player, the
 * list, the collection control, the comment count and the like control. While playback is started,
 * a TimerTaskManager polls the playback position into the seek bar. Clicking a related item
 * replaces the ids and flag and loads again in place.
 */
package com.tj.tjaudio;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.provider.SongInfo;
import com.lzx.starrysky.utils.FormatUtil;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjaudio.bean.AudioDetail;
import com.tj.tjaudio.bean.AudioDetailListBean;
import com.tj.tjaudio.bean.AudioDetailPlayUrlBean;
import com.tj.tjaudio.bean.AudioDetailRelatedBean;
import com.tj.tjaudio.bean.AudioStandSectionBean;
import com.tj.tjaudio.bean.RelatedAudioBean;
import com.tj.tjaudio.binder.AudioStandSectionBinder;
import com.tj.tjaudio.binder.RelatedAudioBinder;
import com.tj.tjaudio.binder.RelatedAudioListener;
import com.tj.tjaudio.http.AudioApi;
import com.tj.tjaudio.http.AudioParse;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentNumLayout;
import com.tj.tjbase.function.comment.CommentNumListener;
import com.tj.tjbase.function.top.TopLayout;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 【模块】 广播
 */
public class AudioBroadActivity extends JBaseActivity {

    /**
     * Holds the section header and the related audio rows; it is created in initRvAdapter before
     * any data load, so initAudioModel can fill it.
     */
    private BaseBinderAdapter baseBinderAdapter;
    //相关音频
    private RecyclerView recyclerView;
    //底部功能
    private ImageView ivShare;
    private CollectionLayout clCollection;
    private CommentNumLayout cnlCommentNum;
    private TopLayout tlTop;
    //顶部播放器
    private LinearLayout llBar;
    private ImageView ivBack;
    //列表数据
    private ArrayList<Object> audioData;
    //音频播放器
    private TextView tvBroadTitle;
    private ImageView ivStart;
    private SeekBar sbBar;
    private TextView tvBroadCurrent;
    private TextView tvBoardTotal;
    private ImageView ivBg;
    //定时器
    private TimerTaskManager mTimerTask = null;
    //上个界面传过来的id
    private int baseId;
    private int contentId;
    private TypeFlag typeFlag;

    private DialogShare dialogShare;
    /**
     * Assigned only when a response parses to a non-null bean, so after a failed load the setups
     * in onFinished see the previous detail, or null on the first load.
     */
    private AudioDetail audioDetailData;
    private FrameLayout flBroadPlayer;

    /**
     * The BaseContent goes through putExtra and is read back with getSerializableExtra under the
     * same "BASE_CONTENT" key.
     */
    public static void launchAudioBroadDetail(Context context, BaseContent baseContent) {
        Intent intent = new Intent(context, AudioBroadActivity.class);
        intent.putExtra("BASE_CONTENT", baseContent);
        context.startActivity(intent);
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjaudio_activity_audio_broad_detail;
    }

    @Override
    protected void initEventAndData() {
        // When the extra is missing, baseId and contentId stay 0 and typeFlag stays null.
        BaseContent baseContent = (BaseContent) getIntent().getSerializableExtra("BASE_CONTENT");
        if (baseContent != null) {
            this.baseId = baseContent.getId();
            this.contentId = baseContent.getContentId();
            this.typeFlag = baseContent.getTypeFlag();
        }

        // recyclerView must be found before initRvAdapter, which attaches the adapter to it.
        recyclerView = findViewById(R.id.rv_list);
        flBroadPlayer = findViewById(R.id.fl_broad_player);
        initBottomFunction();
        initRvAdapter();
        initAudioPlayer();
        loadData();

        // llBar is assigned inside initAudioPlayer, so this setup must follow that call to get the
        // player's bar as its title bar.
        ImmersionBar.with(this)
                .titleBar(llBar)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected boolean hasAudioFloat() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the progress task stops the polling runnable from touching the seek bar and
        // text views after the activity is destroyed.
        if (mTimerTask != null) {
            mTimerTask.removeUpdateProgressTask();
        }
    }

    /**
     * 音频模块
     */
    private void initAudioPlayer() {
        // The player is inflated without a parent and then added to flBroadPlayer; if that
        // container is absent, the views are still created and wired but never shown.
        View audioPlayer = LayoutInflater.from(mContext).inflate(R.layout.tjaudio_layout_audio_broad, null);
        llBar = audioPlayer.findViewById(R.id.ll_bar);
        ivBack = audioPlayer.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                finish();
            }
        });
        tvBroadTitle = audioPlayer.findViewById(R.id.tv_broad_title);
        ivStart = audioPlayer.findViewById(R.id.iv_start);
        sbBar = audioPlayer.findViewById(R.id.sb_bar);
        tvBroadCurrent = audioPlayer.findViewById(R.id.tv_broad_current);
        tvBoardTotal = audioPlayer.findViewById(R.id.tv_broad_total);
        ivBg = audioPlayer.findViewById(R.id.iv_bg);
        if (flBroadPlayer != null) {
            flBroadPlayer.removeAllViews();
            flBroadPlayer.addView(audioPlayer);
        }
        initAudioPlayerListener();
    }

    private void initAudioPlayerListener() {
        mTimerTask = new TimerTaskManager();
        mTimerTask.setUpdateProgressTask(new Runnable() {
            @Override
            public void run() {
                // Runs repeatedly between startToUpdateProgress and stopToUpdateProgress; position
                // and duration come from the player in the same units, and both are cast to int
                // for the bar.
                long currentPosition = StarrySky.Companion.with().getPlayingPosition();
                long duration = StarrySky.Companion.with().getDuration();
                // The maximum is reset only when the duration differs, so the bar's range follows
                // whichever track is playing without resetting it on every tick.
                if (sbBar.getMax() != duration) {
                    sbBar.setMax((int) duration);
                }
                sbBar.setProgress((int) currentPosition);
                String totalDuration = FormatUtil.INSTANCE.formatTime(duration);
                String currentDuration = FormatUtil.INSTANCE.formatTime(currentPosition);
                tvBroadCurrent.setText(currentDuration);
                tvBoardTotal.setText(totalDuration);
            }
        });
        //进度条拖拽监听
        sbBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //do nothing...
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //do nothing...
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //拖动完成,传入播放位置
                StarrySky.Companion.with().seekTo(seekBar.getProgress());
            }
        });
        //底部三角播放按钮状态监听
        StarrySky.Companion.with().playbackState().observe(this, new Observer<PlaybackStage>() {
            @Override
            public void onChanged(PlaybackStage playbackStage) {
                //当前播放状态的提示
                Log.e("ZML", "ErrorCode==>" + playbackStage.getErrorCode() + "  ErrorMessage==> " + playbackStage.getErrorMessage());
                //0:播放 1:暂停 2:停止 3:完成 4:错误
                int playbackStateCompat = -1;
                String stage = playbackStage.getStage();
                switch (stage) {
                    case "START":
                        playbackStateCompat = 0;
                        break;
                    case "PAUSE":
                        playbackStateCompat = 1;
                        break;
                    case "STOP":
                        playbackStateCompat = 2;
                        break;
                    case "COMPLETION":
                        playbackStateCompat = 3;
                        break;
                    case "ERROR":
                        playbackStateCompat = 4;
                        break;
                    default:
                        break;
                }
                switch (playbackStateCompat) {
                    case 0:
                        ivStart.setBackgroundResource(R.mipmap.tjplayer_live_pause);
                        // Polling starts only on START; PAUSE, STOP and COMPLETION (1–3) switch
                        // the icon back to play and halt it.
                        mTimerTask.startToUpdateProgress();
                        break;
                    case 1:
                    case 2:
                    case 3:
                        ivStart.setBackgroundResource(R.mipmap.tjplayer_live_play);
                        mTimerTask.stopToUpdateProgress();
                        // Only completion resets the time text and bar to zero; pause and stop
                        // leave the last position shown.
                        if (playbackStateCompat == 3) {
                            tvBroadCurrent.setText("00:00");
                            sbBar.setProgress(0);
                        }

                        break;
                    case 4:
                        // On error, playback is stopped and polling halted, but the play icon is
                        // left as it was.
                        StarrySky.Companion.with().stopMusic();
                        mTimerTask.stopToUpdateProgress();
                        Log.e("ZML", "ErrorCode==>" + playbackStage.getErrorCode() + "  ErrorMessage==> " + playbackStage.getErrorMessage());
                        break;
                    default:
                        break;
                }
            }
        });
        //三角按钮事件
        ivStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // Toggles playback: it pauses while playing, otherwise restoreMusic resumes the
                // current playlist.
                if (StarrySky.Companion.with().isPlaying()) {
                    StarrySky.Companion.with().pauseMusic();
                } else {
                    StarrySky.Companion.with().restoreMusic();
                }
            }
        });
    }

    /**
     * 底部功能
     */
    private void initBottomFunction() {
        ivShare = findViewById(R.id.iv_share);
        clCollection = findViewById(R.id.cl_collection);
        cnlCommentNum = findViewById(R.id.cnl_comment_num);
        tlTop = findViewById(R.id.tl_top);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                initShare();
            }
        });

    }

    //加载数据
    private void loadData() {
        try {
            // Called at startup and again after each related item click; any exception thrown
            // while building the request, including one from typeFlag, is caught and printed.
            AudioApi.getAudionContentById(mContext, contentId, baseId, typeFlag.getmFromFlag(), new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    BaseParseBean<AudioDetail> audioDetail = AudioParse.getAudioDetail(result);
                    if (null != audioDetail) {
                        audioDetailData = audioDetail.getData();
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
                    // onFinished runs after success, error or cancel, so these setups run every
                    // time with whatever audioDetailData currently holds.
                    initAudioModel();
                    initCollection();
                    initCommentNum();
                    initTop();
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 1、添加相关音频
     * 2、顶部音频播放器
     */
    private void initAudioModel() {
        // A fresh list on each call means a reload replaces the earlier related rows rather than
        // appending to them.
        audioData = new ArrayList<>();
        if (null != audioDetailData) {
            int id = audioDetailData.getId();
            String title = audioDetailData.getTitle();
            if (null != tvBroadTitle) {
                //标题
                if (!TextUtils.isEmpty(title)) {
                    tvBroadTitle.setText(title);
                }
            }
            //添加播放url

            List<AudioDetailListBean> audioList = audioDetailData.getAudioList();
            // Only the first play URL of the first audio entry is used; the playlist is replaced
            // by that one song and playback starts at index 0.
            if (null != audioList && audioList.size() > 0) {
                AudioDetailListBean audioDetailListBean = audioList.get(0);
                if (null != audioDetailListBean) {
                    List<AudioDetailPlayUrlBean> playUrls = audioDetailListBean.getPlayUrls();
                    if (null != playUrls && playUrls.size() > 0) {
                        AudioDetailPlayUrlBean audioDetailPlayUrlBean = playUrls.get(0);
                        if (null != audioDetailPlayUrlBean) {
                            ArrayList<SongInfo> urls = new ArrayList<>();
                            String playUrl = audioDetailPlayUrlBean.getPlayUrl();
                            //设置播放地址
                            final SongInfo songInfo = new SongInfo();
                            songInfo.setSongId(String.valueOf(id));
                            songInfo.setSongName(title);
                            songInfo.setSongUrl(playUrl);
                            urls.add(songInfo);
                            StarrySky.Companion.with().updatePlayList(urls);
                            StarrySky.Companion.with().playMusicByIndex(0);
                        }
                    }
                }
            }

            //相关音频列表
            List<AudioDetailRelatedBean> relatedList = audioDetailData.getRelatedList();
            // The list becomes the "相关音频" header followed by one AudioDetailRelatedBean per
            // related item, matching the two binders registered in initRvAdapter.
            if (null != relatedList && relatedList.size() > 0) {
                AudioStandSectionBean audioStandSectionBean = new AudioStandSectionBean();
                audioStandSectionBean.setSectionName("相关音频");
                audioData.add(audioStandSectionBean);
                for (int i = 0; i < relatedList.size(); i++) {
                    AudioDetailRelatedBean relatedBean = relatedList.get(i);
                    RelatedAudioBean relatedAudioBean = new RelatedAudioBean();
                    relatedAudioBean.setTitle(relatedBean.getTitle());
                    relatedAudioBean.setContentId(relatedBean.getContentId());
                    relatedAudioBean.setDuration(relatedBean.getDuration());
                    relatedAudioBean.setPlayCount(relatedBean.getPlayCount());
                    relatedAudioBean.setImgUrl(relatedBean.getImgUrl());
                    audioData.add(relatedBean);
                }
                // The adapter is updated only when there is at least one related item; with an
                // empty or null related list it keeps whatever rows it already had.
                if (null != baseBinderAdapter) {
                    baseBinderAdapter.setList(audioData);
                }
            }
        }
    }

    /**
     * 收藏功能
     */
    private void initCollection() {
        if (null != audioDetailData) {
            // fromFlag falls back to 0 when no typeFlag is set, before the bean is built from the
            // detail's id, contentId and collect state.
            int fromFlag = 0;
            if (typeFlag != null) {
                fromFlag = typeFlag.getmFromFlag();
            }
            CollectionBean collectionBean = new CollectionBean(audioDetailData.getId(), audioDetailData.getContentId(), TypeContent.AUDIO.value(), fromFlag, audioDetailData.isCollect());
            collectionBean.setTitle(audioDetailData.getTitle());
            collectionBean.setImageUrl(audioDetailData.getImgUrl());
            collectionBean.setPublishTime(audioDetailData.getPublishTime());
            clCollection.setCollectionBean(collectionBean);
        }
    }

    /**
     * 评论功能
     */
    private void initCommentNum() {
        if (null != audioDetailData) {
            cnlCommentNum.setCommentNumListener(new CommentNumListener() {
                @Override
                public void onClickCommentNumListener() {
                    // The comment bean is built at click time, so it uses the current detail and
                    // typeFlag even after a related item has been loaded.
                    CommentBean commentBean = new CommentBean(audioDetailData.getContentId(), audioDetailData.getId(), TypeContent.AUDIO.value(), typeFlag.getmFromFlag(), 0, audioDetailData.getTitle(), "");
                    TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(mContext, commentBean);
                }
            });
            cnlCommentNum.setCommentNum(audioDetailData.getCommentCount());
        }
    }

    /**
     * top点赞
     */
    private void initTop() {
        if (null != audioDetailData) {
            Top top = new Top();
            // The like control is keyed by the detail's id turned into a string, not by its
            // contentId.
            top.setContentId(audioDetailData.getId() + "");
            top.setContentType(audioDetailData.getContentType());
            top.setTopCount(audioDetailData.getTopCount());
            tlTop.setTopData(top);
        }
    }


    //初始化分享
    private void initShare() {
        // The dialog is built once with its four share targets and callbacks; later clicks only
        // show it again.
        if (dialogShare == null) {
            List<ShareEnum> list = new ArrayList<>();
            list.add(ShareEnum.QQ);
            list.add(ShareEnum.QZONE);
            list.add(ShareEnum.WECHAT);
            list.add(ShareEnum.WECHAT_CIRCLE);

            dialogShare = new DialogShare(this, list, new ShareUtilCallBack() {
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
        // Without loaded detail, tapping share creates the dialog but shows nothing.
        if (null != audioDetailData) {
            dialogShare.showDialog(audioDetailData.getTitle(), audioDetailData.getSubtitle(), audioDetailData.getImgUrl(), audioDetailData.getShareUlr());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != dialogShare) {
            // Forwards activity results to the share dialog so its share flows can finish after
            // returning from another app.
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    //初始化相关音频列表适配器
    private void initRvAdapter() {
        baseBinderAdapter = new BaseBinderAdapter();

        //标题
        AudioStandSectionBinder standSectionBinder = new AudioStandSectionBinder();
        baseBinderAdapter.addItemBinder(AudioStandSectionBean.class, standSectionBinder);

        //相关音频
        RelatedAudioBinder relatedToutiaoBinder = new RelatedAudioBinder(new RelatedAudioListener() {
            @Override
            public void onClickRelatedAudioListener(AudioDetailRelatedBean relatedAudioClickBean) {
                // A click reloads this screen in place: the ids and flag are replaced and loadData
                // runs again, and its onFinished then swaps the playlist, the list and the bottom
                // controls.
                baseId = relatedAudioClickBean.getId();
                contentId = relatedAudioClickBean.getContentId();
                int fromFlag = relatedAudioClickBean.getFromFlag();
                typeFlag = TypeFlag.valueOf(fromFlag);
                loadData();
            }
        });
        // Registered for AudioDetailRelatedBean, the type initAudioModel adds, so each related row
        // binds through this binder.
        baseBinderAdapter.addItemBinder(AudioDetailRelatedBean.class, relatedToutiaoBinder);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(baseBinderAdapter);
    }
}
