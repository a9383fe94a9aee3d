/*
 * Shows a tooltip popup anchored to a given view. It inflates tooltip_layout, puts the tip text in
 * it and configures an EasyDialog through a builder chain of colors, animations and margins. The
 * popup closes on a touch outside or when the layout's cancel button is pressed. The two methods
 * differ only in their animation and margin settings. Each call builds its own dialog, and nothing
 * is kept between calls.
 */
package com.draradex.solarmanpro.util;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.michael.easydialog.EasyDialog;

public class TipDialogUtil {
    public static void showTipDialog(Activity activity, View view, String tipStr){
        final View contentView = activity.getLayoutInflater().inflate(R.layout.tooltip_layout, null);
        TextView tvTip = ButterKnife.findById(contentView, R.id.tvTip);
        tvTip.setText(tipStr);

        // The chain ends in show(), so the dialog is already visible when the cancel button is
        // wired below.
        final EasyDialog dialog = new EasyDialog(activity)
                .setLayout(contentView)
                .setBackgroundColor(activity.getResources().getColor(R.color.text_blue))
                .setLocationByAttachedView(view)
                .setGravity(1)
                .setAnimationTranslationShow(0, 1000 , -600, 100, -50, 50, 0)
                .setAnimationAlphaShow(1000, 0.3f, 1.0f)
                .setAnimationTranslationDismiss(0, 500, -50, 800)
                .setAnimationAlphaDismiss(500, 1.0f, 0.0f)
                .setTouchOutsideDismiss(true)
                .setMatchParent(false)
                .setMarginLeftAndRight(50, 50)
                .setMarginTopAndBottom(-20, -20)//相对于View的上下偏移
                .setOutsideColor(activity.getResources().getColor(R.color.transparent_gray))
                .show();

        // 初始化控件
        Button btnCancel = ButterKnife.findById(contentView, R.id.btnCancel);
        // The listener captures the final dialog reference, which exists only after the builder
        // chain returns, so this wiring must come after show().
        btnCancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public static void showTipDialogTopAndRight(Activity activity, View view, String tipStr){
        final View contentView = activity.getLayoutInflater().inflate(R.layout.tooltip_layout, null);
        TextView tvTip = ButterKnife.findById(contentView, R.id.tvTip);
        tvTip.setText(tipStr);

        // This variant uses a different translation animation, no alpha fade, no top/bottom
        // offset, and side margins of 24 instead of 50.
        final EasyDialog dialog = new EasyDialog(activity)
                .setLayout(contentView)
                .setBackgroundColor(activity.getResources().getColor(R.color.text_blue))
                .setLocationByAttachedView(view)
                .setGravity(1)
                .setAnimationTranslationShow(0, 350, 400, 0)
                .setAnimationTranslationDismiss(0, 350, 0, 400)
                .setTouchOutsideDismiss(true)
                .setMatchParent(false)
                .setMarginLeftAndRight(24, 24)
                .setOutsideColor(activity.getResources().getColor(R.color.transparent_gray))
                .show();

        // 初始化控件
        Button btnCancel = ButterKnife.findById(contentView, R.id.btnCancel);
        // Same wiring as in showTipDialog: the cancel button closes the dialog built just above.
        btnCancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
