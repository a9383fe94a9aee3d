/*
 * Binds the single history text field of a SearchDeviceActivity.LvItemHis row by id and clears it
 * in unbind. The lookup fails at bind time if the id is missing.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class SearchDeviceActivity$LvItemHis_ViewBinding implements Unbinder {
    private SearchDeviceActivity.LvItemHis target;

    @UiThread
    public SearchDeviceActivity$LvItemHis_ViewBinding(SearchDeviceActivity.LvItemHis target) {
        // The row item itself is the view searched for tvHistory.
        this(target, target);
    }

    @UiThread
    public SearchDeviceActivity$LvItemHis_ViewBinding(SearchDeviceActivity.LvItemHis target, View source) {
        this.target = target;
        target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", SubTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchDeviceActivity.LvItemHis target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvHistory = null;
    }
}
