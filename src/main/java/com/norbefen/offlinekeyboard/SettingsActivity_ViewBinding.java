/*
 * The one-argument constructor searches the activity window's whole decor view, so it needs the
 * content view to be set already. Each lookup throws if its id is absent or the view has the wrong
 * type, and the message names the field.
 */
package com.norbefen.offlinekeyboard;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltatia.pedometer.stepcounter.stayfit.caloriecounter.R;

/**
 * Binds and clears SettingsActivity's view fields.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    public SettingsActivity_ViewBinding(SettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.switchDaily = Utils.findRequiredViewAsType(source, R.id.switchDaily, "field 'switchDaily'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        // A second unbind throws instead of doing nothing, because the first one set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.switchDaily = null;
    }
}
