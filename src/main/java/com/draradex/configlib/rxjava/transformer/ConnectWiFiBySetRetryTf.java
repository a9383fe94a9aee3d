package com.draradex.configlib.rxjava.transformer;

import com.draradex.configlib.exception.ConnectWiFiBySetException;
import com.draradex.configlib.exception.HaveNotConnectToSomeWiFiException;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 从系统 WiFi 设置返回后，等待 WiFi 连接完成
 * <p>
 * Right after the user comes back from the Wi-Fi settings the phone may still be joining the
 * chosen network: reads the state again, up to 5 times, 1 s apart, while it is on no network or on
 * another one. Other errors, and the last one, are passed on.
 *
 * @param <T> The <code>Observable</code>'s data type that this transformer processes.
 */
public class ConnectWiFiBySetRetryTf<T> implements Observable.Transformer<T, T> {
    /**
     * Five retries 1 s apart give at most 6 reads and about 5 s of waiting for the phone to settle
     * on the network.
     */
    private final int RETRY_COUNT = 5;// 重试次数
    private final int RETRY_INTERVAL = 1;// 重试间隔，单位：s

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> errors) {
                return errors.zipWith(Observable.range(1, RETRY_COUNT + 1), new Func2<Throwable, Integer, Throwable>() {
                    @Override
                    public Throwable call(Throwable throwable, Integer attempts) {
                        // Being on no network and being on another network both count as still
                        // joining. Any other error is passed on at once.
                        boolean isStillConnecting = (throwable instanceof ConnectWiFiBySetException)
                                || (throwable instanceof HaveNotConnectToSomeWiFiException);
                        // The sixth such error is passed on, so the caller then sees which network
                        // the phone ended up on.
                        if (isStillConnecting && attempts <= RETRY_COUNT) {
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
                        // When the timer emits, the state is read again.
                        return Observable.timer(RETRY_INTERVAL, TimeUnit.SECONDS);
                    }
                });
            }
        });
    }
}
