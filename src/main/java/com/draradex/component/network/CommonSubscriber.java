/*
 * Base RxJava subscriber for network calls that return a BaseRetBean. onNext splits each response
 * by its result code into the abstract success hook or the optional error hook. onCompleted and
 * onError both call onFinish first, then onError picks a toast message by exception type. Toasts
 * need the stored Activity and can be turned off through the constructor.
 */
package com.draradex.component.network;

import android.app.Activity;

import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.component.network.bean.BaseRetBean;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.HttpException;

import rx.Subscriber;

public abstract class CommonSubscriber<T extends BaseRetBean> extends Subscriber<T> {

    /**
     * When false, onError still prints the stack trace and calls onFinish but shows no toast.
     */
    private boolean isShowToast = true;
    /**
     * Read only inside the isShowToast branches, so a null Activity is only reached when toasts
     * are on.
     */
    private Activity ctx;

    public CommonSubscriber(Activity ctx) {
        this.isShowToast = true;
        this.ctx = ctx;
    }

    public CommonSubscriber(Activity ctx, boolean isShowToast) {
        this.isShowToast = isShowToast;
        this.ctx = ctx;
    }

    @Override
    public void onCompleted() {
        onFinish();
    }

    /**
     * Called from both terminal callbacks, so it runs whether the stream completes or fails.
     */
    protected void onFinish() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onFinish();
        // SocketTimeoutException and UnknownHostException are IOExceptions, so they must be tested
        // before the IOException branch or they would get its generic message.
        if (e instanceof SocketTimeoutException) {
            if (isShowToast) {
                ToastUtil.showViewToastShort(ctx, ctx.getString(R.string.component_network_commonsubscriber_1), -1);
            }
        } else if (e instanceof ConnectTimeoutException) {
            if (isShowToast) {
                ToastUtil.showViewToastShort(ctx, ctx.getString(R.string.component_network_commonsubscriber_2), -1);
            }
        } else if (e instanceof UnknownHostException) {
            if (isShowToast) {
                ToastUtil.showViewToastShort(ctx, ctx.getString(R.string.component_network_commonsubscriber_3), -1);
            }
        } else if (e instanceof IOException) {
            if (isShowToast) {
                ToastUtil.showViewToastShort(ctx, ctx.getString(R.string.component_network_commonsubscriber_4), -1);
            }
        } else if (e instanceof HttpException) {
            if (isShowToast) {
                ToastUtil.showViewToastShort(ctx,
                        String.format(ctx.getString(R.string.component_network_commonsubscriber_5), ((HttpException) e).message()), -1);
            }
        } else {
            if (isShowToast) {
                ToastUtil.showViewToastShort(ctx, ctx.getString(R.string.component_network_commonsubscriber_6), -1);
            }
        }
    }

    @Override
    public void onNext(T bean) {
        // A result of "1" marks a successful server response
        if ("1".equals(bean.getResult())) {
            // Exceptions thrown by onRightReturn are printed and swallowed here; they never reach
            // onError or onFinish.
            try {
                onRightReturn(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Any other result, including null, lands here; "1".equals(null) is false.
            onErrorReturn(bean);
        }
    }

    protected void onErrorReturn(T bean) {
    }

    protected abstract void onRightReturn(T bean);

}
