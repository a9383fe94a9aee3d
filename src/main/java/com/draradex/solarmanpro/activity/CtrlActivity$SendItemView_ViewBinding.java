/*
 * Binds the time and send labels inside a CtrlActivity.SendItemView, which is itself a View, to
 * that view's tvTime and tvSend fields. unbind clears them again.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class CtrlActivity$SendItemView_ViewBinding implements Unbinder {
    private CtrlActivity.SendItemView target;

    @UiThread
    public CtrlActivity$SendItemView_ViewBinding(CtrlActivity.SendItemView target) {
        // The item view is its own search root, so ids are looked up only within this item's
        // subtree and not across the whole activity.
        this(target, target);
    }

    @UiThread
    public CtrlActivity$SendItemView_ViewBinding(CtrlActivity.SendItemView target, View source) {
        this.target = target;

        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
    }

    @Override
    public void unbind() {
        CtrlActivity.SendItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.tvSend = null;
    }
}
