/*
 * Builds RxJava transformers that run a request on the io scheduler, deliver results on the
 * Android main thread, optionally show a progress dialog while the request runs, optionally retry
 * through a supplied retryWhen function, and end the stream when the activity is destroyed. The
 * two shorter overloads delegate to the three-argument one with a TokenInvalidRetryFun for the
 * same activity; the first also forces the dialog on. One dialog instance is created per call to
 * the three-argument overload and is shared by every observable that the returned transformer is
 * applied to.
 */
package com.draradex.solarmanpro.rxjava.transformer;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.dialog.ProgressFragDialog;
import com.draradex.solarmanpro.rxjava.retryfun.TokenInvalidRetryFun;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/** 
 * 描述 ：数据请求transformer
 */

public class ApiTransformer {

    public static  <T> Observable.Transformer<T, T> apiTransformer(final AbstractActivity activity) {
        return apiTransformer(activity, true, new TokenInvalidRetryFun(activity));
    }

    public static  <T> Observable.Transformer<T, T> apiTransformer(final AbstractActivity activity, final boolean isShowDialog) {
        return apiTransformer(activity, isShowDialog, new TokenInvalidRetryFun(activity));
    }

    /**
     * A null retryfun disables retrying. Any non-null function is passed straight to retryWhen, so
     * its emissions decide when the upstream is resubscribed.
     */
    public static  <T> Observable.Transformer<T, T> apiTransformer(final AbstractActivity activity, final boolean isShowDialog, final Func1<Observable<? extends Throwable>, Observable<?>> retryfun) {

        final ProgressFragDialog dialog = new ProgressFragDialog();

        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> tObservable) {

                // doOnSubscribe sits below subscribeOn, so the dialog is shown on the thread that
                // subscribes rather than on io. Because retryWhen is added below it, every retry
                // resubscription calls singletonShow again.
                Observable<T> res = tObservable.subscribeOn(Schedulers.io())
                        .unsubscribeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                if(isShowDialog){
                                    dialog.singletonShow(activity.getSupportFragmentManager(), "FragmentDialog");
                                }
                            }
                        })
                        .doOnUnsubscribe(new Action0() {
                            @Override
                            public void call() {
                            }
                        });

                if(retryfun != null){
                    res = res.retryWhen(retryfun);
                }

                res = res.observeOn(AndroidSchedulers.mainThread())
                        .doAfterTerminate(new Action0() {
                            @Override
                            public void call() {
                                // Dismiss runs after onCompleted or onError on the main thread; an
                                // unsubscribe without termination is handled by doOnUnsubscribe.
                                if(isShowDialog && dialog != null){
                                    dialog.dismissAllowingStateLoss();
                                }
                            }
                        })
                        .doOnUnsubscribe(new Action0() {
                            @Override
                            public void call() {
                                if(isShowDialog && dialog != null){
                                    dialog.dismissAllowingStateLoss();
                                }
                            }
                        })
                        .compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
                // The lifecycle binding is composed last, so destroying the activity unsubscribes
                // the whole chain and fires the dismissing doOnUnsubscribe upstream of it.
                return res;
            }
        };
    }
}
