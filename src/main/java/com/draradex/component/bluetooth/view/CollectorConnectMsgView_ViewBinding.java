/*
 * Binds eight views of a CollectorConnectMsgView, from status and date to title, description, tips
 * and the no-data text, onto fields of the same names. Lookups go by resource id under the source
 * view and run in field order, so the first missing or mistyped view stops the binding with an
 * exception.
 */
package com.draradex.component.bluetooth.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.component.bluetooth.R;

public class CollectorConnectMsgView_ViewBinding implements Unbinder {
    private CollectorConnectMsgView target;

    public CollectorConnectMsgView_ViewBinding(CollectorConnectMsgView target) {
        this(target, target);
    }

    public CollectorConnectMsgView_ViewBinding(CollectorConnectMsgView target, View source) {
        this.target = target;

        // The quoted text names the field in the error thrown when the id is absent or holds
        // another type of view.
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.lyContainer = Utils.findRequiredViewAsType(source, R.id.lyContainer, "field 'lyContainer'", LinearLayout.class);
        target.lyContent = Utils.findRequiredViewAsType(source, R.id.lyContent, "field 'lyContent'", FrameLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
    }

    @Override
    public void unbind() {
        CollectorConnectMsgView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored reference is cleared before the fields, so once unbind returns the binding
        // keeps no link to the view.
        this.target = null;

        target.tvStatus = null;
        target.tvDate = null;
        target.lyContainer = null;
        target.lyContent = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.tvTips = null;
        target.tvNodata = null;
    }
}
