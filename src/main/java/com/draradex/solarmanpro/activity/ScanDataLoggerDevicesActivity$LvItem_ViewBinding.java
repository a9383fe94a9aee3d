/*
 * Binds the four views of one device row to the fields of a ScanDataLoggerDevicesActivity.LvItem,
 * and unbind clears them again. The one-argument constructor uses the item itself as the tree to
 * search, so the item's layout must be in place before binding.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class ScanDataLoggerDevicesActivity$LvItem_ViewBinding implements Unbinder {
  private ScanDataLoggerDevicesActivity.LvItem target;

  public ScanDataLoggerDevicesActivity$LvItem_ViewBinding(ScanDataLoggerDevicesActivity.LvItem target) {
    this(target, target);
  }

  public ScanDataLoggerDevicesActivity$LvItem_ViewBinding(ScanDataLoggerDevicesActivity.LvItem target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the row layout must
    // contain all four views.
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SubTextView.class);
  }

  @Override
  public void unbind() {
    ScanDataLoggerDevicesActivity.LvItem target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStatus = null;
    target.tvName = null;
    target.tvSn = null;
    target.tvStatus = null;
  }
}
