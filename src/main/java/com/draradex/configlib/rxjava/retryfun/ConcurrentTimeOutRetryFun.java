/*
 * Retries a failed source only on TimeoutException, up to a set number of times with an optional
 * delay between tries. It is meant for retryWhen: each error is paired with an attempt number,
 * mapped to a code, and the code picks either a retry signal or an error. With the defaults there
 * is one immediate retry after the first timeout.
 */
package com.draradex.configlib.rxjava.retryfun;

import com.draradex.basecomponent.activity.AbstractActivity;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 处理请求超时时的重试问题（仅处理系统限制的问题，不包括业务逻辑引起的重试）
 * 不影响业务上的重试
 */
public class ConcurrentTimeOutRetryFun implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private final int RETRY_INTERVAL = 0;// 超时时重试的间隔，单位：s
    private final int RETRY_COUNT = 1;// 超时时重试的次数
    /**
     * Seconds to wait before a retry; 0 or less means retry at once.
     */
    protected long retryInterval;

    /**
     * Retries allowed after the first failure; the attempt range is sized from it.
     */
    protected int retryCount;

    protected AbstractActivity ctx;

    /**
     * 重试机制
     *
     * @param retryInterval The retry periods, unit:s.
     * @param retryCount    The retry times.
     */
    public ConcurrentTimeOutRetryFun(long retryInterval, int retryCount, AbstractActivity ctx) {
        this.retryInterval = retryInterval;
        this.retryCount = retryCount;
        this.ctx = ctx;
    }

    /**
     * Retry periods is 0s, retry 1 times.
     */
    public ConcurrentTimeOutRetryFun(AbstractActivity ctx) {
        this.ctx = ctx;
        this.retryInterval = 0;
        // Defaults: one retry, no delay.
        this.retryCount = 1;
    }

    @Override
    public Observable<?> call(final Observable<? extends Throwable> observable) {
        return observable
                .zipWith(Observable.range(1, retryCount + 1), new Func2<Throwable, Integer, Integer>() {
                    @Override
                    public Integer call(Throwable throwable, Integer attempts) {
                        if (attempts > retryCount) {
                            return -1;
                        }
                        // Below the limit, only timeouts map to a retry; any other error maps to
                        // -1.
                        if (throwable instanceof TimeoutException) {
                            return 100;
                        }
                        return -1;
                    }
                })
                .flatMap(new Func1<Integer, Observable<? extends Long>>() {
                    @Override
                    public Observable<? extends Long> call(Integer retryCount) {

                        // -1: give up and pass the error on
                        if (retryCount == -1) {
                            // Turns each Throwable that reaches the error stream into
                            // Observable.error.
                            return observable.flatMap(new Func1<Throwable, Observable<Long>>() {

                                @Override
                                public Observable<Long> call(Throwable throwable) {
                                    return Observable.error(throwable);
                                }
                            });
                        }
                        if (retryInterval > 0) {
                            return Observable.timer(retryInterval, TimeUnit.SECONDS);
                        }
                        // Any emitted value makes retryWhen subscribe to the source again.
                        return Observable.just(1L);
                    }
                });
    }
}
