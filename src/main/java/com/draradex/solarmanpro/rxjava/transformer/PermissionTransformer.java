/*
 * Turns each Permission into either the value or a typed error through CHECK, then lets retryWhen
 * decide per error type. A plain refusal shows the explaining dialog, and that dialog's positive
 * emission makes retryWhen subscribe to the permission stream again. Any other error, or a refusal
 * past the allowed count, passes through. The ten-argument overload wraps the first one with a
 * single ask-again and handles only the never-ask error, with a second dialog that can open the
 * app's settings screen. Every dialog is subscribed on the main thread, so the retry logic itself
 * may run on any thread.
 */
package com.draradex.solarmanpro.rxjava.transformer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.draradex.rxwidget.RxDialog;
import com.draradex.solarmanpro.exception.PermissionRefuseException;
import com.draradex.solarmanpro.exception.PermissionRefusedNeverAskException;
import com.tbruyelle.rxpermissions.Permission;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Handles a refused runtime permission on the stream of RxPermissions.requestEach: a granted
 * permission passes; a refused one is explained in a dialog and asked for again; one refused with
 * "never ask again" ends the stream with PermissionRefusedNeverAskException.
 */
public class PermissionTransformer {

    /**
     * @param retryCount how many times the user is asked again after refusing
     * @param title      title of the dialog that explains the permission
     * @param msg        its message
     * @param posBtn     its button that asks again
     * @param negBtn     its button that gives up (the stream ends with PermissionRefuseException)
     */
    public static Observable.Transformer<Permission, Permission> retryTransformer(final Activity activity, final int retryCount,
                                                                                  final String title, final String msg,
                                                                                  final String posBtn, final String negBtn) {
        // With retryCount 0 the range holds only 1, so the first refusal gets attempt 1 > 0 and
        // fails at once without a dialog.
        return new Observable.Transformer<Permission, Permission>() {
            @Override
            public Observable<Permission> call(Observable<Permission> permissionObservable) {
                return permissionObservable
                        .flatMap(CHECK)
                        .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                            @Override
                            public Observable<?> call(Observable<? extends Throwable> errors) {
                                // The range ends at retryCount + 1 so that the refusal after the
                                // last retry is paired and re-thrown. If the zip simply ran out of
                                // numbers, it would complete the stream silently instead.
                                return errors.zipWith(Observable.range(1, retryCount + 1), new rx.functions.Func2<Throwable, Integer, Object[]>() {
                                    @Override
                                    public Object[] call(Throwable throwable, Integer attempt) {
                                        return new Object[]{throwable, attempt};
                                    }
                                }).flatMap(new Func1<Object[], Observable<?>>() {
                                    @Override
                                    public Observable<?> call(Object[] pair) {
                                        final Throwable throwable = (Throwable) pair[0];
                                        int attempt = (Integer) pair[1];
                                        // Example with retryCount 2: refusals 1 and 2 each show
                                        // the dialog, and the third refusal ends the stream.
                                        // Errors of any other type, including
                                        // PermissionRefusedNeverAskException, end it on the first
                                        // occurrence.
                                        if (!(throwable instanceof PermissionRefuseException) || attempt > retryCount) {
                                            return Observable.error(throwable);
                                        }
                                        // The dialog's answer decides between retrying and
                                        // failing; its error is the original refusal, so the
                                        // caller sees the same exception type either way.
                                        return askAgain(activity, title, msg, posBtn, negBtn, throwable);
                                    }
                                });
                            }
                        });
            }
        };
    }

    /**
     * As {@link #retryTransformer(Activity, int, String, String, String, String)} with one more
     * try, plus a second dialog when the permission was refused for good, whose positive button
     * opens the system settings of the app with package name packageName.
     */
    public static Observable.Transformer<Permission, Permission> retryTransformer(final Activity activity,
                                                                                  final String title, final String msg,
                                                                                  final String posBtn, final String negBtn,
                                                                                  final String settingTitle, final String settingMsg,
                                                                                  final String settingPosBtn, final String settingNegBtn,
                                                                                  final String packageName) {
        // Built once per call and reused for every stream composed through the returned
        // transformer. The single retry means at most one explaining dialog before a second
        // refusal is re-thrown.
        final Observable.Transformer<Permission, Permission> retry = retryTransformer(activity, 1, title, msg, posBtn, negBtn);
        return new Observable.Transformer<Permission, Permission>() {
            @Override
            public Observable<Permission> call(Observable<Permission> permissionObservable) {
                return permissionObservable
                        .compose(retry)
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends Permission>>() {
                            @Override
                            public Observable<? extends Permission> call(final Throwable throwable) {
                                // A plain refusal that outlasted the retry, or one where the user
                                // pressed the give-up button, passes through unchanged. Only a
                                // refusal marked never-ask gets the settings dialog.
                                if (!(throwable instanceof PermissionRefusedNeverAskException)) {
                                    return Observable.error(throwable);
                                }
                                return RxDialog.showOKAndCancelDialog(activity, settingTitle, settingMsg, settingPosBtn, settingNegBtn)
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .flatMap(new Func1<Boolean, Observable<Permission>>() {
                                            @Override
                                            public Observable<Permission> call(Boolean toSettings) {
                                                // Opening the settings screen does not wait for the
                                                // user to come back, so nothing here learns whether
                                                // the permission was granted there.
                                                if (toSettings) {
                                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                    intent.setData(Uri.parse("package:" + packageName));
                                                    activity.startActivity(intent);
                                                }
                                                // The stream ends with the never-ask error whichever
                                                // button was pressed; the caller has to check the
                                                // permission again later itself.
                                                return Observable.error(throwable);
                                            }
                                        });
                            }
                        });
            }
        };
    }

    /**
     * The three outcomes are a value and two error types, and the error type alone drives what
     * follows. A refusal that still allows a rationale is retried by retryWhen; the other kind of
     * refusal is handled only by the settings overload.
     */
    private static final Func1<Permission, Observable<Permission>> CHECK = new Func1<Permission, Observable<Permission>>() {
        @Override
        public Observable<Permission> call(Permission permission) {
            if (permission.granted) {
                return Observable.just(permission);
            } else if (permission.shouldShowRequestPermissionRationale) {
                return Observable.error(new PermissionRefuseException(permission.name));
            } else {
                return Observable.error(new PermissionRefusedNeverAskException(permission.name));
            }
        }
    };

    /**
     * Shows the explaining dialog; its positive button emits (so the request runs again), the
     * other ends the stream with the refusal.
     */
    private static Observable<?> askAgain(Activity activity, String title, String msg, String posBtn, String negBtn, final Throwable refusal) {
        // subscribeOn the main thread makes the dialog be created on the UI thread, even when the
        // retry logic runs on another thread.
        return RxDialog.showOKAndCancelDialog(activity, title, msg, posBtn, negBtn)
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Boolean, Observable<?>>() {
                    @Override
                    public Observable<?> call(Boolean again) {
                        if (again) {
                            // The emitted value is not used; any emission is enough to trigger the
                            // resubscription.
                            return Observable.just(again);
                        }
                        // The refusal passed in is re-thrown rather than a new error, so the
                        // permission name it carries reaches the subscriber.
                        return Observable.error(refusal);
                    }
                });
    }
}
