/*
 * Binds a CtrlActivity.RecvItemView's tvTime and tvRet fields to the TextViews with the matching
 * ids inside a source view, and clears them again on unbind. The one-argument constructor uses the
 * item view itself as the source. findRequiredViewAsType throws if an id is absent or the view is
 * of another type.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class CtrlActivity$RecvItemView_ViewBinding implements Unbinder {
    private CtrlActivity.RecvItemView target;

    @UiThread
    public CtrlActivity$RecvItemView_ViewBinding(CtrlActivity.RecvItemView target) {
        this(target, target);
    }

    @UiThread
    public CtrlActivity$RecvItemView_ViewBinding(CtrlActivity.RecvItemView target, View source) {
        this.target = target;

        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvRet = Utils.findRequiredViewAsType(source, R.id.tvRet, "field 'tvRet'", TextView.class);
    }

    @Override
    public void unbind() {
        CtrlActivity.RecvItemView target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of silently
        // clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.tvRet = null;
    }
}
