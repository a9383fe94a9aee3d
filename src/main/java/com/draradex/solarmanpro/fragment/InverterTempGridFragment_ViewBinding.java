/*
 * Binds InverterTempGridFragment's gridView to the NoScrollGridView with id gridView in the given
 * view, and releases it on unbind.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.NoScrollGridView;

public class InverterTempGridFragment_ViewBinding implements Unbinder {
  private InverterTempGridFragment target;

  public InverterTempGridFragment_ViewBinding(InverterTempGridFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a NoScrollGridView.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    InverterTempGridFragment target = this.target;
    // A second unbind throws; the first one clears the target reference and the bound field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
