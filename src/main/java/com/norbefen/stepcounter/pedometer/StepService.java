/*
 * Bound service that reads the accelerometer from onCreate until onDestroy and counts a step each
 * time the acceleration's magnitude rises above gravity plus the sensitivity setting. A client
 * binds, gets the instance through StepBinder.getService and calls registerCallback. From then on
 * each new step pushes the total and its distance to that one callback. The count lives only in
 * mSteps, which starts at zero in each instance. Of ICallback, only stepsChanged and
 * distanceChanged are called here.
 */
package com.norbefen.stepcounter.pedometer;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;
import android.preference.PreferenceManager;

/**
 * Counts steps from the accelerometer on devices without a step counter sensor and reports them
 * to the bound screen's callback.
 */
public class StepService extends Service implements SensorEventListener {

    public interface ICallback {
        void stepsChanged(int value);

        void paceChanged(int value);

        void distanceChanged(float value);

        void speedChanged(float value);

        void caloriesChanged(float value);

        void onSecondsChange(int seconds);
    }

    public class StepBinder extends Binder {
        public StepService getService() {
            return StepService.this;
        }
    }

    private final IBinder mBinder = new StepBinder();
    private SensorManager mSensorManager;
    private PedometerSettings mPedometerSettings;
    private DistanceNotifier mDistanceNotifier;
    private ICallback mCallback;
    /**
     * With the default sensitivity of 2, a step needs a magnitude above about 9.81 + 2 = 11.81
     * m/s².
     */
    private float mThreshold;
    private int mSteps = 0;
    private boolean mAbove = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // This runs before any client can bind, so mCallback is still null and report sends
        // nothing.
        reloadSettings();
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onDestroy() {
        mSensorManager.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void registerCallback(ICallback callback) {
        // Keeps a single callback, and a later call replaces it. Nothing is sent until the next
        // step or reloadSettings.
        mCallback = callback;
    }

    /**
     * Reads the settings again and hands the current steps and distance to the callback.
     */
    public void reloadSettings() {
        mPedometerSettings = new PedometerSettings(PreferenceManager.getDefaultSharedPreferences(this));
        mDistanceNotifier = new DistanceNotifier(mPedometerSettings);
        mThreshold = mPedometerSettings.getSensitivity();
        report();
    }

    /**
     * Distance uses the current DistanceNotifier, so after reloadSettings it reflects the new step
     * length: 100 steps at 70 cm give 0.07 km.
     */
    private void report() {
        if (mCallback != null) {
            mCallback.stepsChanged(mSteps);
            mCallback.distanceChanged(mDistanceNotifier.getDistance(mSteps));
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double magnitude = Math.sqrt(x * x + y * y + z * z);

        // One step each time the magnitude rises past gravity plus the threshold; the next one
        // needs it to fall back below gravity first.
        if (!mAbove && magnitude > SensorManager.GRAVITY_EARTH + mThreshold) {
            mAbove = true;
            mSteps++;
            report();
        } else if (magnitude < SensorManager.GRAVITY_EARTH) {
            mAbove = false;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
