/*
 * Modbus read-holding-registers request: the 4-byte header with function code 0x03, followed by a
 * two-byte register count.
 */
package com.draradex.solarmanprotocol.frame.modbus;

import com.draradex.solarmanprotocol.exception.FrameEncodeException;

import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

/**
 * 读保持寄存器
 */
public class ReadHoldingRegisterFrame extends AbsModbusFrame {

    protected short numOfRegister;

    public ReadHoldingRegisterFrame(byte modbusAddr, short offsetAddr, short numOfRegister,String desc) {
        super(modbusAddr, (byte) 0x03, offsetAddr,desc);
        this.numOfRegister = numOfRegister;
    }

    @Override
    public String toFullDesc() {
        return desc;
    }

    /**
     *  modbusAddr 1个字节
     *  funCode 1个字节
     *  offsetAddr  2个字节
     *  num  2个字节
     */
    @Override
    public byte[] encode() throws FrameEncodeException {
        // Sized to framelength(), 6 bytes, so array() returns exactly the frame.
        ChannelBuffer buffer = ChannelBuffers.buffer(ByteOrder.BIG_ENDIAN,framelength());
        buffer.writeBytes(super.encode());
        // Example: address 1, offset 0, count 10 encodes as 01 03 00 00 00 0A.
        buffer.writeShort(numOfRegister);
        return buffer.array();
    }

    protected int framelength(){
        return super.framelength() + 2;
    }
}
