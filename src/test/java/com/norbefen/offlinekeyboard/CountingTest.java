/*
 * Checks step counting from sensor to screen. A shadow SensorManager gets either a step-counter or
 * an accelerometer sensor, and MainActivity is started so that the matching service, StepCounter
 * or StepService, starts. Fake sensor events are then pushed to every registered listener. Results
 * are read from the Daily tab's views, today's DBManager row, sent broadcasts and the step
 * notification, and are compared with figures worked out from the stored weight and height.
 * storeBody runs before each test, and send idles the main looper after each event so posted work
 * has run before any assertion.
 */
package com.norbefen.offlinekeyboard;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.caltatia.pedometer.stepcounter.stayfit.caloriecounter.R;
import com.norbefen.AppTestCase;
import com.norbefen.helper.DBManager;
import com.norbefen.model.PedometerModel;
import com.norbefen.sharedPreference.SharedPref;
import com.norbefen.stepcounter.pedometer.StepService;
import com.norbefen.stepcounter.receivers.NotificationReceiver;
import com.norbefen.stepcounter.services.StepCounter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CountingTest extends AppTestCase {
    private Sensor stepSensor;

    /**
     * Stored before each test; kcal below hardcodes the same 70 and 175, so changing one means
     * changing the other.
     */
    @Before
    public void storeBody() {
        SharedPref.getInstance(app).savePref("user_weight", 70f);
        SharedPref.getInstance(app).savePref("user_height", 175f);
    }

    private ShadowSensorManager sensors() {
        return shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
    }

    /**
     * Registers the step-counter sensor before the activity is built, so MainActivity finds it
     * during setup; the idle lets start and bind work posted during setup finish.
     */
    private ActivityController<MainActivity> startWithStepCounter() {
        stepSensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors().addSensor(stepSensor);
        bindableStepService();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return screen;
    }

    /**
     * Delivers one reading to every listener of the sensor, then idles so the handlers and UI
     * updates it triggers have run before the caller asserts.
     */
    private void send(Sensor sensor, float... values) {
        sensors().sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build(), sensor);
        idle();
    }

    /**
     * Scans the attached fragments for the Daily tab; throwing here keeps a missing tab from
     * surfacing later as a null pointer.
     */
    private static DailyFragment daily(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DailyFragment) return (DailyFragment) f;
        }
        throw new AssertionError("no Daily tab");
    }

    /**
     * Today's key uses dd MMM yyyy in the US locale, giving strings like 03 Jan 2000, the same
     * form the history rows in the other tests use.
     */
    private static PedometerModel todayRow(Context context) {
        String today = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date());
        return DBManager.getInstance(context).getRecordByDate(today);
    }

    /**
     * Expected calories: 0.57 × 70 × 2.2 = 87.78 per 160934.4 / (175 × 0.415) ≈ 2215.96 steps,
     * about 0.0396 a step, so 250 steps give about 9.90 and 350 about 13.86.
     */
    private static float kcal(int steps) {
        return steps * (0.57f * 70f * 2.2f) / (160934.4f / (175f * 0.415f));
    }

    /**
     * Idles first so a pending menu refresh has been applied, then reports which drawable resource
     * the power item's icon was created from.
     */
    private static int iconRes(MainActivity main) {
        idle();
        return shadowOf(main.mToolBar.getMenu().findItem(R.id.nav_power).getIcon()).getCreatedFromResId();
    }

    // Sensor totals become today's steps, distance, kcal, history row and Daily tab.
    @Test
    public void stepCounterSensorTotalsFillDailyTabAndHistory() {
        MainActivity main = startWithStepCounter().get();
        // With a step-counter sensor present, the first service started is StepCounter, and the
        // activity itself listens to the sensor.
        assertEquals(StepCounter.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(sensors().hasListener(main, stepSensor));
        markRunning(StepCounter.class);

        // The first total is only a baseline: 1250 − 1000 gives the 250 steps expected below, and
        // 250 × 72.6 cm ≈ 181.6 m shows as 0.18Km.
        send(stepSensor, 1000f);
        send(stepSensor, 1250f);

        DailyFragment day = daily(main);
        assertEquals("250", day.tvSteps.getText().toString());
        assertEquals("0.18Km", day.tvDistance.getText().toString());
        assertEquals(String.format("%.2fKal", kcal(250)), day.tvCalories.getText().toString());
        PedometerModel row = todayRow(main);
        assertEquals(250, row.getStepCount());
        assertEquals(0.18f, row.getDistance(), 0.001f);
        assertEquals(kcal(250), row.getCalories(), 0.01f);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The newest broadcast carries acheivedGoal: 5 for 250 steps here and 7 for 350 in the
        // next test, both the step count divided by 50.
        assertEquals(5f, sent.get(sent.size() - 1).getFloatExtra("acheivedGoal", -1f), 0.001f);
    }

    private Notification stepNotification() {
        // Reads back the step notification posted under id 1221.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1221);
    }

    // StepCounter, started from the main screen's intent, reports each reading's count in
    // its broadcast and notification, as the Daily tab does; the notification's tap opens the app.
    @Test
    public void stepCounterBroadcastAndNotificationFollowTheDailyTab() throws Exception {
        stepSensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors().addSensor(stepSensor);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        // StepCounter is created and started by hand from the intent MainActivity started, with
        // flags 0 and start id 1.
        Robolectric.buildService(StepCounter.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        markRunning(StepCounter.class);
        Intent last = null;
        // Parallel arrays: each total minus the first reading, 8000, is the count expected in the
        // broadcast, the Daily tab and the notification after that reading.
        int[] totals = {8000, 8100, 8350}, steps = {0, 100, 350};
        for (int i = 0; i < totals.length; i++) {
            send(stepSensor, totals[i]);
            List<Intent> sent = shadowOf(app).getBroadcastIntents();
            last = sent.get(sent.size() - 1);
            assertEquals(steps[i], last.getIntExtra("mStepCount", -1));
            assertEquals(String.valueOf(steps[i]), daily(main).tvSteps.getText().toString());
            assertEquals(String.valueOf(steps[i]), shadowOf(stepNotification()).getContentText().toString());
        }
        assertEquals(350, todayRow(main).getStepCount());
        // For 350 steps, 350 × 72.6 cm ≈ 254 m gives 0.25 km, and 350 ÷ 50 gives 7.
        assertEquals(0.25f, last.getFloatExtra("distance", 0f), 0.001f);
        assertEquals(kcal(350), last.getFloatExtra("calorie", 0f), 0.01f);
        assertEquals(7f, last.getFloatExtra("acheivedGoal", 0f), 0.001f);

        // A new day: StepCounter's broadcast of the day before's count takes no baseline.
        DBManager.getInstance(main).deleteFirstRow();
        // With today's row gone, 9000 serves as a fresh baseline, so 9100 reads as 100 rather than
        // being counted from 8000.
        send(stepSensor, 9000f);
        send(stepSensor, 9100f);
        assertEquals("100", daily(main).tvSteps.getText().toString());
        assertEquals(100, todayRow(main).getStepCount());
        assertEquals("100", shadowOf(stepNotification()).getContentText().toString());

        // Destroying the screen must leave no receiver for the steps action, while the
        // notification remains and its tap still opens the app.
        screen.pause().stop().destroy();
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent("com.mStepCount.pedometer.steps")).isEmpty());
        stepNotification().contentIntent.send();
        Intent tap = nextStarted();
        assertEquals(NotificationReceiver.class.getName(), tap.getComponent().getClassName());
        NotificationReceiver receiver = Robolectric.buildActivity(NotificationReceiver.class, tap).create().get();
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(receiver.isFinishing());
    }

    // Without a step counter, StepService's steps reach the Daily tab and history.
    @Test
    public void accelerometerStepsThroughStepServiceFillDailyTabAndHistory() {
        Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors().addSensor(accel);
        bindableStepService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(StepService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // On this path MainActivity both starts StepService and binds to it, leaving exactly one
        // bound connection.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());

        for (int i = 0; i < 2; i++) {
            // Each rise to 13 and fall to 9 on the z axis counts as one step, so two swings give
            // the 2 steps expected below.
            send(accel, 0f, 0f, 13f);
            send(accel, 0f, 0f, 9f);
        }

        assertEquals("2", daily(main).tvSteps.getText().toString());
        PedometerModel row = todayRow(main);
        assertEquals(2, row.getStepCount());
        assertEquals(kcal(2), row.getCalories(), 0.001f);
    }

    // Power off stops StepCounter and the sensor listener, also on return; the icon follows the state.
    @Test
    public void powerToggleStopsCountingAndSwapsIcon() {
        ActivityController<MainActivity> screen = startWithStepCounter();
        MainActivity main = screen.get();
        // While counting, the power item shows ic_power_off; after the toggle it shows ic_power.
        assertEquals(R.drawable.ic_power_off, iconRes(main));
        markRunning(StepCounter.class);

        main.onOptionsItemSelected(main.mToolBar.getMenu().findItem(R.id.nav_power));

        assertEquals(StepCounter.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(sensors().hasListener(main));
        assertEquals(R.drawable.ic_power, iconRes(main));

        // Clearing the started list lets the resume check prove that returning to the screen
        // starts no service and registers no listener.
        shadowOf(app).clearStartedServices();
        screen.pause().resume();
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(sensors().hasListener(main));
        assertEquals(R.drawable.ic_power, iconRes(main));
    }

    // Accelerometer path: power off stops and unbinds StepService.
    @Test
    public void powerOffStopsAndUnbindsStepService() {
        MainActivity main = startMain();
        main.onOptionsItemSelected(main.mToolBar.getMenu().findItem(R.id.nav_power));

        assertEquals(StepService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    // The drawer spinner's goal is stored and shown with percentage and progress ring.
    @Test
    public void goalChoiceIsStoredAndShownOnDailyTab() {
        MainActivity main = startWithStepCounter().get();
        markRunning(StepCounter.class);
        send(stepSensor, 1000f);
        // 1600 − 1000 = 600 steps, which against the 3000-step goal picked below is 20.00% and a
        // ring at 600 of 3000.
        send(stepSensor, 1600f);
        Spinner spinner = (Spinner) main.mNavigationView.getMenu().findItem(R.id.nav_spinner).getActionView();

        // Spinner position 3 is stored as goal_limit 3 and becomes total_goal 3000.
        spinner.setSelection(3);
        idle();

        assertEquals(3, SharedPref.getInstance(app).getIntPref("goal_limit", -1));
        assertEquals(3000, SharedPref.getInstance(app).getIntPref("total_goal", -1));
        DailyFragment day = daily(main);
        assertEquals("3000", day.tvGoal.getText().toString());
        assertEquals("20.00%", day.tvAcheivedPercentage.getText().toString());
        assertEquals(3000f, day.pgCircular.getProgressMax(), 0f);
        assertEquals(600f, day.pgCircular.getProgress(), 0f);
    }
}
