/*
 * Connects WarningDetailActivity's view fields to its layout and routes taps on four views to the
 * activity: the back button, station row, device row and more button call onBack, toStation,
 * toDevice and onMore. The one-argument constructor searches the window's decor view. unbind
 * clears every field and detaches the four listeners, and a second call throws.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

public class WarningDetailActivity_ViewBinding implements Unbinder {
    private WarningDetailActivity target;

    /**
     * Each of the four view fields keeps a view that got a click listener, so unbind can detach it
     * later.
     */
    private View view2131296318;

    private View view2131296700;

    private View view2131296622;

    private View view2131296335;

    public WarningDetailActivity_ViewBinding(WarningDetailActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set;
        // WarningDetailActivity binds right after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public WarningDetailActivity_ViewBinding(final WarningDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, with the given description, when
        // the id is missing or the view has another type.
        target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", ScrollView.class);
        // Found as a plain View first so the same reference can be cast into the field, stored for
        // unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
        view2131296318 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a double tap calls onBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
        target.tvWarnTitle = Utils.findRequiredViewAsType(source, R.id.tvWarnTitle, "field 'tvWarnTitle'", SubTextView.class);
        target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", SubTextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", SubTextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
        target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'tvStationName'", SubTextView.class);
        // Same pattern for the station row, and then for the device row and the more button, each
        // with its own handler.
        view = Utils.findRequiredView(source, R.id.lyStation, "field 'lyStation' and method 'toStation'");
        target.lyStation = Utils.castView(view, R.id.lyStation, "field 'lyStation'", LinearLayout.class);
        view2131296700 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toStation();
            }
        });
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.lyDevice, "field 'lyDevice' and method 'toDevice'");
        target.lyDevice = Utils.castView(view, R.id.lyDevice, "field 'lyDevice'", LinearLayout.class);
        view2131296622 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toDevice();
            }
        });
        target.tvMethod = Utils.findRequiredViewAsType(source, R.id.tvMethod, "field 'tvMethod'", SubTextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.btnMore, "field 'btnMore' and method 'onMore'");
        target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", SubImageButton.class);
        view2131296335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMore();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        WarningDetailActivity target = this.target;
        // A second unbind throws, since target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lyRoot = null;
        target.btnBack = null;
        target.tvName = null;
        target.tvWarnTitle = null;
        target.tvDescribe = null;
        target.tvCode = null;
        target.tvType = null;
        target.tvLevel = null;
        target.tvStationName = null;
        target.lyStation = null;
        target.tvDeviceName = null;
        target.lyDevice = null;
        target.tvMethod = null;
        target.tvDate = null;
        target.btnMore = null;
        target.toolbar = null;

        // Listeners are removed so the held views no longer call back into the activity after
        // unbind.
        view2131296318.setOnClickListener(null);
        view2131296318 = null;
        view2131296700.setOnClickListener(null);
        view2131296700 = null;
        view2131296622.setOnClickListener(null);
        view2131296622 = null;
        view2131296335.setOnClickListener(null);
        view2131296335 = null;
    }
}
