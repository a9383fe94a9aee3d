/*
 * Binds one search-history row: the constructor looks up tvHistory inside the row's view and
 * stores it on the LvItemHis holder, and unbind clears it again. The one-argument constructor uses
 * the holder itself as the lookup root.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class TogetherSearchActivity$LvItemHis_ViewBinding implements Unbinder {
  private TogetherSearchActivity.LvItemHis target;

  @UiThread
  public TogetherSearchActivity$LvItemHis_ViewBinding(TogetherSearchActivity.LvItemHis target) {
    this(target, target);
  }

  @UiThread
  public TogetherSearchActivity$LvItemHis_ViewBinding(TogetherSearchActivity.LvItemHis target, View source) {
    this.target = target;

    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TogetherSearchActivity.LvItemHis target = this.target;
    // A second unbind call throws, because target is set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistory = null;
  }
}
