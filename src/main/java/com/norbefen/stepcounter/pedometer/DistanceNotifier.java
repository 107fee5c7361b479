package com.norbefen.stepcounter.pedometer;

/**
 * Turns a step count into kilometres with the settings' step length.
 */
public class DistanceNotifier {
    private PedometerSettings mSettings;

    public DistanceNotifier(PedometerSettings settings) {
        mSettings = settings;
    }

    /**
     * Example: 1000 steps at 70 cm give 1000 × 70 / 100000 = 0.7 km.
     */
    public float getDistance(int steps) {
        // Step length is in cm; 100000 cm make a kilometre.
        return steps * mSettings.getStepLength() / 100000f;
    }
}
