/*
 * Runs a live stream through the base player and adds room extras whose look is always derived
 * from three flags: mNeedDanma (set by setUp), mDanmakuShow (the switch) and mMultiCameraEnable
 * (the show/hide calls). init looks up the views, wires every button, then runs the refresh
 * methods; later changes to a flag call the matching refresh method again. Each state change
 * re-applies the share button from the base full-screen flag. cloneTjParams copies listeners,
 * flags, texts and the like state from another live player and refreshes everything, so a second
 * instance looks the same.
 */
package com.tj.tjplayer.video.live;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjplayer.R;
import com.tj.tjplayer.video.base.BaseVideoPlayer;
import com.tj.tjplayer.video.live.listener.LiveVideoDanmaku;
import com.tj.tjplayer.video.live.listener.LiveVideoLandShare;
import com.tj.tjplayer.video.live.listener.LiveVideoMultiCamera;
import com.tj.tjplayer.video.live.listener.LiveVideoTop;

import java.util.ArrayList;
import java.util.List;

/**
 * The player of a live room: a live stream without a seek bar, plus
 * <ul>
 * <li>danmaku (rooms that support it): the texts given to sendDanmu are kept and the latest are
 * shown over the picture; a switch hides them and a button asks the page for a new text;</li>
 * <li>a like button (LiveVideoTop);</li>
 * <li>a share button in the full-screen (landscape) top bar (LiveVideoLandShare);</li>
 * <li>a camera button, shown for rooms with several cameras, that opens a camera list the page
 * fills (LiveVideoMultiCamera, getRvMultiCamera).</li>
 * </ul>
 */
public class LiveVideoPlayer extends BaseVideoPlayer {

    /** How many danmaku texts the player keeps. */
    private static final int MAX_DANMU_KEPT = 100;
    /** How many of the latest texts show over the picture. */
    private static final int MAX_DANMU_SHOWN = 5;

    private LinearLayout mDanmakuLayout;
    private TextView mSendDanmakuView;
    private TextView mDanmakuSwitchView;
    private ImageView mLandShareView;
    private ImageView mMultiCameraView;
    private View mMultiCameraLayout;
    private RecyclerView mRvMultiCamera;
    private ImageView mTopView;

    /**
     * Kept danmaku texts, oldest first; trimmed in sendDanmu and copied whole in cloneTjParams.
     */
    private List<String> mDanmuList;
    private boolean mNeedDanma;
    private boolean mDanmakuShow;
    private boolean mMultiCameraEnable;

    private LiveVideoDanmaku mLiveVideoDanmaku;
    private LiveVideoLandShare mLiveVideoLandShare;
    private LiveVideoMultiCamera mLiveVideoMultiCamera;
    private LiveVideoTop mLiveVideoTop;

    public LiveVideoPlayer(Context context) {
        super(context);
    }

    public LiveVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LiveVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Created before refreshDanmakuViews runs at the end of init, because showDanmuTexts reads
        // this list.
        mDanmuList = new ArrayList<>();
        // Danmaku starts on, so the first refresh shows the "on" text and overlay once texts
        // arrive.
        mDanmakuShow = true;
        mDanmakuLayout = (LinearLayout) findViewById(R.id.ll_danmaku);
        mSendDanmakuView = (TextView) findViewById(R.id.tv_send_danmaku);
        mDanmakuSwitchView = (TextView) findViewById(R.id.tv_danmaku_switch);
        mLandShareView = (ImageView) findViewById(R.id.iv_land_share);
        mMultiCameraView = (ImageView) findViewById(R.id.iv_multi_camera);
        mMultiCameraLayout = findViewById(R.id.fl_multi_camera);
        mRvMultiCamera = (RecyclerView) findViewById(R.id.rv_multi_camera);
        mTopView = (ImageView) findViewById(R.id.iv_live_top);

