/*
 * Connects the detail activity to its layout: it looks up every view the activity uses, stores
 * each one in the matching activity field, and attaches debounced click listeners that call onBack
 * and showPop. Lookup uses either a given root view or the activity window's decor view. unbind
 * reverses this by nulling each field and removing both listeners. It throws if called a second
 * time.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.RadioGroupLinear;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private OrderDetailActivity target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View btnBackView;
    private View btnMoreView;

    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Uses the window's decor view as the search root, so views anywhere in the content layout
        // are found.
        this(target, target.getWindow().getDecorView());
    }

    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // Required lookup: ButterKnife throws if the id is missing from the layout, with this
        // description naming the field and method.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
        btnBackView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so onBack cannot run twice from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // The "more" button opens the operation popup through showPop.
        view = Utils.findRequiredView(source, R.id.btnMore, "field 'btnMore' and method 'showPop'");
        target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", SubImageButton.class);
        btnMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPop();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tvStatusTime = Utils.findRequiredViewAsType(source, R.id.tvStatusTime, "field 'tvStatusTime'", TextView.class);
        target.tvStatusTimeStr = Utils.findRequiredViewAsType(source, R.id.tvStatusTimeStr, "field 'tvStatusTimeStr'", TextView.class);
        target.tvRemaining = Utils.findRequiredViewAsType(source, R.id.tvRemaining, "field 'tvRemaining'", TextView.class);
        target.rBtn1 = Utils.findRequiredViewAsType(source, R.id.rBtn1, "field 'rBtn1'", RadioButton.class);
        target.rBtn2 = Utils.findRequiredViewAsType(source, R.id.rBtn2, "field 'rBtn2'", RadioButton.class);
        target.rBtn3 = Utils.findRequiredViewAsType(source, R.id.rBtn3, "field 'rBtn3'", RadioButton.class);
        target.rgOrder = Utils.findRequiredViewAsType(source, R.id.rgOrder, "field 'rgOrder'", RadioGroupLinear.class);
        target.lyOrder = Utils.findRequiredViewAsType(source, R.id.lyOrder, "field 'lyOrder'", LinearLayout.class);
        target.flOrder = Utils.findRequiredViewAsType(source, R.id.flOrder, "field 'flOrder'", FrameLayout.class);
        target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
        target.lyStatus = Utils.findRequiredViewAsType(source, R.id.lyStatus, "field 'lyStatus'", LinearLayout.class);
        target.lyStatusTime = Utils.findRequiredViewAsType(source, R.id.lyStatusTime, "field 'lyStatusTime'", LinearLayout.class);
        target.lyRemaining = Utils.findRequiredViewAsType(source, R.id.lyRemaining, "field 'lyRemaining'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        // Guards against double unbind; this.target is cleared right after, so a second call
        // always throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.tvTitle = null;
        target.btnMore = null;
        target.toolbar = null;
        target.tvStatus = null;
        target.tvStatusTime = null;
        target.tvStatusTimeStr = null;
        target.tvRemaining = null;
        target.rBtn1 = null;
        target.rBtn2 = null;
        target.rBtn3 = null;
        target.rgOrder = null;
        target.lyOrder = null;
        target.flOrder = null;
        target.lyRoot = null;
        target.lyStatus = null;
        target.lyStatusTime = null;
        target.lyRemaining = null;

        // Removing the listeners drops their references to the activity held through the inner
        // classes.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnMoreView.setOnClickListener(null);
        btnMoreView = null;
    }
}
