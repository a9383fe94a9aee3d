/*
 * Binds the toolbar and list view of ScanDataLoggerDevicesActivity from its window or a given root
 * view, and clears them again. Each lookup by id fails at once when the view is missing or has the
 * wrong type, and unbind may run only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubToolbar;

public class ScanDataLoggerDevicesActivity_ViewBinding implements Unbinder {
  private ScanDataLoggerDevicesActivity target;

  /**
   * The window's decor view is the root, so the layout must already be set.
   */
  public ScanDataLoggerDevicesActivity_ViewBinding(ScanDataLoggerDevicesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanDataLoggerDevicesActivity_ViewBinding(ScanDataLoggerDevicesActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  public void unbind() {
    ScanDataLoggerDevicesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.lv = null;
  }
}
