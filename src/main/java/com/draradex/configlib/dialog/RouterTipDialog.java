/*
 * Shows a tip dialog with a close button and a phone button that dials Constant.PHONE through
 * PhoneHelper. Unlike the other tip dialogs, it does not change the cancel settings, so back key
 * and outside-touch behaviour are whatever BaseFragmentDialog sets. ConfigFailedTipDialog opens it
 * from its clickable text.
 */
package com.draradex.configlib.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonwidget.Dialog.BaseFragmentDialog;
import com.draradex.configlib.R;
import com.draradex.configlib.constant.Constant;
import com.draradex.configlib.help.PhoneHelper;

public class RouterTipDialog extends BaseFragmentDialog {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A transparent window background, so the layout's own shape is all that is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View root = inflater.inflate(R.layout.router_tip_dialog_layout, null);
        ImageButton btnDismiss = root.findViewById(R.id.btnDismiss);
        Button btnPhone = root.findViewById(R.id.btnPhone);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses without throwing even when the host state has already been saved.
                RouterTipDialog.this.dismissAllowingStateLoss();
            }
        });
        btnPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host context has to be an AbstractActivity, or this cast throws
                // ClassCastException.
                PhoneHelper.callPhone((AbstractActivity) getContext(), Constant.PHONE);
            }
        });
        return root;
    }
}
