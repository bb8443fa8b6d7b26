/* Stand-in for the GSYVideoPlayer 7.x/8.x library (not served here): progress updates of a player. */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {

    /**
     * progress and secProgress are percentages (0-100), currentPosition and duration milliseconds.
     */
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
