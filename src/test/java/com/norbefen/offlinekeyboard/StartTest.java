/*
 * Launches SplashActivity twice, first with nothing stored and then with weight and height saved,
 * and checks which activity each launch starts.
 */
package com.norbefen.offlinekeyboard;

import android.content.Intent;

import com.norbefen.AppTestCase;
import com.norbefen.helper.LifecycleHandler;
import com.norbefen.offlinekeyboard.voicetextchat.writespeaknotes.textconverter.Global;
import com.norbefen.sharedPreference.SharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The launcher opens onboarding until weight and height are stored, then the main screen.
 */
public class StartTest extends AppTestCase {

    @Test
    public void launcherOpensGenderScreenThenMainScreenOnceStored() {
        // The test application is the app's Global class, and its mFirebaseAnalytics field is
        // already set.
        assertNotNull(((Global) app).mFirebaseAnalytics);

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent gender = nextStarted();
        assertEquals(GenderActivity.class.getName(), gender.getComponent().getClassName());
        // The default of true makes this fail if the extra is missing, so the splash must pass
        // fromMain false explicitly.
        assertFalse(gender.getExtras().getBoolean("fromMain", true));
        assertTrue(splash.get().isFinishing());
        // Global registered the lifecycle tracking, which saw the splash come to the foreground.
        assertTrue(LifecycleHandler.isAppRunning());

        SharedPref.getInstance(app).savePref("user_weight", 70f);
        SharedPref.getInstance(app).savePref("user_height", 175f);
        // A second splash, with both values now stored, goes straight to MainActivity.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
