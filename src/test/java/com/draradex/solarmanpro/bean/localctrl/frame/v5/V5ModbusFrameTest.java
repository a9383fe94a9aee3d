/*
 * Checks the bytes that local control's Modbus frames encode to, both alone and wrapped by
 * AbsV5Frame.createV5ModbusFrame with the serial "1234". Each expected frame is written out in hex
 * and compared byte for byte. The first test also recomputes the V5 length field and the one-byte
 * checksum from the frame itself. The second covers register writes, the Modbus address byte and
 * the refusal to encode a write that has no value.
 */
package com.draradex.solarmanpro.bean.localctrl.frame.v5;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.draradex.solarmanpro.bean.localctrl.frame.modbus.ReadHoldingRegisterFrame;
import com.draradex.solarmanpro.bean.localctrl.frame.modbus.WriteMultiRegisterFrame;
import com.draradex.solarmanpro.bean.localctrl.frame.modbus.WriteRegisterSingleParamFrame;
import com.draradex.solarmanpro.exception.FrameEncodeException;
import com.draradex.solarmanpro.util.EncodeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The request frames of local control (CtrlActivity): Modbus RTU inside a V5 frame, as the logger
 * on TCP 8899 expects them.
 */
@RunWith(RobolectricTestRunner.class)
public class V5ModbusFrameTest {

    /**
     * Reads two hex digits per byte; an odd last digit is dropped by the length / 2 division.
     */
    static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    @Test
    public void readOfRegister11IsFramedWithHeaderLengthChecksumAndTrailer() throws Exception {
        ReadHoldingRegisterFrame read = new ReadHoldingRegisterFrame((byte) 1, (short) 11, (short) 1, "run time");
        // CRC-16/Modbus, low byte first: the textbook 01 03 00 00 00 0A travels with C5 CD.
        assertEquals(0xCDC5, EncodeUtil.getCrc(hex("01030000000A")) & 0xffff);
        assertArrayEquals(hex("0103000B0001"), read.encode());

        // The serial 1234 is 0x04D2, so it appears little-endian as d2040000.
        byte[] frame = AbsV5Frame.createV5ModbusFrame(read, "1234").encode();
        assertArrayEquals(hex("a5" + "1700" + "1045" + "0000" + "d2040000"
                + "02" + "0000000000000000000000000000"
                + "0103000b0001" + "f5c8"
                + "11" + "15"), frame);
        // The length field counts the data field only: 15-byte prefix + 6 Modbus bytes + CRC.
        assertEquals(frame.length - 13, (frame[1] & 0xff) | (frame[2] & 0xff) << 8);
        // Sums every byte except the leading a5 and the last two (checksum and trailer), then
        // compares the total modulo 256 with the checksum byte.
        int sum = 0;
        for (int i = 1; i < frame.length - 2; i++) {
            sum += frame[i] & 0xff;
        }
        assertEquals(sum % 256, frame[frame.length - 2] & 0xff);
    }

    @Test
    public void writeOfRegister101CarriesCountByteCountAndValues() throws Exception {
        WriteRegisterSingleParamFrame<Float> write = new WriteRegisterSingleParamFrame<>((byte) 1, (short) 101, 1,
                "voltage", 40.0f, 63.0f, Float.class);
        // 54.5 V is sent in tenths, as CtrlActivity does.
        write.setValue(new short[]{545});
        // Function 0x10 writes registers: register 0x0065 (101), count 0001, byte count 02, then
        // the value 0x0221 (545).
        assertArrayEquals(hex("011000650001020221"), write.encode());
        // The length 0x1a is 26: the 15-byte prefix, 9 Modbus bytes and the 2-byte CRC.
        assertArrayEquals(hex("a51a0010450000d2040000" + "02" + "0000000000000000000000000000"
                + "011000650001020221" + "6edd" + "2e15"), AbsV5Frame.createV5ModbusFrame(write, "1234").encode());

        WriteMultiRegisterFrame two = new WriteMultiRegisterFrame((byte) 7, (short) 0x1234, "two");
        two.setValue(new short[]{1, (short) 0xFFFF});
        // Two registers take four value bytes, each value sent high byte first.
        assertArrayEquals(hex("07101234000204" + "0001" + "ffff"), two.encode());

        // The address the service steps through (1..32) is the first Modbus byte.
        write.setModbusAddr((byte) 32);
        assertEquals(0x20, write.encode()[0]);

        // setValue is never called, so encoding must throw, with its message taken from the app's
        // string resources.
        WriteMultiRegisterFrame empty = new WriteMultiRegisterFrame((byte) 1, (short) 11, "no value");
        try {
            AbsV5Frame.createV5ModbusFrame(empty, "1234").encode();
            fail("a write without a value must not be sent");
        } catch (FrameEncodeException expected) {
            assertEquals(RuntimeEnvironment.getApplication().getString(com.ginlong.pro.R.string.writemultiregisterframe_1), expected.getMessage());
        }
    }
}
