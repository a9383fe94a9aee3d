package com.draradex.configlib.rxjava.transformer;

import com.draradex.configlib.exception.LoggerConfigWiFiChangedException;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 配网指令失败时重试
 * <p>
 * Resubscribes after an error, so the command is sent again, up to retryCount times with
 * retryInterval seconds between. Leaving the logger's Wi-Fi is not retried. Once the retries are
 * used up the last error is passed on, or the given exception in its place.
 *
 * @param <T> The <code>Observable</code>'s data type that this transformer processes.
 */
public class ConfigRetryTf<T> implements Observable.Transformer<T, T> {
    /**
     * Three retries one second apart give at most 4 sends and about 3 s of waiting before the last
     * error is passed on.
     */
    private final int DEFAULT_RETRY_COUNT = 3;// 重试次数
    private final int DEFAULT_RETRY_INTERVAL = 1;// 重试间隔，单位：s

    private int retryCount;
    private int retryInterval;
    /**
     * Sent in place of the last error after the last retry; null passes the error itself.
     */
    private Throwable exceptionAfterRetry;

    /**
     * Retries 3 times, 1 s apart.
     */
    public ConfigRetryTf() {
        this.retryCount = DEFAULT_RETRY_COUNT;
        this.retryInterval = DEFAULT_RETRY_INTERVAL;
    }

    /**
     * @param retryCount    The retry times.
     * @param retryInterval The retry periods, unit:s.
     */
    public ConfigRetryTf(int retryCount, int retryInterval) {
        this.retryCount = retryCount;
        this.retryInterval = retryInterval;
    }

    /**
     * @param retryCount          The retry times.
     * @param retryInterval       The retry periods, unit:s.
     * @param exceptionAfterRetry sent once the retries are used up
     */
    public ConfigRetryTf(int retryCount, int retryInterval, Throwable exceptionAfterRetry) {
        this.retryCount = retryCount;
        this.retryInterval = retryInterval;
        this.exceptionAfterRetry = exceptionAfterRetry;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> errors) {
                // The range numbers the errors 1..retryCount+1. The error numbered retryCount+1 is
                // always turned into a failure, so the range never runs out first and the stream
                // never completes silently. With retryCount 0 the first error is passed on.
                return errors.zipWith(Observable.range(1, retryCount + 1), new Func2<Throwable, Integer, Throwable>() {
                    @Override
                    public Throwable call(Throwable throwable, Integer attempts) {
                        // Leaving the logger's Wi-Fi ends the configuration at once.
                        if (throwable instanceof LoggerConfigWiFiChangedException) {
                            // Returned before the count is checked, so this error is passed on
                            // whatever the attempt number.
                            return throwable;
                        }
                        if (attempts > retryCount) {
                            return exceptionAfterRetry != null ? exceptionAfterRetry : throwable;
                        }
                        // Null asks for another attempt after the wait below.
                        return null;
                    }
                }).flatMap(new Func1<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> call(Throwable throwable) {
                        if (throwable != null) {
                            // An error here ends retryWhen and reaches the subscriber.
                            return Observable.error(throwable);
                        }
                        // When the timer emits, the source is subscribed again, so retryInterval
                        // is the pause between a failure and the next send.
                        return Observable.timer(retryInterval, TimeUnit.SECONDS);
                    }
                });
            }
        });
    }
}
