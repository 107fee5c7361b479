package com.norbefen.stepcounter.receivers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.norbefen.helper.LifecycleHandler;
import com.norbefen.offlinekeyboard.SplashActivity;

/**
 * Opened from the step count notification. It opens the app through the splash screen when the
 * app is closed, and finishes at once in every case.
 */
public class NotificationReceiver extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // After super.onCreate this activity is already counted, so a count of 1 means no other
        // screen is open.
        if (LifecycleHandler.isAppRunningNotif(this)) {
            startActivity(new Intent(this, SplashActivity.class));
        }
        // Finishes in both cases, so this screen never stays open.
        finish();
    }
}
