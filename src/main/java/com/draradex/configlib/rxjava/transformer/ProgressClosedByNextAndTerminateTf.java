/*
 * Shows a progress dialog while a request runs and closes it on the first data item or when the
 * stream ends. Each call to call() makes a new dialog, so every composed stream has its own. Items
 * and the dismiss calls are moved to the main thread. The stream is tied to the Activity and ends
 * when the Activity is destroyed.
 */
package com.draradex.configlib.rxjava.transformer;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonwidget.Dialog.ProgressFragDialog;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 调接口的时候，加载进度条，当获取到数据的时候(调用onNext)关闭进度条 或者 当请求终止的时候，关闭进度条
 *
 * @param <T> The <code>Observable</code>'s data type that this transformer processes.
 */
public class ProgressClosedByNextAndTerminateTf<T> implements Observable.Transformer<T, T> {
    /**
     * Gives the fragment manager for the dialog and the lifecycle binding.
     */
    private AbstractActivity ctx;

    /**
     * @param ctx 上下文（用于显示进度条和将请求和Activity相绑定）
     */
    public ProgressClosedByNextAndTerminateTf(AbstractActivity ctx) {
        this.ctx = ctx;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        final ProgressFragDialog dialog = new ProgressFragDialog();
        // doOnSubscribe comes before observeOn, so the dialog is shown on whichever thread
        // subscribes.
        return observable.doOnSubscribe(
                new Action0() {
                    @Override
                    public void call() {
                        dialog.singletonShow(ctx.getSupportFragmentManager(), "FragmentDialog");
                    }
                }
        ).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(
                        new Action1<T>() {
                            @Override
                            public void call(T t) {
                                if (dialog != null) {
                                    // dismissAllowingStateLoss lets the dialog close after the
                                    // Activity has saved its state, which a plain dismiss does not
                                    // allow.
                                    dialog.dismissAllowingStateLoss();
                                }
                            }
                        }
                )
                .doAfterTerminate(
                        new Action0() {
                            // Runs after onError or onCompleted, so the dialog also closes when no
                            // item ever comes.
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
