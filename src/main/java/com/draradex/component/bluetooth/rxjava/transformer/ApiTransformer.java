/*
 * Builds a reusable Transformer that runs the source on the io scheduler and shows a progress
 * dialog on subscribe. It can retry through a retryWhen function, delivers results on the main
 * thread and hides the dialog on termination or unsubscription. It also stops the stream when the
 * activity is destroyed. The two shorter overloads default to showing the dialog and to an
 * ApiFailedRetryFun with its one-second, three-retry defaults.
 */
package com.draradex.component.bluetooth.rxjava.transformer;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonwidget.Dialog.ProgressFragDialog;
import com.draradex.component.bluetooth.rxjava.fun.ApiFailedRetryFun;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ApiTransformer {

    public static <T> Observable.Transformer<T, T> apiTransformer(AbstractActivity activity) {
        return apiTransformer(activity, true);
    }

    public static <T> Observable.Transformer<T, T> apiTransformer(AbstractActivity activity,boolean isShowDialog) {
        return apiTransformer(activity, isShowDialog,new ApiFailedRetryFun(activity));
    }

    /**
     * Passing null for retryfun disables retrying. The dialog is created once per call and shared
     * by every stream the returned transformer is composed into.
     */
    public static <T> Observable.Transformer<T, T> apiTransformer(final AbstractActivity activity,final boolean isShowDialog,
                                                                  final Func1<Observable<? extends Throwable>, Observable<?>> retryfun) {

        final ProgressFragDialog dialog = new ProgressFragDialog();
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(rx.Observable<T> tObservable) {
                Observable<T> o = tObservable.subscribeOn(Schedulers.io())
                        .unsubscribeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                if (isShowDialog) {
                                    dialog.singletonShow(activity.getSupportFragmentManager(), "FragmentDialog");
                                }
                            }
                        }).doOnUnsubscribe(new Action0() {
                            @Override
                            public void call() {
                            }
                        });

                if (retryfun != null) {
                    o = o.retryWhen(retryfun);
                }

                // Dismissal is hooked to both termination and unsubscription, so the dialog is
                // closed whether the stream completes, fails, or is cut off early.
                return o.observeOn(AndroidSchedulers.mainThread())
                        .doAfterTerminate(new Action0() {
                            @Override
                            public void call() {
                                if (isShowDialog && dialog != null) {
                                    dialog.dismissAllowingStateLoss();
                                }
                            }
                        }).doOnUnsubscribe(new Action0() {
                            @Override
                            public void call() {
                                if (isShowDialog && dialog != null) {
                                    dialog.dismissAllowingStateLoss();
                                }
                            }
                        }).compose(activity.<T>bindUntilEvent(ActivityEvent.DESTROY));
            }
        };
    }
}
