/*
 * Connects DefaultConfigingActivity's view fields and click handlers to the layout, and clears
 * them again. The constructor finds each view by id and fails if a required view is missing or of
 * the wrong type. It also attaches debouncing listeners to btnNext, btnLogger and tvCancel, which
 * call onNextClicked, onLogger and onCancelClicked. unbind nulls every field, removes the three
 * listeners, and can run only once.
 */
package com.draradex.configlib.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.configlib.R;
import com.draradex.waveprogress.WaveLoadingView;

public class DefaultConfigingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private DefaultConfigingActivity target;

    /**
     * These hold the three views with listeners so unbind can remove them; tvCancel has no field
     * in the activity, so this is its only reference.
     */
    private View view2131361814;
    private View view2131361815;
    private View view2131361825;

    public DefaultConfigingActivity_ViewBinding(DefaultConfigingActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public DefaultConfigingActivity_ViewBinding(final DefaultConfigingActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // class; the text names the field in that error.
        target.waveLoadingView = Utils.findRequiredViewAsType(source, R.id.waveLoadingView, "field 'waveLoadingView'", WaveLoadingView.class);
        target.tvProcess = Utils.findRequiredViewAsType(source, R.id.tvProcess, "field 'tvProcess'", TextView.class);
        target.lyWiFiIncorrect = Utils.findRequiredViewAsType(source, R.id.lyWiFiIncorrect, "field 'lyWiFiIncorrect'", LinearLayout.class);
        target.lyResult = Utils.findRequiredViewAsType(source, R.id.lyResult, "field 'lyResult'", LinearLayout.class);
        target.ivResult = Utils.findRequiredViewAsType(source, R.id.ivResult, "field 'ivResult'", ImageView.class);
        target.tvResultTip1 = Utils.findRequiredViewAsType(source, R.id.tvResultTip1, "field 'tvResultTip1'", TextView.class);
        target.tvResultTip2 = Utils.findRequiredViewAsType(source, R.id.tvResultTip2, "field 'tvResultTip2'", TextView.class);
        target.tvIncorrectDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvIncorrectDialogTitle, "field 'tvIncorrectDialogTitle'", TextView.class);
        target.tvIncorrectDialogTip = Utils.findRequiredViewAsType(source, R.id.tvIncorrectDialogTip, "field 'tvIncorrectDialogTip'", TextView.class);
        target.tvTargetSSID = Utils.findRequiredViewAsType(source, R.id.tvTargetSSID, "field 'tvTargetSSID'", TextView.class);
        target.tvLoggerWiFiHelp = Utils.findRequiredViewAsType(source, R.id.tvLoggerWiFiHelp, "field 'tvLoggerWiFiHelp'", TextView.class);
        // The view is kept untyped first because it is both cast into the field and stored for
        // listener removal.
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onNextClicked'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        view2131361814 = view;
        // The debouncing listener suppresses rapid repeat clicks, so one burst of taps reaches
        // onNextClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClicked();
            }
        });
        target.btnSettingWifi = Utils.findRequiredViewAsType(source, R.id.btnSettingWifi, "field 'btnSettingWifi'", Button.class);
        view = Utils.findRequiredView(source, R.id.btnLogger, "field 'btnLogger' and method 'onLogger'");
        target.btnLogger = Utils.castView(view, R.id.btnLogger, "field 'btnLogger'", Button.class);
        view2131361815 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogger();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
        // tvCancel is looked up only for its click method, so no field is assigned.
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancelClicked'");
        view2131361825 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DefaultConfigingActivity target = this.target;
        // A second unbind throws instead of failing silently on the null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.waveLoadingView = null;
        target.tvProcess = null;
        target.lyWiFiIncorrect = null;
        target.lyResult = null;
        target.ivResult = null;
        target.tvResultTip1 = null;
        target.tvResultTip2 = null;
        target.tvIncorrectDialogTitle = null;
        target.tvIncorrectDialogTip = null;
        target.tvTargetSSID = null;
        target.tvLoggerWiFiHelp = null;
        target.btnNext = null;
        target.btnSettingWifi = null;
        target.btnLogger = null;
        target.toolbar = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer keep the activity reachable.
        view2131361814.setOnClickListener(null);
        view2131361814 = null;
        view2131361815.setOnClickListener(null);
        view2131361815 = null;
        view2131361825.setOnClickListener(null);
        view2131361825 = null;
    }
}
