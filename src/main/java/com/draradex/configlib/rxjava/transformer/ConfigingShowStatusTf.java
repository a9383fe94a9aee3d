package com.draradex.configlib.rxjava.transformer;

import com.draradex.basecomponent.activity.AbstractActivity;

import rx.Observable;
import rx.functions.Action0;

/**
 * 配网过程中显示当前步骤
 * <p>
 * When the step is subscribed (the command is about to be sent), its status text is handed to the
 * listener on the main thread.
 *
 * @param <T> The <code>Observable</code>'s data type that this transformer processes.
 */
public class ConfigingShowStatusTf<T> implements Observable.Transformer<T, T> {
    private AbstractActivity ctx;
    private ConfigProgressListener listener;
    private String status;//当前步骤

    /**
     * @param ctx      上下文
     * @param listener 显示步骤
     * @param status   当前步骤
     */
    public ConfigingShowStatusTf(AbstractActivity ctx, ConfigProgressListener listener, String status) {
        this.ctx = ctx;
        this.listener = listener;
        this.status = status;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        // doOnSubscribe runs on whatever thread subscribes, hence the post to the UI thread. If a
        // retry is composed after this transformer, each retry shows the status again.
        return observable.doOnSubscribe(new Action0() {
            @Override
            public void call() {
                ctx.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The listener may be null; then the step simply shows nothing.
                        if (listener != null) {
                            listener.onProgressListener(status);
                        }
                    }
                });
            }
        });
    }

    /**
     * Receives the text of each configuration step as it starts.
     */
    public interface ConfigProgressListener {
        void onProgressListener(String progressTxt);
    }
}
