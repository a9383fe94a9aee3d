/*
 * Transformer that runs a location stream on the io scheduler, shows a location progress dialog
 * while subscribed, delivers results on the main thread and stops the stream when the activity is
 * destroyed. The dialog is dismissed after termination or on unsubscription, whichever happens.
 */
package com.draradex.solarmanpro.rxjava.transformer;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.dialog.LocationProgressDialog;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/** 
 * 描述 ：定位耗时操作transformer
 */

public class LocationTransformer<T> implements Observable.Transformer<T, T>{

    private AbstractActivity ctx;

    public LocationTransformer(AbstractActivity ctx){
        this.ctx = ctx;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {

        // A new dialog is created for each call, so each composed observable gets its own. In
        // ApiTransformer, by contrast, one dialog serves every use of a transformer.
        final LocationProgressDialog dialog = new LocationProgressDialog();

        // doOnSubscribe sits below subscribeOn, so the dialog is shown on the subscribing thread.
        // doAfterTerminate sits below observeOn, so its dismissal runs on the main thread.
        return observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        dialog.singletonShow(ctx.getSupportFragmentManager(), "FragmentDialog");
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        if(dialog != null){
                            if(dialog != null){
                                dialog.dismissAllowingStateLoss();
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if(dialog != null){
                            if(dialog != null){
                                dialog.dismissAllowingStateLoss();
                            }
                        }
                    }
                })
                .compose(ctx.<T>bindUntilEvent(ActivityEvent.DESTROY));
    }
}
