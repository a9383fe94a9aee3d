/*
 * Binds the inverter attribute fragment's views with ButterKnife. The constructor finds three
 * required views in source and stores them in the fragment's fields, then sends taps on the
 * collector row to target.toCollector(). unbind() undoes this once by clearing those fields and
 * the click listener; a second call throws.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class InverterAttributeFragment_ViewBinding implements Unbinder {
    private InverterAttributeFragment target;

    /**
     * The fragment has no field for this view, so the binding keeps it to remove the click
     * listener in unbind().
     */
    private View lyCollector;

    public InverterAttributeFragment_ViewBinding(final InverterAttributeFragment target, View source) {
        this.target = target;

        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
        target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.lyCollector, "method 'toCollector'");
        lyCollector = view;
        // A debouncing listener drops repeat taps that arrive before the first one is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toCollector();
            }
        });
    }

    @Override
    public void unbind() {
        InverterAttributeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivStatus = null;
        target.tvName = null;
        target.tvSn = null;

        lyCollector.setOnClickListener(null);
        lyCollector = null;
    }
}
