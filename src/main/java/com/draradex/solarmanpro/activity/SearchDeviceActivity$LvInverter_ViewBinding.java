/*
 * Fills the four SubTextView fields of a SearchDeviceActivity.LvInverter row from views looked up
 * by id in a source view, and clears them again in unbind. Each lookup uses ButterKnife's
 * Utils.findRequiredViewAsType, which fails at bind time if an id is absent or has another view
 * type.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class SearchDeviceActivity$LvInverter_ViewBinding implements Unbinder {
    private SearchDeviceActivity.LvInverter target;

    @UiThread
    public SearchDeviceActivity$LvInverter_ViewBinding(SearchDeviceActivity.LvInverter target) {
        // The row item doubles as the root view that is searched for the ids below.
        this(target, target);
    }

    @UiThread
    public SearchDeviceActivity$LvInverter_ViewBinding(SearchDeviceActivity.LvInverter target, View source) {
        this.target = target;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
        target.tvInverterSn = Utils.findRequiredViewAsType(source, R.id.tvInverterSn, "field 'tvInverterSn'", SubTextView.class);
        target.tvCollectorSn = Utils.findRequiredViewAsType(source, R.id.tvCollectorSn, "field 'tvCollectorSn'", SubTextView.class);
        target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'tvStationName'", SubTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchDeviceActivity.LvInverter target = this.target;
        // target is nulled on the first call, so a second unbind lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvName = null;
        target.tvInverterSn = null;
        target.tvCollectorSn = null;
        target.tvStationName = null;
    }
}
