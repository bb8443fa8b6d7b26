/*
 * Keeps one player bar per foreground Activity in step with the StarrySky player. A lazily created
 * singleton registers itself as a player event listener and holds the bar currently in front in
 * floatView, along with the hidden and stopped flags. refresh turns those flags and the
 * now-playing song into the bar's visibility, title, cover and play/pause icon. Activities call
 * createFloat when they come forward and dismissFloat when they leave. Player events post refresh
 * onto the bar's view, so the update runs on the UI thread.
 */
package com.tj.tjbase.customview.audiofloat;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.control.OnPlayerEventListener;
import com.lzx.starrysky.control.PlayerControl;
import com.lzx.starrysky.provider.SongInfo;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.R;

/**
 * 音频悬浮窗: a small player bar (cover, title, play/pause, close) over the bottom of the screen
 * in front, shown while a StarrySky song is playing or paused. Each screen adds it when it comes
 * to the front (createFloat) and removes it when it leaves (dismissFloat). A screen with its own
 * player hides it while it is visible (hideFloat / showFloat). Close stops the playback.
 */
public class FloatAudioManager3 implements OnPlayerEventListener {

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile FloatAudioManager3 instance;

    // The bar of the screen in front, or null
    private View floatView;
    // Hidden by a screen that shows its own player
    private boolean hidden;
    // Nothing to show: no song started yet, or playback stopped
    private boolean stopped;

    /**
     * The first value comes from whether the player is playing when the singleton is first used. A
     * song paused at that moment counts as stopped, so no bar shows until a start or switch event.
     */
    private FloatAudioManager3() {
        stopped = !player().isPlaying();
        // This class never removes the listener, so events keep arriving after every bar is
        // dismissed. While floatView is null they only update the flags.
        player().addPlayerEventListener(this);
    }

    public static FloatAudioManager3 getInstance() {
        if (instance == null) {
            synchronized (FloatAudioManager3.class) {
                if (instance == null) {
                    instance = new FloatAudioManager3();
                }
            }
        }
        return instance;
    }

    private static PlayerControl player() {
        return StarrySky.Companion.with();
    }

    /**
     * Adds the bar to the activity's content, once, and shows the current playback on it.
     */
    public void createFloat(Activity activity) {
        if (activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // Looks up an existing bar by id first, so calling createFloat again for the same Activity
        // reuses its bar instead of stacking another. This relies on the inflated root carrying
        // that id.
        View view = content.findViewById(R.id.tjbase_float_audio_layout);
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.tjbase_view_float_audio, content, false);
            // FrameLayout params because android.R.id.content is a FrameLayout. The bar sits
            // bottom-end with a bottom margin four times the others, e.g. a 12px margin puts it
            // 48px above the bottom.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.END);
            int margin = activity.getResources().getDimensionPixelSize(R.dimen.tjbase_float_audio_margin);
            params.setMargins(margin, margin, margin, margin * 4);
            content.addView(view, params);
            // Tap handlers are bound only when the bar is first inflated; a reused bar keeps the
            // ones it already has.
            bindActions(view);
        }
        // The newest screen's bar becomes the one that refresh and player events act on; bars left
        // in other activities are no longer updated.
        floatView = view;
        refresh();
    }

    /**
     * Removes the bar from the activity (the screen leaves the front).
     */
    public void dismissFloat(Activity activity) {
        if (activity == null) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        // Finds this Activity's own bar rather than using floatView, which may belong to another
        // screen.
        View view = content == null ? null : content.findViewById(R.id.tjbase_float_audio_layout);
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // floatView is cleared only when it was this Activity's bar, so a late dismiss from a
        // screen already replaced in front leaves the newer bar current.
        if (view == floatView) {
            floatView = null;
        }
    }

    /**
     * Keeps the bar hidden until showFloat.
     */
    public void hideFloat(Activity activity) {
        // hidden is a single flag shared by all screens. It stays true across createFloat calls
        // until showFloat, so any bar created in the meantime stays GONE.
        hidden = true;
        refresh();
    }

    public void showFloat(Activity activity) {
        hidden = false;
        // With no current bar, showFloat creates one on the given Activity; otherwise it only
        // re-applies the state to the existing bar.
        if (floatView == null) {
            createFloat(activity);
        } else {
            refresh();
        }
    }

    private void bindActions(View view) {
        view.findViewById(R.id.tjbase_float_audio_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                // The toggle follows the player's state at tap time. refresh then swaps the icon
                // at once instead of waiting for a player event.
                if (player().isPlaying()) {
                    player().pauseMusic();
                } else {
                    player().restoreMusic();
                }
                refresh();
            }
        });
        view.findViewById(R.id.tjbase_float_audio_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                player().stopMusic();
                // stopped is set here as well as in onPlayerStop, so the bar hides immediately
                // after close.
                stopped = true;
                refresh();
            }
        });
    }

    /**
     * Does nothing while no bar is current. It hides the bar when hidden, stopped or no song is
     * loaded. Otherwise it writes the title, the cover and the icon of the opposite action: pause
     * while playing, play while paused.
     */
    private void refresh() {
        final View view = floatView;
        if (view == null) {
            return;
        }
        SongInfo song = player().getNowPlayingSongInfo();
        if (hidden || stopped || song == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.tjbase_float_audio_title)).setText(song.getSongName());
        ImageView cover = view.findViewById(R.id.tjbase_float_audio_cover);
        // Glide gets the application context so the image load is not bound to one Activity's
        // lifecycle.
        Glide.with(cover.getContext().getApplicationContext()).load(song.getSongCover()).into(cover);
        ((ImageView) view.findViewById(R.id.tjbase_float_audio_play)).setImageResource(player().isPlaying()
                ? R.drawable.tjbase_ic_float_audio_pause : R.drawable.tjbase_ic_float_audio_play);
    }

    /**
     * Posted to the bar's view, so the refresh runs on the main thread after the event handler
     * returns. With no bar current, an event only changes the flags.
     */
    private void refreshLater() {
        View view = floatView;
        if (view != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    }

    @Override
    public void onMusicSwitch(SongInfo songInfo) {
        // A song switch or a start clears stopped, so a bar closed earlier shows again once
        // playback resumes. hidden is left as it is.
        stopped = false;
        refreshLater();
    }

    @Override
    public void onPlayerStart() {
        stopped = false;
        refreshLater();
    }

    @Override
    public void onPlayerPause() {
        refreshLater();
    }

    @Override
    public void onPlayerStop() {
        stopped = true;
        refreshLater();
    }

    @Override
    public void onPlayCompletion(SongInfo songInfo) {
        refreshLater();
    }

    @Override
    public void onBuffering() {
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // An error does not set stopped, so the bar stays and reflects whatever state the player
        // then reports.
        refreshLater();
    }
}
