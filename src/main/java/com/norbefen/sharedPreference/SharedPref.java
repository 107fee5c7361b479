/*
 * Wraps one private SharedPreferences file named SharedPref behind a lazily created shared
 * instance, with typed save and read methods. Every save goes through the single editor made in
 * the constructor and commits synchronously, so the value is written when the call returns. The
 * daily-word and history flags read as true when unset, both in their own accessors and in
 * checkSettings.
 */
package com.norbefen.sharedPreference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SharedPref {
    /**
     * Created by the first getInstance call; later calls return it whatever context they pass.
     */
    public static SharedPref sSharedPref;
    public static final String IS_RATEUS_SHOWN = "is_rateus_shown";
    public static final String IS_DAILY = "is_daily";
    public static final String IS_KEEP_HISTORY = "is_keep_history";
    // Shared preferences file name
    private static final String PREF_NAME = "SharedPref";
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private Context _context;
    private int PRIVATE_MODE = 0;

    public SharedPref(Context context) {
        // The application context is kept instead of the caller's, so the shared instance does not
        // hold on to an activity.
        this._context = context.getApplicationContext();
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public static SharedPref getInstance(Context context) {
        if (sSharedPref == null)
            sSharedPref = new SharedPref(context);
        return sSharedPref;
    }

    public void savePref(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void savePref(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void savePref(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public void savePref(String key, float value) {
        editor.putFloat(key, value);
        editor.commit();
    }

    public void savePref(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * The default is returned only when the key is unset, not when it holds another type.
     */
    public String getStringPref(String key, String defValue) {
        return pref.getString(key, defValue);
    }

    public int getIntPref(String key, int defValue) {
        return pref.getInt(key, defValue);
    }

    public boolean chkDailyWordNotif() {
        return pref.getBoolean(IS_DAILY, true);
    }

    public void setDailyWordNotif(boolean value) {
        editor.putBoolean(IS_DAILY, value);
        editor.commit();
    }

    public Float getFloatPref(String key, float defValue) {
        return pref.getFloat(key, defValue);
    }

    /**
     * defValue is an int widened to long, so an unset key returns that int as a long.
     */
    public long getLongPref(String key, int defValue) {
        return pref.getLong(key, defValue);
    }

    public boolean getBooleanPref(String key, boolean defValue) {
        return pref.getBoolean(key, defValue);
    }

    /**
     * Builds a fresh map on each call with both flags, each defaulting to true.
     */
    public HashMap<String, Boolean> checkSettings() {
        HashMap<String, Boolean> settings = new HashMap<>();
        settings.put(IS_DAILY, pref.getBoolean(IS_DAILY, true));
        settings.put(IS_KEEP_HISTORY, pref.getBoolean(IS_KEEP_HISTORY, true));
        return settings;
    }

    /**
     * Removes every key in this file, including both flags, which then read as true again.
     */
    public void clearStoredData() {
        editor.clear();
        editor.commit();
    }
}
