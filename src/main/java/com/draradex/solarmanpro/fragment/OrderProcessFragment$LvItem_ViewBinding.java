/*
 * Binds the seven row views of an order process list item to its fields. unbind() clears all of
 * them once, and a second unbind() throws IllegalStateException.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class OrderProcessFragment$LvItem_ViewBinding implements Unbinder {
  private OrderProcessFragment.LvItem target;

  /**
   * Passing target as the source shows that LvItem is itself a View, so the child views are looked
   * up inside the item.
   */
  public OrderProcessFragment$LvItem_ViewBinding(OrderProcessFragment.LvItem target) {
    this(target, target);
  }

  public OrderProcessFragment$LvItem_ViewBinding(OrderProcessFragment.LvItem target,
      View source) {
    this.target = target;

    // topLine and bottomLine stay plain Views because only their visibility changes. The other
    // five are cast to their widget types, and a missing or wrongly typed view makes the lookup
    // throw.
    target.topLine = Utils.findRequiredView(source, R.id.topLine, "field 'topLine'");
    target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderProcessFragment.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLine = null;
    target.bottomLine = null;
    target.ivStatus = null;
    target.tvTime = null;
    target.tvDate = null;
    target.tvUser = null;
    target.tvDesc = null;
  }
}
