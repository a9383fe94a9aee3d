/*
 * Binds the tvTips field of an InitTipsMsgView to its TextView child and clears it again on
 * unbind. After unbind the binding holds no target, so a second unbind throws.
 */
package com.draradex.component.bluetooth.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.component.bluetooth.R;

public class InitTipsMsgView_ViewBinding implements Unbinder {
  private InitTipsMsgView target;

  public InitTipsMsgView_ViewBinding(InitTipsMsgView target) {
    this(target, target);
  }

  public InitTipsMsgView_ViewBinding(InitTipsMsgView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.tvTips is missing from the layout or is not a
    // TextView.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    InitTipsMsgView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
  }
}
