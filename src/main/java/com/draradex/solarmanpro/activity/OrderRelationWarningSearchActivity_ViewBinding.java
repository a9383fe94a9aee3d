/*
 * Binds OrderRelationWarningSearchActivity's search box, empty-state text, result list and cancel
 * text to its fields, with a debounced tap on the cancel text calling onCancel; unbind clears
 * those four fields and the listener, and works only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.commonwidget.widget.SubEditText;
import com.draradex.commonwidget.widget.SubTextView;

public class OrderRelationWarningSearchActivity_ViewBinding implements Unbinder {
  private OrderRelationWarningSearchActivity target;

  private View viewTvCancel;

  public OrderRelationWarningSearchActivity_ViewBinding(OrderRelationWarningSearchActivity target) {
    // Uses the decor view, so the activity's content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public OrderRelationWarningSearchActivity_ViewBinding(final OrderRelationWarningSearchActivity target, View source) {
    this.target = target;

    View view;
    // Throws, quoting field and method, if the layout has no tvCancel; the view is cached so
    // unbind can detach its listener after tvCancel is nulled.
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
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", SubTextView.class);
    target.lvRelation = Utils.findRequiredViewAsType(source, R.id.lvRelation, "field 'lvRelation'", ListView.class);
  }

  @Override
  public void unbind() {
    OrderRelationWarningSearchActivity target = this.target;
    // The second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvCancel = null;
    target.tvNoData = null;
    target.lvRelation = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
