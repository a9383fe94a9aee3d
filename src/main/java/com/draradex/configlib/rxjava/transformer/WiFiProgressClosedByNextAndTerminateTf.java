/*
 * Shows the WiFiSetProgress dialog while a request runs. The dialog closes on the first item or,
 * if no item comes, when the stream ends. Items and the closing steps run on the main thread. The
 * chain ends when the Activity is destroyed.
 */
package com.draradex.configlib.rxjava.transformer;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.configlib.dialog.WiFiSetProgress;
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
public class WiFiProgressClosedByNextAndTerminateTf<T> implements Observable.Transformer<T, T> {
    /**
     * Activity used for the fragment manager and for bindUntilEvent.
     */
    private AbstractActivity ctx;

    /**
     * @param ctx 上下文（用于显示进度条和将请求和Activity相绑定）
     */
    public WiFiProgressClosedByNextAndTerminateTf(AbstractActivity ctx) {
        this.ctx = ctx;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        // A new dialog is made for each call to call(), so separate composed streams do not share
        // one.
        final WiFiSetProgress dialog = new WiFiSetProgress();
        return observable.doOnSubscribe(
                new Action0() {
                    @Override
                    public void call() {
                        // Shown from the subscribing thread, since this step comes before
                        // observeOn.
                        dialog.singletonShow(ctx.getSupportFragmentManager(), "FragmentDialog");
                    }
                }
        ).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(
                        new Action1<T>() {
                            @Override
                            public void call(T t) {
                                if (dialog != null) {
                                    // A later call in doAfterTerminate targets the same dialog, so
                                    // the first item and the end of the stream both lead to
                                    // dismissal.
                                    dialog.dismissAllowingStateLoss();
                                }
                            }
                        }
                )
                .doAfterTerminate(
                        new Action0() {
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
