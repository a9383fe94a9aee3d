package com.draradex.solarmanpro.rxjava.retryfun;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.exception.RetryableApiException;

import org.apache.http.conn.ConnectTimeoutException;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Retry policy for retryWhen: resubscribes after a timeout or a retryable server error, up to
 * retryCount times, waiting retryInterval seconds before each attempt. Any other error, or one
 * more failure after the last retry, reaches the subscriber.
 */
public class ApiFailedRetryFun implements Func1<Observable<? extends Throwable>, Observable<?>> {

    /**
     * Defaults: 1 second between tries and 3 retries.
     */
    private static final int RETRY_INTERVAL = 1;
    private static final int RETRY_COUNT = 3;

    protected long retryInterval;

    protected int retryCount;

    protected AbstractActivity ctx;

    public ApiFailedRetryFun(long retryInterval, int retryCount, AbstractActivity ctx) {
        this.retryInterval = retryInterval;
        this.retryCount = retryCount;
        this.ctx = ctx;
    }

    public ApiFailedRetryFun(AbstractActivity ctx) {
        this(RETRY_INTERVAL, RETRY_COUNT, ctx);
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> observable) {
        // range(1, retryCount + 1) numbers each failure. With retryCount 3, failures 1 to 3 may
        // retry, and zipWith has no number left after the 4th.
        return observable.zipWith(Observable.range(1, retryCount + 1), new Func2<Throwable, Integer, Object[]>() {
            @Override
            public Object[] call(Throwable throwable, Integer attempt) {
                return new Object[]{throwable, attempt};
            }
        }).flatMap(new Func1<Object[], Observable<?>>() {
            @Override
            public Observable<?> call(Object[] pair) {
                Throwable throwable = (Throwable) pair[0];
                int attempt = (Integer) pair[1];
                // The failure after the last retry is passed on as an error. A completion here
                // would make retryWhen complete and hide the failure.
                if (attempt > retryCount) {
                    return Observable.error(throwable);
                }
                return onException(throwable, attempt);
            }
        });
    }

    /**
     * What to do with one failure: an Observable that emits to retry, or an error to stop.
     */
    protected Observable<?> onException(Throwable throwable, int attempt) {
        if (throwable instanceof SocketTimeoutException
                || throwable instanceof ConnectTimeoutException
                || throwable instanceof RetryableApiException) {
            // The timer's one emission makes retryWhen subscribe again after the interval.
            return Observable.timer(retryInterval, TimeUnit.SECONDS);
        }
        // Any other error ends the retries at once and reaches the subscriber.
        return Observable.error(throwable);
    }
}
