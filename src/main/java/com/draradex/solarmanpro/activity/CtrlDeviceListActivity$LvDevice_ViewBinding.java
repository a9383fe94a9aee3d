/*
 * Binds the three SubTextView fields of a device list row, for serial, station name and logger
 * type, from the row's own view tree, and nulls them again on a single allowed unbind.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class CtrlDeviceListActivity$LvDevice_ViewBinding implements Unbinder {
  private CtrlDeviceListActivity.LvDevice target;

  public CtrlDeviceListActivity$LvDevice_ViewBinding(CtrlDeviceListActivity.LvDevice target) {
    // The row item is itself a View, so it serves as its own search root instead of a window decor
    // view.
    this(target, target);
  }

  public CtrlDeviceListActivity$LvDevice_ViewBinding(CtrlDeviceListActivity.LvDevice target,
      View source) {
    this.target = target;

    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'tvStationName'", SubTextView.class);
    target.tvLoggerType = Utils.findRequiredViewAsType(source, R.id.tvLoggerType, "field 'tvLoggerType'", SubTextView.class);
  }

  @Override
  public void unbind() {
    CtrlDeviceListActivity.LvDevice target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSn = null;
    target.tvStationName = null;
    target.tvLoggerType = null;
  }
}
