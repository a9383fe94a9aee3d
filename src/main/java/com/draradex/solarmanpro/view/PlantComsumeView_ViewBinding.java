/*
 * Butterknife binding for PlantComsumeView. The constructor fetches five text views and the
 * question icon from the source view into the target's fields, and routes icon clicks to
 * showDialog. unbind clears them all and removes the listener; a second unbind throws.
 */
package com.draradex.solarmanpro.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class PlantComsumeView_ViewBinding implements Unbinder {
  private PlantComsumeView target;

  /**
   * Held apart from the target's field so the listener can still be removed in unbind after
   * ivDoubtEric is set to null.
   */
  private View ivDoubtEricView;

  @UiThread
  public PlantComsumeView_ViewBinding(PlantComsumeView target) {
    this(target, target);
  }

  @UiThread
  public PlantComsumeView_ViewBinding(final PlantComsumeView target, View source) {
    this.target = target;

    View view;
    target.tvTotalConsumePower = Utils.findRequiredViewAsType(source, R.id.tvTotalConsumePower, "field 'tvTotalConsumePower'", TextView.class);
    target.tvTotalComsumeEnergy = Utils.findRequiredViewAsType(source, R.id.tvTotalComsumeEnergy, "field 'tvTotalComsumeEnergy'", TextView.class);
    target.tvTodayComsumeEnergy = Utils.findRequiredViewAsType(source, R.id.tvTodayComsumeEnergy, "field 'tvTodayComsumeEnergy'", TextView.class);
    target.tvMonthComsumeEnergy = Utils.findRequiredViewAsType(source, R.id.tvMonthComsumeEnergy, "field 'tvMonthComsumeEnergy'", TextView.class);
    target.tvYearComsumeEnergy = Utils.findRequiredViewAsType(source, R.id.tvYearComsumeEnergy, "field 'tvYearComsumeEnergy'", TextView.class);
    // Found as a plain View first because the same reference receives the click listener; castView
    // then checks that it is an ImageView for the field.
    view = Utils.findRequiredView(source, R.id.ivDoubtEric, "field 'ivDoubtEric' and method 'showDialog'");
    target.ivDoubtEric = Utils.castView(view, R.id.ivDoubtEric, "field 'ivDoubtEric'", ImageView.class);
    ivDoubtEricView = view;
    // The listener captures the final target parameter, not this.target, so it keeps calling the
    // view until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantComsumeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.tvTotalConsumePower = null;
    target.tvTotalComsumeEnergy = null;
    target.tvTodayComsumeEnergy = null;
    target.tvMonthComsumeEnergy = null;
    target.tvYearComsumeEnergy = null;
    target.ivDoubtEric = null;

    ivDoubtEricView.setOnClickListener(null);
    ivDoubtEricView = null;
  }
}
