/*
 * Binds the three view fields of PlantChartView by looking each id up in the source view;
 * findRequiredViewAsType fails if a view is missing or has the wrong type. unbind sets the fields
 * back to null, and a second unbind throws IllegalStateException.
 */
package com.draradex.solarmanpro.view.chart;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.extras.viewpager.PullToRefreshViewPager;
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantChartView_ViewBinding implements Unbinder {
  private PlantChartView target;

  @UiThread
  public PlantChartView_ViewBinding(PlantChartView target) {
    // Uses the chart view itself as the root to search for its child views.
    this(target, target);
  }

  @UiThread
  public PlantChartView_ViewBinding(PlantChartView target, View source) {
    this.target = target;

    target.paramPicker = Utils.findRequiredViewAsType(source, R.id.stationChartParamPicker, "field 'paramPicker'", PlantChartParamPicker.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", PullToRefreshViewPager.class);
    target.tvChartUnit = Utils.findRequiredViewAsType(source, R.id.tvChartUnit, "field 'tvChartUnit'", SubTextView.class);
  }

  @Override
  public void unbind() {
    PlantChartView target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paramPicker = null;
    target.viewPager = null;
    target.tvChartUnit = null;
  }
}
