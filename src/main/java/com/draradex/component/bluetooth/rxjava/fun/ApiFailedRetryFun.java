/*
 * Drives retryWhen for API calls by pairing each upstream failure with an attempt number and
 * classifying it as retry (100) or give-up (-1). onException then turns that code into either a
 * delay timer or an error stream. A timer tick makes retryWhen resubscribe to the source, so only
 * socket or connect timeouts are retried, and at most retryCount times.
 */
package com.draradex.component.bluetooth.rxjava.fun;

import com.draradex.basecomponent.activity.AbstractActivity;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import org.apache.http.conn.ConnectTimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class ApiFailedRetryFun implements Func1<Observable<? extends Throwable>, Observable<?>> {

    /**
     * Defaults for the activity-only constructor: one second between attempts and three retries.
     */
    private final int RETRY_INTERVAL = 1;
    private final int RETRY_COUNT = 3;

    protected long retryInterval;

    protected int retryCount;

    protected AbstractActivity ctx;

    public ApiFailedRetryFun(long retryInterval, int retryCount ,AbstractActivity ctx) {
        this.retryInterval = retryInterval;
        this.retryCount = retryCount;
        this.ctx = ctx;
    }

    public ApiFailedRetryFun(AbstractActivity ctx) {
        this.ctx = ctx;
        retryInterval = RETRY_INTERVAL;
        retryCount = RETRY_COUNT;
    }

    @Override
    public Observable<?> call(final Observable<? extends Throwable> observable) {

        // Attempt numbers run 1..retryCount+1, so with retryCount 3 the fourth failure is numbered
        // 4 and turned into -1 below. Once the range is used up, the zip completes.
        Observable<Integer> flag = observable.zipWith(Observable.range(1, retryCount + 1), new Func2<Throwable, Integer, Integer>() {
            @Override
            public Integer call(Throwable throwable, Integer integer) {

                if (integer > retryCount) {
                    return -1;
                }

                if (throwable instanceof SocketTimeoutException
                        || throwable instanceof ConnectTimeoutException) {
                    return 100;
                } else {
                    return -1;
                }
            }
        });

        Observable<? extends Long> result = flag.flatMap(new Func1<Integer, Observable<? extends Long>>() {
            @Override
            public Observable<? extends Long> call(Integer code) {
                return onException(observable,code);
            }
        });

        return result;
    }

    /**
     * Code -1 yields no timer tick, so nothing triggers a resubscription, and the returned stream
     * rethrows each throwable the failure stream delivers afterwards. Any other code waits
     * retryInterval seconds before signalling a retry.
     */
    protected Observable<? extends Long> onException(Observable<? extends Throwable> observable,long code){

        if (code == -1) {
            Observable<Long> error = observable.flatMap(new Func1<Throwable, Observable<Long>>() {
                @Override
                public Observable<Long> call(Throwable throwable) {
                    return Observable.error(throwable);
                }
            });
            return error;
        }else {
            return Observable.timer(retryInterval, TimeUnit.SECONDS);
        }
    }
}
