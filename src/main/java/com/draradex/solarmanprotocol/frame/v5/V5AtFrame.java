package com.draradex.solarmanprotocol.frame.v5;

import com.draradex.solarmanprotocol.exception.FrameEncodeException;

import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

/**
 * Wraps a logger command into a V5 data field: the frame type byte (1 AT command, 2 pass-through
 * to the inverter), 14 zero bytes (sensor type and the three times), then the command bytes as
 * they are.
 */
public class V5AtFrame extends AbsV5Frame {

    /**
     * 1 frame type byte plus 14 zero bytes.
     */
    private final int DATA_FIELD_PREFIX_LENGTH = 15;

    private int cmd;
    private byte[] data;

    public V5AtFrame(int cmd, byte[] data) {
        this.cmd = cmd;
        this.data = data;
    }

    @Override
    protected byte[] onCreateDataField() throws FrameEncodeException {
        int dataLength = data == null ? 0 : data.length;
        // Exactly sized: 4 command bytes give a 19-byte field. Byte order does not matter for
        // single bytes.
        ChannelBuffer buffer = ChannelBuffers.buffer(ByteOrder.LITTLE_ENDIAN, DATA_FIELD_PREFIX_LENGTH + dataLength);
        // Only the low 8 bits of cmd are written.
        buffer.writeByte(cmd);
        buffer.writeZero(DATA_FIELD_PREFIX_LENGTH - 1);
        if (data != null) {
            buffer.writeBytes(data);
        }
        // The capacity equals the bytes written, so the backing array is exactly the field.
        return buffer.array();
    }
}
