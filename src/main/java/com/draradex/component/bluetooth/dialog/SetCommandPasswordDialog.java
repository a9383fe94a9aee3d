/*
 * A password-setting dialog that uses the same layout as the custom-command prompt but reports
 * through an OnPasswordClickListener passed to the constructor, rather than Rx subjects. Cancel
 * calls onCancel and then dismisses. Confirm checks for empty input and hands the text to
 * onVerifyPassword without dismissing, and the number span calls onCallPhone. Each callback is
 * skipped when no listener is set.
 */
package com.draradex.component.bluetooth.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.Dialog.BaseFragmentDialog;
import com.draradex.component.bluetooth.R;
import com.draradex.component.bluetooth.listener.OnPasswordClickListener;
import com.draradex.component.bluetooth.view.MyTextClickSpan;

public class SetCommandPasswordDialog extends BaseFragmentDialog {

    /**
     * Null when the dialog is built through the no-argument constructor, in which case clicks run
     * without any callbacks.
     */
    private OnPasswordClickListener mListener;
    private EditText etPwd;

    public SetCommandPasswordDialog() {
    }

    /**
     * The listener is kept only in this field, not in the arguments, so it does not carry over to
     * an instance created through the no-argument constructor.
     */
    public SetCommandPasswordDialog(OnPasswordClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.component_ble_command_password_dialog_layout, null);

        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvTips = (TextView) view.findViewById(R.id.tvTips);
        etPwd = (EditText) view.findViewById(R.id.etPassword);
        Button btnNegative = (Button) view.findViewById(R.id.btnNegative);
        Button btnPositive = (Button) view.findViewById(R.id.btnPositive);

        tvTitle.setText(getResources().getString(R.string.component_ble_set_command_password_dialog_1));

        SpanUtils span = new SpanUtils(getContext()).append(getResources().getString(R.string
                .component_ble_set_command_password_dialog_2)).setForegroundColor(getResources()
                .getColor(R.color.black)).setFontSize(13, true).append("4000000000").setClickSpan(new
                MyTextClickSpan(getResources()
                .getColor(R.color.title_bg_color), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same literal shown in the span.
                if (mListener != null) mListener.onCallPhone("4000000000");
            }
        })).append(getResources().getString(R.string
                .component_ble_set_command_password_dialog_3)).setForegroundColor(getResources().getColor
                (R.color.black)).setFontSize(13, true);
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvTips.setHighlightColor(Color.TRANSPARENT);
        tvTips.setText(span.create());

        etPwd.setHint(getResources().getString(R.string.component_ble_set_command_password_dialog_4));

        btnNegative.setText(getResources().getString(R.string.component_ble_set_command_password_dialog_5));
        btnPositive.setText(getResources().getString(R.string.component_ble_set_command_password_dialog_6));

        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onCancel runs before the dismissal.
                if (mListener != null)
                    mListener.onCancel();
                dismissAllowingStateLoss();
            }
        });
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exactly empty input shows a toast and stops here; whitespace-only text still
                // reaches the listener.
                if (etPwd.getText().toString().equals("")) {
                    ToastUtil.showShort(getContext(), getResources().getString(R.string
                            .component_ble_set_command_password_dialog_7));
                    return;
                }
                // The dialog stays open, and the listener decides when to dismiss it or call
                // clearPassword for another attempt.
                if (mListener != null)
                    mListener.onVerifyPassword(etPwd.getText().toString());
            }
        });

        return view;
    }

    /**
     * Requires onCreateView to have run, since etPwd is assigned there.
     */
    public void clearPassword() {
        etPwd.setText("");
    }
}
