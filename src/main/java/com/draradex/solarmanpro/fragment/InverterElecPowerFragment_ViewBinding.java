/*
 * Binds InverterElecPowerFragment's five view fields (a grid, two lists and the two layouts around
 * them) to views in the given layout by id, and nulls them all on unbind. Every view is required:
 * a missing id or a wrong type makes the constructor throw and name the field. Renaming an id in
 * the layout means changing the matching line here.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.NoScrollGridView;

public class InverterElecPowerFragment_ViewBinding implements Unbinder {
  private InverterElecPowerFragment target;

  public InverterElecPowerFragment_ViewBinding(InverterElecPowerFragment target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
    target.lvPv = Utils.findRequiredViewAsType(source, R.id.lvPv, "field 'lvPv'", ListViewForScrollView.class);
    target.lvAc = Utils.findRequiredViewAsType(source, R.id.lvAc, "field 'lvAc'", ListViewForScrollView.class);
    // lyPv and lyAc are looked up by the ids inputLayout and outputLayout, not by ids named after
    // the fields.
    target.lyPv = Utils.findRequiredViewAsType(source, R.id.inputLayout, "field 'lyPv'", LinearLayout.class);
    target.lyAc = Utils.findRequiredViewAsType(source, R.id.outputLayout, "field 'lyAc'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InverterElecPowerFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.lvPv = null;
    target.lvAc = null;
    target.lyPv = null;
    target.lyAc = null;
  }
}
