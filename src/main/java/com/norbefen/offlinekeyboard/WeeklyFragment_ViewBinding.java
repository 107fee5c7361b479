/*
 * Binds the four week buttons of a WeeklyFragment from an inflated view and clears them again on
 * unbind.
 */
package com.norbefen.offlinekeyboard;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltatia.pedometer.stepcounter.stayfit.caloriecounter.R;

public class WeeklyFragment_ViewBinding implements Unbinder {
    private WeeklyFragment target;

    public WeeklyFragment_ViewBinding(WeeklyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field when the id is missing or is
        // not a Button, so the layout must contain all four.
        target.btnWeek1 = Utils.findRequiredViewAsType(source, R.id.btnWeek1, "field 'btnWeek1'", Button.class);
        target.btnWeek2 = Utils.findRequiredViewAsType(source, R.id.btnWeek2, "field 'btnWeek2'", Button.class);
        target.btnWeek3 = Utils.findRequiredViewAsType(source, R.id.btnWeek3, "field 'btnWeek3'", Button.class);
        target.btnWeek4 = Utils.findRequiredViewAsType(source, R.id.btnWeek4, "field 'btnWeek4'", Button.class);
    }

    @Override
    public void unbind() {
        WeeklyFragment target = this.target;
        // The target is set to null on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnWeek1 = null;
        target.btnWeek2 = null;
        target.btnWeek3 = null;
        target.btnWeek4 = null;
    }
}
