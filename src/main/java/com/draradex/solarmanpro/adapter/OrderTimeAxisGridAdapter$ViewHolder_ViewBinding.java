/*
 * Binds the single file-icon ImageView of one grid cell to its ViewHolder and clears it again.
 * unbind nulls target first, so a second call throws IllegalStateException rather than clearing
 * the field twice.
 */
package com.draradex.solarmanpro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class OrderTimeAxisGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderTimeAxisGridAdapter.ViewHolder target;

  @UiThread
  public OrderTimeAxisGridAdapter$ViewHolder_ViewBinding(OrderTimeAxisGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivFiles = Utils.findRequiredViewAsType(source, R.id.ivFiles, "field 'ivFiles'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTimeAxisGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFiles = null;
  }
}
