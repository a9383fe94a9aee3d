/*
 * Base for decoders that handle exactly one text reply. StringDecoder turns the bytes into a
 * string, the subclass's parseToJavaBean builds the bean, and the listener gets either the bean or
 * the parse error on the Netty thread. The decoder then removes itself, so the next request needs
 * a fresh instance in the pipeline.
 */
package com.draradex.solarmanpro.socket.api.netty.codec.base;

import com.draradex.solarmanpro.exception.OfflineReqErrorException;
import com.draradex.solarmanpro.socket.api.netty.responselistener.NettyResponseListener;
import com.orhanobut.logger.Logger;

import java.net.SocketTimeoutException;

import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelEvent;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.DefaultExceptionEvent;
import org.jboss.netty.handler.codec.string.StringDecoder;

/*
 * Description:
 *
 * 以string为消息体的解码器，将得到的string转化为实体类
 */
public abstract class StringToJavaBeanDecoder<T> extends StringDecoder{

    NettyResponseListener<T> nettyResponseListener ;

    public StringToJavaBeanDecoder(NettyResponseListener<T> l){
        this.nettyResponseListener = l;
    }

    public NettyResponseListener<T> getNettyResponseListener() {
        return nettyResponseListener;
    }

    @Override
    protected Object decode(ChannelHandlerContext ctx, Channel channel, Object msg) throws Exception {
        String chBuffer = (String) super.decode(ctx, channel, msg);
        Logger.d(chBuffer);
        try {
            // Only OfflineReqErrorException is routed to the listener. Any other exception from
            // parsing or the listener still removes the decoder through finally before it
            // propagates.
            nettyResponseListener.onSuccessNettyThread(parseToJavaBean(chBuffer));
        } catch (OfflineReqErrorException e) {
            nettyResponseListener.onExceptionNettyThread(e);
        }finally{
                channel.getPipeline().remove(this);
        }
        return chBuffer;
    }

    @Override
    public void handleUpstream(ChannelHandlerContext ctx, ChannelEvent evt) throws Exception {
        Logger.d(evt.toString());
        if(evt instanceof DefaultExceptionEvent){
            //超时后移除udpIdleStateHandler
            try{
                // A timeout is consumed here, and the named idle handler is dropped if present.
                // Other causes also continue up the pipeline.
                if(((DefaultExceptionEvent) evt).getCause() instanceof SocketTimeoutException){
                    if(ctx.getChannel().getPipeline().get("udpIdleStateHandler")!=null){
                        ctx.getChannel().getPipeline().remove("udpIdleStateHandler");
                    }
                }else{
                    super.handleUpstream(ctx, evt);
                }
                nettyResponseListener.onExceptionNettyThread(((DefaultExceptionEvent) evt).getCause());
            }finally {
                // The decoder is removed even when the listener throws, so a failed request never
                // leaves a stale decoder behind.
                ctx.getChannel().getPipeline().remove(this);
            }
        } else {
            super.handleUpstream(ctx, evt);
        }

    }
    protected abstract T parseToJavaBean(String msg) throws OfflineReqErrorException;
}
