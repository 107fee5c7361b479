package com.norbefen;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.norbefen.helper.DBManager;
import com.norbefen.helper.LifecycleHandler;
import com.norbefen.offlinekeyboard.MainActivity;
import com.norbefen.sharedPreference.SharedPref;
import com.norbefen.stepcounter.pedometer.StepService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test on a fresh Global application: the app's process-wide singletons, which would
 * otherwise outlive the application of the test before, start empty.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected Application app;

    @Before
    public void freshProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SharedPref.sSharedPref = null;
        MainActivity.mainAct = null;
        // These fields are private, so they are set by reflection.
        setStatic(DBManager.class, "manager", null);
        // Both counts start at 0, as if no activity had ever opened.
        setStatic(LifecycleHandler.class, "started", 0);
        setStatic(LifecycleHandler.class, "alive", 0);
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        // Lets a private static field be written; null stands for the static receiver.
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs what the main thread has queued. */
    protected static void idle() {
        // Call this after actions that post work, before checking their result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the app started last, or null. */
    protected Intent nextStarted() {
        // Each call takes the next intent off the queue, so a second call returns the one after
        // it.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Tells the ActivityManager that these services run, as the OS would. */
    protected void markRunning(Class<?>... services) {
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (Class<?> service : services) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, service);
            running.add(info);
        }
        // Replaces any list set before. Passing no classes reports that nothing runs.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
    }

    /** Hands StepService's own binder to whoever binds it, as the OS would. */
    protected StepService bindableStepService() {
        // The binder comes from this instance, so a test can drive the service a screen binds to.
        StepService service = Robolectric.buildService(StepService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, StepService.class), service.onBind(new Intent()));
        return service;
    }

    /** The main screen, started as the launcher would start it once weight and height are stored. */
    protected MainActivity startMain() {
        // Registered before setup so a bind made while MainActivity starts receives StepService's
        // binder.
        bindableStepService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work MainActivity posted during setup.
        idle();
        return main;
    }
}
