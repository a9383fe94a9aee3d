package com.draradex.solarmanpro.socket.api.netty.codec.base;

import com.draradex.solarmanpro.socket.api.netty.responselistener.ChannelBufferResponseListener;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelEvent;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.DefaultExceptionEvent;
import org.jboss.netty.handler.codec.oneone.OneToOneDecoder;

/*
 * Description:
 *
 * 以bytes为消息体的解码器，将收到的ChannelBuffer回调出去
 *
 */
public class ByteToJavaBeanDecoder extends OneToOneDecoder{


    private ChannelBufferResponseListener l;
    public ByteToJavaBeanDecoder(ChannelBufferResponseListener l)  {
        this.l = l;
    }


    /**
     * Removes this decoder and then passes the raw buffer to the listener on the Netty thread, so
     * only the first message is handled.
     */
    @Override
    protected Object decode(ChannelHandlerContext ctx, Channel channel, Object msg) throws Exception {
        ChannelBuffer channelBuffer = null;
        try {
            channelBuffer = (ChannelBuffer)msg;
            // Leaves the pipeline before the listener runs: the listener may send the next request
            // at once, and that request's decoder must not be handed this reply.
            channel.getPipeline().remove(this);
            l.onSuccessNettyThread(channelBuffer);
        } catch (Exception e) {
            // A listener failure is reported as an exception rather than propagated, and the
            // buffer is still returned downstream.
            l.onExceptionNettyThread(e);
        }

        return channelBuffer;

    }

    /**
     * Exception events go to the listener and are not forwarded upstream.
     */
    @Override
    public void handleUpstream(ChannelHandlerContext ctx, ChannelEvent evt) throws Exception {
        if(evt instanceof DefaultExceptionEvent){
            // do something on failed
            l.onExceptionNettyThread(((DefaultExceptionEvent) evt).getCause());
        } else {
            super.handleUpstream(ctx, evt);
        }

    }
}
