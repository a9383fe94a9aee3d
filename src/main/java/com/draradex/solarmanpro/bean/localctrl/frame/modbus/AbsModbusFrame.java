/*
 * Base for Modbus request frames: it keeps the device address, function code and register offset
 * and encodes them as a 4-byte big-endian header. Subclasses call super.encode() for this header,
 * copy it into a buffer sized by framelength() and append their own fields.
 */
package com.draradex.solarmanpro.bean.localctrl.frame.modbus;

import com.draradex.solarmanpro.bean.localctrl.frame.Frame;
import com.draradex.solarmanpro.exception.FrameEncodeException;

import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

/**
 * Modbus数据帧基类
 */
public abstract class AbsModbusFrame implements Frame{
    protected byte modbusAddr;
    protected byte funCode;
    protected short offsetAddr;

    /**
     * 仅作为本地显示，不参与编码
     */
    protected String desc;

    public AbsModbusFrame(byte modbusAddr, byte funCode, short offsetAddr, String desc) {
        this.modbusAddr = modbusAddr;
        this.funCode = funCode;
        this.offsetAddr = offsetAddr;
        this.desc = desc;
    }

    /**
     * Leaves modbusAddr, funCode and offsetAddr at 0, for frames that supply their own encoded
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

    public byte[] encode() throws FrameEncodeException {
        // Always a 4-byte buffer, whatever framelength() returns: the address byte, the function
        // code byte, then the offset high byte first. For example, address 1, code 3 and offset
        // 0x0010 encode as 01 03 00 10; array() returns that whole 4-byte backing array.
        ChannelBuffer channelBuffer = ChannelBuffers.buffer(ByteOrder.BIG_ENDIAN, 4);
        channelBuffer.writeByte(modbusAddr);
        channelBuffer.writeByte(funCode);
        channelBuffer.writeShort(offsetAddr);
        return channelBuffer.array();
    }

    /**
     * 编码后的帧长度，子类扩展字节时覆盖
     */
    protected int framelength() {
        return 4;
    }

    /**
     * 完整描述，用于显示
     */
    public abstract String toFullDesc();
}
