/*
 * Attaches OrderAllListFragment's fields to its layout views and connects the company, group and
 * all rows to onCompany, onGroup and onAll. The constructor resolves every view by id and fails if
 * one is missing or of the wrong type. unbind reverses this: it nulls each field, detaches the
 * three row listeners and refuses a second call.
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

public class OrderAllListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private OrderAllListFragment target;

  /**
   * These rows carry click listeners and are kept only so unbind can remove them.
   */
  private View viewCompany;
  private View viewGroup;
  private View viewAll;

  public OrderAllListFragment_ViewBinding(final OrderAllListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has a different class, so
    // the layout and the field types must agree.
    target.tvCompanyNum = Utils.findRequiredViewAsType(source, R.id.tvCompanyNum, "field 'tvCompanyNum'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyCompany, "field 'lyCompany' and method 'onCompany'");
    target.lyCompany = Utils.castView(view, R.id.lyCompany, "field 'lyCompany'", LinearLayout.class);
    viewCompany = view;
    // The debouncing listener ignores a click that arrives before the main thread re-enables it,
    // so a fast double tap calls onCompany once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompany();
      }
    });
    target.tvGroupNum = Utils.findRequiredViewAsType(source, R.id.tvGroupNum, "field 'tvGroupNum'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyGroup, "field 'lyGroup' and method 'onGroup'");
    target.lyGroup = Utils.castView(view, R.id.lyGroup, "field 'lyGroup'", LinearLayout.class);
    viewGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroup();
      }
    });
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tvAllNum, "field 'tvAllNum'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyAll, "field 'lyAll' and method 'onAll'");
    target.lyAll = Utils.castView(view, R.id.lyAll, "field 'lyAll'", LinearLayout.class);
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAll();
      }
    });
    // The scroll view must be bound by the time this constructor returns, because
    // OrderAllListFragment.initView uses it right after binding.
    target.mScrollview2 = Utils.findRequiredViewAsType(source, R.id.mScrollview2, "field 'mScrollview2'", SubScrollView.class);
  }

  @Override
  public void unbind() {
    OrderAllListFragment target = this.target;
    // A second call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompanyNum = null;
    target.lyCompany = null;
    target.tvGroupNum = null;
    target.lyGroup = null;
    target.tvAllNum = null;
    target.lyAll = null;
    target.mScrollview2 = null;

    // Removing the listeners drops the anonymous classes that capture target, so the rows no
    // longer reach the fragment.
    viewCompany.setOnClickListener(null);
    viewCompany = null;
    viewGroup.setOnClickListener(null);
    viewGroup = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
  }
}
