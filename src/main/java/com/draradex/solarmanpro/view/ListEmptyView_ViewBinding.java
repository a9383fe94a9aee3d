/*
 * Butterknife binding for ListEmptyView: the constructor looks up tvTip in the source view and
 * assigns it to the target's field, and unbind clears it again. A binding can be unbound only
 * once.
 */
package com.draradex.solarmanpro.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class ListEmptyView_ViewBinding implements Unbinder {
  private ListEmptyView target;

  @UiThread
  public ListEmptyView_ViewBinding(ListEmptyView target) {
    // The target view itself serves as the source, so tvTip is searched among its own children.
    this(target, target);
  }

  @UiThread
  public ListEmptyView_ViewBinding(ListEmptyView target, View source) {
    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListEmptyView target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
  }
}
