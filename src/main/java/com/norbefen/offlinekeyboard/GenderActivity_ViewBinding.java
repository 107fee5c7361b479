/*
 * Binds the toolbar, banner, the two gender rows, their ticks and the Next button of
 * GenderActivity's layout into its fields, and clears them on unbind.
 */
package com.norbefen.offlinekeyboard;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.caltatia.pedometer.stepcounter.stayfit.caloriecounter.R;

public class GenderActivity_ViewBinding implements Unbinder {
  private GenderActivity target;

  public GenderActivity_ViewBinding(GenderActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view is set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public GenderActivity_ViewBinding(GenderActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view is of another type; the quoted
    // text names the field in that error.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.llMale = Utils.findRequiredViewAsType(source, R.id.llMale, "field 'llMale'", LinearLayout.class);
    target.llFemale = Utils.findRequiredViewAsType(source, R.id.llFemale, "field 'llFemale'", LinearLayout.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.ivMaleTick = Utils.findRequiredViewAsType(source, R.id.ivMaleTick, "field 'ivMaleTick'", ImageView.class);
    target.ivFemaleTick = Utils.findRequiredViewAsType(source, R.id.ivFemaleTick, "field 'ivFemaleTick'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Single-use: target is cleared first, so a second unbind throws "Bindings already cleared."
    // rather than running twice.
    GenderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mAdView = null;
    target.llMale = null;
    target.llFemale = null;
    target.btnNext = null;
    target.ivMaleTick = null;
    target.ivFemaleTick = null;
  }
}
