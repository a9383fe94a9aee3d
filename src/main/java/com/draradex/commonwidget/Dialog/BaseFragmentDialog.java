/*
 * Base for dialog fragments that shows its dialog only when it is not already showing and closes
 * it with dismissAllowingStateLoss. Two flags, cancel on touch outside and cancel by back key, are
 * applied to the framework dialog in onCreateView. Their setters also push a new value to a dialog
 * that already exists. Subclasses call this onCreateView first so the dialog field is set, then
 * return their own view.
 */
package com.draradex.commonwidget.Dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * DialogFragment that is only shown when not already showing
 * and is dismissed allowing state loss.
 */
public class BaseFragmentDialog extends DialogFragment {
    protected Dialog dialog;
    protected boolean canCancelonTouchOutSide = false;
    protected boolean canCancelByBackKey = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for subclasses; it is assigned only here, so it stays null until the view is
        // created.
        dialog = getDialog();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(canCancelByBackKey);
        // Set after the false above, so the field's value is the one that takes effect.
        dialog.setCanceledOnTouchOutside(canCancelonTouchOutSide);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Returns no view; subclasses inflate their own content.
        return null;
    }

    public boolean isShowingDialog() {
        if (getDialog() == null) return false;
        return getDialog().isShowing();
    }

    public void singletonShow(FragmentManager manager, String tag) {
        // When a dialog exists and is showing, this does nothing, so a second call while it is up
        // adds nothing. Exceptions from show are printed, not thrown.
        if (!isShowingDialog()) {
            try {
                this.show(manager, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void singletonShow(FragmentManager manager) {
        // The tag is the runtime class's canonical name, so all instances of one subclass share
        // it.
        singletonShow(manager, getClass().getCanonicalName());
    }

    public void singletonDismiss() {
        if (isShowingDialog()) {
            dismissAllowingStateLoss();
        }
    }

    public boolean isCanCancelonTouchOutSide() {
        return canCancelonTouchOutSide;
    }

    public void setCanCancelonTouchOutSide(boolean canCancelonTouchOutSide) {
        this.canCancelonTouchOutSide = canCancelonTouchOutSide;
        if(getDialog() != null){
            getDialog().setCanceledOnTouchOutside(this.canCancelonTouchOutSide);
        }
    }

    public boolean isCanCancelByBackKey() {
        return canCancelByBackKey;
    }

    public void setCanCancelByBackKey(boolean canCancelByBackKey) {
        this.canCancelByBackKey = canCancelByBackKey;
        if(getDialog() != null){
            getDialog().setCancelable(this.canCancelByBackKey);
        }
    }
}
