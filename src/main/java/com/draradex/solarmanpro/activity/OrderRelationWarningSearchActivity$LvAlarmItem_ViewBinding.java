/*
 * Binds and releases the two TextView fields of a LvAlarmItem list row: the constructors find each
 * view by id inside the source view and assign it to the item, and unbind clears both fields once,
 * throwing IllegalStateException if it is called again.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class OrderRelationWarningSearchActivity$LvAlarmItem_ViewBinding implements Unbinder {
  private OrderRelationWarningSearchActivity.LvAlarmItem target;

  public OrderRelationWarningSearchActivity$LvAlarmItem_ViewBinding(
      OrderRelationWarningSearchActivity.LvAlarmItem target) {
    // The item itself is passed as the source, so it must be a View that already contains both
    // ids.
    this(target, target);
  }

  public OrderRelationWarningSearchActivity$LvAlarmItem_ViewBinding(
      OrderRelationWarningSearchActivity.LvAlarmItem target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderRelationWarningSearchActivity.LvAlarmItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAddr = null;
  }
}
