/*
 * Adds a speed list and a pause ad to the base player. The speed lives in the base mSpeed; every
 * setSpeed goes through the override, which mirrors it into the list selection and the button
 * text. The list closes when a speed is picked, on a tap of the picture, in the clear modes and in
 * any state but playing, paused or buffering. The pause ad follows the pause state. cloneTjParams
 * takes over the other player's pause ad and syncs the speed views to what the base copy leaves in
 * mSpeed.
 */
package com.tj.tjplayer.video.vod.noraml;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjplayer.R;
import com.tj.tjplayer.video.base.BaseVideoPlayer;
import com.tj.tjplayer.video.vod.AdImgDataListener;
import com.tj.tjplayer.video.vod.PauseAdImgHolder;
import com.tj.tjplayer.video.vod.VerticalAdImgListener;
import com.tj.tjplayer.video.vod.noraml.adapter.VodSpeedListener;
import com.tj.tjplayer.video.vod.noraml.adapter.VodVideoSpeedAdapter;
import com.tj.tjplayer.video.vod.noraml.adapter.VodVideoSpeedBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The on-demand player: the base controls plus a share button in the top bar (hidden until a
 * page shows it), a playback-speed list opened from the bottom bar, and a pause ad shown over
 * the paused video.
 */
public class VodVideoPlayer extends BaseVideoPlayer implements VodSpeedListener {

    /** The speeds offered in the speed list. */
    private static final float[] SPEEDS = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f};

    private ImageView mShareView;
    private TextView mSpeedView;
    private RecyclerView mSpeedRecycler;
    private VodVideoSpeedAdapter mSpeedAdapter;
    private List<VodVideoSpeedBean> mSpeedList;
    private PauseAdImgHolder mPauseAd;

    public VodVideoPlayer(Context context) {
        super(context);
    }

    public VodVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public VodVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mShareView = (ImageView) findViewById(R.id.iv_share);
        // Hidden at start; the page shows it and sets its listener through getShareView.
        mShareView.setVisibility(GONE);
        // Created after super.init because the holder looks up views inside this player.
        mPauseAd = new PauseAdImgHolder(this);

        // One bean per entry of SPEEDS, in the same order, so a list position is also an index
        // into SPEEDS.
        mSpeedList = new ArrayList<>();
        for (float speed : SPEEDS) {
            mSpeedList.add(new VodVideoSpeedBean(speed));
        }
        mSpeedAdapter = new VodVideoSpeedAdapter(context);
        // The adapter reports picks back through onVodVideoListenter.
        mSpeedAdapter.setVodVideoListener(this);
        mSpeedRecycler = (RecyclerView) findViewById(R.id.rv_speed);
        mSpeedRecycler.setLayoutManager(new LinearLayoutManager(context));
        mSpeedRecycler.setAdapter(mSpeedAdapter);
        mSpeedRecycler.setVisibility(GONE);
        mSpeedView = (TextView) findViewById(R.id.tv_speed_select);
        mSpeedView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // The speed button opens a closed list and closes an open one.
                mSpeedRecycler.setVisibility(mSpeedRecycler.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        // The first refresh marks the bean equal to the base mSpeed and sets the label before
        // anything plays.
        refreshSpeedViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjplayer_video_vod;
    }

    /** Sets the model up as the next source, cached while playing as the model says. */
    public boolean setUp(VodVideoModel vodVideoModel) {
        // A null model returns false without calling setUpModel; otherwise the model's cache flag
        // decides.
        return vodVideoModel != null && setUp(vodVideoModel, vodVideoModel.getCache());
    }

    public boolean setUp(VodVideoModel vodVideoModel, boolean cacheWithPlay) {
        return setUpModel(vodVideoModel, cacheWithPlay);
    }

    /** The share button of the top bar; hidden until a page makes it visible. */
    public ImageView getShareView() {
        return mShareView;
    }

    /** The image of the pause ad, for the page to load its ad picture into. */
    public ImageView getAdImageVIew() {
        return mPauseAd.getAdImageView();
    }

    /** Receives taps on the pause ad. */
    public void setOnClickAdImgListener(VerticalAdImgListener listener) {
        mPauseAd.setOnClickAdImgListener(listener);
    }

    /** Asked to load a pause-ad image each time the player pauses; with it set, pauses show an ad. */
    public void setAdImgDataListener(AdImgDataListener listener) {
        mPauseAd.setAdImgDataListener(listener);
    }

    /** A speed of the list was picked: it becomes the playback speed and the list closes. */
    @Override
    public void onVodVideoListenter(int position) {
        // A position outside the list changes no speed, but the list still closes.
        if (position >= 0 && position < mSpeedList.size()) {
            setSpeed(mSpeedList.get(position).getPlaySpeed());
        }
        mSpeedRecycler.setVisibility(GONE);
    }

    @Override
    public void setSpeed(float speed) {
        // The base runs first so mSpeed already holds the new value when the views read it.
        super.setSpeed(speed);
        refreshSpeedViews();
    }

    /** Marks the current speed in the list and shows it on the speed button ("倍速" at 1.0). */
    private void refreshSpeedViews() {
        for (VodVideoSpeedBean bean : mSpeedList) {
            // The exact float match works because setSpeed receives the same literals the beans
            // hold: setSpeed(1.5f) selects the fifth row, while a speed not in SPEEDS selects
            // none.
            bean.setSelect(bean.getPlaySpeed() == mSpeed);
        }
        // The whole list goes to the adapter and every row is redrawn.
        mSpeedAdapter.addListData(mSpeedList);
        mSpeedAdapter.notifyDataSetChanged();
        if (mSpeed == 1.0f) {
            mSpeedView.setText(R.string.tjplayer_speed);
        } else {
            // Example: 1.25 gives "1.25X" and 2.0 gives "2.0X", from Java's float to string
            // conversion.
            mSpeedView.setText(mSpeed + "X");
        }
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        // Every state change decides the ad again: a pause shows it and every other state hides
        // it.
        if (state == CURRENT_STATE_PAUSE) {
            mPauseAd.show();
        } else {
            mPauseAd.hide();
        }
        // The list may stay open only while playing, paused or buffering; any other state closes
        // it.
        if (state != CURRENT_STATE_PLAYING && state != CURRENT_STATE_PAUSE
                && state != CURRENT_STATE_PLAYING_BUFFERING_START) {
            mSpeedRecycler.setVisibility(GONE);
        }
    }

    /** A tap on the picture first closes an open speed list. */
    @Override
    protected void onClickUiToggle() {
        // The tap that closes the list is used up and does not toggle the bars.
        if (mSpeedRecycler.getVisibility() == VISIBLE) {
            mSpeedRecycler.setVisibility(GONE);
            return;
        }
        super.onClickUiToggle();
    }

    @Override
    protected void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        // The list is closed along with the bars in the clear playing mode.
        mSpeedRecycler.setVisibility(GONE);
    }

    @Override
    protected void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        // The list is also closed in the clear paused mode.
        mSpeedRecycler.setVisibility(GONE);
    }

    @Override
    protected void cloneTjParams(BaseVideoPlayer from) {
        super.cloneTjParams(from);
        if (from instanceof VodVideoPlayer) {
            // The share button is not carried over: its click listener belongs to the page.
            mPauseAd.copyFrom(((VodVideoPlayer) from).mPauseAd);
        }
        // Runs even when the other player is not a VodVideoPlayer, so the label and selection
        // always match this instance's mSpeed.
        refreshSpeedViews();
    }
}
