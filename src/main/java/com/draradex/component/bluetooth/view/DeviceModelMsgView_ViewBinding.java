/*
 * Attaches a DeviceModelMsgView to the seven views it fills, among them the mode text, the tips
 * text and the two containers. Each id is looked up under a source view with a checked cast;
 * unbind undoes this and may run only once.
 */
package com.draradex.component.bluetooth.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.component.bluetooth.R;

public class DeviceModelMsgView_ViewBinding implements Unbinder {
    private DeviceModelMsgView target;

    public DeviceModelMsgView_ViewBinding(DeviceModelMsgView target) {
        // Uses the target as its own source view, which compiles only because the target is a
        // View.
        this(target, target);
    }

    public DeviceModelMsgView_ViewBinding(DeviceModelMsgView target, View source) {
        this.target = target;

        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvMode = Utils.findRequiredViewAsType(source, R.id.tvMode, "field 'tvMode'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        // The containers are cast to LinearLayout and FrameLayout; a layout that declares them as
        // another type makes this constructor throw.
        target.lyContainer = Utils.findRequiredViewAsType(source, R.id.lyContainer, "field 'lyContainer'", LinearLayout.class);
        target.lyContent = Utils.findRequiredViewAsType(source, R.id.lyContent, "field 'lyContent'", FrameLayout.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tvNodata, "field 'tvNodata'", TextView.class);
    }

    @Override
    public void unbind() {
        DeviceModelMsgView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.tvMode = null;
        target.tvStatus = null;
        target.lyContainer = null;
        target.lyContent = null;
        target.tvTips = null;
        target.tvNodata = null;
    }
}
