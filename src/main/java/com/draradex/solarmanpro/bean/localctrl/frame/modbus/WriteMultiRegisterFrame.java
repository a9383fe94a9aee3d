/*
 * Write-multiple-registers request with function code 0x10: the header, a register count, a byte
 * count, then each value as two big-endian bytes. Call setValue before encode or framelength.
 */
package com.draradex.solarmanpro.bean.localctrl.frame.modbus;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.exception.FrameEncodeException;

import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

/**
 * 写连续多个寄存器
 */
public class WriteMultiRegisterFrame extends AbsWriteRegisterFrame {

    private short[] value;

    public WriteMultiRegisterFrame(byte modbusAddr, short offsetAddr, int scale, String desc) {
        super(modbusAddr, (byte) 0x010, offsetAddr, scale, desc);
    }

    public WriteMultiRegisterFrame(byte modbusAddr, short offsetAddr, String desc) {
        super(modbusAddr, (byte) 0x010, offsetAddr, desc);
    }

    public short[] getValue() {
        return value;
    }

    public void setValue(short[] value) {
        this.value = value;
    }

    @Override
    public byte[] encode() throws FrameEncodeException {
        // Rejects a missing value before framelength() runs, because framelength() reads
        // value.length.
        if (value == null) {
            throw new FrameEncodeException(MyApplication.getAppContext().getString(R.string.writemultiregisterframe_1));
        }
        ChannelBuffer channelBuffer = ChannelBuffers.buffer(ByteOrder.BIG_ENDIAN, framelength());
        channelBuffer.writeBytes(super.encode());
        channelBuffer.writeShort((short) value.length);
        // The byte count is a single byte, two per register; for example, 3 registers give 6.
        channelBuffer.writeByte((byte) (value.length * 2)); //byte数量
        for (short data : value) {
            channelBuffer.writeShort(data);
        }
        return channelBuffer.array();
    }

    @Override
    public String toFullDesc() {
        return desc;
    }

    @Override
    protected int framelength() {
        // Header 4 + count 2 + byte count 1 + 2 per value; for example, two values give 4+2+1+4 =
        // 11 bytes.
        return super.framelength() + 2 + 1 + value.length * 2;
    }
}
