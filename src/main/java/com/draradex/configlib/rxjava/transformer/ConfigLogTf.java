package com.draradex.configlib.rxjava.transformer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * 记录配网过程日志
 *
 * @param <T> The <code>Observable</code>'s data type that this transformer processes.
 */
public class ConfigLogTf<T> implements Observable.Transformer<T, T> {
    private StringBuffer logBuffer;//日志信息
    private String log;//每条日志

    /**
     * 记录配网过程日志
     *
     * @param logBuffer 日志信息
     * @param log       每条日志
     */
    public ConfigLogTf(StringBuffer logBuffer, String log) {
        this.logBuffer = logBuffer;
        this.log = log;
    }
    /**
     * The line is appended once for each subscription, not for each item. Resubscribing, for
     * example on a retry, logs the line again.
     */
    @Override
    public Observable<T> call(Observable<T> observable) {
        // The append happens on the main thread. StringBuffer is synchronized, so several
        // transformers can share one buffer.
        return observable.subscribeOn(AndroidSchedulers.mainThread()).doOnSubscribe(
                new Action0() {
                    @Override
                    public void call() {
                        logBuffer.append(log + "\n");
                    }
                }
        ).subscribeOn(AndroidSchedulers.mainThread());
    }


}
