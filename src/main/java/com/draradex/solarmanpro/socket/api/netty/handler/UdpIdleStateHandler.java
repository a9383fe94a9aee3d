package com.draradex.solarmanpro.socket.api.netty.handler;

import com.orhanobut.logger.Logger;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import org.jboss.netty.buffer.BigEndianHeapChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.handler.timeout.IdleState;
import org.jboss.netty.handler.timeout.IdleStateHandler;
import org.jboss.netty.util.Timer;

/**
 * Idle handler for UDP replies. It swallows the two echo strings below and turns a reader-idle
 * period into a SocketTimeoutException.
 */
public class UdpIdleStateHandler extends IdleStateHandler {
    
    /**
     * Creates a new instance.
     *  @param timer            the {@link Timer} that is used to trigger the
     *                          scheduling of {@link IdleStateEvent}s.
     * @param readerIdleTime   an {@link IdleStateEvent} whose state is
     *                         {@link IdleState#READER_IDLE} will be triggered
*                         when no read was performed for the specified
*                         period of time.  Specify {@code 0} to disable.
* @param writerIdleTime   an {@link IdleStateEvent} whose state is
*                         {@link IdleState#WRITER_IDLE} will be triggered
*                         when no write was performed for the specified
*                         period of time.  Specify {@code 0} to disable.
* @param allIdleTime      an {@link IdleStateEvent} whose state is
*                         {@link IdleState#ALL_IDLE} will be triggered
*                         when neither read nor write was performed for
*                         the specified period of time.  Specify
*                         {@code 0} to disable.
* @param unit             the {@link TimeUnit} of {@code readerIdleTime},
*                         {@code writerIdleTime}, and {@code allIdleTime}
*/
    public UdpIdleStateHandler(Timer timer, long readerIdleTime, long writerIdleTime, long allIdleTime, TimeUnit unit) {
        super(timer, readerIdleTime, writerIdleTime, allIdleTime, unit);
    }

    @Override
    public void messageReceived(ChannelHandlerContext ctx, final MessageEvent e) throws Exception {
        // Assumes a heap buffer; any other buffer type fails this cast. array() is the whole
        // backing array, not just the readable bytes.
        ChannelBuffer buffer = (BigEndianHeapChannelBuffer) e.getMessage();
        String result = new String(buffer.array());
        Logger.d(result);
        // The two listed strings are dropped without being forwarded, and the handler stays in
        // place. Any other reply removes this handler first, so later packets skip the filter,
        // then passes the reply upstream.
        if (!result.equals("HF-A11ASSISTHREAD")&&!result.equals("WIFIKIT-214028-READ")) {
            ctx.getChannel().getPipeline().remove(this);
            super.messageReceived(ctx, e);
        }
    }

    @Override
    protected void channelIdle(ChannelHandlerContext ctx, IdleState state, long lastActivityTimeMillis) throws Exception {
        Logger.d(state.toString());
        // Only reader idleness counts; writer and all-idle states are logged and ignored.
        if (state == IdleState.READER_IDLE) {
            // The exception reaches ConnHandler, which removes this handler and closes the
            // channel. Removing it by name here as well stops repeat timeouts, and the null check
            // covers the case where the close already removed it.
            Channels.fireExceptionCaught(ctx, new SocketTimeoutException());
            if (ctx.getChannel().getPipeline().get("udpIdleStateHandler") != null) {
                ctx.getChannel().getPipeline().remove("udpIdleStateHandler");
            }
        }
    }
}
