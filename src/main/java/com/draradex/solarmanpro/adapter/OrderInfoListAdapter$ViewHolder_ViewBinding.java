/*
 * Copies the name, text, navigation icon and phone icon of an order info row into an
 * OrderInfoListAdapter.ViewHolder, and nulls all four fields on unbind so the holder stops
 * referring to the views.
 */
package com.draradex.solarmanpro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class OrderInfoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderInfoListAdapter.ViewHolder target;

  public OrderInfoListAdapter$ViewHolder_ViewBinding(OrderInfoListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another class, and
    // names the field in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    target.ivNav = Utils.findRequiredViewAsType(source, R.id.ivNav, "field 'ivNav'", ImageView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderInfoListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvText = null;
    target.ivNav = null;
    target.ivPhone = null;
  }
}
