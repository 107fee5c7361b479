/*
 * Shows one week's stored days in a RecyclerView, queried once from DBManager using the "week"
 * extra. initViews reads mRecords, so initData must have run before it. The list is not reloaded
 * while the screen stays open.
 */
package com.norbefen.offlinekeyboard;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.caltatia.pedometer.stepcounter.stayfit.caloriecounter.R;
import com.norbefen.adapter.WeekDetailAdapter;
import com.norbefen.helper.AppExceptionHandling;
import com.norbefen.helper.DBManager;
import com.norbefen.model.PedometerModel;

import java.util.List;

/**
 * Lists the stored days of the week given as the String extra "week" ("1" to "4").
 */
public class WeeklyDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rvWeekDetail)
    RecyclerView rvWeekDetail;

    /**
     * Null until initData runs, then holds the rows for this screen's week.
     */
    private List<PedometerModel> mRecords;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_weekly_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The empty data dialog needs an activity context.
        mContext = WeeklyDetailActivity.this;
        // The extra is passed on as given, so a missing extra reaches getRecordByWeek as null.
        mRecords = DBManager.getInstance(mContext).getRecordByWeek(getIntent().getStringExtra("week"));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setBackToolbar(mToolbar, R.string.weekly_detail);

        rvWeekDetail.setLayoutManager(new LinearLayoutManager(mContext));
        rvWeekDetail.setAdapter(new WeekDetailAdapter(mContext, mRecords, null));

        // OK button only; with no listener it just dismisses.
        if (mRecords.isEmpty()) {
            // The message is a literal string, not a string resource, so it is not translated.
            new AppExceptionHandling(mContext, false, null, false).showEmptyDataDialog("No steps were recorded in this week.");
        }
    }
}
