/*
 * Stand-in for StarrySky's player control (not served here). A player is a device and nothing is
 * decoded here: it keeps the play list, the current song, the play state and the position (time
 * spent playing, by the system clock), and reports every change both as a PlaybackStage on
 * playbackState() and to the registered OnPlayerEventListeners. The length of a song is not
 * known without decoding, so getDuration() is 0 and no song ever completes by itself.
 */
package com.lzx.starrysky.control;

import android.os.Looper;
import android.os.SystemClock;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.provider.SongInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerControl {
    private static final int IDLE = 0;
    private static final int PLAYING = 1;
    private static final int PAUSED = 2;
    private static final int STOPPED = 3;

    private final List<SongInfo> playList = new ArrayList<>();
    private final List<OnPlayerEventListener> listeners = new CopyOnWriteArrayList<>();
    private final MutableLiveData<PlaybackStage> stage = new MutableLiveData<>();
    private SongInfo current;
    private int state = IDLE;
    /** Position when playing last started, and the clock time it started at. */
    private long basePosition;
    private long startedAt;

    public void updatePlayList(List<SongInfo> songs) {
        playList.clear();
        if (songs != null) {
            playList.addAll(songs);
        }
    }

    /** Plays the song at index of the play list from its start; out of range does nothing. */
    public void playMusicByIndex(int index) {
        if (index < 0 || index >= playList.size()) {
            return;
        }
        SongInfo song = playList.get(index);
        if (song != current) {
            current = song;
            for (OnPlayerEventListener l : listeners) {
                l.onMusicSwitch(song);
            }
        }
        play(0);
    }

    private void play(long fromPosition) {
        basePosition = fromPosition;
        startedAt = SystemClock.elapsedRealtime();
        state = PLAYING;
        publish(PlaybackStage.START);
        for (OnPlayerEventListener l : listeners) {
            l.onPlayerStart();
        }
    }

    public void pauseMusic() {
        if (state != PLAYING) {
            return;
        }
        basePosition = getPlayingPosition();
        state = PAUSED;
        publish(PlaybackStage.PAUSE);
        for (OnPlayerEventListener l : listeners) {
            l.onPlayerPause();
        }
    }

    /** Resumes a paused song; a stopped current song starts again from its beginning. */
    public void restoreMusic() {
        if (state == PAUSED) {
            play(basePosition);
        } else if (state != PLAYING && current != null) {
            play(0);
        }
    }

    public void stopMusic() {
        if (state != PLAYING && state != PAUSED) {
            return;
        }
        basePosition = 0;
        state = STOPPED;
        publish(PlaybackStage.STOP);
        for (OnPlayerEventListener l : listeners) {
            l.onPlayerStop();
        }
    }

    public void seekTo(long position) {
        if (current == null) {
            return;
        }
        // Only resets the clock-based position: no stage is published, no listener is told, and
        // the position is not capped, since the song's length is unknown.
        basePosition = Math.max(0, position);
        startedAt = SystemClock.elapsedRealtime();
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }

    public SongInfo getNowPlayingSongInfo() {
        return current;
    }

    /** Milliseconds played of the current song. */
    public long getPlayingPosition() {
        if (state == PLAYING) {
            return basePosition + SystemClock.elapsedRealtime() - startedAt;
        }
        return basePosition;
    }

    /** Unknown without decoding: 0. */
    public long getDuration() {
        return 0;
    }

    public LiveData<PlaybackStage> playbackState() {
        return stage;
    }

    public void addPlayerEventListener(OnPlayerEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePlayerEventListener(OnPlayerEventListener listener) {
        listeners.remove(listener);
    }

    private void publish(String name) {
        PlaybackStage value = new PlaybackStage(name, 0, "");
        if (Looper.myLooper() == Looper.getMainLooper()) {
            stage.setValue(value);
        } else {
            stage.postValue(value);
        }
    }
}
