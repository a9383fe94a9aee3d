/*
 * A password prompt for custom commands that reports results through two PublishSubjects instead
 * of a listener. A positive click with non-empty text emits the typed password on
 * observPositiveClicked but leaves the dialog open, so the caller decides whether to dismiss it or
 * call clearPassword for another try. A tap on the number span emits on observPhoneClicked, and
 * the negative button only dismisses.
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
import com.draradex.component.bluetooth.view.MyTextClickSpan;
import com.jakewharton.rxbinding.view.RxView;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class CustomCommandPasswordDialog extends BaseFragmentDialog {

    /**
     * Kept as fields because clearPassword and the click pipeline read them after onCreateView
     * returns.
     */
    private EditText etPwd;
    private Button btnPositive;

    /**
     * Both subjects emit only to observers subscribed when the event occurs, and nothing is
     * replayed.
     */
    private Subject subjectPositive = PublishSubject.create();
    private Subject subjectPhone = PublishSubject.create();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.component_ble_command_password_dialog_layout, null);

        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvTips = (TextView) view.findViewById(R.id.tvTips);
        etPwd = (EditText) view.findViewById(R.id.etPassword);
        Button btnNegative = (Button) view.findViewById(R.id.btnNegative);
        btnPositive = (Button) view.findViewById(R.id.btnPositive);

        tvTitle.setText(getResources().getString(R.string.component_ble_custom_command_password_dialog_1));

        SpanUtils span = new SpanUtils(getContext()).append(getResources().getString(R.string
                .component_ble_custom_command_password_dialog_2)).setForegroundColor(getResources()
                .getColor(R.color.black)).setFontSize(13, true).append("4000000000").setClickSpan(new
                MyTextClickSpan(getResources()
                .getColor(R.color.title_bg_color), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emits the same literal shown in the span, and the dialog stays open.
                subjectPhone.onNext("4000000000");
            }
        })).append(getResources().getString(R.string
                .component_ble_custom_command_password_dialog_3)).setForegroundColor(getResources().getColor
                (R.color.black)).setFontSize(13, true);
        // LinkMovementMethod lets the click span inside tvTips react to taps.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvTips.setHighlightColor(Color.TRANSPARENT);
        tvTips.setText(span.create());

        etPwd.setHint(getResources().getString(R.string.component_ble_custom_command_password_dialog_4));

        btnNegative.setText(getResources().getString(R.string.component_ble_custom_command_password_dialog_5));
        btnPositive.setText(getResources().getString(R.string.component_ble_custom_command_password_dialog_6));

        // Each click first passes through filter, which shows a toast and drops the click when the
        // field is exactly empty; whitespace-only text passes. flatMap then reads the text at that
        // moment, and subscribe forwards it to subjectPositive.
        RxView.clicks(btnPositive).filter(new Func1<Void, Boolean>() {
            @Override
            public Boolean call(Void aVoid) {
                if (etPwd.getText().toString().equals("")) {
                    ToastUtil.showShort(getContext(), getResources().getString(R.string
                            .component_ble_custom_command_password_dialog_7));
                    return false;
                }
                return true;
            }
        }).flatMap(new Func1<Void, Observable<String>>() {
            @Override
            public Observable<String> call(Void aVoid) {
                return Observable.just(etPwd.getText().toString());
            }
        }).subscribe(new Action1<String>() {
            @Override
            public void call(String pwd) {
                subjectPositive.onNext(pwd);
            }
        });

        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without emitting anything, so observers get no cancel
                // event.
                dismissAllowingStateLoss();
            }
        });

        return view;
    }

    /**
     * Only valid after onCreateView has assigned etPwd; before that it throws
     * NullPointerException.
     */
    public void clearPassword() {
        etPwd.setText("");
    }

    public Observable<String> observPositiveClicked() {
        return subjectPositive;
    }

    public Observable<String> observPhoneClicked() {
        return subjectPhone;
    }

}
