package com.draradex.rxwidget;

import android.app.Activity;

import rx.Observable;

/**
 * Dialogs as Observables, called statically; the dialog itself is configlib's RxDialog.
 */
public class RxDialog {

    /**
     * An OK/Cancel dialog that neither a touch outside nor Back closes. Emits true for the
     * positive button and false for the negative one.
     */
    public static Observable<Boolean> showOKAndCancelDialog(Activity activity, String title, String msg,
                                                            String posBtnStr, String negaBtnStr) {
        // A new configlib helper is made for every call, so nothing is kept between dialogs.
        return new com.draradex.configlib.rxjava.RxDialog().showOKAndCancelDialog(activity, title, msg, posBtnStr, negaBtnStr);
    }
}
