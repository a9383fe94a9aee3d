/*
 * Base for location sources: call runs doLocation and passes any runtime exception to onError,
 * unless the subscriber has already unsubscribed.
 */
package com.draradex.gis.location;

import rx.Observable;
import rx.Subscriber;

public abstract class OnSubscribeLocation<T> implements Observable.OnSubscribe<T> {

    @Override
    public void call(Subscriber<? super T> subscriber) {
        try {
            doLocation(subscriber);
        } catch (Exception e) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(e);
            }
        }
    }

    protected abstract void doLocation(Subscriber<? super T> subscriber);
}
