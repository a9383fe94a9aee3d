/*
 * Base of the Modbus request frames, holding the device address, function code and register offset
 * that begin every request. encode writes these three fields as a 4-byte big-endian header.
 * Subclasses call super.encode() first, then append their own fields into a buffer sized from
 * framelength(), which each subclass extends by the size of what it adds. toFullDesc is left to
 * subclasses; the shown ones all return desc.
 */
package com.draradex.solarmanprotocol.frame.modbus;

import com.draradex.solarmanprotocol.exception.FrameEncodeException;
import com.draradex.solarmanprotocol.frame.Frame;

import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

/**
 * Modbus帧
 */
public abstract class AbsModbusFrame implements Frame {

    protected byte modbusAddr;

    protected byte funCode;

    protected short offsetAddr;

    protected String desc;

    public AbsModbusFrame(byte modbusAddr, byte funCode, short offsetAddr,String desc) {
        this.modbusAddr = modbusAddr;
        this.funCode = funCode;
        this.offsetAddr = offsetAddr;
        this.desc = desc;
    }
    /**
     * Leaves address, function code and offset at zero, for frames that supply their own finished
     * bytes.
     */
    public AbsModbusFrame(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public byte getModbusAddr() {
        return modbusAddr;
    }

    public void setModbusAddr(byte modbusAddr) {
        this.modbusAddr = modbusAddr;
    }

    public byte getFunCode() {
        return funCode;
    }

    public void setFunCode(byte funCode) {
        this.funCode = funCode;
    }

    public short getOffsetAddr() {
        return offsetAddr;
    }

    public void setOffsetAddr(short offsetAddr) {
        this.offsetAddr = offsetAddr;
    }

    public abstract String toFullDesc();

    @Override
    public byte[] encode() throws FrameEncodeException{
        // 只编码头部 4 个字节, 子类在其后追加自己的字段
        ChannelBuffer buffer =  ChannelBuffers.buffer(ByteOrder.BIG_ENDIAN,4);
        // Example: address 0x01, function 0x03, offset 0x1000 gives the bytes 01 03 10 00, with
        // the offset high byte first.
        buffer.writeByte(modbusAddr);
        buffer.writeByte(funCode);
        buffer.writeShort(offsetAddr);
        // The buffer was sized to exactly 4 bytes, so the backing array is the whole header and
        // nothing more.
        return buffer.array();
    }

    /**
     * Header size only; subclasses add their field sizes on top so their buffers come out exact.
     */
    protected int framelength(){
        return 4;
    }
}
