/*
 * Binds the four text fields of a LvInverter row to their views by id, and clears them again on
 * unbind. The one-argument constructor searches the row itself for the child views. unbind may run
 * only once, because it nulls target and a second call then throws.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class TInverterSearchFragment$LvInverter_ViewBinding implements Unbinder {
  private TInverterSearchFragment.LvInverter target;

  public TInverterSearchFragment$LvInverter_ViewBinding(TInverterSearchFragment.LvInverter target) {
    this(target, target);
  }

  public TInverterSearchFragment$LvInverter_ViewBinding(TInverterSearchFragment.LvInverter target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is not a SubTextView, and the
    // quoted field name goes into that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvInverterSn = Utils.findRequiredViewAsType(source, R.id.tvInverterSn, "field 'tvInverterSn'", SubTextView.class);
    target.tvCollectorSn = Utils.findRequiredViewAsType(source, R.id.tvCollectorSn, "field 'tvCollectorSn'", SubTextView.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'tvStationName'", SubTextView.class);
  }

  @Override
  public void unbind() {
    TInverterSearchFragment.LvInverter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvInverterSn = null;
    target.tvCollectorSn = null;
    target.tvStationName = null;
  }
}
