/*
 * A modal dialog telling the user that a Bluetooth connection to the device with serial sn failed,
 * followed by a styled list of tips and a clickable number span. Taps on that span are pushed
 * through a PublishSubject exposed by observPhoneClicked, while the single button only dismisses
 * the dialog. The serial travels in the fragment arguments, so it survives recreation through the
 * no-argument constructor.
 */
package com.draradex.component.bluetooth.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.commonwidget.Dialog.BaseFragmentDialog;
import com.draradex.component.bluetooth.R;
import com.draradex.component.bluetooth.view.MyTextClickSpan;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class ConnectFailedTipDialog extends BaseFragmentDialog {

    /**
     * A PublishSubject delivers only to observers subscribed at the moment of the tap. Callers
     * should subscribe through observPhoneClicked right after showing the dialog.
     */
    private Subject subjectPhone = PublishSubject.create();
    private String sn;

    /**
     * The framework recreates the dialog after process death or a configuration change with this
     * constructor; sn comes back from the arguments.
     */
    public ConnectFailedTipDialog() {
    }

    /**
     * Stores sn in the arguments Bundle rather than a field, so a framework-recreated instance can
     * read it back in onCreateView.
     */
    public ConnectFailedTipDialog(String sn) {
        Bundle args = new Bundle();
        args.putString("sn", sn);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Read here so that both constructors end up with the same value. This requires the
        // arguments to have been set, which only the sn constructor does.
        sn = getArguments().getString("sn");
        // With all three cancel flags off, the dialog closes through the positive button.
        setCancelable(false);
        setCanCancelByBackKey(false);
        setCanCancelonTouchOutSide(false);

        if (dialog != null && dialog.getWindow() != null) {
            // A transparent window background means only what the inflated layout draws is
            // visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        View view = inflater.inflate(R.layout.component_ble_connect_failed_tip_dialog_layout, null);

        TextView tvMessage = view.findViewById(R.id.tvMessage);
        Button btnPositive = view.findViewById(R.id.btnPositive);

        // The first line formats sn into its string resource. Two black lines come first, then an
        // empty spacer line, then gray tips at size 13 with a 20dp line height. tips_4 is appended
        // without its own line break, so the following appendLine() ends it before the last line
        // and the clickable span.
        SpanUtils span = new SpanUtils(getContext())
                .appendLine(String.format(getResources().getString(R.string.component_ble_bluetooth_connect_failed_dialog_2), sn))
                .setForegroundColor(getResources()
                        .getColor(R.color.black)).setFontSize(13, true).setLineHeight(SizeUtils.dip2px(getContext(), 20))
                .appendLine(getResources().getString(R.string.component_ble_bluetooth_connect_failed_dialog_3))
                .setForegroundColor(getResources()
                        .getColor(R.color.black)).setFontSize(13, true).setLineHeight(SizeUtils.dip2px(getContext(), 20))
                .appendLine("").setFontSize(13, true)
                .appendLine(getResources().getString(R.string.component_ble_bluetooth_connect_failed_tips_1))
                .setForegroundColor(getResources().getColor(R.color.text_gray)).setFontSize(13, true)
                .setLineHeight(SizeUtils.dip2px(getContext(), 20))
                .appendLine(getResources().getString(R.string.component_ble_bluetooth_connect_failed_tips_2))
                .setForegroundColor(getResources().getColor(R.color.text_gray)).setFontSize(13, true)
                .setLineHeight(SizeUtils.dip2px(getContext(), 20))
                .appendLine(getResources().getString(R.string.component_ble_bluetooth_connect_failed_tips_3))
                .setForegroundColor(getResources().getColor(R.color.text_gray)).setFontSize(13, true)
                .setLineHeight(SizeUtils.dip2px(getContext(), 20))
                .append(getResources().getString(R.string.component_ble_bluetooth_connect_failed_tips_4))
                .setForegroundColor(getResources().getColor(R.color.text_gray)).setFontSize(13, true)
                .setLineHeight(SizeUtils.dip2px(getContext(), 20)).appendLine()
                .appendLine(getResources().getString(R.string.component_ble_bluetooth_connect_failed_tips_5)).setFontSize
                        (13, true).setLineHeight(SizeUtils.dip2px(getContext(), 20))
                .append("4000000000").setClickSpan(new MyTextClickSpan(getResources()
                        .getColor(R.color.title_bg_color), true,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Emits the same literal shown in the span to subjectPhone's
                                // subscribers, and the dialog stays open.
                                subjectPhone.onNext("4000000000");
                            }
                        }));
        // LinkMovementMethod is needed for the click span to receive touches, and the transparent
        // highlight removes the press tint.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tvMessage.setHighlightColor(Color.TRANSPARENT);
        tvMessage.setText(span.create());

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss avoids an IllegalStateException when the click lands
                // after the host has saved its state.
                dismissAllowingStateLoss();
            }
        });

        return view;
    }

    /**
     * Hands out the raw subject as an Observable<String>, so callers can observe but not emit.
     */
    public Observable<String> observPhoneClicked() {
        return subjectPhone;
    }

}
