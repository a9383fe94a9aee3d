/*
 * Binds the energy-mode screen's mode list into the activity and sends taps on the finish label
 * and back button to onFinish and onBack. Lookups use the given root view, defaulting to the
 * window's decor view. Each lookup throws if its id is missing. unbind clears the list field and
 * both listeners, and throws if it is called a second time.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class PlantSetEnergyModeActivity_ViewBinding implements Unbinder {
  private PlantSetEnergyModeActivity target;

  /**
   * Stored only so unbind can remove the finish listener. It is never exposed to the activity.
   */
  private View tvFinishView;

  private View btnBackView;

  @UiThread
  public PlantSetEnergyModeActivity_ViewBinding(PlantSetEnergyModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantSetEnergyModeActivity_ViewBinding(final PlantSetEnergyModeActivity target,
      View source) {
    this.target = target;

    // Assigns the activity's lvMode field directly, so the activity can use it once the
    // constructor returns.
    target.lvMode = Utils.findRequiredViewAsType(source, R.id.lvMode, "field 'lvMode'", ListView.class);
    View view;
    // tvFinish is bound only for its click. The activity receives no field for it.
    view = Utils.findRequiredView(source, R.id.tvFinish, "method 'onFinish'");
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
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
    PlantSetEnergyModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.lvMode = null;

    // Removing both listeners drops the anonymous objects' references to the activity.
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
