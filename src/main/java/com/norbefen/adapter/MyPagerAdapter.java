/*
 * Supplies three tab pages to a ViewPager, daily, weekly and monthly, together with their tab
 * titles. getItem creates each page's fragment on demand and caches it. Creating one page's
 * fragment clears the cached references to the other two, so only the most recently created
 * fragment is kept. Positions outside 0 to 2 fall back to the daily page.
 */
package com.norbefen.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norbefen.offlinekeyboard.DailyFragment;
import com.norbefen.offlinekeyboard.MonthlyFragment;
import com.norbefen.offlinekeyboard.WeeklyFragment;

public class MyPagerAdapter extends FragmentPagerAdapter {

    DailyFragment dailyFragment;
    WeeklyFragment weeklyFragment;
    MonthlyFragment monthlyFragment;
    public MyPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
    // Returns total number of pages
    @Override
    public int getCount() {
        // Fixed page count; it matches the three branches in getItem and getPageTitle.
        return 3;
    }
    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        // Example: getItem(0) followed by getItem(1) leaves dailyFragment null and weeklyFragment
        // set, so a later getItem(0) builds a new DailyFragment.
        if (position == 0){
            if (dailyFragment == null){
                weeklyFragment = null;
                monthlyFragment = null;
                dailyFragment = new DailyFragment();
            }
            return dailyFragment;
        }
       else if (position == 1){
            if (weeklyFragment == null){
                dailyFragment = null;
                monthlyFragment = null;
                weeklyFragment = new WeeklyFragment();
            }
            return weeklyFragment;
        }
       else if (position == 2){
            if (monthlyFragment == null){
                dailyFragment = null;
                weeklyFragment = null;
                monthlyFragment = new MonthlyFragment();
            }
            return monthlyFragment;
        }
        else {
            // Any other position, including a negative one, is treated the same as position 0.
            if (dailyFragment == null){
                weeklyFragment = null;
                monthlyFragment = null;
                dailyFragment = new DailyFragment();
            }

            return dailyFragment;
        }
    }
    // Returns the page title for the top indicator
    @Override
    public CharSequence getPageTitle(int position) {

        if (position == 0) {
            return "Daily";
        } else if (position == 1) {
            return "Weekly";
        } else if (position == 2) {
            return "Monthly";
        }
        // Only positions 0 to 2 have a title; any other position gets null.
        return null;
    }
}
