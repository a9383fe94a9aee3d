/*
 * Attaches a DeviceCollectorListFragment to its inflated layout: the constructor finds the
 * required lvDevice list in source and stores it on the fragment, and unbind nulls that field,
 * throwing IllegalStateException if it has already run once.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class DeviceCollectorListFragment_ViewBinding implements Unbinder {
  private DeviceCollectorListFragment target;

  public DeviceCollectorListFragment_ViewBinding(DeviceCollectorListFragment target, View source) {
    this.target = target;

    target.lvDevice = Utils.findRequiredViewAsType(source, R.id.lvDevice, "field 'lvDevice'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    DeviceCollectorListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDevice = null;
  }
}
