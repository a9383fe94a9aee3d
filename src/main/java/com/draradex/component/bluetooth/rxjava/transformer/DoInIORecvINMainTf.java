package com.draradex.component.bluetooth.rxjava.transformer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Subscribes to the source on the io scheduler and delivers its items on the main thread.
 */
public class DoInIORecvINMainTf<T> implements Observable.Transformer<T, T> {
    @Override
    public Observable<T> call(Observable<T> observable) {
        // Items come on the main thread, so subscribers may touch views; the source runs on io and
        // must not.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
