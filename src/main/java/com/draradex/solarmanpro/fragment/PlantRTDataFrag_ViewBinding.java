/*
 * Binds PlantRTDataFrag's single view field. The constructor finds the required ly container by id
 * and fails if it is missing; unbind clears it and throws if called a second time.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class PlantRTDataFrag_ViewBinding implements Unbinder {
  private PlantRTDataFrag target;

  public PlantRTDataFrag_ViewBinding(PlantRTDataFrag target, View source) {
    this.target = target;

    target.ly = Utils.findRequiredViewAsType(source, R.id.ly, "field 'ly'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlantRTDataFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly = null;
  }
}
