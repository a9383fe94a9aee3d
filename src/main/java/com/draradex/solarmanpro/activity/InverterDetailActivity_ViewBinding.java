/*
 * Connects InverterDetailActivity's fields to views in its layout and routes clicks to its handler
 * methods, then undoes both on unbind. The constructor looks up each view by id in the given root.
 * The four views with handlers (btnMore, btnBack, lyStation, btnAlert) each get a debounced click
 * listener and are kept in fields so unbind can detach it. unbind clears the activity's view
 * fields and those listeners, and only one call is allowed.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;

public class InverterDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated call is detected.
     */
    private InverterDetailActivity target;

    /**
     * These views are held only so unbind can remove their click listeners; btnAlert has no
     * activity field and is reachable only here.
     */
    private View btnMoreView;
    private View btnBackView;
    private View lyStationView;
    private View btnAlertView;

    @UiThread
    public InverterDetailActivity_ViewBinding(InverterDetailActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InverterDetailActivity_ViewBinding(final InverterDetailActivity target, View source) {
        this.target = target;

        // A required lookup fails with the quoted description if the id is missing or the view has
        // another type, so the layout must contain every one of these views.
        target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnMore, "field 'btnMore' and method 'onMore'");
        target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", SubImageButton.class);
        btnMoreView = view;
        // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a double
        // tap does not open the pop-up or another screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMore();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
        target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        target.ivInverter = Utils.findRequiredViewAsType(source, R.id.ivInverter, "field 'ivInverter'", ImageView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", SubTextView.class);
        target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", SubTextView.class);
        target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'tvStationName'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.lyStation, "field 'lyStation' and method 'toStation'");
        target.lyStation = Utils.castView(view, R.id.lyStation, "field 'lyStation'", LinearLayout.class);
        lyStationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toStation();
            }
        });
        target.frContent = Utils.findRequiredViewAsType(source, R.id.frContent, "field 'frContent'", FrameLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", SubScrollView.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
        target.tab_ = Utils.findRequiredViewAsType(source, R.id.tab_, "field 'tab_'", CommonTabLayout.class);
        // Only a click handler is bound here, and onAlarm reads activity state rather than this
        // view.
        view = Utils.findRequiredView(source, R.id.btnAlert, "method 'onAlarm'");
        btnAlertView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAlarm();
            }
        });
    }

    @Override
    public void unbind() {
        InverterDetailActivity target = this.target;
        // Because target is cleared right after this check, any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lyRoot = null;
        target.btnMore = null;
        target.btnBack = null;
        target.ivStatus = null;
        target.tvName = null;
        target.tvSn = null;
        target.toolbar = null;
        target.ivInverter = null;
        target.tvDate = null;
        target.tvBrand = null;
        target.tvStationName = null;
        target.lyStation = null;
        target.frContent = null;
        target.scrollView = null;
        target.tab = null;
        target.tab_ = null;

        // The listeners are removed so these views no longer reference the activity through their
        // callbacks.
        btnMoreView.setOnClickListener(null);
        btnMoreView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        lyStationView.setOnClickListener(null);
        lyStationView = null;
        btnAlertView.setOnClickListener(null);
        btnAlertView = null;
    }
}
