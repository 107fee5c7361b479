/*
 * Fills a RecyclerView with PedometerModel records, each row showing steps, calories, distance and
 * date-time. Tapping a row passes its position and record to the listener given at construction,
 * if one exists. addData replaces the whole backing list and redraws it.
 */
package com.norbefen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltatia.pedometer.stepcounter.stayfit.caloriecounter.R;
import com.norbefen.listener.RecordModelSelectedItemListener;
import com.norbefen.model.PedometerModel;

import java.util.List;

public class WeekDetailAdapter extends RecyclerView.Adapter<WeekDetailAdapter.MyViewHolder> {
    private Context context;
    private RecordModelSelectedItemListener mRecordModelSelectedItemListener;
    private List<PedometerModel> mWeekList;

    public WeekDetailAdapter(Context context, List<PedometerModel> WeekList, RecordModelSelectedItemListener mRecordModelSelectedItemListener) {
        this.context = context;
        this.mWeekList = WeekList;
        this.mRecordModelSelectedItemListener = mRecordModelSelectedItemListener;
    }

    /**
     * Empties the old list, which may be shared with the caller, before adopting the new list by
     * reference.
     */
    public void addData(List<PedometerModel> weekList) {
        this.mWeekList.clear();
        this.mWeekList = weekList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.weekdetail_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final PedometerModel mWeekListRow = mWeekList.get(position);
        holder.tvSteps.setText(String.valueOf(mWeekListRow.getStepCount()));
        // Formats to two decimal places using the default locale, for example 3.14159 becomes
        // "3.14". In some locales the decimal separator is a comma. getCalories must return a
        // floating-point value, or format throws.
        holder.tvCal.setText(String.format("%.2f", mWeekListRow.getCalories()));
        holder.tvDistance.setText(String.format("%.2f", mWeekListRow.getDistance()));
        holder.tvDateTime.setText(mWeekListRow.getDateTime());

        holder.llItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed at bind time, but the record is looked up in the list that
                // is current when the click happens.
                if (mRecordModelSelectedItemListener != null)
                    mRecordModelSelectedItemListener.selectedItem(position, mWeekList.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        // Requires a non-null list from the constructor or from addData.
        return mWeekList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvSteps, tvCal, tvDateTime, tvDistance;
        LinearLayout llItemView;

        /**
         * Every id must exist in weekdetail_row; a missing one leaves its field null, and binding
         * then fails with a NullPointerException.
         */
        MyViewHolder(View view) {
            super(view);
            tvSteps = view.findViewById(R.id.tvSteps);
            tvCal = view.findViewById(R.id.tvCal);
            tvDateTime = view.findViewById(R.id.tvDateTime);
            tvDistance = view.findViewById(R.id.tvDistance);
            llItemView = view.findViewById(R.id.ll_item_view);
        }
    }
}
