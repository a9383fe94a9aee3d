/*
 * Finds the operation screen's views by id and assigns them to OrderOperationActivity's fields.
 * Clicks on tvBack, tvComplete and lyDate are routed to onBack, onComplete and toPickDate. Those
 * three views are kept so that unbind can detach their listeners. Every lookup is required, so the
 * layout must contain all nine ids.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.commonwidget.widget.SubEditText;
import com.draradex.commonwidget.widget.SubTextView;

public class OrderOperationActivity_ViewBinding implements Unbinder {
  private OrderOperationActivity target;

  private View view2131296919;

  private View view2131296941;

  private View view2131296618;

  public OrderOperationActivity_ViewBinding(OrderOperationActivity target) {
    // Searches from the decor view, so the activity must have set its content view first, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public OrderOperationActivity_ViewBinding(final OrderOperationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onBack'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", SubTextView.class);
    view2131296919 = view;
    // Debouncing suppresses rapid repeated taps, so a quick double tap on back does not run
    // handCancel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'onComplete'");
    target.tvComplete = Utils.castView(view, R.id.tvComplete, "field 'tvComplete'", SubTextView.class);
    view2131296941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComplete();
      }
    });
    target.etReply = Utils.findRequiredViewAsType(source, R.id.etReply, "field 'etReply'", SubEditText.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvDateStr = Utils.findRequiredViewAsType(source, R.id.tvDateStr, "field 'tvDateStr'", TextView.class);
    // The whole date row is the click target, so tapping its label also opens the picker.
    view = Utils.findRequiredView(source, R.id.lyDate, "field 'lyDate' and method 'toPickDate'");
    target.lyDate = Utils.castView(view, R.id.lyDate, "field 'lyDate'", LinearLayout.class);
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPickDate();
      }
    });
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderOperationActivity target = this.target;
    // Calling unbind twice throws here rather than failing on the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvComplete = null;
    target.etReply = null;
    target.tvDate = null;
    target.tvDateStr = null;
    target.lyDate = null;
    target.lyRoot = null;
    target.tvTips = null;

    // Clearing the listeners releases the anonymous classes that hold target.
    view2131296919.setOnClickListener(null);
    view2131296919 = null;
    view2131296941.setOnClickListener(null);
    view2131296941 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
  }
}
