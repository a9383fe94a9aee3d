/*
 * Connects a BluetoothDeviceView to its serial and status text views. A constructor looks each
 * view up by id and stores it in the target's field, and unbind later clears those fields; unbind
 * may run only once per binding.
 */
package com.draradex.component.bluetooth.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.component.bluetooth.R;

public class BluetoothDeviceView_ViewBinding implements Unbinder {
    private BluetoothDeviceView target;

    public BluetoothDeviceView_ViewBinding(BluetoothDeviceView target) {
        // Passes the target twice, so the target is both the holder of the fields and the root
        // searched for the ids.
        this(target, target);
    }

    public BluetoothDeviceView_ViewBinding(BluetoothDeviceView target, View source) {
        this.target = target;

        target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        BluetoothDeviceView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSn = null;
        target.tvStatus = null;
    }
}
