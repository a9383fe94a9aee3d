package com.draradex.rxnetty;

import com.draradex.solarmanpro.socket.api.netty.handler.UdpIdleStateHandler;
import com.draradex.solarmanpro.socket.api.netty.handler.UdpIdleStateWithKeyHandler;

import java.net.InetSocketAddress;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.jboss.netty.bootstrap.ConnectionlessBootstrap;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelEvent;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.channel.socket.nio.NioDatagramChannelFactory;
import org.jboss.netty.handler.codec.oneone.OneToOneDecoder;
import org.jboss.netty.util.CharsetUtil;
import org.jboss.netty.util.HashedWheelTimer;
import org.jboss.netty.util.Timer;

/**
 * Sends one text command over UDP and hands the reply to a decoder.
 * <p>
 * Each command gets its own datagram channel on a free local port, so replies of different
 * commands never mix. The pipeline is: the idle handler (a reply timeout, named
 * "udpIdleStateHandler" as the decoders expect), a closer, then the decoder. The decoder removes
 * itself once it has its answer or the timeout; the channel is then closed. Broadcast is allowed,
 * so the ip may be a subnet broadcast address.
 */
public class UdpManager {

    private static final String DECODER = "decoder";

    private ConnectionlessBootstrap bootstrap;
    private Timer timer;

    public UdpManager() {
        // This one factory and its thread pool serve every channel this manager binds.
        bootstrap = new ConnectionlessBootstrap(new NioDatagramChannelFactory(Executors.newCachedThreadPool()));
        // Needed to send to a subnet broadcast address; without it such a write fails.
        bootstrap.setOption("broadcast", true);
        bootstrap.setPipelineFactory(new ChannelPipelineFactory() {
            @Override
            public ChannelPipeline getPipeline() throws Exception {
                // Every channel starts with only the closer; sendCommand adds the idle handler
                // before it and the decoder after it.
                return Channels.pipeline(new CloseWhenDoneHandler());
            }
        });
        // One timer is shared by the idle handlers of all commands, so a single thread tracks
        // every pending reply timeout.
        timer = new HashedWheelTimer();
    }

    /**
     * @param timeOut seconds to wait for a reply
     */
    public void sendCommand(String ip, int port, String commandData, OneToOneDecoder decoder, int timeOut) {
        sendCommand(ip, port, commandData, decoder, timeOut, null);
    }

    /**
     * @param timeOut seconds to wait for a reply
     * @param key     when not null, only replies containing it (a MAC, say) are passed to the
     *                decoder; the others are dropped while waiting
     */
    public void sendCommand(String ip, int port, String commandData, OneToOneDecoder decoder, int timeOut, String key) {
        // Port 0 lets the system pick a free local port, so each command gets a channel of its
        // own.
        Channel channel = bootstrap.bind(new InetSocketAddress(0));
        ChannelPipeline pipeline = channel.getPipeline();
        if (decoder != null) {
            if (key == null) {
                // addFirst puts the timeout ahead of the closer, so it sees each reply before the
                // decoder does.
                pipeline.addFirst("udpIdleStateHandler", new UdpIdleStateHandler(timer, timeOut, 0, 0, TimeUnit.SECONDS));
            } else {
                pipeline.addFirst("udpIdleStateHandler", new UdpIdleStateWithKeyHandler(timer, timeOut, 0, 0, TimeUnit.SECONDS, key));
            }
            // The closer looks the decoder up by this name after every event, so the name must
            // stay DECODER.
            pipeline.addLast(DECODER, decoder);
        }
        // The command goes out as its UTF-8 bytes in a single datagram.
        ChannelFuture future = channel.write(ChannelBuffers.copiedBuffer(commandData, CharsetUtil.UTF_8), new InetSocketAddress(ip, port));
        if (decoder == null) {
            // No reply is awaited: the channel is only needed until the datagram is out.
            future.addListener(ChannelFutureListener.CLOSE);
        } else {
            future.addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture future) throws Exception {
                    if (!future.isSuccess()) {
                        // An unreachable network fails the send: reported like any error.
                        Channels.fireExceptionCaught(future.getChannel(), future.getCause());
                    }
                }
            });
        }
    }

    /**
     * Passes every event on to the decoder and closes the channel once the decoder has removed
     * itself (it has its answer, or gave up on a timeout or error).
     */
    private static class CloseWhenDoneHandler extends SimpleChannelUpstreamHandler {
        @Override
        public void handleUpstream(ChannelHandlerContext ctx, ChannelEvent e) throws Exception {
            super.handleUpstream(ctx, e);
            // Only replies and errors can end the wait; once they have passed through, a decoder
            // gone from the pipeline means it is done.
            if ((e instanceof MessageEvent || e instanceof ExceptionEvent) && ctx.getPipeline().get(DECODER) == null) {
                ctx.getChannel().close();
            }
        }
    }
}
