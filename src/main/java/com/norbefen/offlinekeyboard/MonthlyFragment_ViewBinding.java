/*
 * Butter Knife binding for MonthlyFragment. The constructor looks up rvMonthly under the given
 * view and throws if the id is missing or is not a RecyclerView. unbind clears the field, and it
 * may be called only once.
 */
package com.norbefen.offlinekeyboard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltatia.pedometer.stepcounter.stayfit.caloriecounter.R;

public class MonthlyFragment_ViewBinding implements Unbinder {
    private MonthlyFragment target;

    public MonthlyFragment_ViewBinding(MonthlyFragment target, View source) {
        this.target = target;

        target.rvMonthly = Utils.findRequiredViewAsType(source, R.id.rvMonthly, "field 'rvMonthly'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MonthlyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMonthly = null;
    }
}
