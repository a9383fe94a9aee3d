/*
 * Binds the views of one processor list row, including the round portrait image, to the fields of
 * its ViewHolder and later clears them. The constructor looks up each id in the source view and
 * casts it to the field's type; the required-view helpers throw when a view is absent. unbind runs
 * once: it nulls target before clearing the fields, so a second call throws IllegalStateException
 * instead of touching the holder again.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderProcessorListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderProcessorListAdapter.ViewHolder target;

  @UiThread
  public OrderProcessorListAdapter$ViewHolder_ViewBinding(
      OrderProcessorListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tvLetter, "field 'tvLetter'", TextView.class);
    target.lyLetter = Utils.findRequiredViewAsType(source, R.id.lyLetter, "field 'lyLetter'", LinearLayout.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.divideLine = Utils.findRequiredView(source, R.id.divideLine, "field 'divideLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderProcessorListAdapter.ViewHolder target = this.target;
    // Second and later unbind calls stop here, before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLetter = null;
    target.lyLetter = null;
    target.ivPortrait = null;
    target.tvName = null;
    target.divideLine = null;
  }
}
