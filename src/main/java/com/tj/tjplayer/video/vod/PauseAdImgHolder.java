/*
 * Wraps the pause-ad views of one player so VodVideoPlayer and VerticalVideoPlayer behave the same
 * way. The player calls show on a pause and hide on any other state. The holder decides whether an
 * ad exists from its two listeners and its current image. copyFrom moves the listeners and image
 * into the holder of a new player instance.
 */
package com.tj.tjplayer.video.vod;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjplayer.R;

/**
 * The pause ad of a player (layout tjplayer_layout_pause_ad): an image shown over the paused
 * video, a tap on it goes to the VerticalAdImgListener, and its close button hides it until the
 * next pause.
 */
public class PauseAdImgHolder {

    private final View mLayout;
    private final ImageView mAdImageView;
    private VerticalAdImgListener mOnClickAdImgListener;
    private AdImgDataListener mAdImgDataListener;

    /** Binds to the pause-ad views inside player, which must include tjplayer_layout_pause_ad. */
    public PauseAdImgHolder(View player) {
        // If the player lacks these ids the lookups return null and the calls below throw a
        // NullPointerException.
        mLayout = player.findViewById(R.id.rl_pause_ad);
        mAdImageView = (ImageView) player.findViewById(R.id.iv_pause_ad);
        View close = player.findViewById(R.id.iv_pause_ad_close);
        // Starts hidden so nothing shows before the first pause.
        mLayout.setVisibility(View.GONE);
        mAdImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // Without a click listener a tap on the image does nothing.
                if (mOnClickAdImgListener != null) {
                    mOnClickAdImgListener.onClickAdImgListener();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                hide();
            }
        });
    }

    public ImageView getAdImageView() {
        return mAdImageView;
    }

    public void setOnClickAdImgListener(VerticalAdImgListener listener) {
        mOnClickAdImgListener = listener;
    }

    public void setAdImgDataListener(AdImgDataListener listener) {
        mAdImgDataListener = listener;
    }

    /**
     * Shows the pause ad if there is one: with a data listener it is asked for an image first
     * (each pause may show another ad); otherwise an ad exists once a click listener or an image
     * has been given.
     */
    public void show() {
        // With a data listener, the layout becomes visible right after the call, whatever the
        // listener put into the image view. Without one, a click listener alone is enough to show
        // the layout, even with no image.
        if (mAdImgDataListener != null) {
            mAdImgDataListener.onAdImgDataListener();
            mLayout.setVisibility(View.VISIBLE);
        } else if (mOnClickAdImgListener != null || mAdImageView.getDrawable() != null) {
            mLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        mLayout.setVisibility(View.GONE);
    }

    /** Takes the listeners and the image of another player's pause ad (full screen and back). */
    public void copyFrom(PauseAdImgHolder other) {
        mOnClickAdImgListener = other.mOnClickAdImgListener;
        mAdImgDataListener = other.mAdImgDataListener;
        // A null image clears this view; otherwise newDrawable from the constant state gives this
        // view its own Drawable instance, and without a constant state the same drawable is
        // shared.
        Drawable drawable = other.mAdImageView.getDrawable();
        Drawable.ConstantState state = drawable == null ? null : drawable.getConstantState();
        mAdImageView.setImageDrawable(state == null ? drawable : state.newDrawable());
    }
}
