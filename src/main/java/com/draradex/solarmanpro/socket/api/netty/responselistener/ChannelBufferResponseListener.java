/*
 * Listener for ChannelBuffer responses. Both the success and failure callbacks are empty, so
 * results and errors are dropped.
 */
package com.draradex.solarmanpro.socket.api.netty.responselistener;

import org.jboss.netty.buffer.ChannelBuffer;

public class ChannelBufferResponseListener implements NettyResponseListener<ChannelBuffer> {

    @Override
    public void onSuccessNettyThread(ChannelBuffer response) {
    }

    @Override
    public void onExceptionNettyThread(Throwable e) {

    }
}
