/*
 * Builds the V5 envelope that carries a payload from a subclass. encode writes start byte 0xA5,
 * the data-field length, the control code, serial number and sn, all little-endian, then the data
 * field, a checksum and end byte 0x15. The control code is assembled by the bit setters, each of
 * which only ORs bits in and never clears any, so they are meant to be called once each on a fresh
 * frame, as the two factories do. The factories fill in sn, the control bits and serial number 1
 * for a Modbus or AT payload.
 */
package com.draradex.solarmanprotocol.frame.v5;

import com.draradex.commonutil.javautil.EncodeUtils;
import com.draradex.solarmanprotocol.exception.FrameEncodeException;
import com.draradex.solarmanprotocol.frame.Frame;
import com.draradex.solarmanprotocol.frame.modbus.AbsModbusFrame;

import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

public abstract class AbsV5Frame implements Frame {

    /**
     * Start 1 + length 2 + control 2 + serial 2 + sn 4 + checksum 1 + end 1 = 13 bytes around the
     * data field.
     */
    private static final int V5_LENGTH_WITHOUT_DATAFIELD = 13;

    /**
     * Bit layout set by the setters: 15 frame-later, 14 need-reply, 13 close-connection, 12
     * send/reply, from 8 frame type, from 4 version, 3 reserved, low bits encrypt.
     */
    private short contrlCode;

    private short serialNumber;

    private int sn;

    public short getContrlCode() {
        return contrlCode;
    }

    public void setContrlCode(short contrlCode) {
        this.contrlCode = contrlCode;
    }

    public short getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(short serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public int getSn() {
        return sn;
    }

    public void setVersion(byte version){
        // Version 0x01 shifted by 4 sets 0x0010; values are not masked, so wider ones spill into
        // higher fields.
        contrlCode = (short) (contrlCode | (version << 4));
    }


    public void setReservedBit(byte reservedBit){
        contrlCode = (short) (contrlCode | (reservedBit << 3));
    }

    public void setEnCrypt(byte enCrypt){
        contrlCode = (short) (contrlCode | enCrypt);
    }

    public void setHasFrameLater(boolean hasFrameLater){
        // Passing false leaves the bit as it was rather than clearing it.
        contrlCode = (short) (contrlCode | ((hasFrameLater?1:0) << 15));
    }


    public void setNeedReply(boolean needReply){
        contrlCode = (short) (contrlCode | ((needReply?1:0) << 14));
    }


    public void setNeedCloseConnect(boolean needCloseConnect){
        contrlCode = (short) (contrlCode | ((needCloseConnect?1:0) << 13));
    }


    public void setSendOrReplyCommand(byte sendOrReplyCommand){
        contrlCode = (short) (contrlCode | (sendOrReplyCommand << 12));
    }


    public void setFrameType(byte frameType){
        contrlCode = (short) (contrlCode | (frameType << 8));
    }


    public byte[] encode() throws FrameEncodeException {
        byte[] dataField = onCreateDataField();
        // Exact capacity, so array() at the end returns just the frame.
        ChannelBuffer buffer = ChannelBuffers.buffer(ByteOrder.LITTLE_ENDIAN,V5_LENGTH_WITHOUT_DATAFIELD + dataField.length);
        buffer.writeByte(0xA5);
        // The length counts the data field only, not the envelope.
        buffer.writeShort(dataField.length);
        buffer.writeShort(contrlCode);
        buffer.writeShort(serialNumber);
        buffer.writeInt(sn);
        buffer.writeBytes(dataField);
        // 校验和覆盖起始字节之后的全部内容
        byte[] dataframe =  new byte[buffer.readableBytes() - 1];
        // Moves the read index past the start byte so only the rest is copied.
        buffer.readBytes(1);
        buffer.readBytes(dataframe,0,buffer.readableBytes());
        // Written at the write index, which still has the 2 trailing bytes of room reserved by
        // V5_LENGTH_WITHOUT_DATAFIELD.
        buffer.writeByte(EncodeUtils.getCheckDigit(dataframe));
        buffer.writeByte(0x15);
        return buffer.array();
    }

    /**
     * Supplies the payload; any FrameEncodeException passes straight out of encode.
     */
    protected abstract byte[] onCreateDataField() throws FrameEncodeException ;

    /**
     * dtuSn must be a decimal number within int range, or Integer.parseInt throws
     * NumberFormatException.
     */
    public static AbsV5Frame createV5ModbusFrame(AbsModbusFrame modbusFrame,String dtuSn){
        AbsV5Frame v5ModbusFrame =  new V5ModbusFrame(modbusFrame);
        v5ModbusFrame.setSn(Integer.parseInt(dtuSn));
        v5ModbusFrame.setVersion((byte)0x01);
        v5ModbusFrame.setReservedBit((byte)0);
        v5ModbusFrame.setEnCrypt((byte)0);
        v5ModbusFrame.setHasFrameLater(false);
        v5ModbusFrame.setNeedReply(true);
        v5ModbusFrame.setNeedCloseConnect(false);
        v5ModbusFrame.setSendOrReplyCommand((byte)0);
        v5ModbusFrame.setSerialNumber((short)0x01);
        // With these settings the control code becomes 0x4510 (need-reply 0x4000, type 0x0500,
        // version 0x0010), written as 10 45.
        v5ModbusFrame.setFrameType((byte)0x05);
        return v5ModbusFrame;
    }

    /**
     * Same envelope settings as the Modbus factory, with cmd and data wrapped in V5AtFrame.
     */
    public static AbsV5Frame createV5ATFrame(int cmd, byte[] data, String dtuSn){
        AbsV5Frame atFrame =  new V5AtFrame(cmd,data);
        atFrame.setSn(Integer.parseInt(dtuSn));
        atFrame.setVersion((byte)0x01);
        atFrame.setReservedBit((byte)0);
        atFrame.setEnCrypt((byte)0);
        atFrame.setHasFrameLater(false);
        atFrame.setNeedReply(true);
        atFrame.setNeedCloseConnect(false);
        atFrame.setSendOrReplyCommand((byte)0);
        atFrame.setSerialNumber((short)0x01);
        atFrame.setFrameType((byte)0x05);
        return atFrame;
    }

}
