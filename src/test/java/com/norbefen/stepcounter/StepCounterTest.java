/*
 * Robolectric tests that check four behaviours: how a boot broadcast treats the saved count and
 * the run flag, how the StepCounter service broadcasts count changes, how StepService's peak
 * detector counts steps, and how Preferences computes a count against a baseline. Each test drives
 * its code through the shared app context from AppTestCase and then asserts on stored preferences,
 * started services or captured broadcasts.
 */
package com.norbefen.stepcounter;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.norbefen.AppTestCase;
import com.norbefen.stepcounter.data.Preferences;
import com.norbefen.stepcounter.pedometer.StepService;
import com.norbefen.stepcounter.services.StepCounter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class StepCounterTest extends AppTestCase {

    // Boot clears the saved count and restarts StepCounter only when it was running.
    @Test
    public void bootClearsCountAndRestartsStepCounterWhenItRan() {
        Preferences.resetStepCount(app, 300);
        Preferences.setStepCount(app, 500);
        Preferences.setServiceRun(app, true);

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();

        // A total of 40 reads back as 40, so the 300 baseline no longer applies after boot.
        assertEquals(40, Preferences.getStepCount(app, 40));
        assertFalse(app.getSharedPreferences("stepcounter_prefs", 0).contains("step_count"));
        assertEquals(StepCounter.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        // With the run flag false, a second boot must start nothing; an extra start here would
        // fail the null check.
        Preferences.setServiceRun(app, false);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertNull(shadowOf(app).getNextStartedService());
    }

    // A second start command adds no second broadcast; a one-step distance printed
    // with a negative exponent still parses; a stopped service reports nothing more.
    @Test
    public void stepCounterBroadcastsOnceAChangeParsesSmallDistancesAndStopsWithTheService() {
        ServiceController<StepCounter> counter = Robolectric.buildService(StepCounter.class).create();
        // Two start commands with different start ids; the single broadcast expected below shows
        // the second command does not add a second listener.
        counter.startCommand(0, 1).startCommand(0, 2);

        Preferences.setStepCount(app, 1);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        // The -1 defaults make a missing extra fail; one step gives a distance of 0 and about
        // 0.0386 calories.
        assertEquals(0f, sent.get(0).getFloatExtra("distance", -1f), 0f);
        assertEquals(0.0386f, sent.get(0).getFloatExtra("calorie", -1f), 0.0001f);

        // After destroy, changing the count to 2 must leave the broadcast list at one.
        counter.destroy();
        Preferences.setStepCount(app, 2);
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
    }

    // Rule: a step needs gravity + sensitivity; the next needs a fall below gravity first.
    @Test
    public void stepDetectorCountsOnePerPeakAndRearmsBelowGravity() {
        Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        ShadowSensorManager manager = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // Registering the fake accelerometer before create lets StepService find a sensor to
        // listen on.
        manager.addSensor(accel);
        StepService service = Robolectric.buildService(StepService.class).create().get();
        final List<Integer> steps = new ArrayList<>();
        service.registerCallback(new StepService.ICallback() {
            public void stepsChanged(int value) { steps.add(value); }
            public void paceChanged(int value) {}
            public void distanceChanged(float value) {}
            public void speedChanged(float value) {}
            public void caloriesChanged(float value) {}
            public void onSecondsChange(int seconds) {}
        });

        float g = SensorManager.GRAVITY_EARTH;
        // Trace: +1.9 stays under the threshold; +2.5 is step 1; +3, +0.5 and +2.5 count nothing,
        // since none falls below gravity; -1 rearms; the last +2.5 is step 2. So the sensitivity
        // lies between 1.9 and 2.5.
        float[] readings = {g + 1.9f, g + 2.5f, g + 3f, g + 0.5f, g + 2.5f, g - 1f, g + 2.5f};
        for (float z : readings) {
            manager.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accel).setValues(new float[]{0f, 0f, z}).build(), accel);
        }

        assertEquals(Arrays.asList(1, 2), steps);
    }

    // Rule: steps = total less baseline; a new day's reset rebases; clear drops it.
    @Test
    public void preferencesBaselineArithmeticAcrossNewDay() {
        Preferences.resetStepCount(app, 1000);
        assertEquals(250, Preferences.getStepCount(app, 1250));

        // Resetting at 1250 makes that total the new baseline, so 1300 reads as 50 rather than
        // 300.
        Preferences.resetStepCount(app, 1250);
        assertEquals(50, Preferences.getStepCount(app, 1300));
        Preferences.clearStepCount(app);
        assertEquals(40, Preferences.getStepCount(app, 40));
    }
}
