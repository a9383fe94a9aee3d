/*
 * Looks up the views of OrderRelationDeviceSearchActivity's layout, stores them in the activity's
 * fields, and routes taps on the popup row and the cancel text to showPop and onCancel; unbind
 * reverses all of this. Construction must follow the activity's setContentView, and unbind may run
 * only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.commonwidget.widget.SubEditText;
import com.draradex.commonwidget.widget.SubTextView;

public class OrderRelationDeviceSearchActivity_ViewBinding implements Unbinder {
  private OrderRelationDeviceSearchActivity target;

  private View viewLyPop;

  private View viewTvCancel;

  /**
   * Searches the whole window from its decor view, so the layout has to be inflated before this
   * runs.
   */
  public OrderRelationDeviceSearchActivity_ViewBinding(OrderRelationDeviceSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderRelationDeviceSearchActivity_ViewBinding(final OrderRelationDeviceSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception quoting this field and method when the id is absent, so
    // a layout without lyPop stops binding here.
    view = Utils.findRequiredView(source, R.id.lyPop, "field 'lyPop' and method 'showPop'");
    target.lyPop = Utils.castView(view, R.id.lyPop, "field 'lyPop'", LinearLayout.class);
    // The view is kept apart from the activity field so unbind can still detach its listener after
    // that field has been nulled.
    viewLyPop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPop();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onCancel'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", SubTextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", SubEditText.class);
    target.lvRelation = Utils.findRequiredViewAsType(source, R.id.lvRelation, "field 'lvRelation'", ListView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", SubTextView.class);
    target.tvPop = Utils.findRequiredViewAsType(source, R.id.tvPop, "field 'tvPop'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderRelationDeviceSearchActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvCancel = null;
    target.lvRelation = null;
    target.tvNoData = null;
    target.tvPop = null;
    target.lyPop = null;

    viewLyPop.setOnClickListener(null);
    viewLyPop = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
