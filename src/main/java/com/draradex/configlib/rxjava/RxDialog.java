package com.draradex.configlib.rxjava;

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
 * RxJava Dialog
 * <p/>
 */
public class RxDialog {

    private String msg;

    /**
     * The field is shared by every dialog this instance shows. A later call to either method
     * overwrites the message of an earlier dialog that has not been subscribed yet.
     */
    public void setMsg(String msg){
        this.msg = msg;
    }

    /**
     * 显示带 点击确定和取消回调的对话框(可设置点击对话框以外的地方是否关闭对话框)
     *
     * @param activity          This is a activity parameters
     * @param title             This is a title parameters
     * @param msg               msg This is a msg parameters
     * @param posBtnStr         This is a Positive Button Name
     * @param negaBtnStr        This is a Negative Button Name
     * @param canceledOnTouchOutside   Whether you touch outside of the dialog, the dialog is closed
     * @param CanceledOnBack 是否可以返回键关闭对话框
     * @return Observable
     */
    public Observable<Boolean> showOKAndCancelDialog(final Activity activity,final boolean canceledOnTouchOutside,final boolean CanceledOnBack,final String title, final String msg, final String posBtnStr, final String negaBtnStr) {
        setMsg(msg);
        // Nothing is built or shown until subscription, and each subscription builds and shows its
        // own dialog. The stream emits one value and then completes: true for the positive button,
        // false for the negative button or Back.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                // The message is read from the field at subscribe time, so setMsg() can change it later
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(activity).setTitle(title).setMessage(RxDialog.this.msg).setCancelOnTouchOutSide(canceledOnTouchOutside).setCancelByBackKey(CanceledOnBack);
                // A null label leaves that button out, so that choice can never emit.
                if (posBtnStr != null) {
                    builder = builder.setPositiveButton(posBtnStr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Each handler checks for unsubscription first, so a click after the
                            // subscriber has gone emits nothing.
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
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Returning false lets Back continue to the dialog's own handling. False is
                        // emitted only when setCancelByBackKey lets Back close the dialog.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (CanceledOnBack && !subscriber.isUnsubscribed()) {
                                subscriber.onNext(false);
                                subscriber.onCompleted();
                            }
                            return false;
                        }
                        // Returning true consumes every key other than Back, so the dialog never
                        // passes those keys on.
                        return true;
                    }
                });
                // Unsubscribing dismisses the dialog if it is still showing.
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

    /**
     * 显示带 点击确定和取消回调的对话框
     *
     * @param activity   This is a activity parameters
     * @param title      This is a title parameters
     * @param msg        msg This is a msg parameters
     * @param posBtnStr  This is a Positive Button Name
     * @param negaBtnStr This is a Negative Button Name
     * @return Observable
     */

    public Observable<Boolean> showOKAndCancelDialog(final Activity activity,final String title,final String msg, final String posBtnStr, final String negaBtnStr) {
        // With this overload, touching outside the dialog and pressing Back are both set not to
        // close it.
        return showOKAndCancelDialog(activity, false,false,title, msg, posBtnStr, negaBtnStr);
    }


}
