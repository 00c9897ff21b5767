package com.milelia.murdermystery.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the started activities of the app, to tell whether it is in the background.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static int startedCount = 0;

    /** True while none of the app's activities is started. */
    public static synchronized boolean isAppInBackground() {
        return startedCount <= 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        synchronized (ActivityTracker.class) {
            startedCount++;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        synchronized (ActivityTracker.class) {
            if (startedCount > 0) {
                startedCount--;
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
