/*
 * Binds the seven row widgets of a DeviceInverterListFragment.LvInverter item to the views with
 * matching ids, and unbind releases them again. Each lookup fails with an exception naming the
 * field if its id is missing from the layout or the view has another type.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class DeviceInverterListFragment$LvInverter_ViewBinding implements Unbinder {
  private DeviceInverterListFragment.LvInverter target;

  /**
   * The row is itself the root View, so it is passed as both target and source.
   */
  public DeviceInverterListFragment$LvInverter_ViewBinding(DeviceInverterListFragment.LvInverter target) {
    this(target, target);
  }

  public DeviceInverterListFragment$LvInverter_ViewBinding(DeviceInverterListFragment.LvInverter target,
      View source) {
    this.target = target;

    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'tvStationName'", SubTextView.class);
    target.tvCurrentPower = Utils.findRequiredViewAsType(source, R.id.tvCurrentPower, "field 'tvCurrentPower'", SubTextView.class);
    target.tvDayEnergy = Utils.findRequiredViewAsType(source, R.id.tvDayEnergy, "field 'tvDayEnergy'", SubTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", SubTextView.class);
  }

  @Override
  public void unbind() {
    DeviceInverterListFragment.LvInverter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    this.target = null;

    target.ivStatus = null;
    target.tvName = null;
    target.tvSn = null;
    target.tvStationName = null;
    target.tvCurrentPower = null;
    target.tvDayEnergy = null;
    target.tvDate = null;
  }
}
