/*
 * Looks up the alert screen's pull-to-refresh list and sub-toolbar in the activity's view tree and
 * stores them in the activity's fields; unbind clears both fields again.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class InverterAlertsActivity_ViewBinding implements Unbinder {
  private InverterAlertsActivity target;

  public InverterAlertsActivity_ViewBinding(InverterAlertsActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InverterAlertsActivity_ViewBinding(InverterAlertsActivity target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", PullToRefreshListView.class);
    target.subtoolbar = Utils.findRequiredViewAsType(source, R.id.subtoolbar, "field 'subtoolbar'", SubToolbar.class);
  }

  @Override
  public void unbind() {
    InverterAlertsActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.subtoolbar = null;
  }
}
