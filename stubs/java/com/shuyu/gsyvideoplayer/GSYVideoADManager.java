/* Stand-in for the GSYVideoPlayer 7.x/8.x library (not served here): the manager of the ad players, apart from the normal ones. */
package com.shuyu.gsyvideoplayer;

public class GSYVideoADManager extends GSYVideoBaseManager {

    private static GSYVideoADManager instance;

    public static synchronized GSYVideoADManager instance() {
        if (instance == null) {
            instance = new GSYVideoADManager();
        }
        return instance;
    }

    public static void onPause() {
        instance().pauseListener();
    }

    public static void onResume() {
        instance().resumeListener(true);
    }

    public static void onResume(boolean seek) {
        instance().resumeListener(seek);
    }

    public static void releaseAllVideos() {
        instance().releaseAll();
    }
}
