/*
 * Modbus write-multiple-registers request, function code 0x10. encode appends the register count,
 * a byte count and each register value to the header, all big-endian. value must be set with
 * setValue before encode, since both encode and framelength read its length.
 */
package com.draradex.solarmanprotocol.frame.modbus;

import com.draradex.solarmanprotocol.exception.FrameEncodeException;

import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

/**
 * 写多个寄存器
 */
public class WriteMultiRegisterFrame extends AbsWriteRegisterFrame {
    private short[] value;

    public WriteMultiRegisterFrame(byte modbusAddr, short offsetAddr, int scale,String desc) {
        super(modbusAddr, (byte) 0x10, offsetAddr, scale, desc);
    }

    public WriteMultiRegisterFrame(byte modbusAddr, short offsetAddr,String desc) {
        super(modbusAddr, (byte) 0x10, offsetAddr,desc);
    }

    public short[] getValue() {
        return value;
    }

    public void setValue(short[] value) {
        this.value = value;
    }

    @Override
    public byte[] encode() throws FrameEncodeException{
        // Checked first because framelength() below reads value.length.
        if(null == value){
            throw new FrameEncodeException("frame encode error value is null");
        }
        ChannelBuffer buffer = ChannelBuffers.buffer(ByteOrder.BIG_ENDIAN,framelength());
        buffer.writeBytes(super.encode());
        // Register count takes two bytes and the byte count one, twice the register count.
        buffer.writeShort(value.length);
        buffer.writeByte(value.length * 2);
        for (short reg : value) {
            buffer.writeShort(reg);
        }
        // Example: address 1, offset 0x0010, values {5, 0x0100} give 01 10 00 10 00 02 04 00 05 01
        // 00, 11 bytes.
        return buffer.array();
    }

    @Override
    public String toFullDesc() {
        return desc;
    }

    @Override
    protected int framelength() {
        // Header 4 plus count 2 plus byte count 1 plus two bytes per register.
        return  super.framelength() + 2 + 1 + value.length*2;
    }
}
