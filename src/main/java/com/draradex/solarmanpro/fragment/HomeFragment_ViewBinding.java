/*
 * Binds HomeFragment's search container and pull-to-refresh list, routing taps on the search
 * container to onSearch, and undoes both in unbind.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so unbind can remove the click listener from the search view.
   */
  private View lySearchView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lySearch, "field 'lySearch' and method 'onSearch'");
    target.lySearch = Utils.castView(view, R.id.lySearch, "field 'lySearch'", FrameLayout.class);
    lySearchView = view;
    // The debouncing listener drops a second click that lands before the main thread has moved on,
    // so a quick double tap calls onSearch once.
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
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lySearch = null;
    target.lv = null;

    // Removing the listener stops a late tap from calling onSearch on a fragment whose views are
    // cleared.
    lySearchView.setOnClickListener(null);
    lySearchView = null;
  }
}
