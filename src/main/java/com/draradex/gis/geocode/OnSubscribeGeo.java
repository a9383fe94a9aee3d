/*
 * Base for geocoding Observable sources: call runs doGeo and passes any exception it throws to
 * onError, unless the subscriber has already unsubscribed.
 */
package com.draradex.gis.geocode;

import rx.Observable;
import rx.Subscriber;

public abstract class OnSubscribeGeo<T> implements Observable.OnSubscribe<T> {

    @Override
    public void call(Subscriber<? super T> subscriber) {
        try {
            doGeo(subscriber);
        } catch (Exception e) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(e);
            }
        }
    }

    protected abstract void doGeo(Subscriber<? super T> subscriber) throws Exception;

}
