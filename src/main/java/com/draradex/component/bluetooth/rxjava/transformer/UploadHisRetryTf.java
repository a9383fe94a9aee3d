/*
 * Retries a stream when it fails with UploadHisFailedException, up to maxRetryCount times with an
 * optional delay of intervalSec seconds. Otherwise it gives up, either with the original failure
 * or with a replacement exception supplied at construction. Failures are zipped with attempt
 * numbers, classified, and turned into a retry tick or an error stream.
 */
package com.draradex.component.bluetooth.rxjava.transformer;

import com.draradex.component.bluetooth.exception.UploadHisFailedException;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

public class UploadHisRetryTf<T> implements Observable.Transformer<T, T>  {
    private static final int DEFAULT_RETRY_MAX_COUNT = 3;
    private static final int DEFAULT_RETRY_DELAY_SEC = 0;

    private final int maxRetryCount;
    private final int intervalSec;
    private final Exception exception;

    /**
     * A non-null exception replaces whatever failure ends the retries; the other constructors
     * leave it null.
     */
    public UploadHisRetryTf(int maxRetryCount, int intervalSec, Exception exception) {
        this.maxRetryCount = maxRetryCount;
        this.intervalSec = intervalSec;
        this.exception = exception;
    }

    public UploadHisRetryTf(int maxRetryCount, int intervalSec) {
        this.maxRetryCount = maxRetryCount;
        this.intervalSec = intervalSec;
        this.exception = null;
    }

    /**
     * Defaults: three retries with no delay between them.
     */
    public UploadHisRetryTf() {
        this.maxRetryCount = DEFAULT_RETRY_MAX_COUNT;
        this.intervalSec = DEFAULT_RETRY_DELAY_SEC;
        this.exception = null;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {

        return observable.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(final Observable<? extends Throwable> observable) {

                // With the default of 3 retries the range is 1..4, so the fourth
                // UploadHisFailedException is numbered 4 and rejected below.
                Observable<Integer> flag = observable.zipWith(Observable.range(1, maxRetryCount + 1), new Func2<Throwable, Integer, Integer>() {
                    @Override
                    public Integer call(Throwable throwable, Integer integer) {

                        if(throwable instanceof UploadHisFailedException){
                            return integer;
                        }

                        return -1;
                    }
                });

                Observable<Long> result = flag.flatMap(new Func1<Integer, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(Integer integer) {
                        // This branch also takes any failure that is not an
                        // UploadHisFailedException, so a configured exception replaces those
                        // failures as well.
                        if (integer == -1 || integer>maxRetryCount) {
                            //达到错误最大次数处理
                            if(exception!=null){
                                return Observable.error(exception);
                            }
                            // Without a replacement, no retry tick is produced, and the returned
                            // stream rethrows throwables the failure stream emits afterwards.
                            Observable<Long> error = observable.flatMap(new Func1<Throwable, Observable<Long>>() {
                                @Override
                                public Observable<Long> call(Throwable throwable) {
                                    return Observable.error(throwable);
                                }
                            });
                            return error;
                        }else {
                            //非达到最大处理次数
                            if(intervalSec>0) {
                                // Both ticks are moved to the main thread, so the retry is
                                // signalled from there. A zero or negative intervalSec retries
                                // without waiting.
                                return Observable.timer(intervalSec, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
                            }else{
                                return Observable.just(1l).observeOn(AndroidSchedulers.mainThread());
                            }
                        }
                    }
                });
                return result;
            }
        });
    }
}
