/*
 * Cuts little-endian, length-prefixed frames out of the incoming stream. It copies the unread
 * bytes into a little-endian buffer and lets LengthFieldBasedFrameDecoder find one frame in the
 * copy. It then advances the real buffer by what the copy consumed.
 */
package com.draradex.solarmanpro.socket.api.netty.codec;

import com.draradex.solarmanpro.util.StringUtil;

import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.frame.LengthFieldBasedFrameDecoder;

public class DecoderV5 extends LengthFieldBasedFrameDecoder {

    public DecoderV5(int maxFrameLength, int lengthFieldOffset, int lengthFieldLength, int lengthAdjustment, int initialBytesToStrip, boolean failFast) {
        super(maxFrameLength, lengthFieldOffset, lengthFieldLength, lengthAdjustment, initialBytesToStrip, failFast);
    }

    @Override
    protected Object decode(ChannelHandlerContext ctx, Channel channel, ChannelBuffer buffer) throws Exception {
        //小端解码
        ChannelBuffer writeBuffer = ChannelBuffers.buffer(ByteOrder.LITTLE_ENDIAN,buffer.capacity());
        // The copy starts at index 0, so after super.decode its readerIndex equals the bytes the
        // frame used from the original's readerIndex. The length field is read with the copy's
        // byte order.
        writeBuffer.writeBytes(buffer, buffer.readerIndex(), buffer.readableBytes());
        ChannelBuffer decodeBuffer = (ChannelBuffer) super.decode(ctx,channel,writeBuffer);
        // A partial frame stays in the buffer until the rest arrives. A whole frame is taken with
        // its checksum and end byte, which the length field leaves out.
        if (decodeBuffer != null) {
            // Example: if the frame used 20 bytes, 22 are skipped, or fewer when fewer remain
            // readable.
            buffer.skipBytes(Math.min(buffer.readableBytes(), writeBuffer.readerIndex() + 2));
            printForHexString(decodeBuffer);
        }
        // A null return tells Netty's frame decoder to wait for more bytes.
        return decodeBuffer;
    }

    private void printForHexString(ChannelBuffer decodeBuffer) {
        StringUtil.bytesToHexStrLongFormat(decodeBuffer.array());
    }
}
