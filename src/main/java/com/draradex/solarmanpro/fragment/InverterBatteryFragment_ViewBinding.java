/*
 * Binds the battery fragment's single grid. The constructor reads the required view gridView from
 * source as a NoScrollGridView, and unbind() clears it once.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.NoScrollGridView;

public class InverterBatteryFragment_ViewBinding implements Unbinder
{
    private InverterBatteryFragment target;

    public InverterBatteryFragment_ViewBinding(InverterBatteryFragment target, View source)
    {
        this.target = target;

        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
    }

    @Override
    public void unbind()
    {
        InverterBatteryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind() call fails at the null check above.
        this.target = null;

        target.gridView = null;
    }
}
