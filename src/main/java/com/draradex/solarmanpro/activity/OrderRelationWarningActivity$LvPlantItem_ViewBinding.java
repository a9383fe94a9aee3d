/*
 * Binds the two text views of a plant row to the LvPlantItem's tvName and tvAddr fields, and
 * clears them again on unbind. Each findRequiredViewAsType call looks up its id under source and
 * casts the result to TextView.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class OrderRelationWarningActivity$LvPlantItem_ViewBinding implements Unbinder {
  private OrderRelationWarningActivity.LvPlantItem target;

  public OrderRelationWarningActivity$LvPlantItem_ViewBinding(OrderRelationWarningActivity.LvPlantItem target) {
    this(target, target);
  }

  public OrderRelationWarningActivity$LvPlantItem_ViewBinding(OrderRelationWarningActivity.LvPlantItem target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderRelationWarningActivity.LvPlantItem target = this.target;
    // Because target is set to null here, any later unbind call fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAddr = null;
  }
}
