/*
 * Connects ScanDataLoggerLocFragment to its inflated layout. It looks up the two coordinate text
 * views and the location and map action views, assigns the text views to the fragment's fields,
 * and routes clicks through ButterKnife's debouncing listeners to the fragment's handlers. Each
 * looked-up view is kept so that unbind can detach its listener; unbind works once, and a second
 * call throws.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class ScanDataLoggerLocFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind and doubles as the guard against unbinding twice.
     */
    private ScanDataLoggerLocFragment target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View view2131297008;
    private View view2131297019;
    private View view2131296651;
    private View view2131296654;

    @UiThread
    public ScanDataLoggerLocFragment_ViewBinding(final ScanDataLoggerLocFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent from source; the description string names the
        // field and method for that error message.
        view = Utils.findRequiredView(source, R.id.tvLat, "field 'tvLat' and method 'onLatClicked'");
        target.tvLat = Utils.castView(view, R.id.tvLat, "field 'tvLat'", TextView.class);
        view2131297008 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLatClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvLon, "field 'tvLon' and method 'onLonClicked'");
        target.tvLon = Utils.castView(view, R.id.tvLon, "field 'tvLon'", TextView.class);
        view2131297019 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLonClicked();
            }
        });
        // The action views are click targets only, so no fragment field is assigned.
        view = Utils.findRequiredView(source, R.id.lyLocAction, "method 'onLocClicked'");
        view2131296651 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLocClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.lyMapAction, "method 'onMapClicked'");
        view2131296654 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMapClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ScanDataLoggerLocFragment target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLat = null;
        target.tvLon = null;

        view2131297008.setOnClickListener(null);
        view2131297008 = null;
        view2131297019.setOnClickListener(null);
        view2131297019 = null;
        view2131296651.setOnClickListener(null);
        view2131296651 = null;
        view2131296654.setOnClickListener(null);
        view2131296654 = null;
    }
}
