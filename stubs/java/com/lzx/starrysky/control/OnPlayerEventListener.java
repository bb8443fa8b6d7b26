/* Stand-in for StarrySky's OnPlayerEventListener (not served here): told of each change of the player. */
package com.lzx.starrysky.control;

import com.lzx.starrysky.provider.SongInfo;

public interface OnPlayerEventListener {
    void onMusicSwitch(SongInfo songInfo);

    void onPlayerStart();

    void onPlayerPause();

    void onPlayerStop();

    void onPlayCompletion(SongInfo songInfo);

    /**
     * PlayerControl in these stubs never calls this, onPlayCompletion or onError.
     */
    void onBuffering();

    void onError(int errorCode, String errorMsg);
}
