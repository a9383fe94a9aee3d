/*
 * Builds the data field of a V5 frame that carries a Modbus frame: a fixed 15-byte prefix
 * beginning with 0x02, then the encoded Modbus bytes, then a 2-byte CRC. AbsV5Frame.encode calls
 * this and adds the V5 header and trailer around it.
 */
package com.draradex.solarmanpro.bean.localctrl.frame.v5;

import com.draradex.solarmanpro.bean.localctrl.frame.modbus.AbsModbusFrame;
import com.draradex.solarmanpro.exception.FrameEncodeException;
import com.draradex.solarmanpro.util.EncodeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.orhanobut.logger.Logger;

import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

public class V5ModbusFrame extends AbsV5Frame {

    private AbsModbusFrame modbusFrame;

    private final int CRC_LENGTH = 2;
    private final byte[] dataFieldPrefix = {0x02, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

    public V5ModbusFrame(AbsModbusFrame modbusFrame) {
        this.modbusFrame = modbusFrame;
    }

    @Override
    protected byte[] onCreateDataField() throws FrameEncodeException {
        byte[] modbusFrameBytes = modbusFrame.encode();
        Logger.d(StringUtil.bytesToHexStrShortFormat(modbusFrameBytes));

        // Sized exactly to prefix, Modbus bytes and CRC, so an 8-byte Modbus frame gives a 25-byte
        // field.
        ChannelBuffer dataFieldBuffer = ChannelBuffers.buffer(ByteOrder.LITTLE_ENDIAN, (CRC_LENGTH + dataFieldPrefix.length + modbusFrameBytes.length));
        dataFieldBuffer.writeBytes(dataFieldPrefix);
        dataFieldBuffer.writeBytes(modbusFrameBytes);

        // The CRC covers only the Modbus bytes, not the prefix. It is written little-endian, low
        // byte first.
        int crc = EncodeUtil.getCrc(modbusFrameBytes);
        dataFieldBuffer.writeShort(crc);

        return dataFieldBuffer.array();
    }
}
