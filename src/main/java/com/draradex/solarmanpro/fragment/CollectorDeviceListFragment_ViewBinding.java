/*
 * Binds CollectorDeviceListFragment's lvList field to a view in its inflated layout and clears it
 * again on unbind.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.ListViewForScrollView;

public class CollectorDeviceListFragment_ViewBinding implements Unbinder {
  private CollectorDeviceListFragment target;

  public CollectorDeviceListFragment_ViewBinding(CollectorDeviceListFragment target, View source) {
    this.target = target;

    // Throws if the layout has no lvList view or that view is not a ListViewForScrollView.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lvList, "field 'lvList'", ListViewForScrollView.class);
  }

  @Override
  public void unbind() {
    CollectorDeviceListFragment target = this.target;
    // unbind works only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field drops the fragment's reference to the view.
    target.lvList = null;
  }
}
