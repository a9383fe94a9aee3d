/*
 * Supplies the V5 data field for a wrapped Modbus frame: a fixed 15-byte prefix, the Modbus
 * frame's own encoded bytes, then a two-byte CRC of those Modbus bytes. Any FrameEncodeException
 * from the Modbus frame's encode propagates.
 */
package com.draradex.solarmanprotocol.frame.v5;

import com.draradex.commonutil.javautil.ByteUtils;
import com.draradex.commonutil.javautil.EncodeUtils;
import com.draradex.commonutil.log.Logger;
import com.draradex.solarmanprotocol.exception.FrameEncodeException;
import com.draradex.solarmanprotocol.frame.modbus.AbsModbusFrame;

import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

public class V5ModbusFrame extends AbsV5Frame {

    private final int CRC_LENGTH = 2;
    private final byte[] dataFieldPrefix = new byte[]{0x02, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,  0x00, 0x00, 0x00, 0x00, 0x00, 0x00,  0x00, 0x00};

    private AbsModbusFrame modbusFrame;

    public V5ModbusFrame(AbsModbusFrame modbusFrame){
        this.modbusFrame = modbusFrame;
    }
    @Override
    protected byte[] onCreateDataField() throws FrameEncodeException {
        byte[]  dataframe = modbusFrame.encode();
        // Logs the Modbus bytes in hex before they are wrapped.
        Logger.d(ByteUtils.bytes2HexString(dataframe,"%#04x"));
        // Example: a 6-byte read frame gives 15 + 6 + 2 = 23 bytes, and 36 once the envelope's 13
        // are added.
        ChannelBuffer buffer = ChannelBuffers.buffer(ByteOrder.LITTLE_ENDIAN,CRC_LENGTH+dataFieldPrefix.length + dataframe.length);
        buffer.writeBytes(dataFieldPrefix);
        buffer.writeBytes(dataframe);
        // The CRC covers only the Modbus bytes, not the prefix, and is written low byte first.
        buffer.writeShort(EncodeUtils.getCrc(dataframe));
        return buffer.array();
    }
}
