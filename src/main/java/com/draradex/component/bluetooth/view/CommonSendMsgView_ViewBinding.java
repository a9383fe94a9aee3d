/*
 * Finds the status, command and date text views of a CommonSendMsgView under a source view and
 * stores them in its fields. unbind nulls them and the target, after which a second unbind throws.
 */
package com.draradex.component.bluetooth.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.component.bluetooth.R;

public class CommonSendMsgView_ViewBinding implements Unbinder {
    private CommonSendMsgView target;

    public CommonSendMsgView_ViewBinding(CommonSendMsgView target) {
        // The view is its own search root here, so these ids must lie inside it.
        this(target, target);
    }

    public CommonSendMsgView_ViewBinding(CommonSendMsgView target, View source) {
        this.target = target;

        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tvCommand = Utils.findRequiredViewAsType(source, R.id.tvCommand, "field 'tvCommand'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    }

    @Override
    public void unbind() {
        CommonSendMsgView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStatus = null;
        target.tvCommand = null;
        target.tvDate = null;
    }
}
