/*
 * Binds the status, result, date and no-data text views of a CommonRecvMsgView by id and clears
 * them again in unbind, which throws if called after an earlier unbind.
 */
package com.draradex.component.bluetooth.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.component.bluetooth.R;

public class CommonRecvMsgView_ViewBinding implements Unbinder {
    private CommonRecvMsgView target;

    public CommonRecvMsgView_ViewBinding(CommonRecvMsgView target) {
        this(target, target);
    }

    /**
     * Each lookup throws when its id is not found under source or is not a TextView, so the view's
     * layout must contain all four.
     */
    public CommonRecvMsgView_ViewBinding(CommonRecvMsgView target, View source) {
        this.target = target;

        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
    }

    @Override
    public void unbind() {
        CommonRecvMsgView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStatus = null;
        target.tvResult = null;
        target.tvDate = null;
        target.tvNodata = null;
    }
}
