/*
 * Base for reverse-geocoding Observable sources: call runs doRegeo and passes any thrown exception
 * to onError, unless the subscriber has already unsubscribed.
 */
package com.draradex.gis.geocode;

import rx.Observable;
import rx.Subscriber;

public abstract class OnSubscribeRegeo<T> implements Observable.OnSubscribe<T> {

    @Override
    public void call(Subscriber<? super T> subscriber) {
        try {
            doRegeo(subscriber);
        } catch (Exception e) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(e);
            }
        }
    }

    protected abstract void doRegeo(Subscriber<? super T> subscriber) throws Exception;
}
