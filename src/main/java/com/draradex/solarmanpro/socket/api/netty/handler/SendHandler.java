/*
 * Downstream handler whose only override passes every write request unchanged to the base class,
 * which sends it on down the pipeline.
 */
package com.draradex.solarmanpro.socket.api.netty.handler;

import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelDownstreamHandler;

public class SendHandler extends SimpleChannelDownstreamHandler {

    @Override
    public void writeRequested(ChannelHandlerContext ctx, MessageEvent e)
            throws Exception {
        super.writeRequested(ctx, e);
    }
}
