/*
 * Binds the date and tips text views of a FirstInitMsgView by id and clears them in unbind. A
 * binding serves one target, so unbind throws if called a second time.
 */
package com.draradex.component.bluetooth.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.component.bluetooth.R;

public class FirstInitMsgView_ViewBinding implements Unbinder {
    private FirstInitMsgView target;

    public FirstInitMsgView_ViewBinding(FirstInitMsgView target) {
        // The target is also the root searched for both ids.
        this(target, target);
    }

    public FirstInitMsgView_ViewBinding(FirstInitMsgView target, View source) {
        this.target = target;

        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    }

    @Override
    public void unbind() {
        FirstInitMsgView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.tvTips = null;
    }
}
