/*
 * Checks that DBManager keeps one history row per day, and how each save sets the Preferences step
 * baseline and the "NewDay" flag. Starting MainActivity saves today's row and trims old rows.
 */
package com.norbefen.helper;

import android.content.ContentValues;

import com.norbefen.AppTestCase;
import com.norbefen.sharedPreference.SharedPref;
import com.norbefen.stepcounter.data.Preferences;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HistoryTest extends AppTestCase {
    private final String today = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(Calendar.getInstance().getTime());

    private int save(String date, int steps, int sensorTotal) {
        ContentValues v = new ContentValues();
        v.put("date_time", date);
        v.put("step_count", steps);
        v.put("kcal", 1f);
        v.put("week", "1");
        v.put("distance", 1f);
        // The sensor total becomes the baseline only when the save starts a new day.
        return DBManager.getInstance(app).updateOrInsert(app, "tbl_history", null, v, date, sensorTotal);
    }

    private boolean newDay() {
        return SharedPref.getInstance(app).getBooleanPref("NewDay", false);
    }

    // The start saves today's row as "dd MMM yyyy" with its week; the same day updates it, a new day re-baselines.
    @Test
    public void oneRowADayWithItsWeekAndANewBaselineEachNewDay() {
        startMain();
        // Week of the month as the app numbers it: days 1 to 7 give 1, and day 22 onward stays 4.
        // For example, day 20 gives (20+6)/7 = 3.
        int week = Math.min(4, (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + 6) / 7);
        assertEquals(today, DBManager.getInstance(app).getRecordByWeek(String.valueOf(week)).get(0).getDateTime());
        assertTrue(newDay());

        SharedPref.getInstance(app).savePref("NewDay", false);
        save(today, 250, 900);
        assertEquals(1, DBManager.getInstance(app).getAllRecords().size());
        assertEquals(250, DBManager.getInstance(app).getRecordByDate(today).getStepCount());
        assertFalse(newDay());
        // Same day, so there is no new baseline: it stays 0, and a sensor total of 900 counts as
        // 900 steps.
        assertEquals(900, Preferences.getStepCount(app, 900));

        save("01 Jan 2000", 0, 1500);
        assertEquals(2, DBManager.getInstance(app).getAllRecords().size());
        assertTrue(newDay());
        // A date other than today counts as a new day, so 1500 becomes the baseline and 1500 −
        // 1500 = 0.
        assertEquals(0, Preferences.getStepCount(app, 1500));
    }

    // A start drops the oldest row only when there are more than 30.
    @Test
    public void startDropsTheOldestRowOnlyAboveThirty() {
        for (int i = 1; i <= 30; i++) save(String.format(Locale.US, "%02d Jan 2000", i), i, 0);
        startMain();
        // 30 saved rows plus today's make 31. The first start only adds today's row; the second
        // sees 31 and drops the 1 Jan row.
        assertEquals(31, DBManager.getInstance(app).getAllRecords().size());
        assertEquals(1, DBManager.getInstance(app).getAllRecords().get(0).getStepCount());
        startMain();
        assertEquals(30, DBManager.getInstance(app).getAllRecords().size());
        assertEquals(2, DBManager.getInstance(app).getAllRecords().get(0).getStepCount());
    }
}
