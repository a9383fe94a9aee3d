package com.draradex.rxassist;

import android.os.Looper;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * Small helpers for RxJava on Android.
 */
public class RxAssist {

    /**
     * A subscription whose unsubscribe runs the action on the UI thread: at once when
     * unsubscribed there, else posted to it. For clean-up that must happen on the UI thread
     * (unregistering receivers, destroying clients, dismissing dialogs).
     */
    public static Subscription unsubscribeInUiThread(final Action0 unsubscribe) {
        return Subscriptions.create(new Action0() {
            @Override
            public void call() {
                // On the main thread the action runs before unsubscribe returns. Elsewhere it runs
                // later, so clean-up is not done when the call returns.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    unsubscribe.call();
                } else {
                    // A fresh worker for each unsubscribe, released right after the action has
                    // run.
                    final Scheduler.Worker inner = AndroidSchedulers.mainThread().createWorker();
                    inner.schedule(new Action0() {
                        @Override
                        public void call() {
                            unsubscribe.call();
                            inner.unsubscribe();
                        }
                    });
                }
            }
        });
    }
}
