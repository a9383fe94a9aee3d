/*
 * Copies the history row's SubTextView with id tvHistory into its tvHistory field and nulls it
 * again on unbind.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class SearchOrderActivity$LvItemHis_ViewBinding implements Unbinder {
  private SearchOrderActivity.LvItemHis target;

  @UiThread
  public SearchOrderActivity$LvItemHis_ViewBinding(SearchOrderActivity.LvItemHis target) {
    // The row itself is passed as the view to search, so the id lookup runs against the row's own
    // children.
    this(target, target);
  }

  @UiThread
  public SearchOrderActivity$LvItemHis_ViewBinding(SearchOrderActivity.LvItemHis target,
      View source) {
    this.target = target;

    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOrderActivity.LvItemHis target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistory = null;
  }
}
