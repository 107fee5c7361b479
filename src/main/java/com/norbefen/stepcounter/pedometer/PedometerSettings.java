package com.norbefen.stepcounter.pedometer;

import android.content.SharedPreferences;

/**
 * Step length and sensitivity from the default preferences; no screen sets them, so the defaults
 * apply.
 */
public class PedometerSettings {
    /**
     * Values are read again on every call, so a stored change applies at the next read.
     */
    private SharedPreferences mSettings;

    public PedometerSettings(SharedPreferences settings) {
        mSettings = settings;
    }

    /**
     * Step length in cm.
     */
    public float getStepLength() {
        return mSettings.getFloat("step_length", 70f);
    }

    /**
     * How far in m/s² the acceleration must rise above gravity to count a step.
     */
    public float getSensitivity() {
        // The default of 2 means a step needs more than about 9.81 + 2 = 11.8 m/s².
        return mSettings.getFloat("sensitivity", 2f);
    }
}
