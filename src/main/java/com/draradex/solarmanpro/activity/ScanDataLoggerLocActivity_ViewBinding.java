/*
 * Binds the views of ScanDataLoggerLocActivity's layout into its fields, and routes clicks on the
 * latitude, longitude, location action, map action and update views to the matching activity
 * methods. The constructor looks up each view once and keeps every click target in a private field
 * so that unbind can detach its listener later. unbind may run only once; it clears both the
 * activity's view fields and this binding's own references.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubToolbar;

public class ScanDataLoggerLocActivity_ViewBinding implements Unbinder {
    private ScanDataLoggerLocActivity target;

    private View tvLatView;
    private View tvLonView;
    private View lyLocActionView;
    private View lyMapActionView;
    private View btnUpdateView;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set
     * when this runs.
     */
    public ScanDataLoggerLocActivity_ViewBinding(ScanDataLoggerLocActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScanDataLoggerLocActivity_ViewBinding(final ScanDataLoggerLocActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a SubToolbar, and
        // the quoted text names the member in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);

        // tvLat is both a field and a click target, so one looked-up view is cast for the field
        // and also kept for unbind.
        View view1 = Utils.findRequiredView(source, R.id.tvLat, "field 'tvLat' and method 'onLatClicked'");
        target.tvLat = Utils.castView(view1, R.id.tvLat, "field 'tvLat'", TextView.class);
        tvLatView = view1;
        // The debouncing listener drops repeat clicks that arrive before the previous one is
        // handled, so a fast double tap calls onLatClicked only once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLatClicked();
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.tvLon, "field 'tvLon' and method 'onLonClicked'");
        target.tvLon = Utils.castView(view2, R.id.tvLon, "field 'tvLon'", TextView.class);
        tvLonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLonClicked();
            }
        });

        // No activity field is assigned here; the view is kept only to attach its listener and
        // later remove it.
        lyLocActionView = Utils.findRequiredView(source, R.id.lyLocAction, "method 'onLocClicked'");
        lyLocActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLocClicked();
            }
        });

        lyMapActionView = Utils.findRequiredView(source, R.id.lyMapAction, "method 'onMapClicked'");
        lyMapActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMapClicked();
            }
        });

        btnUpdateView = Utils.findRequiredView(source, R.id.btnUpdate, "method 'onUpdateAddr'");
        btnUpdateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUpdateAddr();
            }
        });
    }

    @Override
    public void unbind() {
        ScanDataLoggerLocActivity target = this.target;
        // target is cleared first, so a second unbind call fails fast here instead of touching
        // views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvLat = null;
        target.tvLon = null;

        // Removing the listeners drops the anonymous classes' hold on the activity, so the views
        // no longer keep it reachable.
        tvLatView.setOnClickListener(null);
        tvLatView = null;
        tvLonView.setOnClickListener(null);
        tvLonView = null;
        lyLocActionView.setOnClickListener(null);
        lyLocActionView = null;
        lyMapActionView.setOnClickListener(null);
        lyMapActionView = null;

        btnUpdateView.setOnClickListener(null);
        btnUpdateView = null;
    }
}
