/*
 * Binds four views of the plants-in-map screen to the activity's fields, namely the web view
 * container, progress bar, toolbar and navigation layout, and nulls them again on unbind.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubToolbar;

public class PlantsInMapActivity_ViewBinding implements Unbinder {
    private PlantsInMapActivity target;

    public PlantsInMapActivity_ViewBinding(PlantsInMapActivity target) {
        // An activity's views are looked up from its window's decor view, which holds the whole
        // content hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public PlantsInMapActivity_ViewBinding(PlantsInMapActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given type,
        // so the layout must keep all four ids.
        target.lyWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'lyWebView'", FrameLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
        target.lyNavigation = Utils.findRequiredViewAsType(source, R.id.lyNavigation, "field 'lyNavigation'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PlantsInMapActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lyWebView = null;
        target.progressBar = null;
        target.toolbar = null;
        target.lyNavigation = null;
    }
}
