/*
 * Stand-in for StarrySky's TimerTaskManager (the StarrySky library is not served here): runs a
 * progress task on the main thread once a second while updating is on.
 */
package com.lzx.starrysky.utils;

import android.os.Handler;
import android.os.Looper;

public class TimerTaskManager {

    private static final long INTERVAL_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable task;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (running && task != null) {
                task.run();
                handler.postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public void setUpdateProgressTask(Runnable task) {
        this.task = task;
    }

    public void startToUpdateProgress() {
        if (!running) {
            running = true;
            handler.post(tick);
        }
    }

    public void stopToUpdateProgress() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void removeUpdateProgressTask() {
        stopToUpdateProgress();
        task = null;
    }
}
