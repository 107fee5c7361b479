/*
 * Drives the daily reminder from alarm to screen under Robolectric. AlarmReceiver.onReceive is
 * called directly with an empty intent, and the posted notification is read back from the shadow
 * NotificationManager. Its content intent is then fired to follow the taps through
 * AlarmNotification into SplashActivity. Whether a reminder is posted depends on whether an app
 * activity is resumed, so each test moves activities through their lifecycle with Robolectric
 * controllers before or between alarm deliveries.
 */
package com.norbefen.helper;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.norbefen.AppTestCase;
import com.norbefen.offlinekeyboard.AboutActivity;
import com.norbefen.offlinekeyboard.AlarmNotification;
import com.norbefen.offlinekeyboard.Constants;
import com.norbefen.offlinekeyboard.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReminderFiringTest extends AppTestCase {

    private ShadowNotificationManager notifications() {
        // Wraps the real NotificationManager in its Robolectric shadow so tests can count posted
        // notifications and look them up by id.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    // The alarm in the background posts the reminder; its tap opens AlarmNotification, which opens the splash.
    @Test
    public void backgroundReminderTapOpensSplashFromNotification() throws Exception {
        new AlarmReceiver().onReceive(app, new Intent());
        Notification reminder = notifications().getNotification(Constants.Notif_Id);
        assertNotNull(reminder);

        // Robolectric records the PendingIntent's activity start rather than performing it, so the
        // AlarmNotification screen is built by hand from that recorded intent a few lines down.
        reminder.contentIntent.send();
        Intent tap = nextStarted();
        assertEquals(AlarmNotification.class.getName(), tap.getComponent().getClassName());
        AlarmNotification opened = Robolectric.buildActivity(AlarmNotification.class, tap).setup().get();
        Intent splash = nextStarted();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(splash.getBooleanExtra("FROM_NOTIF", false));
        assertTrue(opened.isFinishing());
    }

    // No reminder while an activity is in the foreground; one again once it is stopped.
    @Test
    public void noReminderWhileAnActivityIsInTheForeground() {
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        new AlarmReceiver().onReceive(app, new Intent());
        // AboutActivity is still resumed here, so the alarm must post nothing at all, not just
        // skip this id.
        assertEquals(0, notifications().size());

        about.pause().stop();
        new AlarmReceiver().onReceive(app, new Intent());
        assertNotNull(notifications().getNotification(Constants.Notif_Id));
    }

    // With another app activity alive behind it, AlarmNotification only closes.
    @Test
    public void tapWithTheAppOpenBehindJustCloses() {
        // The About screen is stopped but never destroyed, so an app activity still exists behind
        // AlarmNotification when it opens.
        Robolectric.buildActivity(AboutActivity.class).setup().pause().stop();
        AlarmNotification opened = Robolectric.buildActivity(AlarmNotification.class).setup().get();
        assertNull(nextStarted());
        assertTrue(opened.isFinishing());
    }
}
