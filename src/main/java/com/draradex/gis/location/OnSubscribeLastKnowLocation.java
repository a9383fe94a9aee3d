/*
 * Its call is empty, so subscribers receive no events at all.
 */
package com.draradex.gis.location;

import rx.Observable;
import rx.Subscriber;

public abstract class OnSubscribeLastKnowLocation<T> implements Observable.OnSubscribe<T> {

    @Override
    public void call(Subscriber<? super T> subscriber) {
    }

}
