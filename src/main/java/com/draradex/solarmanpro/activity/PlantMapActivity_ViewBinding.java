/*
 * Finds each view of PlantMapActivity by id, stores it in the matching field, and sets those
 * fields back to null on unbind.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubToolbar;

public class PlantMapActivity_ViewBinding implements Unbinder {
    private PlantMapActivity target;

    @UiThread
    public PlantMapActivity_ViewBinding(PlantMapActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlantMapActivity_ViewBinding(PlantMapActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type; the quoted field
        // name appears in that error.
        target.btnNav = Utils.findRequiredViewAsType(source, R.id.btnNav, "field 'btnNav'", SubButton.class);
        target.lyNavigation = Utils.findRequiredViewAsType(source, R.id.lyNavigation, "field 'lyNavigation'", LinearLayout.class);
        target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
        target.lyWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'lyWebView'", FrameLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
        // divideLine is bound as a plain View, so no type check is made.
        target.divideLine = Utils.findRequiredView(source, R.id.divideLine, "field 'divideLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PlantMapActivity target = this.target;
        // A second unbind fails fast. The target reference is cleared first, so the binding no
        // longer holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnNav = null;
        target.lyNavigation = null;
        target.lyRoot = null;
        target.lyWebView = null;
        target.progressBar = null;
        target.toolbar = null;
        target.divideLine = null;
    }
}
