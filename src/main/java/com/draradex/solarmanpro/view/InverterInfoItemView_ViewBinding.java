/*
 * Looks up the two SubTextView children of an InverterInfoItemView by id under a root view and
 * stores them in its fields, then sets those fields back to null on unbind; each binding object
 * can be unbound once.
 */
package com.draradex.solarmanpro.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.ginlong.pro.R;

/**
 * Binds tvTitle and tvDesc on an InverterInfoItemView and clears them again on unbind.
 */
public class InverterInfoItemView_ViewBinding implements Unbinder {
  private InverterInfoItemView target;

  @UiThread
  public InverterInfoItemView_ViewBinding(InverterInfoItemView target) {
    // The item view itself serves as the root searched for both ids.
    this(target, target);
  }

  @UiThread
  public InverterInfoItemView_ViewBinding(InverterInfoItemView target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InverterInfoItemView target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
  }
}
