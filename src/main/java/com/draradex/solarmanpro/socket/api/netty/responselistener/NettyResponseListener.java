/*
 * Callback pair receiving either a typed response or the failure cause.
 */
package com.draradex.solarmanpro.socket.api.netty.responselistener;

public interface NettyResponseListener<T> {
    void onSuccessNettyThread(T response);

    void onExceptionNettyThread(Throwable e);
}
