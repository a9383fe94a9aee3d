/*
 * Shows a progress dialog when the request is subscribed and closes it only after the stream ends
 * with an error or completes. Items do not close it. Dismissal happens on the main thread, and the
 * stream is cut when the Activity is destroyed.
 */
package com.draradex.configlib.rxjava.transformer;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonwidget.Dialog.ProgressFragDialog;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * 调接口的时候，加载进度条，关闭进度条仅当访问结束的时候，onError或onCompleted
 *
 * @param <T> The <code>Observable</code>'s data type that this transformer processes.
 */
public class ProgressClosedByTerminateTf<T> implements Observable.Transformer<T, T> {
    private AbstractActivity ctx;

    /**
     * @param ctx 上下文（用于显示进度条和将请求和Activity相绑定）
     */
    public ProgressClosedByTerminateTf(AbstractActivity ctx) {
        this.ctx = ctx;
    }
    @Override
    public Observable<T> call(final Observable<T> observable) {
        // A new dialog is made for each composed stream; all subscriptions to that stream share
        // it.
        final ProgressFragDialog dialog = new ProgressFragDialog();
        return observable.doOnSubscribe(
                new Action0() {
                    @Override
                    public void call() {
                        // Needs the Activity's fragment manager at subscribe time.
                        dialog.singletonShow(ctx.getSupportFragmentManager(), "FragmentDialog");
                    }
                }
        ).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(
                        new Action0() {
                            // Runs after observeOn, so the dialog is closed on the main thread
                            // after onError or onCompleted.
                            @Override
                            public void call() {
                                if (dialog != null) {
                                    dialog.dismissAllowingStateLoss();
                                }
                            }
                        }
                ).compose(ctx.<T>bindUntilEvent(ActivityEvent.DESTROY));
    }
}
