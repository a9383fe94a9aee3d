/*
 * Wires the four views of a RecoverPop.PopView to its handlers: recover, delete, and cancel from
 * both the cancel line and the root area. The constructor finds each view in source and attaches a
 * click listener; unbind detaches them all and may run only once per binding.
 */
package com.draradex.solarmanpro.pop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

/**
 * ButterKnife binding for RecoverPop.PopView. All four ids must exist in popupwindow_recover.
 */
public class RecoverPop$PopView_ViewBinding implements Unbinder {
    private RecoverPop.PopView target;

    private View tvRecoverView;
    private View tvDeleteView;
    private View tvCancelView;
    private View rootView;

    public RecoverPop$PopView_ViewBinding(RecoverPop.PopView target) {
        // The pop-up's own view is the source in which the ids are looked up.
        this(target, target);
    }

    public RecoverPop$PopView_ViewBinding(final RecoverPop.PopView target, View source) {
        this.target = target;

        // findRequiredView fails with an error naming this handler when the id is missing from the
        // layout.
        tvRecoverView = Utils.findRequiredView(source, R.id.tvRecover, "method 'onRecover'");
        // A debouncing listener ignores further taps on any bound view until the current one is
        // handled, so a double tap cannot fire two actions.
        tvRecoverView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRecover();
            }
        });
        tvDeleteView = Utils.findRequiredView(source, R.id.tvDelete, "method 'onDelete'");
        tvDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDelete();
            }
        });
        tvCancelView = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancel'");
        tvCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCancel();
            }
        });
        // The root shares onCancel with the cancel line, so a tap on the dimmed area only closes
        // the pop-up.
        rootView = Utils.findRequiredView(source, R.id.root, "method 'onCancel'");
        rootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCancel();
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners stops the views from holding on to the cleared target.
        tvRecoverView.setOnClickListener(null);
        tvRecoverView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
