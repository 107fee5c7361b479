/*
 * Reads and writes pedometer values in the private pedometerPrefs file and holds key constants for
 * distance, motion, goal and weather data. getInstance builds a new object on every call, each
 * with its own editor, all backed by the same file. Save methods commit synchronously, and getters
 * return fixed defaults when a key is unset.
 */
package com.norbefen.stepcounter;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefrences  {
    public static final String KEY_SHOW_TIPS_COUNT = "show_tips_count";

    public static final String KEY_CURRENT_DISTANCE = "currrent_distance";
    public static final String KEY_PREVIOUS_DISTANCE = "previous_distance";
    public static final String KEY_BUTTON_PRESSED = "button_pressed";
    public static final String KEY_IS_START_FIRST_TIME = "is_start_first_times";
    public static final String KEY_MOTION_GRAPH = "motion_graph";
    public static final String KEY_TIME_IN_MOTION = "time_in_motion";
    public static final String KEY_GOAL_DISTANCE = "goal_distance";


    public static final String KEY_LAT_LNG = "latLng_value";
    public static final String KEY_WEATHER_DESCRIPTION = "weather_description";
    public static final String KEY_WEATHER_TEMPERATURE = "weather_temperatue";
    public static final String KEY_WEATHER_WIND = "weather_wind";
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    Context _context;

    public AppPrefrences(Context context) {
        // The context is stored as given, not as its application context.
        _context = context;
        prefs = _context.getSharedPreferences("pedometerPrefs", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

    }

    public static AppPrefrences getInstance(Context mContext) {
        return new AppPrefrences(mContext);
    }

    public void saveLong(String key, long value) {
        prefsEditor.putLong(key, value);
        prefsEditor.commit();
    }

    public void saveString(String key, String value) {
        prefsEditor.putString(key, value);
        prefsEditor.commit();
    }

    public void saveInteger(String key, int value) {
        prefsEditor.putInt(key, value);
        prefsEditor.commit();
    }

    public String getString(String key) {
        // Unset strings read as empty, so a stored empty string and a missing key look the same.
        return prefs.getString(key, "");
    }

    public int getInteger(String key) {
        // -1 is returned for an unset integer.
        return prefs.getInt(key, -1);
    }

    public long getLong(String key) {
        // An unset long reads as 0, the same as a stored zero.
        return prefs.getLong(key, 0);
    }


    public String getGraphString(String key){
        // An unset graph key reads as a comma-separated list of zeros rather than an empty string.
        return prefs.getString(key,
                "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0");
    }


}
