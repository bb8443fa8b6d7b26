/* Stand-in for the GSYVideoPlayer 7.x/8.x library (not served here): the manager of the normal players. */
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager extends GSYVideoBaseManager {

    private static GSYVideoManager instance;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    /** Pauses the player that owns the media. */
    public static void onPause() {
        instance().pauseListener();
    }

    /** Resumes the player that owns the media, seeking back to where it paused. */
    public static void onResume() {
        instance().resumeListener(true);
    }

    public static void onResume(boolean seek) {
        instance().resumeListener(seek);
    }

    /** Stops the player that owns the media and drops the source. */
    public static void releaseAllVideos() {
        instance().releaseAll();
    }
}
