/*
 * Retries a stream only for the configured exception types, up to retryCount times, optionally
 * waiting interval units of intervalTimeUnit between attempts. Each failure is zipped with an
 * attempt number and mapped to that number, or to -1 when its type is not listed. That code
 * becomes either a delay tick that triggers resubscription or an error stream. Instances come only
 * from Builder, whose defaults (zero retries, zero delay, no exception types, seconds) retry
 * nothing unless configured.
 */
package com.draradex.component.bluetooth.rxjava.transformer;

import com.draradex.commonutil.log.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

public class CommonExceptionRetryTf<T> implements Observable.Transformer<T,T> {

    private int retryCount;
    private int interval;
    private Class<?>[] mExceptionClasses;
    private TimeUnit intervalTimeUnit;

    /**
     * Package-private and reachable through Builder.build. Later setter calls on the builder do
     * not affect this instance.
     */
    CommonExceptionRetryTf(Builder builder) {
        retryCount = builder.retryCount;
        interval = builder.interval;
        mExceptionClasses = builder.mExceptionClasses;
        intervalTimeUnit = builder.intervalTimeUnit;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {

        return observable.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(final Observable<? extends Throwable> observable) {
                // Attempt numbers run 1..retryCount+1, so with retryCount 2 the third failure is
                // numbered 3 and rejected below even if its type matches.
                Observable<Integer> flag = observable.zipWith(Observable.range(1, retryCount + 1), new Func2<Throwable, Integer, Integer>() {
                    @Override
                    public Integer call(Throwable throwable, Integer integer) {
                        Logger.d("exception: "+throwable.toString());
                        //只进行指定异常的retryWhen操作
                        boolean flag = false;
                        // A null class array, the builder default, leaves flag false, so every
                        // failure maps to -1.
                        if(mExceptionClasses!=null) {
                            for (Class<?> clazz : mExceptionClasses) {
                                if (clazz.isInstance(throwable)) {
                                    flag = true;
                                    break;
                                }
                            }
                        }
                        if(flag){
                            return integer;
                        }
                        return -1;
                    }
                });

                Observable<Long> result = flag.flatMap(new Func1<Integer, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(Integer integer) {
                        // Give-up path for -1 (unlisted type) or an attempt past retryCount. No
                        // tick is produced, so no resubscription happens, and the returned stream
                        // rethrows throwables the failure stream emits afterwards.
                        if (integer == -1 || integer>retryCount) {
                            Observable<Long> error = observable.flatMap(new Func1<Throwable, Observable<Long>>() {
                                @Override
                                public Observable<Long> call(Throwable throwable) {
                                    return Observable.error(throwable);
                                }
                            });
                            return error;
                        }else {
                            // A positive interval delays the retry tick, while zero or negative
                            // retries at once. Both ticks are moved to the main thread, so the
                            // retry is signalled from there.
                            if(interval>0) {
                                return Observable.timer(interval, intervalTimeUnit).observeOn(AndroidSchedulers.mainThread());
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

    /**
     * Each fluent setter returns the same builder, and build can be called for any element type T.
     */
    public static class Builder{

        private final int DEFAULT_RETRY_MAX_COUNT = 0;
        private final int DEFAULT_RETRY_DELAY_SEC = 0;

        private int retryCount = DEFAULT_RETRY_MAX_COUNT;
        private int interval = DEFAULT_RETRY_DELAY_SEC;
        private Class<?>[] mExceptionClasses = null;
        private TimeUnit intervalTimeUnit = TimeUnit.SECONDS;

        public Builder(){
        }

        public Builder retryCount(int retryCount){
            this.retryCount = retryCount;
            return this;
        }

        public Builder interval(int interval) {
            this.interval = interval;
            return this;
        }

        /**
         * Failures are matched with Class.isInstance, so subclasses of a listed type also qualify
         * for retry.
         */
        public Builder exceptionClasses(Class<?>... classes) {
            this.mExceptionClasses = classes;
            return this;
        }

        public Builder intervalTimeUnit(TimeUnit intervalTimeUnit) {
            this.intervalTimeUnit = intervalTimeUnit;
            return this;
        }

        public <T> CommonExceptionRetryTf<T> build(){
            return new CommonExceptionRetryTf<T>(this);
        }
    }

}
