/*
 * Connects AddImagePop.PopView to its layout: the tvPick, tvTake, tvCancel and root views each get
 * a DebouncingOnClickListener that calls onPick, onTake, onCancel or onEdit on the target. unbind
 * undoes this, detaching every listener and dropping every reference, and it throws
 * IllegalStateException if called a second time.
 */
package com.draradex.solarmanpro.pop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class AddImagePop$PopView_ViewBinding implements Unbinder {
    private AddImagePop.PopView target;

    private View tvPickView;
    private View tvTakeView;
    private View tvCancelView;
    private View rootView;

    public AddImagePop$PopView_ViewBinding(AddImagePop.PopView target) {
        // PopView is itself a view, so it serves both as the object that receives clicks and as
        // the tree searched for the ids.
        this(target, target);
    }

    public AddImagePop$PopView_ViewBinding(final AddImagePop.PopView target, View source) {
        this.target = target;

        // findRequiredView fails if the id is absent from the layout; the string names the bound
        // method for that failure message.
        tvPickView = Utils.findRequiredView(source, R.id.tvPick, "method 'onPick'");
        tvPickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPick();
            }
        });
        tvTakeView = Utils.findRequiredView(source, R.id.tvTake, "method 'onTake'");
        tvTakeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTake();
            }
        });
        tvCancelView = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancel'");
        tvCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCancel();
            }
        });
        // A click on the root view goes to onEdit, which only dismisses the popup and reports no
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
        // target doubles as the "still bound" flag, so clearing it first lets a second unbind fail
        // fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        tvPickView.setOnClickListener(null);
        tvPickView = null;
        tvTakeView.setOnClickListener(null);
        tvTakeView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
