/*
 * Read-holding-registers request with function code 0x03: the 4-byte header followed by a two-byte
 * register count, 6 bytes in all.
 */
package com.draradex.solarmanpro.bean.localctrl.frame.modbus;

import com.draradex.solarmanpro.exception.FrameEncodeException;

import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

/**
 * 读保持寄存器
 */
public class ReadHoldingRegisterFrame extends AbsModbusFrame {

    /**
     * 从offSetAddr开始读取的寄存器个数
     */
    protected short numOfRegister;

    public ReadHoldingRegisterFrame(byte modbusAddr, short offsetAddr, short numOfRegister, String desc) {
        super(modbusAddr, (byte) 0x03, offsetAddr, desc);
        this.numOfRegister = numOfRegister;
    }

    @Override
    public String toFullDesc() {
        return desc;
    }

    @Override
    public byte[] encode() throws FrameEncodeException {
        // Sizes the buffer with framelength() (4 + 2) and writes the parent's header first. For
        // example, address 1, offset 0 and count 10 encode as 01 03 00 00 00 0A.
        ChannelBuffer channelBuffer = ChannelBuffers.buffer(ByteOrder.BIG_ENDIAN, framelength());
        channelBuffer.writeBytes(super.encode());
        channelBuffer.writeShort(numOfRegister);
        return channelBuffer.array();
    }

    @Override
    protected int framelength() {
        return super.framelength() + 2;
    }

}
