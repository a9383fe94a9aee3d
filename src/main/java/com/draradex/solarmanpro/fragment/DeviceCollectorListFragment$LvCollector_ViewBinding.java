/*
 * Connects the eight views of one collector list row to the fields of a
 * DeviceCollectorListFragment.LvCollector and clears them again through the ButterKnife Unbinder
 * contract. Each view is looked up by id and cast to the declared type; a missing view or wrong
 * type fails at bind time, and the string names the field in that error.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class DeviceCollectorListFragment$LvCollector_ViewBinding implements Unbinder {
  private DeviceCollectorListFragment.LvCollector target;

  public DeviceCollectorListFragment$LvCollector_ViewBinding(DeviceCollectorListFragment.LvCollector target) {
    // The row itself serves as the view searched for its children, so LvCollector is passed here
    // as a View.
    this(target, target);
  }

  public DeviceCollectorListFragment$LvCollector_ViewBinding(
      DeviceCollectorListFragment.LvCollector target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the row layout, so every id bound here
    // must exist in the item layout.
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'tvStationName'", SubTextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", SubTextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", SubTextView.class);
    target.tvOffLine = Utils.findRequiredViewAsType(source, R.id.tvOffLine, "field 'tvOffLine'", SubTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", SubTextView.class);
  }

  @Override
  public void unbind() {
    DeviceCollectorListFragment.LvCollector target = this.target;
    // Unbinding twice throws, because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStatus = null;
    target.tvName = null;
    target.tvSn = null;
    target.tvStationName = null;
    target.tvAll = null;
    target.tvError = null;
    target.tvOffLine = null;
    target.tvDate = null;
  }
}
