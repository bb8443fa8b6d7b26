package com.tj.tjplayer.video.vod.vertical;

/**
 * The playback states of a VerticalVideoPlayer, for a page that draws its own controls.
 */
public interface VerticalVideoListener {
    /** A source is being opened. */
    void onPrepareing();

    /** Playback paused. */
    void onPause();

    /** Playback started or resumed. */
    void onPlaying();

    /** The video reached its end. */
    void onComplete();
}
