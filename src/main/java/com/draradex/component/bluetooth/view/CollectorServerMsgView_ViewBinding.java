/*
 * Binds the child views of a CollectorServerMsgView into its package-private fields and clears
 * them again, in the ButterKnife Unbinder style. The constructor looks up each view by resource ID
 * and casts it to its widget class. unbind drops the references so the helper no longer holds
 * them.
 */
package com.draradex.component.bluetooth.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.component.bluetooth.R;

public class CollectorServerMsgView_ViewBinding implements Unbinder {
    private CollectorServerMsgView target;

    /**
     * Uses the target itself as the view tree to search, for a target that has already inflated
     * its layout.
     */
    public CollectorServerMsgView_ViewBinding(CollectorServerMsgView target) {
        this(target, target);
    }

    public CollectorServerMsgView_ViewBinding(CollectorServerMsgView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the ID is absent from the layout
        // or the view is not of the given class, so every ID here must exist in the row layout.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvCurConnectType = Utils.findRequiredViewAsType(source, R.id.tvCurConnectType, "field 'tvCurConnectType'", TextView.class);
        target.tvCurPort = Utils.findRequiredViewAsType(source, R.id.tvCurPort, "field 'tvCurPort'", TextView.class);
        target.tvCurIpAddr = Utils.findRequiredViewAsType(source, R.id.tvCurIpAddr, "field 'tvCurIpAddr'", TextView.class);
        target.tvCurName = Utils.findRequiredViewAsType(source, R.id.tvCurName, "field 'tvCurName'", TextView.class);
        target.tvConnectType = Utils.findRequiredViewAsType(source, R.id.tvConnectType, "field 'tvConnectType'", TextView.class);
        target.tvPort = Utils.findRequiredViewAsType(source, R.id.tvPort, "field 'tvPort'", TextView.class);
        target.tvIpAddr = Utils.findRequiredViewAsType(source, R.id.tvIpAddr, "field 'tvIpAddr'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.lyContainer = Utils.findRequiredViewAsType(source, R.id.lyContainer, "field 'lyContainer'", LinearLayout.class);
        target.lyContent = Utils.findRequiredViewAsType(source, R.id.lyContent, "field 'lyContent'", FrameLayout.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
    }

    @Override
    public void unbind() {
        CollectorServerMsgView target = this.target;
        // A second unbind call fails here, because the first one nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, updateUi would throw NullPointerException on the cleared fields, so unbind
        // only once the row is no longer shown.
        target.tvDate = null;
        target.tvCurConnectType = null;
        target.tvCurPort = null;
        target.tvCurIpAddr = null;
        target.tvCurName = null;
        target.tvConnectType = null;
        target.tvPort = null;
        target.tvIpAddr = null;
        target.tvName = null;
        target.tvStatus = null;
        target.lyContainer = null;
        target.lyContent = null;
        target.tvNodata = null;
    }
}
