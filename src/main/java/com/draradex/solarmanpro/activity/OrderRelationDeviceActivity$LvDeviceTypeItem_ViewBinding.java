/*
 * Binds the name and address text views of a device-type row to the row's fields, and nulls them
 * again on unbind. When no separate source view is passed, the views are looked up inside the row
 * itself.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class OrderRelationDeviceActivity$LvDeviceTypeItem_ViewBinding implements Unbinder {
  private OrderRelationDeviceActivity.LvDeviceTypeItem target;

  public OrderRelationDeviceActivity$LvDeviceTypeItem_ViewBinding(OrderRelationDeviceActivity.LvDeviceTypeItem target) {
    this(target, target);
  }

  public OrderRelationDeviceActivity$LvDeviceTypeItem_ViewBinding(
      OrderRelationDeviceActivity.LvDeviceTypeItem target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source; the quoted string names the field in
    // that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderRelationDeviceActivity.LvDeviceTypeItem target = this.target;
    // Calling unbind twice throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAddr = null;
  }
}
