package com.draradex.configlib.rxjava.transformer;

import com.draradex.configlib.exception.LoggerConfigWslkException;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 查询 logger 路由地址时重试
 * <p>
 * A logger that has just joined the router may not have its address yet (LoggerConfigWslkException):
 * asks again, up to 5 times, 2 s apart. Other errors, and the last one, are passed on.
 *
 * @param <T> The <code>Observable</code>'s data type that this transformer processes.
 */
public class ConfigWslkTf<T> implements Observable.Transformer<T, T> {
    /**
     * Five retries 2 s apart give at most 6 queries and about 10 s of waiting before the sixth
     * error is passed on.
     */
    private final int RETRY_COUNT = 5;// 重试次数
    private final int RETRY_INTERVAL = 2;// 重试间隔，单位：s

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> errors) {
                return errors.zipWith(Observable.range(1, RETRY_COUNT + 1), new Func2<Throwable, Integer, Throwable>() {
                    @Override
                    public Throwable call(Throwable throwable, Integer attempts) {
                        // Only an address that is still missing is retried. Any other error, or
                        // the sixth missing address, ends the stream.
                        if (throwable instanceof LoggerConfigWslkException && attempts <= RETRY_COUNT) {
                            return null;
                        }
                        return throwable;
                    }
                }).flatMap(new Func1<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> call(Throwable throwable) {
                        if (throwable != null) {
                            return Observable.error(throwable);
                        }
                        // When the timer emits, the query is subscribed again.
                        return Observable.timer(RETRY_INTERVAL, TimeUnit.SECONDS);
                    }
                });
            }
        });
    }
}
