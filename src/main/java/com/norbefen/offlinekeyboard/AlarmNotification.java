/*
 * Forwards to the splash screen, marking the intent with FROM_NOTIF, only when
 * LifecycleHandler.isAppRunningNotif returns true; the activity shows no UI and finishes itself
 * either way.
 */
package com.norbefen.offlinekeyboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.norbefen.helper.LifecycleHandler;

public class AlarmNotification extends Activity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (LifecycleHandler.isAppRunningNotif(this)) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("FROM_NOTIF", true);
            startActivity(intent);
        }
        finish();
    }
}
