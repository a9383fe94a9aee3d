/*
 * Binds the views of one plant list row to the fields of its ViewHolder and later clears them. The
 * constructor looks up each id in the source view, casting to the field's type, and the
 * required-view helpers throw when a view is absent. unbind works once: it nulls target first, so
 * a second call throws IllegalStateException. It then clears every bound field so the holder stops
 * referencing the row's views.
 */
package com.draradex.solarmanpro.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class OrderPlantListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderPlantListAdapter.ViewHolder target;

  @UiThread
  public OrderPlantListAdapter$ViewHolder_ViewBinding(OrderPlantListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tvLetter, "field 'tvLetter'", TextView.class);
    target.lyLetter = Utils.findRequiredViewAsType(source, R.id.lyLetter, "field 'lyLetter'", LinearLayout.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.divideLine = Utils.findRequiredView(source, R.id.divideLine, "field 'divideLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPlantListAdapter.ViewHolder target = this.target;
    // Second and later unbind calls end here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLetter = null;
    target.lyLetter = null;
    target.tvAddr = null;
    target.tvName = null;
    target.divideLine = null;
  }
}
