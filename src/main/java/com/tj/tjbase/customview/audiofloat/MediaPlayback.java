/*
 * Holds the Context and the optional MediaPlayer for a StarrySky Playback. The constructor keeps
 * only the application context, so this object does not hold on to an Activity.
 */
package com.tj.tjbase.customview.audiofloat;

import android.content.Context;
import android.media.MediaPlayer;

import com.lzx.starrysky.playback.player.Playback;

/**
 * The audio back end handed to StarrySky (see TJBase.initAudioPlayer): plays through the
 * platform MediaPlayer. A null player means one is made when playback first needs it.
 */
public class MediaPlayback implements Playback {

    private final Context context;
    private MediaPlayer mediaPlayer;

    public MediaPlayback(Context context, MediaPlayer mediaPlayer) {
        this.context = context.getApplicationContext();
        this.mediaPlayer = mediaPlayer;
    }
}
