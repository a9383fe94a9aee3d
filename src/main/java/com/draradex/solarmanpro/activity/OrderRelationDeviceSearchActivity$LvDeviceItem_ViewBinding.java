/*
 * Binds a device list row's two TextViews by id onto the row holder's tvName and tvAddr fields,
 * and unbind later nulls both fields again.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class OrderRelationDeviceSearchActivity$LvDeviceItem_ViewBinding implements Unbinder {
  private OrderRelationDeviceSearchActivity.LvDeviceItem target;

  public OrderRelationDeviceSearchActivity$LvDeviceItem_ViewBinding(
      OrderRelationDeviceSearchActivity.LvDeviceItem target) {
    // The row is passed as its own view root, so both ids must be found inside the row's own
    // hierarchy.
    this(target, target);
  }

  public OrderRelationDeviceSearchActivity$LvDeviceItem_ViewBinding(
      OrderRelationDeviceSearchActivity.LvDeviceItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view is not a
    // TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderRelationDeviceSearchActivity.LvDeviceItem target = this.target;
    // Nulling target first is what lets a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAddr = null;
  }
}
