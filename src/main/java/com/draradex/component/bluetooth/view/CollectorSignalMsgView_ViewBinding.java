/*
 * Looks up the nine child views of a CollectorSignalMsgView by resource ID into its fields, and
 * nulls them again on unbind.
 */
package com.draradex.component.bluetooth.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.component.bluetooth.R;

public class CollectorSignalMsgView_ViewBinding implements Unbinder {
    private CollectorSignalMsgView target;

    /**
     * The single-argument form searches the target view itself.
     */
    public CollectorSignalMsgView_ViewBinding(CollectorSignalMsgView target) {
        this(target, target);
    }

    /**
     * Each lookup throws IllegalStateException when the ID is missing or the view has a different
     * class. The row layout must therefore contain all nine, with ivSignal as an ImageView.
     */
    public CollectorSignalMsgView_ViewBinding(CollectorSignalMsgView target, View source) {
        this.target = target;

        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvSignalDesc = Utils.findRequiredViewAsType(source, R.id.tvSignalDesc, "field 'tvSignalDesc'", TextView.class);
        target.tvSignal = Utils.findRequiredViewAsType(source, R.id.tvSignal, "field 'tvSignal'", TextView.class);
        target.lyContainer = Utils.findRequiredViewAsType(source, R.id.lyContainer, "field 'lyContainer'", LinearLayout.class);
        target.lyContent = Utils.findRequiredViewAsType(source, R.id.lyContent, "field 'lyContent'", FrameLayout.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
        target.ivSignal = Utils.findRequiredViewAsType(source, R.id.ivSignal, "field 'ivSignal'", ImageView.class);
    }

    @Override
    public void unbind() {
        CollectorSignalMsgView target = this.target;
        // Guards against a second unbind; the target reference is cleared before the fields, so a
        // repeat call fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are cleared, the row's updateUi can no longer run without a
        // NullPointerException.
        target.tvStatus = null;
        target.tvResult = null;
        target.tvDate = null;
        target.tvSignalDesc = null;
        target.tvSignal = null;
        target.lyContainer = null;
        target.lyContent = null;
        target.tvNodata = null;
        target.ivSignal = null;
    }
}
