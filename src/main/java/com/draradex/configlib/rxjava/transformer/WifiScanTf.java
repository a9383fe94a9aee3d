/*
 * Shows a progress dialog during a WiFi scan and retries the scan once, right away, if it fails
 * with a TimeoutException. The dialog closes on the main thread after the stream ends, and the
 * stream is tied to the Activity's lifecycle.
 */
package com.draradex.configlib.rxjava.transformer;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonwidget.Dialog.ProgressFragDialog;
import com.draradex.configlib.rxjava.retryfun.ConcurrentTimeOutRetryFun;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 *
 * Wifi 扫描中 ，加载进度条;并在扫描超时时重试
 * @param <T> The <code>Observable</code>'s data type that this transformer processes.
 */
public class WifiScanTf<T> implements Observable.Transformer<T, T> {

    private AbstractActivity ctx;
    /**
     *  Wifi 扫描中 ，加载进度条;并在扫描超时时重试
     * @param ctx 上下文（用于显示进度条和将请求和Activity相绑定）
     */
    public WifiScanTf(AbstractActivity ctx) {
        this.ctx = ctx;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        final ProgressFragDialog dialog = new ProgressFragDialog();
        // doOnSubscribe comes before retryWhen, so a retry subscribes again and calls
        // singletonShow again on the same dialog.
        return observable.doOnSubscribe(
                new Action0() {
                    @Override
                    public void call() {
                        dialog.singletonShow(ctx.getSupportFragmentManager(), "FragmentDialog");
                    }
                }
        ).retryWhen(new ConcurrentTimeOutRetryFun(ctx))
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(
                        new Action0() {
                            // Sits after retryWhen, so a retried timeout does not close the
                            // dialog; only the final end of the stream does.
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
