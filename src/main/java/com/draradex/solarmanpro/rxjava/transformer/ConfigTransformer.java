/*
 * Supplies RxJava transformers for setting up or connecting to a data logger. One moves the work
 * to the io scheduler and delivers results on the main thread; the other resubscribes after a
 * timeout or a failed Wi-Fi connection. The retry pairs each error with an attempt number and
 * decides per pair whether to resubscribe, wait first or give up.
 */
package com.draradex.solarmanpro.rxjava.transformer;

import com.draradex.rxnetaction.wifi.exception.WiFiConnectingException;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 描述 ：配置/连接数据采集器时的transformer
 */
public class ConfigTransformer {

    /**
     * The work runs on the io scheduler and its results arrive on the UI thread.
     */
    public static <T> Observable.Transformer<T, T> configCommonTrans() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> tObservable) {
                // subscribeOn sets where the upstream work starts; observeOn moves only its
                // emissions to the main thread.
                return tObservable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Tries again after a timeout or a failed Wi-Fi connection, up to maxRetryCount more times,
     * intervalSec seconds apart (0 or less: at once). Other errors, and the failure after the last
     * try, reach the subscriber.
     */
    public static <T> Observable.Transformer<T, T> configRetryTransformer(final int maxRetryCount, final int intervalSec) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // retryWhen resubscribes each time the returned Observable emits; an error from it
                // ends the stream with that error.
                return observable.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> errors) {
                        // The range has one number more than the retries, so the error after the
                        // last retry is still paired and passed on instead of zip completing and
                        // the stream ending silently; with maxRetryCount 2, attempts 1 and 2 retry
                        // and attempt 3 is passed on.
                        return errors.zipWith(Observable.range(1, maxRetryCount + 1), new Func2<Throwable, Integer, Object[]>() {
                            @Override
                            public Object[] call(Throwable throwable, Integer attempt) {
                                return new Object[]{throwable, attempt};
                            }
                        }).flatMap(new Func1<Object[], Observable<?>>() {
                            @Override
                            public Observable<?> call(Object[] pair) {
                                Throwable throwable = (Throwable) pair[0];
                                int attempt = (Integer) pair[1];
                                // An error of any other type ends the stream at once, whatever the
                                // attempt.
                                if (attempt > maxRetryCount || !(throwable instanceof TimeoutException
                                        || throwable instanceof WiFiConnectingException)) {
                                    return Observable.error(throwable);
                                }
                                if (intervalSec <= 0) {
                                    // Emitting right away retries without a pause; the emitted
                                    // value itself is ignored.
                                    return Observable.just(attempt);
                                }
                                // The timer emits once after the delay, which triggers the
                                // resubscribe; with maxRetryCount 3 and intervalSec 5, up to four
                                // runs five seconds apart.
                                return Observable.timer(intervalSec, TimeUnit.SECONDS);
                            }
                        });
                    }
                });
            }
        };
    }
}
