/*
 * Fills tbl_history directly through DBManager.insert and checks what the Weekly and Monthly tabs
 * show from it. Each of the Weekly tab's four buttons launches WeeklyDetailActivity with its week
 * number as a string extra, and the test inspects the detail list or its no-data dialog. The
 * Monthly tab is checked again after switching away and back.
 */
package com.norbefen.offlinekeyboard;

import android.content.ContentValues;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltatia.pedometer.stepcounter.stayfit.caloriecounter.R;
import com.norbefen.AppTestCase;
import com.norbefen.helper.DBManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class WeeklyTest extends AppTestCase {

    /**
     * Writes one history row using raw column names; week is stored as text, matching the string
     * extra the week buttons send.
     */
    private void addDay(String date, int steps, float kcal, int week, float km) {
        ContentValues v = new ContentValues();
        v.put("date_time", date);
        v.put("step_count", steps);
        v.put("kcal", kcal);
        v.put("week", String.valueOf(week));
        v.put("distance", km);
        DBManager.getInstance(app).insert("tbl_history", null, v);
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    // Each week button opens its week's days (steps, kcal, km, date); a week with no rows says "No Data found!".
    @Test
    public void weekButtonsOpenTheirDaysOrNoDataDialog() {
        // (day + 6) / 7 gives the week of the month, 1 to 5, which is capped at 4 and then moved
        // on by one with wraparound. Day 10 gives week 2 and listed 3; day 30 gives 5, capped to
        // 4, and listed 1. So listed never equals the current week, and empty, one further on,
        // differs from both.
        int listed = Math.min(4, (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + 6) / 7) % 4 + 1;
        int empty = listed % 4 + 1;
        addDay("03 Jan 2000", 1200, 48.5f, listed, 0.91f);
        addDay("04 Jan 2000", 800, 30f, listed, 0.6f);
        MainActivity main = startMain();
        main.mViewPager.setCurrentItem(1);
        idle();

        int[] buttons = {R.id.btnWeek1, R.id.btnWeek2, R.id.btnWeek3, R.id.btnWeek4};
        // Indexed by week number 1 to 4; slot 0 is never used.
        Intent[] opened = new Intent[5];
        for (int week = 1; week <= 4; week++) {
            main.findViewById(buttons[week - 1]).performClick();
            opened[week] = nextStarted();
            assertEquals(WeeklyDetailActivity.class.getName(), opened[week].getComponent().getClassName());
            assertEquals(String.valueOf(week), opened[week].getStringExtra("week"));
        }

        RecyclerView days = Robolectric.buildActivity(WeeklyDetailActivity.class, opened[listed]).setup().get().rvWeekDetail;
        idle();
        assertEquals(2, days.getAdapter().getItemCount());
        // The first position is the first row inserted, with kcal shown to two decimals, so 48.5
        // reads as 48.50.
        assertEquals("1200", text(days, 0, R.id.tvSteps));
        assertEquals("48.50", text(days, 0, R.id.tvCal));
        assertEquals("0.91", text(days, 0, R.id.tvDistance));
        assertEquals("03 Jan 2000", text(days, 0, R.id.tvDateTime));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Robolectric.buildActivity(WeeklyDetailActivity.class, opened[empty]).setup();
        assertEquals("No Data found!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    // The Monthly tab lists the stored days and reloads them each time it is shown.
    @Test
    public void monthlyTabListsStoredDaysFreshEachShowing() {
        addDay("05 Jan 2000", 4321, 1f, 1, 1f);
        MainActivity main = startMain();
        main.mViewPager.setCurrentItem(2);
        idle();
        RecyclerView days = main.findViewById(R.id.rvMonthly);
        // The expected count is read from the table rather than fixed, so any rows beyond the one
        // inserted are allowed for.
        int stored = DBManager.getInstance(app).getAllRecords().size();
        assertEquals(stored, days.getAdapter().getItemCount());
        assertEquals("4321", text(days, 0, R.id.tvSteps));
        assertEquals("05 Jan 2000", text(days, 0, R.id.tvDateTime));

        addDay("06 Jan 2000", 99, 1f, 1, 1f);
        main.mViewPager.setCurrentItem(1);
        idle();
        main.mViewPager.setCurrentItem(2);
        idle();
        // The list is looked up again after the tab switch, and the new row must appear last, at
        // index stored.
        days = main.findViewById(R.id.rvMonthly);
        assertEquals(stored + 1, days.getAdapter().getItemCount());
        assertEquals("06 Jan 2000", text(days, stored, R.id.tvDateTime));
    }
}
