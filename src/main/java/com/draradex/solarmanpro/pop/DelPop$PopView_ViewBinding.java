/*
 * Connects DelPop.PopView to its layout: tvDel, tvCancel and root each get a
 * DebouncingOnClickListener that calls onDel, onTakePhoto or onEdit on the target. unbind detaches
 * each listener and drops each reference, and it throws IllegalStateException if called a second
 * time because target is already null.
 */
package com.draradex.solarmanpro.pop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class DelPop$PopView_ViewBinding implements Unbinder {
    private DelPop.PopView target;

    private View tvDelView;
    private View tvCancelView;
    private View rootView;

    public DelPop$PopView_ViewBinding(DelPop.PopView target) {
        // The view passed in is also the tree searched for the ids, since PopView is itself a
        // view.
        this(target, target);
    }

    public DelPop$PopView_ViewBinding(final DelPop.PopView target, View source) {
        this.target = target;

        tvDelView = Utils.findRequiredView(source, R.id.tvDel, "method 'onDel'");
        tvDelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDel();
            }
        });
        // tvCancel clicks go to onTakePhoto, which DelPop.PopView turns into the canel action
        // code.
        tvCancelView = Utils.findRequiredView(source, R.id.tvCancel, "method 'onTakePhoto'");
        tvCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTakePhoto();
            }
        });
        // A click on the root view calls onEdit, which dismisses the popup without reporting an
        // action.
        rootView = Utils.findRequiredView(source, R.id.root, "method 'onEdit'");
        rootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onEdit();
            }
        });
    }

    @Override
    public void unbind() {
        // target acts as the "still bound" flag, so clearing it first lets a second unbind fail
        // fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        tvDelView.setOnClickListener(null);
        tvDelView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
