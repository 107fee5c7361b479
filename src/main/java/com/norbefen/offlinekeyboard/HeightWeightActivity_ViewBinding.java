/*
 * Binds the toolbar, banner, finish button and the three input fields of HeightWeightActivity's
 * layout into its fields, and clears them again on unbind.
 */
package com.norbefen.offlinekeyboard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.caltatia.pedometer.stepcounter.stayfit.caloriecounter.R;

public class HeightWeightActivity_ViewBinding implements Unbinder {
  private HeightWeightActivity target;

  public HeightWeightActivity_ViewBinding(HeightWeightActivity target) {
    // Searches from the window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public HeightWeightActivity_ViewBinding(HeightWeightActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btnFinish, "field 'btnFinish'", Button.class);
    // The etHeight field is bound to the etHeightFeet view; each lookup fails at once if the id is
    // missing or of another type.
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.etHeightFeet, "field 'etHeight'", EditText.class);
    target.etHeightInch = Utils.findRequiredViewAsType(source, R.id.etHeightInch, "field 'etHeightInch'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.etWeight, "field 'etWeight'", EditText.class);
  }

  @Override
  public void unbind() {
    // Single-use: target is cleared first, so a second call throws instead of nulling the fields
    // again.
    HeightWeightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mAdView = null;
    target.btnFinish = null;
    target.etHeight = null;
    target.etHeightInch = null;
    target.etWeight = null;
  }
}
