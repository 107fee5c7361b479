/*
 * Fills and clears AboutActivity's toolbar field. Construction looks the toolbar up in the given
 * view, or in the window's decor view, and unbind nulls the field exactly once.
 */
package com.norbefen.offlinekeyboard;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltatia.pedometer.stepcounter.stayfit.caloriecounter.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    public AboutActivity_ViewBinding(AboutActivity target) {
        // Searches the whole window, so it must run after setContentView has set the layout.
        this(target, target.getWindow().getDecorView());
    }

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
    }
}
