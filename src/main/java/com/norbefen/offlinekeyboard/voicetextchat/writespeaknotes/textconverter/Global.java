/*
 * Application subclass that, at process start, gets the Firebase Analytics instance, registers a
 * lifecycle callback handler and sets up OneSignal with this context and an app id.
 */
package com.norbefen.offlinekeyboard.voicetextchat.writespeaknotes.textconverter;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;
import com.norbefen.helper.LifecycleHandler;

public class Global extends Application {
    public FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        registerActivityLifecycleCallbacks(new LifecycleHandler());
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        // Set after the app id: unsubscribe when notifications are disabled, pause in-app messages
        // and do not share location.
        OneSignal.unsubscribeWhenNotificationsAreDisabled(true);
        OneSignal.pauseInAppMessages(true);
        OneSignal.setLocationShared(false);

    }
}
