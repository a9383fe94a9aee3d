/*
 * Binds the reason editor's views to OrderEditProcessorActivity's fields and routes taps on tvBack
 * and tvComplete to onBack and onComplete, with unbind undoing both. Lookups run once in the
 * constructor and fail immediately if an id is missing or holds the wrong view class.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.commonwidget.widget.SubEditText;
import com.draradex.commonwidget.widget.SubTextView;

public class OrderEditProcessorActivity_ViewBinding implements Unbinder {
  private OrderEditProcessorActivity target;

  /**
   * Kept only so unbind can detach the listeners from the two clickable views after the activity's
   * fields are nulled.
   */
  private View tvBackView;

  private View tvCompleteView;

  public OrderEditProcessorActivity_ViewBinding(OrderEditProcessorActivity target) {
    // Uses the decor view, so it works only once the content view is set, which onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public OrderEditProcessorActivity_ViewBinding(final OrderEditProcessorActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onBack'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", SubTextView.class);
    tvBackView = view;
    // Debounced, so a rapid second tap on either button is dropped until the main thread
    // re-enables clicks, and a quick double tap produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'onComplete'");
    target.tvComplete = Utils.castView(view, R.id.tvComplete, "field 'tvComplete'", SubTextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComplete();
      }
    });
    target.etReply = Utils.findRequiredViewAsType(source, R.id.etReply, "field 'etReply'", SubEditText.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderEditProcessorActivity target = this.target;
    // Throws on a second call, since target is nulled straight after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvComplete = null;
    target.etReply = null;
    target.lyRoot = null;

    // Clearing the listeners removes the views' hold on the activity that the anonymous classes
    // captured.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
