package com.draradex.rxwidget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.rxassist.RxAssist;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;

/**
 * Dialogs as Observables: each subscription shows its own dialog and emits one answer.
 */
public class RxDialog {

    /**
     * An OK/Cancel dialog that neither a touch outside nor Back closes. Emits true for the
     * positive button and false for the negative one (or Back), then completes. A null button
     * label leaves that button out.
     */
    public static Observable<Boolean> showOKAndCancelDialog(final Activity activity, final String title, final String msg,
                                                            final String posBtnStr, final String negaBtnStr) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(activity).setTitle(title).setMessage(msg)
                        .setCancelOnTouchOutSide(false).setCancelByBackKey(false);
                if (posBtnStr != null) {
                    builder = builder.setPositiveButton(posBtnStr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(true);
                                subscriber.onCompleted();
                            }
                        }
                    });
                }
                if (negaBtnStr != null) {
                    builder = builder.setNegativeButton(negaBtnStr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(false);
                                subscriber.onCompleted();
                            }
                        }
                    });
                }
                final Dialog dialog = builder.create();
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(false);
                                subscriber.onCompleted();
                            }
                            return false;
                        }
                        return true;
                    }
                });
                // An unsubscribed stream closes its dialog.
                subscriber.add(RxAssist.unsubscribeInUiThread(new Action0() {
                    @Override
                    public void call() {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }));
                dialog.show();
            }
        });
    }
}
