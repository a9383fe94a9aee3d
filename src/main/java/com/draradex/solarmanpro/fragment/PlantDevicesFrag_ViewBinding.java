/*
 * Sets the eight view fields of PlantDevicesFrag from views with the same ids in the given layout,
 * and nulls them on unbind. The fields are a SpinnerGroup, four divider views, a FrameLayout, a
 * LinearListView and a SubButton. Every one is required: a missing id or a wrong type makes the
 * constructor throw and name the field. The layout needs divide1, divide2, divide4 and
 * trashDivide, and no divide3 is looked up.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubButton;
import com.jalvofen.mutilspinner.SpinnerGroup;
import com.linearlistview.LinearListView;

public class PlantDevicesFrag_ViewBinding implements Unbinder {
  private PlantDevicesFrag target;

  public PlantDevicesFrag_ViewBinding(PlantDevicesFrag target, View source) {
    this.target = target;

    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", SpinnerGroup.class);
    // The dividers are bound as plain View, so any view type in the layout satisfies them.
    target.divide1 = Utils.findRequiredViewAsType(source, R.id.divide1, "field 'divide1'", View.class);
    target.divide2 = Utils.findRequiredViewAsType(source, R.id.divide2, "field 'divide2'", View.class);
    target.divide4 = Utils.findRequiredViewAsType(source, R.id.divide4, "field 'divide4'", View.class);
    target.trashDivide = Utils.findRequiredViewAsType(source, R.id.trashDivide, "field 'trashDivide'", View.class);
    target.lvContainer = Utils.findRequiredViewAsType(source, R.id.lvContainer, "field 'lvContainer'", FrameLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LinearListView.class);
    target.btnConfigure = Utils.findRequiredViewAsType(source, R.id.btnConfigure, "field 'btnConfigure'", SubButton.class);
  }

  @Override
  public void unbind() {
    PlantDevicesFrag target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg = null;
    target.divide1 = null;
    target.divide2 = null;
    target.divide4 = null;
    target.trashDivide = null;
    target.lvContainer = null;
    target.lv = null;
    target.btnConfigure = null;
  }
}
