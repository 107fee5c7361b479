/*
 * The one-argument constructor binds against the activity window's decor view, and the
 * two-argument one against any root it is given. Both need a Toolbar with id toolbar and a
 * RecyclerView with id rvWeekDetail, and throw otherwise.
 */
package com.norbefen.offlinekeyboard;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltatia.pedometer.stepcounter.stayfit.caloriecounter.R;

/**
 * Binds and clears WeeklyDetailActivity's view fields.
 */
public class WeeklyDetailActivity_ViewBinding implements Unbinder {
    private WeeklyDetailActivity target;

    public WeeklyDetailActivity_ViewBinding(WeeklyDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WeeklyDetailActivity_ViewBinding(WeeklyDetailActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.rvWeekDetail = Utils.findRequiredViewAsType(source, R.id.rvWeekDetail, "field 'rvWeekDetail'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WeeklyDetailActivity target = this.target;
        // target is cleared before the fields are, so a second unbind throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.rvWeekDetail = null;
    }
}
