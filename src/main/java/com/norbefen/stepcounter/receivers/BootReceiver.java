package com.norbefen.stepcounter.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norbefen.stepcounter.data.Preferences;
import com.norbefen.stepcounter.services.StepCounter;

/**
 * Runs on every broadcast it receives; the saved count is cleared before the service restarts, so
 * a restarted service reads zero rather than the stale pre-reboot total.
 */
public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // Clear previously saved mStepCount, after device reboot
        Preferences.clearStepCount(context);

        // Restart the service when device reboot, if service should run
        if (Preferences.shouldServiceRun(context))
            context.startService(new Intent(context, StepCounter.class));
    }
}
