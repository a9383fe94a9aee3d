/*
 * Binds the six views of a CollectorConnectMaxMsgView to its fields. The two-argument constructor
 * finds each one by id under the source view and casts it, failing at once if any is missing.
 * unbind sets every field back to null so the view no longer holds them, and a second unbind
 * throws.
 */
package com.draradex.component.bluetooth.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.component.bluetooth.R;

public class CollectorConnectMaxMsgView_ViewBinding implements Unbinder {
    private CollectorConnectMaxMsgView target;

    public CollectorConnectMaxMsgView_ViewBinding(CollectorConnectMaxMsgView target) {
        // Uses the view itself as the root of the search, so its layout must already be inflated
        // into it before this runs.
        this(target, target);
    }

    public CollectorConnectMaxMsgView_ViewBinding(CollectorConnectMaxMsgView target, View source) {
        this.target = target;

        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.lyContainer = Utils.findRequiredViewAsType(source, R.id.lyContainer, "field 'lyContainer'", LinearLayout.class);
        target.lyContent = Utils.findRequiredViewAsType(source, R.id.lyContent, "field 'lyContent'", FrameLayout.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
        target.tvMax = Utils.findRequiredViewAsType(source, R.id.tvMax, "field 'tvMax'", TextView.class);
    }

    @Override
    public void unbind() {
        CollectorConnectMaxMsgView target = this.target;
        // A cleared target marks a used binding; throwing here catches a double unbind instead of
        // silently skipping it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStatus = null;
        target.tvDate = null;
        target.lyContainer = null;
        target.lyContent = null;
        target.tvNodata = null;
        target.tvMax = null;
    }
}
