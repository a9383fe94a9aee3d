/*
 * Attaches a DeviceInverterListFragment to its inflated layout: the constructor finds the required
 * lvDevice pull-to-refresh list in source and sets it on the fragment, and unbind nulls it,
 * throwing IllegalStateException when called a second time.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class DeviceInverterListFragment_ViewBinding implements Unbinder {
  private DeviceInverterListFragment target;

  public DeviceInverterListFragment_ViewBinding(DeviceInverterListFragment target, View source) {
    this.target = target;

    target.lvDevice = Utils.findRequiredViewAsType(source, R.id.lvDevice, "field 'lvDevice'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    DeviceInverterListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDevice = null;
  }
}
