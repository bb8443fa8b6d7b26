/*
 * Records activities in creation order and removes each one when it is destroyed, so the list
 * mirrors the live stack from bottom to top. Only the created and destroyed callbacks change it.
 */
package com.torvevo.lib.swipeback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the stack of live activities, so that a swipe-back knows which screen lies below the
 * current one. Register it with Application.registerActivityLifecycleCallbacks.
 */
public class ActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {

    /**
     * Ordered oldest first. The last element is the newest activity that is still alive.
     */
    private final List<Activity> activities = new ArrayList<>();

    /** The activity below the given one, or null when it is the first. */
    public Activity getPreActivity(Activity activity) {
        int index = activities.indexOf(activity);
        // indexOf gives -1 for an unknown activity and 0 for the bottom one, and both cases return
        // null. For example, the list [A, B] gives A for B.
        return index > 0 ? activities.get(index - 1) : null;
    }

    public Activity getLatestActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
