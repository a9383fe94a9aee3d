/*
 * Finds the pull-to-refresh list by id in the fragment's layout and assigns it to lvData, failing
 * if it is absent or of another type; unbind clears it once and throws on a second call.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class TCollectorSearchFragment_ViewBinding implements Unbinder {
    private TCollectorSearchFragment target;

    @UiThread
    public TCollectorSearchFragment_ViewBinding(TCollectorSearchFragment target, View source) {
        this.target = target;

        target.lvData = Utils.findRequiredViewAsType(source, R.id.lvData, "field 'lvData'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        TCollectorSearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvData = null;
    }
}
