package com.norbefen.stepcounter.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.norbefen.sharedPreference.SharedPref;

/**
 * Step count, sensor baseline and service run flag in the "stepcounter_prefs" file that
 * StepCounter listens to.
 */
public class Preferences {
    private static final String PREFS_NAME = "stepcounter_prefs";
    public static final String KEY_STEP_COUNT = "step_count";
    private static final String KEY_BASELINE = "step_baseline";
    private static final String KEY_SERVICE_RUN = "service_run";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A changed value makes StepCounter broadcast.
     */
    public static void setStepCount(Context context, int stepCount) {
        // commit writes synchronously, so a read right after this sees the new value.
        getPrefs(context).edit().putInt(KEY_STEP_COUNT, stepCount).commit();
    }

    /**
     * Steps since the baseline: the sensor total less the total stored by resetStepCount.
     */
    public static int getStepCount(Context context, int sensorTotal) {
        // Example: a total of 1500 with a baseline of 900 gives 600. With no baseline stored, the
        // whole total counts. A total below the baseline gives a negative value.
        return sensorTotal - getPrefs(context).getInt(KEY_BASELINE, 0);
    }

    public static void resetStepCount(Context context, int sensorTotal) {
        // After this call, getStepCount with the same total returns 0.
        getPrefs(context).edit().putInt(KEY_BASELINE, sensorTotal).commit();
    }

    /**
     * After a reboot the sensor counts from zero again, so count and baseline go.
     */
    public static void clearStepCount(Context context) {
        getPrefs(context).edit().remove(KEY_STEP_COUNT).remove(KEY_BASELINE).commit();
    }

    public static void setServiceRun(Context context, boolean run) {
        getPrefs(context).edit().putBoolean(KEY_SERVICE_RUN, run).commit();
    }

    public static boolean shouldServiceRun(Context context) {
        // False until it is set, so on a fresh install the service does not count as wanted.
        return getPrefs(context).getBoolean(KEY_SERVICE_RUN, false);
    }

    /**
     * Read from SharedPref, where DailyFragment lowers "FirstRun".
     */
    public static boolean isFirstRun(Context context) {
        // True until a false value has been stored.
        return SharedPref.getInstance(context).getBooleanPref("FirstRun", true);
    }
}
