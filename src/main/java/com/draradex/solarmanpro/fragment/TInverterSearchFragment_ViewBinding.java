/*
 * Sets the fragment's lvData to the PullToRefreshListView found under the given root view, and
 * clears it on unbind. unbind throws if called a second time, because the first call nulls target.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class TInverterSearchFragment_ViewBinding implements Unbinder {
  private TInverterSearchFragment target;

  public TInverterSearchFragment_ViewBinding(TInverterSearchFragment target, View source) {
    this.target = target;

    target.lvData = Utils.findRequiredViewAsType(source, R.id.lvData, "field 'lvData'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    TInverterSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvData = null;
  }
}
