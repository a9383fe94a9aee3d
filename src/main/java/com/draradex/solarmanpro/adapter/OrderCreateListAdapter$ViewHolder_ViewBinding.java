/*
 * Copies the row's name text and delete icon out of an inflated row view into an
 * OrderCreateListAdapter.ViewHolder, and nulls both fields again on unbind so the holder stops
 * referring to the views.
 */
package com.draradex.solarmanpro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class OrderCreateListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderCreateListAdapter.ViewHolder target;

  public OrderCreateListAdapter$ViewHolder_ViewBinding(OrderCreateListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is of another
    // class; the quoted field name goes into that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderCreateListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivDelete = null;
  }
}
