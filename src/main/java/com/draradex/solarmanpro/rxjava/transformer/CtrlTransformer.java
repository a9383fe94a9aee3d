/*
 * Supplies transformers for local device control. One retries a stream after network-style
 * failures with a fixed delay and a capped count; the other binds a stream to the activity
 * lifecycle and keeps it on the main thread. The no-argument retry overload uses 3 retries spaced
 * 1 second apart. Only SocketTimeoutException, SocketException, NoSuchElementException and
 * CtrlRecvInvalidFrameException are retried. Any other error, such as the
 * CtrlInvalidModbusAddrException raised by OfflineApi, takes the error path with no delay.
 */
package com.draradex.solarmanpro.rxjava.transformer;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.exception.CtrlRecvInvalidFrameException;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

/** 
 * 描述 ：本地控制transformer
 */

public class CtrlTransformer {

    private static final int DEFAULT_RETRY_MAX_COUNT = 3;
    private static final int DEFAULT_RETRY_DELAY_SEC = 1;

    public static  <T> Observable.Transformer<T, T> ctrlRetryTransformer() {
        return ctrlRetryTransformer(DEFAULT_RETRY_MAX_COUNT, DEFAULT_RETRY_DELAY_SEC);
    }

    public static  <T> Observable.Transformer<T, T> ctrlRetryTransformer(final int maxRetryCount, final int intervalSec) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable
                        .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                            @Override
                            public Observable<?> call(final Observable<? extends Throwable> observable) {
                                // Each error from the source is paired with the next number from 1
                                // to maxRetryCount + 1, so the n-th failure carries index n. With
                                // the default 3 the range is 1..4, giving up to three retries
                                // after the first attempt before the fourth failure takes the
                                // error path.
                                return observable
                                        .zipWith(Observable.range(1, maxRetryCount + 1), new Func2<Throwable, Integer, Integer>() {
                                            @Override
                                            public Integer call(Throwable throwable, Integer integer) {
                                                Logger.d("exception: " + throwable.toString());
                                                // A throwable outside the four retryable types is
                                                // marked -1 whatever its index, so even a first
                                                // failure of that kind is not retried.
                                                if(!(throwable instanceof SocketTimeoutException) &&  !(throwable instanceof SocketException)
                                                        && !(throwable instanceof NoSuchElementException)
                                                        && !(throwable instanceof CtrlRecvInvalidFrameException)){
                                                    return -1;
                                                }
                                                return integer;
                                            }
                                        })
                                        .flatMap(new Func1<Integer, Observable<Long>>() {
                                            @Override
                                            public Observable<Long> call(Integer integer) {
                                                // For -1 or an index above maxRetryCount no timer is
                                                // returned. Instead the errors observable captured
                                                // by retryWhen is flat-mapped to Observable.error,
                                                // so this branch emits no delayed resubscription
                                                // signal.
                                                if (integer == -1 || integer > maxRetryCount) {
                                                    return observable.flatMap(new Func1<Throwable, Observable<Long>>() {
                                                        @Override
                                                        public Observable<Long> call(Throwable throwable) {
                                                            return Observable.error(throwable);
                                                        }
                                                    });
                                                } else {
                                                    // A positive intervalSec waits that many seconds
                                                    // before emitting the retry signal, while zero or a
                                                    // negative value emits 1L at once. In both cases the
                                                    // signal is observed on the main thread.
                                                    if (intervalSec > 0) {
                                                        return Observable
                                                                .timer(intervalSec, TimeUnit.SECONDS)
                                                                .observeOn(AndroidSchedulers.mainThread());
                                                    } else {
                                                        return Observable
                                                                .just(1L)
                                                                .observeOn(AndroidSchedulers.mainThread());
                                                    }
                                                }
                                            }
                                        });
                            }
                        });
            }
        };
    }

    public static  <T> Observable.Transformer<T, T> commonTrans(final AbstractActivity ctx) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> tObservable) {
                // Lifecycle binding is applied first, so the stream ends when the activity is
                // destroyed. Both subscribing and delivery are then pinned to the main thread.
                return tObservable
                        .compose(ctx.<T>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
