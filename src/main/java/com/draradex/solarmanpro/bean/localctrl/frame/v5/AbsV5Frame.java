/*
 * Encodes a V5 frame. A subclass supplies the data field through onCreateDataField, and encode
 * wraps it: a 0xa5 start byte, the data length, the control code, the serial number, sn, the data
 * itself, a check byte and a 0x15 end byte, with multi-byte fields little-endian. The control-code
 * setters OR their bits into the current value and never clear any, so a frame should start from a
 * zero code and set each field once. createV5ModbusFrame sets every field in one place.
 */
package com.draradex.solarmanpro.bean.localctrl.frame.v5;

import com.draradex.solarmanpro.bean.localctrl.frame.Frame;
import com.draradex.solarmanpro.bean.localctrl.frame.modbus.AbsModbusFrame;
import com.draradex.solarmanpro.exception.FrameEncodeException;
import com.draradex.solarmanpro.util.EncodeUtil;

import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

public abstract class AbsV5Frame implements Frame {

    /**
     * Fixed bytes around the data field: 1 start, 2 length, 2 control code, 2 serial number, 4 sn,
     * 1 check and 1 end, which adds up to 13.
     */
    private static final int V5_LENGTH_WITHOUT_DATAFIELD = 13;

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

    /**
     * Version goes into bits 4 and up, so version 1 adds 0x0010. Bits already set stay set, so
     * calling this twice with different values combines them.
     */
    public void setVersion(byte version) {
        contrlCode = (short) ((version << 4) | this.contrlCode);
    }

    /**
     * Bit 3.
     */
    public void setReservedBit(byte reservedBit) {
        contrlCode = (short) ((reservedBit << 3) | this.contrlCode);
    }

    /**
     * No shift, so the value lands in the lowest bits.
     */
    public void setEnCrypt(byte enCrypt) {
        contrlCode = (short) (enCrypt | this.contrlCode);
    }

    /**
     * Bit 15, the top bit of the short.
     */
    public void setHasFrameLater(boolean hasFrameLater) {
        contrlCode = (short) (((hasFrameLater ? 1 : 0) << 15) | this.contrlCode);
    }

    /**
     * Bit 14, which adds 0x4000 when true.
     */
    public void setNeedReply(boolean needReply) {
        contrlCode = (short) (((needReply ? 1 : 0) << 14) | this.contrlCode);
    }

    public void setNeedCloseConnect(boolean needCloseConnect) {
        contrlCode = (short) (((needCloseConnect ? 1 : 0) << 13) | this.contrlCode);
    }

    public void setSendOrReplyCommand(byte sendOrReplyCommand) {
        contrlCode = (short) ((sendOrReplyCommand << 12) | this.contrlCode);
    }

    /**
     * Bits 8 and up, so frame type 5 adds 0x0500.
     */
    public void setFrameType(byte frameType) {
        contrlCode = (short) ((frameType << 8) | this.contrlCode);
    }

    @Override
    public byte[] encode() throws FrameEncodeException {
        // The data field is built first because its length sets both the length field and the
        // exact buffer size.
        byte[] dataFieldBytes = onCreateDataField();

        // The buffer is sized exactly, so a 10-byte data field gives a 23-byte frame with no
        // slack.
        ChannelBuffer frameBuffer = ChannelBuffers.buffer(ByteOrder.LITTLE_ENDIAN, V5_LENGTH_WITHOUT_DATAFIELD + dataFieldBytes.length);
        frameBuffer.writeByte((byte) 0xa5);
        // Holds only the data-field length, not the whole frame length.
        frameBuffer.writeShort(dataFieldBytes.length);
        frameBuffer.writeShort(contrlCode);
        frameBuffer.writeShort(serialNumber);
        frameBuffer.writeInt(sn);
        frameBuffer.writeBytes(dataFieldBytes);
        // Taken after the data is written and before the check and end bytes, with 1 and the count
        // written so far as the range arguments.
        byte checkCode = (byte) EncodeUtil.getCheckDigit(frameBuffer, 1, frameBuffer.readableBytes());
        frameBuffer.writeByte(checkCode);
        frameBuffer.writeByte((byte) 0x15);

        // The buffer is completely filled at this point, so its backing array is the finished
        // frame.
        return frameBuffer.array();
    }

    /**
     * Called once at the start of each encode. Its result must not be null.
     */
    protected abstract byte[] onCreateDataField() throws FrameEncodeException;

    /**
     * sn is a decimal string of up to 4294967295, carried as an unsigned 32-bit number. Version 1
     * and frame type 5 give a control code of 0x4510 together with the needReply bit.
     */
    public static AbsV5Frame createV5ModbusFrame(AbsModbusFrame modbusFrame, String sn) {
        AbsV5Frame v5ModbusFrame = new V5ModbusFrame(modbusFrame);
        // Parsing as a long accepts values above Integer.MAX_VALUE, and the int cast keeps the low
        // 32 bits. For example, 4294967295 becomes -1, which is still written as four 0xff bytes.
        // A non-numeric string throws NumberFormatException.
        v5ModbusFrame.setSn((int) Long.parseLong(sn));
        v5ModbusFrame.setVersion((byte) 1);
        v5ModbusFrame.setReservedBit((byte) 0);
        v5ModbusFrame.setEnCrypt((byte) 0);
        v5ModbusFrame.setHasFrameLater(false);
        v5ModbusFrame.setNeedReply(true);
        v5ModbusFrame.setNeedCloseConnect(false);
        v5ModbusFrame.setSendOrReplyCommand((byte) 0);
        v5ModbusFrame.setSerialNumber((short) 0);
        v5ModbusFrame.setFrameType((byte) 5);

        return v5ModbusFrame;
    }
}
