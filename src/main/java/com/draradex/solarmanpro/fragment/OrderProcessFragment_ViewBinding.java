/*
 * Binds the pull-to-refresh list view with id lvProcess to the process fragment's lvProcess field,
 * failing if the id is missing or the view has another class. unbind clears the field and throws
 * on a second call, since target is then null.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class OrderProcessFragment_ViewBinding implements Unbinder {
  private OrderProcessFragment target;

  public OrderProcessFragment_ViewBinding(OrderProcessFragment target, View source) {
    this.target = target;

    target.lvProcess = Utils.findRequiredViewAsType(source, R.id.lvProcess, "field 'lvProcess'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    OrderProcessFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.lvProcess = null;
  }
}