        mSendDanmakuView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                if (mLiveVideoDanmaku != null) {
                    mLiveVideoDanmaku.onClickDanmakuListener();
                }
            }
        });
        mDanmakuSwitchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // Flips only whether texts are shown; the kept list stays, so turning danmaku back
                // on shows the latest texts again.
                mDanmakuShow = !mDanmakuShow;
                refreshDanmakuViews();
            }
        });
        mLandShareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                if (mLiveVideoLandShare != null) {
                    mLiveVideoLandShare.onClickLandShareListener();
                }
            }
        });
        mMultiCameraView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // The panel is made visible before the listener is told, so the page fills a list
                // that is already on screen.
                mMultiCameraLayout.setVisibility(VISIBLE);
                if (mLiveVideoMultiCamera != null) {
                    mLiveVideoMultiCamera.onClickMultiCameraListener();
                }
            }
        });
        mTopView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // The like button becomes selected and nothing in this class clears it; every tap
                // calls the listener with true again.
                mTopView.setSelected(true);
                if (mLiveVideoTop != null) {
                    mLiveVideoTop.onClickLiveTopListener(true);
                }
            }
        });
        // The camera panel starts closed; the refresh calls then apply the starting flags: no
        // danmaku controls until setUp gets a room with danmaku, no camera button, and share only
        // in full screen.
        mMultiCameraLayout.setVisibility(GONE);
        refreshDanmakuViews();
        refreshMultiCameraViews();
        refreshLandShareView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjplayer_video_live;
    }

    /** Sets the stream up as the next source (not cached) and turns danmaku on or off as the model says. */
    public boolean setUp(LiveVideoModel liveVideoModel) {
        // A null model returns false and leaves the danmaku flag and views as they were.
        if (liveVideoModel == null) {
            return false;
        }
        // The flag is applied before setUpModel, so the controls match the new room even when
        // setUpModel returns false.
        mNeedDanma = liveVideoModel.isNeedDanma();
        refreshDanmakuViews();
        return setUpModel(liveVideoModel, false);
    }

    /** Receives taps on the send-danmaku button. */
    public void setLiveVideoListener(LiveVideoDanmaku liveVideoDanmaku) {
        mLiveVideoDanmaku = liveVideoDanmaku;
    }

    /**
     * Adds a danmaku text (on the main thread): it is kept (the latest MAX_DANMU_KEPT) and the
     * latest MAX_DANMU_SHOWN show over the picture while danmaku is on. Empty texts are ignored.
     */
    public void sendDanmu(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        mDanmuList.add(text);
        // Drops the oldest texts first: with 101 kept, index 0 is removed and 100 remain.
        while (mDanmuList.size() > MAX_DANMU_KEPT) {
            mDanmuList.remove(0);
        }
        // The overlay is rebuilt on every add; when danmaku is off or unsupported, showDanmuTexts
        // only hides it.
        showDanmuTexts();
    }

    public void setOnLandShareListener(LiveVideoLandShare liveVideoLandShare) {
        mLiveVideoLandShare = liveVideoLandShare;
    }

    public void setOnMultiCameraListener(LiveVideoMultiCamera liveVideoMultiCamera) {
        mLiveVideoMultiCamera = liveVideoMultiCamera;
    }

    public void setOnLiveTopListener(LiveVideoTop liveVideoTop) {
        mLiveVideoTop = liveVideoTop;
    }

    /** The list of the camera panel, for the page to give a layout manager and adapter. */
    public RecyclerView getRvMultiCamera() {
        return mRvMultiCamera;
    }

    /** Shows the camera button (the room has several cameras). */
    public void setClickMultiCameraShow() {
        mMultiCameraEnable = true;
        refreshMultiCameraViews();
    }

    /** Hides the camera button and its panel (the room has one camera). */
    public void setClickMultiCameraHide() {
        mMultiCameraEnable = false;
        refreshMultiCameraViews();
    }

    /** Closes the camera panel (e.g. after a camera was picked). */
    public void setMultiCameraHide() {
        mMultiCameraLayout.setVisibility(GONE);
    }

    private void refreshMultiCameraViews() {
        // Hiding the button also closes an open panel; showing the button never opens the panel.
        mMultiCameraView.setVisibility(mMultiCameraEnable ? VISIBLE : GONE);
        if (!mMultiCameraEnable) {
            mMultiCameraLayout.setVisibility(GONE);
        }
    }

    private void refreshDanmakuViews() {
        // Both danmaku controls follow whether the room supports danmaku.
        mSendDanmakuView.setVisibility(mNeedDanma ? VISIBLE : GONE);
        mDanmakuSwitchView.setVisibility(mNeedDanma ? VISIBLE : GONE);
        // Selection and text follow mDanmakuShow even while the switch is hidden, so they are
        // right when it reappears.
        mDanmakuSwitchView.setSelected(mDanmakuShow);
        mDanmakuSwitchView.setText(mDanmakuShow ? R.string.tjplayer_danmaku_on : R.string.tjplayer_danmaku_off);
        showDanmuTexts();
    }

    /** Puts the latest texts into the overlay, oldest on top. */
    private void showDanmuTexts() {
        // All old rows are removed first, so each call rebuilds the overlay from the list and
        // never adds rows twice.
        mDanmakuLayout.removeAllViews();
        // Shown only when the room supports danmaku, the switch is on and at least one text
        // exists.
        boolean show = mNeedDanma && mDanmakuShow && !mDanmuList.isEmpty();
        mDanmakuLayout.setVisibility(show ? VISIBLE : GONE);
        if (!show) {
            return;
        }
        // Example: with 8 kept texts, from = 8 - 5 = 3, so indexes 3 to 7 show; with 2 texts, from
        // = 0 and both show.
        int from = Math.max(0, mDanmuList.size() - MAX_DANMU_SHOWN);
        for (int i = from; i < mDanmuList.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setText(mDanmuList.get(i));
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setShadowLayer(2, 1, 1, Color.BLACK);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            mDanmakuLayout.addView(textView);
        }
    }

    /** The share button of the top bar shows only in full screen (landscape). */
    private void refreshLandShareView() {
        // mIfCurrentIsFullscreen is the base player's flag for this instance.
        mLandShareView.setVisibility(mIfCurrentIsFullscreen ? VISIBLE : GONE);
    }

    @Override
    protected void setStateAndUi(int state) {
        // The base state handling runs first, then the share button is set again from the
        // full-screen flag.
        super.setStateAndUi(state);
        refreshLandShareView();
    }

    /** A tap on the picture first closes an open camera panel. */
    @Override
    protected void onClickUiToggle() {
        // The tap that closes the panel is used up and does not toggle the bars.
        if (mMultiCameraLayout.getVisibility() == VISIBLE) {
            mMultiCameraLayout.setVisibility(GONE);
            return;
        }
        super.onClickUiToggle();
    }

    @Override
    protected void cloneTjParams(BaseVideoPlayer from) {
        super.cloneTjParams(from);
        if (from instanceof LiveVideoPlayer) {
            LiveVideoPlayer live = (LiveVideoPlayer) from;
            // Listeners are shared with the other player, so taps in this instance reach the same
            // page.
            mLiveVideoDanmaku = live.mLiveVideoDanmaku;
            mLiveVideoLandShare = live.mLiveVideoLandShare;
            mLiveVideoMultiCamera = live.mLiveVideoMultiCamera;
            mLiveVideoTop = live.mLiveVideoTop;
            mNeedDanma = live.mNeedDanma;
            mDanmakuShow = live.mDanmakuShow;
            mMultiCameraEnable = live.mMultiCameraEnable;
            // This player keeps its own list, filled with the other player's texts.
            mDanmuList.clear();
            mDanmuList.addAll(live.mDanmuList);
            mTopView.setSelected(live.mTopView.isSelected());
            // The camera panel always starts closed in this instance.
            mMultiCameraLayout.setVisibility(GONE);
        }
        // The refreshes run even when the other player is not a live player, applying this
        // instance's own flags.
        refreshDanmakuViews();
        refreshMultiCameraViews();
        refreshLandShareView();
    }
}
