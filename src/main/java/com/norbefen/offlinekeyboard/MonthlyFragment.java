package com.norbefen.offlinekeyboard;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.caltatia.pedometer.stepcounter.stayfit.caloriecounter.R;
import com.norbefen.adapter.MonthlyRecordAdapter;
import com.norbefen.helper.BaseFragment;
import com.norbefen.helper.DBManager;
import com.norbefen.model.PedometerModel;

import java.util.ArrayList;

/**
 * Lists every stored day. The list is reloaded each time the tab is shown.
 */
public class MonthlyFragment extends BaseFragment {

    @BindView(R.id.rvMonthly)
    public RecyclerView rvMonthly;
    private MonthlyRecordAdapter mAdapter;

    @Override
    protected void initVariables(Bundle bundle) {
    }

    @Override
    protected void initData(Bundle bundle) {
        // Starts empty; initializeView fills it from onResume.
        mAdapter = new MonthlyRecordAdapter(mContext, new ArrayList<PedometerModel>(), null);
        rvMonthly.setLayoutManager(new LinearLayoutManager(mContext));
        rvMonthly.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.monthly_fragment;
    }

    public void initializeView() {
        // The adapter is null until the view is built. addData clears the list it holds, so it
        // gets a fresh list each time.
        if (mAdapter != null)
            mAdapter.addData(DBManager.getInstance(mContext).getAllRecords());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading twice, on resume and on becoming visible, is harmless. Each load replaces the
        // list, so no rows repeat.
        initializeView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager resumes this tab while a neighbour is shown, so the tab change reloads too.
        if (isVisibleToUser)
            initializeView();
    }
}
