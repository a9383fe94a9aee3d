/*
 * Binds InverterRealTimeFragment's lyModule to the LinearLayout with id lyModule in the given
 * view, and clears it again on unbind.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class InverterRealTimeFragment_ViewBinding implements Unbinder {
  private InverterRealTimeFragment target;

  public InverterRealTimeFragment_ViewBinding(InverterRealTimeFragment target, View source) {
    this.target = target;

    // Throws if the layout has no lyModule view or if that view is not a LinearLayout.
    target.lyModule = Utils.findRequiredViewAsType(source, R.id.lyModule, "field 'lyModule'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InverterRealTimeFragment target = this.target;
    // A second unbind throws; the first one drops both the target reference and the bound view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyModule = null;
  }
}
