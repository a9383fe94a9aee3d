/*
 * Shows a tip dialog with a title, an optional title background colour and styled content, all
 * given by the caller. Like ConfigFailedTipDialog, it turns off back key, outside touch and
 * cancel, so the close button is the only way to dismiss it.
 */
package com.draradex.configlib.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.draradex.commonwidget.Dialog.BaseFragmentDialog;
import com.draradex.configlib.R;

public class NormalTipDialog extends BaseFragmentDialog {

    /**
     * 0 stands for "no colour resource"; the title background then stays as the layout defines it.
     */
    private final int titleColorRes;
    /**
     * null leaves the layout's own title text.
     */
    private final String title;
    private final SpannableStringBuilder span;


    public NormalTipDialog(String title, int titleColorRes, SpannableStringBuilder span) {
        this.span = span;
        this.title = title;
        this.titleColorRes = titleColorRes;
    }

    /**
     * Same as the three-argument form, but with titleColorRes 0, so the title background is left
     * unchanged.
     */
    public NormalTipDialog(String title, SpannableStringBuilder span) {
        this.span = span;
        this.title = title;
        this.titleColorRes = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setCancelable(false);
        setCanCancelByBackKey(false);
        setCanCancelonTouchOutSide(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View root = inflater.inflate(R.layout.normal_tip_dialog, null);
        ImageButton btnDismiss = root.findViewById(R.id.btnDismiss);
        TextView content = root.findViewById(R.id.tvContent);

        final TextView tvTitle = root.findViewById(R.id.tvTitle);

        // Android resource ids are never 0, so 0 can safely serve as the "not set" marker.
        if (titleColorRes != 0) {
            tvTitle.setBackgroundColor(getResources().getColor(titleColorRes));
        }

        if (title != null) {
            tvTitle.setText(title);
        }

        // The span is shown as given, so its styling carries through to tvContent.
        content.setText(span);

        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allows dismissal even after the host's state has been saved.
                NormalTipDialog.this.dismissAllowingStateLoss();
            }
        });
        return root;
    }
}
