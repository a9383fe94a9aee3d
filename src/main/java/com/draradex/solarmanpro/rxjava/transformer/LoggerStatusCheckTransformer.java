/*
 * Wraps a server check in retryWhen, which pairs each error with an attempt number and either
 * waits and subscribes to the check again or passes the error on.
 */
package com.draradex.solarmanpro.rxjava.transformer;

import com.draradex.solarmanpro.exception.ConfigServerVerfyNoEnoughDataException;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 描述 ：配置完成后向服务器确认数据采集器已上传新数据
 * <p>
 * Asks the server again while it has too little data to decide
 * (ConfigServerVerfyNoEnoughDataException): every 10 seconds, up to 18 times (3 minutes). After
 * that, or on any other error, the error reaches the subscriber.
 */
public class LoggerStatusCheckTransformer<T> implements Observable.Transformer<T, T> {
    private static final int RETRY_INTERVAL_SEC = 10;
    private static final int RETRY_MAX_COUNT = 18;

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> errors) {
                // Pairs each error with an attempt number from 1 to 19. The extra 19th number lets
                // the 19th failure be paired and re-thrown; without it the zip would complete, and
                // retryWhen would then complete the stream with no error at all.
                return errors.zipWith(Observable.range(1, RETRY_MAX_COUNT + 1), new Func2<Throwable, Integer, Object[]>() {
                    @Override
                    public Object[] call(Throwable throwable, Integer attempt) {
                        return new Object[]{throwable, attempt};
                    }
                }).flatMap(new Func1<Object[], Observable<?>>() {
                    @Override
                    public Observable<?> call(Object[] pair) {
                        Throwable throwable = (Throwable) pair[0];
                        int attempt = (Integer) pair[1];
                        // Example: the 18th shortage error gets attempt 18 and still waits; the
                        // 19th gets 19 > 18 and ends the stream with that same exception. Any
                        // other exception ends it on its first occurrence.
                        if (attempt > RETRY_MAX_COUNT || !(throwable instanceof ConfigServerVerfyNoEnoughDataException)) {
                            return Observable.error(throwable);
                        }
                        // The timer's single emission is what makes retryWhen subscribe to the
                        // source again, so the server is asked anew 10 seconds after each
                        // shortage.
                        return Observable.timer(RETRY_INTERVAL_SEC, TimeUnit.SECONDS);
                    }
                });
            }
        });
    }
}
