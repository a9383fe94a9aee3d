/*
 * Netty 3 upstream handler that logs connects and disconnects and reacts to exceptions by logging
 * and reporting their cause. For a timeout, connection failure or closed-channel error it closes
 * the channel. When the close completes, it removes that peer's entry from the caller-supplied
 * channel map, keyed by remote host address. If the channel has no remote address, it clears the
 * whole map instead.
 */
package com.draradex.solarmanpro.socket.api.netty.handler;

import com.draradex.solarmanpro.util.ExceptionUtil;
import com.orhanobut.logger.Logger;

import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.channels.ClosedChannelException;
import java.util.Map;

import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.DefaultExceptionEvent;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.channel.socket.SocketChannel;

public class ConnHandler extends SimpleChannelUpstreamHandler{
    /**
     * Keyed by the remote host address string. Entries are only removed here, never added, and the
     * map is mutated from the close listener.
     */
    Map<String,SocketChannel> SocketChannels = null;

    public ConnHandler(Map<String, SocketChannel> socketChannels) {
        SocketChannels = socketChannels;
    }
    
    @Override
    public void channelConnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        super.channelConnected(ctx, e);
        Logger.d("connected");
    }

    @Override
    public void channelDisconnected(ChannelHandlerContext ctx, ChannelStateEvent e) throws Exception {
        super.channelDisconnected(ctx, e);
        Logger.d("disconnected");
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent event) throws Exception {
        // Other ExceptionEvent implementations skip all cleanup and are only passed on by the
        // super call below.
        if(event instanceof DefaultExceptionEvent){
            Logger.d(new Exception(event.getCause()));
            ExceptionUtil.handleException(new Exception(event.getCause()));
            Throwable throwable = ((DefaultExceptionEvent) event).getCause();
            // A timeout also drops the idle-state handler, so a stale idle timer cannot fire again
            // on a closing channel.
            if (throwable instanceof SocketTimeoutException) {
                handleTimeout(ctx,event);
            } else if(throwable instanceof ConnectException
                    || throwable instanceof ClosedChannelException){
                // Any other cause is only logged and reported, and the channel stays open.
                closeChannel(ctx.getChannel());
            }
        }
        // Every event is forwarded upstream, whether or not the channel was closed.
        super.exceptionCaught(ctx, event);
    }

    private void handleTimeout(final ChannelHandlerContext ctx, ExceptionEvent event) throws Exception {
        // The lookup guards the removal, since removing an absent name from a Netty 3 pipeline
        // throws NoSuchElementException.
        if (ctx.getChannel().getPipeline().get("udpIdleStateHandler") != null) {
            ctx.getChannel().getPipeline().remove("udpIdleStateHandler");
        }
        closeChannel(ctx.getChannel());
    }

    private void closeChannel(final Channel channel) {
        channel.close().addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                // Read after the close completes. A null address, such as for a channel that never
                // connected, cannot identify one entry, so the whole map is emptied.
                InetSocketAddress inetSocketAddress = (InetSocketAddress) channel.getRemoteAddress();
                if(inetSocketAddress != null) {
                    String ip = inetSocketAddress.getAddress().getHostAddress();
                    SocketChannels.remove(ip);
                }else {
                    SocketChannels.clear();
                }
            }
        });
    }
}
