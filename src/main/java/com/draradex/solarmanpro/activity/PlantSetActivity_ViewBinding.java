/*
 * Connects the plant settings screen's energy row and back button to the activity's onEnergy and
 * onBack handlers. The views are looked up under the given root, and each click goes through a
 * debouncing listener. unbind detaches both listeners and may run only once.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class PlantSetActivity_ViewBinding implements Unbinder {
  private PlantSetActivity target;

  private View lyEnergyView;

  private View btnBackView;

  @UiThread
  public PlantSetActivity_ViewBinding(PlantSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantSetActivity_ViewBinding(final PlantSetActivity target, View source) {
    this.target = target;

    View view;
    // This view is bound only to a method, not to a field, so the reference kept here is the only
    // one unbind has to clean up.
    view = Utils.findRequiredView(source, R.id.lyEnergy, "method 'onEnergy'");
    lyEnergyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnergy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // No activity fields were assigned during binding, so unbind only clears the target and the
    // two listeners. A repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    lyEnergyView.setOnClickListener(null);
    lyEnergyView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
