/*
 * Lazily created, process-wide single instance that holds the Service most recently passed to
 * setService, replacing any earlier one.
 */
package com.norbefen.stepcounter.pedometer;

import android.app.Service;

/**
 * Single instance that holds the running step service.
 */
public class Utils {
    private static Utils sInstance;
    private Service mService;

    public static Utils getInstance() {
        if (sInstance == null)
            sInstance = new Utils();
        return sInstance;
    }

    public void setService(Service service) {
        mService = service;
    }
}
