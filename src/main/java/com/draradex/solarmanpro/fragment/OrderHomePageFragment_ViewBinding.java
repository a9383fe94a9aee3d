/*
 * Connects the home page fragment's fields to views looked up by id in its inflated layout, and
 * routes taps on the five row layouts to the matching onTo method. The constructor does all
 * lookups and listener setup at once, and each lookup fails if the id is absent or the view has
 * the wrong class. unbind may follow at most once. It nulls the fragment's fields, then detaches
 * each click listener through the views kept in this object, and a second call throws.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.solarmanpro.widget.SubScrollView;

public class OrderHomePageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that the bindings are already cleared.
   */
  private OrderHomePageFragment target;

  /**
   * The clickable views are kept here as well, because unbind nulls the fragment's own fields
   * before it removes the listeners.
   */
  private View dispatchClickView;

  private View receivedClickView;

  private View processingClickView;

  private View completeClickView;

  private View finishClickView;

  public OrderHomePageFragment_ViewBinding(final OrderHomePageFragment target, View source) {
    this.target = target;

    View view;
    target.tvDispatch = Utils.findRequiredViewAsType(source, R.id.tvDispatch, "field 'tvDispatch'", SubTextView.class);
    // The view is looked up once and used both as the lyDispatch field and as the click source.
    // The description names both, so a lookup error points to each use.
    view = Utils.findRequiredView(source, R.id.lyDispatch, "field 'lyDispatch' and method 'onToDispatch'");
    target.lyDispatch = Utils.castView(view, R.id.lyDispatch, "field 'lyDispatch'", LinearLayout.class);
    dispatchClickView = view;
    // ButterKnife's debouncing listener ignores further clicks until a re-enable posted to the
    // main thread runs, so a quick double tap opens one list.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToDispatch();
      }
    });
    target.tvReceived = Utils.findRequiredViewAsType(source, R.id.tvReceived, "field 'tvReceived'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyReceived, "field 'lyReceived' and method 'onToReceived'");
    target.lyReceived = Utils.castView(view, R.id.lyReceived, "field 'lyReceived'", LinearLayout.class);
    receivedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToReceived();
      }
    });
    target.tvProcessing = Utils.findRequiredViewAsType(source, R.id.tvProcessing, "field 'tvProcessing'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyProcessing, "field 'lyProcessing' and method 'onToProcessing'");
    target.lyProcessing = Utils.castView(view, R.id.lyProcessing, "field 'lyProcessing'", LinearLayout.class);
    processingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToProcessing();
      }
    });
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tvComplete, "field 'tvComplete'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyComplete, "field 'lyComplete' and method 'onToComplete'");
    target.lyComplete = Utils.castView(view, R.id.lyComplete, "field 'lyComplete'", LinearLayout.class);
    completeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToComplete();
      }
    });
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tvFinish, "field 'tvFinish'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyFinish, "field 'lyFinish' and method 'onToFinish'");
    target.lyFinish = Utils.castView(view, R.id.lyFinish, "field 'lyFinish'", LinearLayout.class);
    finishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToFinish();
      }
    });
    // The scroll view is bound last, but still inside the constructor, so it is set before the
    // fragment's initView uses it.
    target.mScrollview1 = Utils.findRequiredViewAsType(source, R.id.mScrollview1, "field 'mScrollview1'", SubScrollView.class);
  }

  @Override
  public void unbind() {
    OrderHomePageFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first means any later call sees null and throws, instead of touching the
    // already-nulled fields.
    this.target = null;

    target.tvDispatch = null;
    target.lyDispatch = null;
    target.tvReceived = null;
    target.lyReceived = null;
    target.tvProcessing = null;
    target.lyProcessing = null;
    target.tvComplete = null;
    target.lyComplete = null;
    target.tvFinish = null;
    target.lyFinish = null;
    target.mScrollview1 = null;

    dispatchClickView.setOnClickListener(null);
    dispatchClickView = null;
    receivedClickView.setOnClickListener(null);
    receivedClickView = null;
    processingClickView.setOnClickListener(null);
    processingClickView = null;
    completeClickView.setOnClickListener(null);
    completeClickView = null;
    finishClickView.setOnClickListener(null);
    finishClickView = null;
  }
}
