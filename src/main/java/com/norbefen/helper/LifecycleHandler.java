package com.norbefen.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Counts the app's activities: those started but not stopped, and those created but not
 * destroyed.
 */
public class LifecycleHandler implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so every activity adds to the same counts for the whole process.
     */
    private static int started;
    private static int alive;

    /**
     * True while an activity of the app is in the foreground.
     */
    public static boolean isAppRunning() {
        return started > 0;
    }

    /**
     * True when no activity is alive beside the one asking, i.e. the app is closed behind it.
     */
    public static boolean isAppRunningNotif(Context context) {
        // The context is not used. Only the count decides the result.
        return alive <= 1;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        alive++;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The next activity starts before the previous one stops, so moving between screens keeps
        // this above 0.
        started--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        alive--;
    }
}
