package com.draradex.solarmanpro.socket.api.netty.handler;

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
 * Like UdpIdleStateHandler, except that replies are filtered by a key given at construction
 * instead of fixed strings.
 */
public class UdpIdleStateWithKeyHandler extends IdleStateHandler {

    /**
     * An empty key is contained in every string, so every reply would pass.
     */
    private String key = "";

    /**
     * Creates a new instance.
     *
     * @param timer            the {@link Timer} that is used to trigger the
     *                         scheduling of {@link IdleStateEvent}s.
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
    public UdpIdleStateWithKeyHandler(Timer timer, long readerIdleTime, long writerIdleTime, long allIdleTime, TimeUnit unit, String key) {
        super(timer, readerIdleTime, writerIdleTime, allIdleTime, unit);
        this.key = key;
    }

    @Override
    protected void channelIdle(ChannelHandlerContext ctx, IdleState state, long lastActivityTimeMillis) throws Exception {
        if (state == IdleState.READER_IDLE) {
            // Same timeout path as UdpIdleStateHandler; the handler is only found here if it was
            // added under the name "udpIdleStateHandler".
            Channels.fireExceptionCaught(ctx, new SocketTimeoutException());
            if (ctx.getChannel().getPipeline().get("udpIdleStateHandler") != null) {
                ctx.getChannel().getPipeline().remove("udpIdleStateHandler");
            }
        }
    }

    @Override
    public void messageReceived(ChannelHandlerContext ctx, final MessageEvent e) throws Exception {
        // Assumes a heap buffer and decodes the whole backing array with the platform charset.
        ChannelBuffer buffer = (BigEndianHeapChannelBuffer)e.getMessage();
        String result = new String(buffer.array());
        // Replies without the key are dropped and the handler stays. The first reply with the key
        // removes this handler and goes on upstream.
        if (result.contains(key)) {
            ctx.getChannel().getPipeline().remove(this);
            super.messageReceived(ctx, e);
        }
    }
}
