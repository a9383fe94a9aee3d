/*
 * Attaches the four SubTextView fields of a LvCollector row to views found by id in its layout,
 * and clears them again on unbind.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class TCollectorSearchFragment$LvCollector_ViewBinding implements Unbinder {
    private TCollectorSearchFragment.LvCollector target;

    @UiThread
    public TCollectorSearchFragment$LvCollector_ViewBinding(TCollectorSearchFragment.LvCollector target) {
        // Uses the item itself as the root to search, so the row's own inflated children are
        // looked up.
        this(target, target);
    }

    @UiThread
    public TCollectorSearchFragment$LvCollector_ViewBinding(TCollectorSearchFragment.LvCollector target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds and casts, failing if the view is absent or of another
        // type.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
        target.tvCollectorSn = Utils.findRequiredViewAsType(source, R.id.tvCollectorSn, "field 'tvCollectorSn'", SubTextView.class);
        target.tvInverterSn = Utils.findRequiredViewAsType(source, R.id.tvInverterSn, "field 'tvInverterSn'", SubTextView.class);
        target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'tvStationName'", SubTextView.class);
    }

    @Override
    public void unbind() {
        TCollectorSearchFragment.LvCollector target = this.target;
        // Second unbind throws, since the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvCollectorSn = null;
        target.tvInverterSn = null;
        target.tvStationName = null;
    }
}
