/*
 * Builds a tip dialog with three actions: an underlined clickable line that opens RouterTipDialog,
 * a close button, and a phone button that dials Constant.PHONE through PhoneHelper. Back key,
 * outside touches and general cancel are all turned off, so the close button is the only way the
 * user can dismiss it. Whichever context hosts the dialog has to work as both a FragmentActivity
 * and an AbstractActivity, because the click handlers cast it to each of them.
 */
package com.draradex.configlib.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.commonwidget.Dialog.BaseFragmentDialog;
import com.draradex.configlib.R;
import com.draradex.configlib.constant.Constant;
import com.draradex.configlib.help.PhoneHelper;

public class ConfigFailedTipDialog extends BaseFragmentDialog {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view that super returns is dropped, and root, inflated below, is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);
        // These three calls together block every way out except btnDismiss.
        setCancelable(false);
        setCanCancelByBackKey(false);
        setCanCancelonTouchOutSide(false);
        // A ColorDrawable with value 0 is fully transparent, so only the inflated layout's own
        // background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View root = inflater.inflate(R.layout.config_failed_tip_dialog_layout, null);
        ImageButton btnDismiss = root.findViewById(R.id.btnDismiss);
        Button btnPhone = root.findViewById(R.id.btnPhone);
        final TextView routerTip = root.findViewById(R.id.tvRouterTip);
        // One span from a single string resource, sized 12, underlined and clickable, becomes the
        // whole text of tvRouterTip.
        routerTip.setText(new SpanUtils(getContext()).append(getString(R.string.configlib_config_dialog_21))
                .setFontSize(12, true)
                .setUnderline()
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Each tap creates a new RouterTipDialog and shows it under the tag
                        // "FragmentDialog", using the host's support fragment manager.
                        RouterTipDialog routerTipDialog = new RouterTipDialog();
                        routerTipDialog.singletonShow(((FragmentActivity) getContext()).getSupportFragmentManager(), "FragmentDialog");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        try {
                            // updateDrawState runs whenever the span is drawn; a transparent
                            // highlight hides the tap background and the paint is forced to blue
                            // and underlined. If any exception is thrown, for example while
                            // getting resources, it is printed and the default paint stays.
                            routerTip.setHighlightColor(getResources().getColor(android.R.color.transparent));
                            ds.setColor(getResources().getColor(R.color.text_blue));
                            ds.setUnderlineText(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .create());

        // ClickableSpan.onClick gets taps only when the TextView has LinkMovementMethod; without
        // this line the link text would not respond.
        routerTip.setMovementMethod(new LinkMovementMethod());

        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss dismisses even after the host has saved its state,
                // where a plain dismiss would throw.
                ConfigFailedTipDialog.this.dismissAllowingStateLoss();
            }
        });
        btnPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to AbstractActivity because PhoneHelper needs one.
                PhoneHelper.callPhone((AbstractActivity) getContext(), Constant.PHONE);
            }
        });
        return root;
    }
}
