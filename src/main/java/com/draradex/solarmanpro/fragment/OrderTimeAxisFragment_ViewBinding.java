/*
 * Sets OrderTimeAxisFragment's lvTimeAxis from the lvTimeAxis id in the given layout, throwing at
 * once if that view is absent or of another type. unbind nulls the field again.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class OrderTimeAxisFragment_ViewBinding implements Unbinder {
  private OrderTimeAxisFragment target;

  public OrderTimeAxisFragment_ViewBinding(OrderTimeAxisFragment target, View source) {
    this.target = target;

    target.lvTimeAxis = Utils.findRequiredViewAsType(source, R.id.lvTimeAxis, "field 'lvTimeAxis'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    OrderTimeAxisFragment target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvTimeAxis = null;
  }
}
