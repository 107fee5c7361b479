/*
 * Supplies a RecyclerView with PedometerModel records, one row per record showing its step count
 * and date-time text. Tapping a row passes that row's position and record to the listener given at
 * construction, if one was given. addData swaps in a new list and redraws every row.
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
import com.norbefen.listener.MonthlySelectedItemListener;
import com.norbefen.model.PedometerModel;

import java.util.List;

public class MonthlyRecordAdapter extends RecyclerView.Adapter<MonthlyRecordAdapter.MyViewHolder> {
    private List<PedometerModel> mWeekList;
    private MonthlySelectedItemListener mRecordModelSelectedItemListener;
    private Context context;

    public MonthlyRecordAdapter(Context context, List<PedometerModel> WeekList, MonthlySelectedItemListener mRecordModelSelectedItemListener) {
        this.context = context;
        this.mWeekList = WeekList;
        this.mRecordModelSelectedItemListener = mRecordModelSelectedItemListener;
    }

    /**
     * Clears the current list before switching to the new one, so the list passed to the
     * constructor is also emptied for anyone else holding it. The new list is then kept by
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
                .inflate(R.layout.monthly_record_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // position is captured when the row is bound, but the click handler reads the record from
        // whatever list is current at click time.
        final PedometerModel mWeekListRow = mWeekList.get(position);
        holder.tvSteps.setText(String.valueOf(mWeekListRow.getStepCount()));
        holder.tvDateTime.setText(String.valueOf(mWeekListRow.getDateTime()));

        holder.llItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener turns off click reporting without any other change.
                if (mRecordModelSelectedItemListener != null)
                    mRecordModelSelectedItemListener.selectedItem(position, mWeekList.get(position));
            }
        });

    }

    /**
     * Reads the current list, so the constructor must receive a non-null list.
     */
    @Override
    public int getItemCount() {
        return mWeekList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvSteps, tvDateTime;
        LinearLayout llItemView;

        MyViewHolder(View view) {
            super(view);
            tvSteps = view.findViewById(R.id.tvSteps);
            tvDateTime = view.findViewById(R.id.tvDateTime);
            llItemView = view.findViewById(R.id.ll_item_view);
        }
    }
}
