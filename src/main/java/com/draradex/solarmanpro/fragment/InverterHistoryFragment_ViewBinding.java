/*
 * Sets InverterHistoryFragment's chartView from the chartView id in the given layout, failing at
 * bind time if that view is absent or not a DeviceChartView. unbind nulls the field again.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.view.chart.DeviceChartView;

public class InverterHistoryFragment_ViewBinding implements Unbinder {
  private InverterHistoryFragment target;

  public InverterHistoryFragment_ViewBinding(InverterHistoryFragment target, View source) {
    this.target = target;

    target.chartView = Utils.findRequiredViewAsType(source, R.id.chartView, "field 'chartView'", DeviceChartView.class);
  }

  @Override
  public void unbind() {
    InverterHistoryFragment target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chartView = null;
  }
}
