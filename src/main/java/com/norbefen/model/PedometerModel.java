/*
 * Holds one day's pedometer figures and cannot be changed after it is built. The first constructor
 * sets goal progress and leaves id and dateTime at 0 and null. The second sets id and dateTime and
 * leaves goalAcheived at 0, so callers should read only what their constructor set.
 */
package com.norbefen.model;

/**
 * One day's totals: either the stored daily figures with goal progress, or a history row with
 * its date.
 */
public class PedometerModel {
    private int id;
    private int stepCount;
    private float distance;
    private float calories;
    private float goalAcheived;
    private String dateTime;

    public PedometerModel(int stepCount, float distance, float calories, float goalAcheived) {
        this.stepCount = stepCount;
        this.distance = distance;
        this.calories = calories;
        this.goalAcheived = goalAcheived;
    }

    /**
     * HistoryTest expects dateTime from stored rows in the form "dd MMM yyyy".
     */
    public PedometerModel(int id, int stepCount, float distance, float calories, String dateTime) {
        this.id = id;
        this.stepCount = stepCount;
        this.distance = distance;
        this.calories = calories;
        this.dateTime = dateTime;
    }

    public int getStepCount() {
        return stepCount;
    }

    public float getDistance() {
        return distance;
    }

    public float getCalories() {
        return calories;
    }

    public float getGoalAcheived() {
        return goalAcheived;
    }

    public String getDateTime() {
        return dateTime;
    }
}
