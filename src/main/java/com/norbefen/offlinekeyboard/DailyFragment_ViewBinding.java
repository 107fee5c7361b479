/*
 * Binds the six views that DailyFragment updates from step broadcasts (counts, calories, distance,
 * goal, percentage and circular progress) into its public fields, and clears them again on unbind.
 */
package com.norbefen.offlinekeyboard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.caltatia.pedometer.stepcounter.stayfit.caloriecounter.R;

public class DailyFragment_ViewBinding implements Unbinder {
  private DailyFragment target;

  /**
   * A fragment has no window of its own, so the caller must pass the root view it inflated; each
   * lookup fails at once if that view lacks the id or holds another type.
   */
  public DailyFragment_ViewBinding(DailyFragment target, View source) {
    this.target = target;

    target.tvSteps = Utils.findRequiredViewAsType(source, R.id.tvSteps, "field 'tvSteps'", TextView.class);
    target.tvCalories = Utils.findRequiredViewAsType(source, R.id.tvCalories, "field 'tvCalories'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvGoal = Utils.findRequiredViewAsType(source, R.id.tvGoal, "field 'tvGoal'", TextView.class);
    target.tvAcheivedPercentage = Utils.findRequiredViewAsType(source, R.id.tvAcheivedPercentage, "field 'tvAcheivedPercentage'", TextView.class);
    target.pgCircular = Utils.findRequiredViewAsType(source, R.id.pgCircular, "field 'pgCircular'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    // The binding is single-use: target is cleared before the fields, so a second unbind throws
    // instead of nulling fields again.
    DailyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSteps = null;
    target.tvCalories = null;
    target.tvDistance = null;
    target.tvGoal = null;
    target.tvAcheivedPercentage = null;
    target.pgCircular = null;
  }
}
