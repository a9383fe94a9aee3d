/*
 * Connects PlantHistoryDataFrag's lyChart to the R.id.ly view and fails if that view is absent or
 * is not a FrameLayout; unbind clears the field and throws if the bindings were already cleared.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class PlantHistoryDataFrag_ViewBinding implements Unbinder {
  private PlantHistoryDataFrag target;

  public PlantHistoryDataFrag_ViewBinding(PlantHistoryDataFrag target, View source) {
    this.target = target;

    target.lyChart = Utils.findRequiredViewAsType(source, R.id.ly, "field 'lyChart'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PlantHistoryDataFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyChart = null;
  }
}
