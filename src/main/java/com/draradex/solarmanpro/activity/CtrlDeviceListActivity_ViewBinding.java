/*
 * Hooks CtrlDeviceListActivity's back and search buttons to onBack and onSearch with debounced
 * click listeners. It stores the pull-to-refresh list in the activity's lv field. The two buttons
 * are not kept as activity fields; their views are held here only so unbind can detach the
 * listeners.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CtrlDeviceListActivity_ViewBinding implements Unbinder {
  private CtrlDeviceListActivity target;

  private View viewBtnBack;

  private View viewBtnSearch;

  public CtrlDeviceListActivity_ViewBinding(CtrlDeviceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CtrlDeviceListActivity_ViewBinding(final CtrlDeviceListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    viewBtnBack = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main thread. This keeps a fast double tap from running onBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onSearch'");
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    CtrlDeviceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only lv is an activity field; the buttons are released below through the views held here.
    target.lv = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
  }
}
