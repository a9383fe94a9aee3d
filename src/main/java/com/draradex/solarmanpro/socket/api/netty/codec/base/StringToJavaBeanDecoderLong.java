/*
 * Waits on one channel for the first text reply that its subclass can parse, forwards that bean to
 * the listener and then leaves the pipeline. A reply equal to one of two marker strings ends the
 * wait as a SocketTimeoutException. Exception events are handled as in StringToJavaBeanDecoder.
 */
package com.draradex.solarmanpro.socket.api.netty.codec.base;

import com.draradex.solarmanpro.exception.OfflineReqErrorException;
import com.draradex.solarmanpro.socket.api.netty.responselistener.NettyResponseListener;
import com.draradex.solarmanpro.util.ExceptionUtil;

import java.net.SocketTimeoutException;

import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelEvent;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.DefaultExceptionEvent;
import org.jboss.netty.handler.codec.string.StringDecoder;

/*
 * Description:
 * 同StringToJavaBeanDecoder，用于局域网搜索部分的解码；
 * 解析失败时不移除自身，继续等待后续响应
 */
public abstract class StringToJavaBeanDecoderLong<T> extends StringDecoder {

    NettyResponseListener<T> nettyResponseListener ;

    public StringToJavaBeanDecoderLong(NettyResponseListener<T> l){
        this.nettyResponseListener = l;
    }

    public NettyResponseListener<T> getNettyResponseListener() {
        return nettyResponseListener;
    }

    @Override
    protected Object decode(ChannelHandlerContext ctx, Channel channel, Object msg) throws Exception {
        String chBuffer = (String) super.decode(ctx, channel, msg);
        // An exact marker reply is treated as a timeout: the listener sees SocketTimeoutException
        // and parsing is skipped.
        if(chBuffer!=null&&chBuffer.equals("HF-A11ASSISTHREAD")||chBuffer.equals("WIFIKIT-214028-READ")){
            nettyResponseListener.onExceptionNettyThread(new SocketTimeoutException());
            channel.getPipeline().remove(this);
            return chBuffer;
        }
        try {
            nettyResponseListener.onSuccessNettyThread(parseToJavaBean(chBuffer));
            // Removal happens only after the listener returns; if the listener throws, the decoder
            // stays.
            channel.getPipeline().remove(this);
        } catch (OfflineReqErrorException e) {
            // The listener is not told about this failure. A request waiting on it hears nothing
            // until a later reply parses or an exception event arrives.
            ExceptionUtil.handleException(e);
        }
        return chBuffer;
    }

    @Override
    public void handleUpstream(ChannelHandlerContext ctx, ChannelEvent evt) throws Exception {
        if(evt instanceof DefaultExceptionEvent){
            //超时后移除udpIdleStateHandler
            try{
            // Timeouts are consumed here, after the named idle handler is removed if present.
            // Other causes are forwarded upstream, and the listener is told in both cases.
            if(((DefaultExceptionEvent) evt).getCause() instanceof SocketTimeoutException){
                if(ctx.getChannel().getPipeline().get("udpIdleStateHandler")!=null){
                ctx.getChannel().getPipeline().remove("udpIdleStateHandler");
                }
            }else{
                super.handleUpstream(ctx, evt);
            }
            nettyResponseListener.onExceptionNettyThread(((DefaultExceptionEvent) evt).getCause());
            }finally {
                ctx.getChannel().getPipeline().remove(this);
            }
        } else {
            super.handleUpstream(ctx, evt);
        }

    }
    protected abstract T parseToJavaBean(String msg) throws OfflineReqErrorException;
}
