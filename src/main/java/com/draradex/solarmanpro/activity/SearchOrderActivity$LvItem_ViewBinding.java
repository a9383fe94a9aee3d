/*
 * Copies the seven TextViews of an order search-result row into the row's fields by id, and nulls
 * each field again on unbind. Each lookup throws if the layout lacks that id or if the view found
 * there is not a TextView. A row with missing views therefore fails when it is bound, not later
 * when its text is set.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class SearchOrderActivity$LvItem_ViewBinding implements Unbinder {
  private SearchOrderActivity.LvItem target;

  @UiThread
  public SearchOrderActivity$LvItem_ViewBinding(SearchOrderActivity.LvItem target) {
    // The row itself is the root whose children are searched, so its layout must already be
    // inflated.
    this(target, target);
  }

  @UiThread
  public SearchOrderActivity$LvItem_ViewBinding(SearchOrderActivity.LvItem target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvActor = Utils.findRequiredViewAsType(source, R.id.tvActor, "field 'tvActor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOrderActivity.LvItem target = this.target;
    // Clearing target before the fields means a repeated unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvStatus = null;
    target.tvGrade = null;
    target.tvType = null;
    target.tvDate = null;
    target.tvNum = null;
    target.tvActor = null;
  }
}
