/*
 * Tests turning the daily reminder on and off from the drawer's Settings dialog and from
 * SettingsActivity's switch. Each change is checked in two places: the is_daily preference, and
 * the alarms held by the shadow AlarmManager whose PendingIntent targets AlarmReceiver. press
 * picks a list item, clicks a dialog button and then idles, so the handlers' work is done before
 * the checks.
 */
package com.norbefen.offlinekeyboard;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.caltatia.pedometer.stepcounter.stayfit.caloriecounter.R;
import com.norbefen.AppTestCase;
import com.norbefen.helper.AlarmReceiver;
import com.norbefen.sharedPreference.SharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReminderTest extends AppTestCase {

    private AlertDialog openSettings(MainActivity main) {
        main.onNavigationItemSelected(main.mNavigationView.getMenu().findItem(R.id.nav_settings));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * An item below zero skips the list click, which is how a bare OK with no new choice is
     * pressed.
     */
    private void press(AlertDialog dialog, int item, int button) {
        if (item >= 0) shadowOf(dialog).clickOnItem(item);
        dialog.getButton(button).performClick();
        idle();
    }

    private boolean isDaily() {
        // Reads is_daily with true as the default, so an unset preference counts as ON.
        return SharedPref.getInstance(app).getBooleanPref("is_daily", true);
    }

    /**
     * Keeps only alarms whose saved intent names AlarmReceiver, ignoring any other alarm the app
     * schedules.
     */
    private List<ScheduledAlarm> reminders() {
        List<ScheduledAlarm> reminders = new ArrayList<>();
        for (ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (AlarmReceiver.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName()))
                reminders.add(alarm);
        }
        return reminders;
    }

    /**
     * Exactly one reminder must exist: an RTC_WAKEUP alarm repeating every INTERVAL_DAY, first
     * firing at 20:15 local time.
     */
    private void assertOneDailyReminderAt2015() {
        assertEquals(1, reminders().size());
        ScheduledAlarm alarm = reminders().get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, at.get(Calendar.MINUTE));
    }

    // The drawer's Settings dialog; OFF then OK stores and cancels, ON then OK stores and sets 20:15 daily.
    @Test
    public void settingsDialogTurnsTheDailyReminderOnAndOff() {
        MainActivity main = startMain();
        // In the dialog's list, item 1 is OFF and item 0 is ON.
        press(openSettings(main), 1, BUTTON_POSITIVE);
        assertFalse(isDaily());
        press(openSettings(main), 0, BUTTON_POSITIVE);
        assertTrue(isDaily());
        assertOneDailyReminderAt2015();
        press(openSettings(main), 1, BUTTON_POSITIVE);
        assertFalse(isDaily());
        // Turning OFF again must cancel the alarm set by the ON above, leaving none.
        assertTrue(reminders().isEmpty());
    }

    // Each dialog opens on the stored choice (ON by default); Cancel keeps it, OK alone changes nothing.
    @Test
    public void dialogOpensOnTheStoredChoiceAndCancelKeepsIt() {
        MainActivity main = startMain();
        AlertDialog first = openSettings(main);
        // Position 0, ON, is checked on first opening because nothing is stored yet.
        assertEquals(0, first.getListView().getCheckedItemPosition());
        press(first, 1, BUTTON_NEGATIVE);
        assertTrue(isDaily());
        AlertDialog next = openSettings(main);
        assertEquals(0, next.getListView().getCheckedItemPosition());
        // OK with no list click keeps the stored ON.
        press(next, -1, BUTTON_POSITIVE);
        assertTrue(isDaily());
    }

    // "More settings" opens SettingsActivity, whose switch stores is_daily and sets or cancels the reminder.
    @Test
    public void moreSettingsSwitchTurnsTheDailyReminderOnAndOff() {
        MainActivity main = startMain();
        main.onNavigationItemSelected(main.mNavigationView.getMenu().findItem(R.id.nav_more_settings));
        Intent opened = nextStarted();
        assertEquals(SettingsActivity.class.getName(), opened.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, opened).setup().get();
        // The switch starts on, matching the unset is_daily default.
        assertTrue(settings.switchDaily.isChecked());
        settings.switchDaily.performClick();
        assertFalse(isDaily());
        settings.switchDaily.performClick();
        assertTrue(isDaily());
        assertOneDailyReminderAt2015();
        settings.switchDaily.performClick();
        // The third click turns it off again and cancels the alarm.
        assertTrue(reminders().isEmpty());
    }
}
