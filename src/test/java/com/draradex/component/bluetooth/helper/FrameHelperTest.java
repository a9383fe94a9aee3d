package com.draradex.component.bluetooth.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The V5 frame that carries an AT command to the logger over Bluetooth.
 */
public class FrameHelperTest {

    /**
     * Turns a hex string of even length into its bytes, two digits per byte; an odd last digit is
     * dropped.
     */
    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    @Test
    public void atCommandIsWrappedWithLengthControlSerialChecksumAndTrailer() {
        byte[] frame = FrameHelper.observEncodeATFrame(1, "AT+VER\r\n".getBytes(), "612345678").toBlocking().first();
        // The 8-byte command gives a length field of 0x17, which is 23 bytes: 15 bytes of data
        // prefix plus 8 bytes of payload.
        assertArrayEquals(hex("a5" + "1700" + "1045" + "0000" + "4ea77f24"
                + "01" + "0000000000000000000000000000"
                + "41542b5645520d0a" + "c9" + "15"), frame);

        // Pass-through to the inverter: frame type 2 in the first data byte; the checksum is
        // the byte sum from the length field to the end of the data, kept to its low byte.
        byte[] raw = {0x01, 0x03, 0x00, 0x00, 0x00, 0x0A, (byte) 0xC5, (byte) 0xCD};
        // The spaces around the serial don't change its bytes, as the check on bytes 7 to 10 below
        // shows.
        byte[] pass = FrameHelper.encodeATFrame(2, raw, " 612345678 ");
        assertEquals(2, pass[11]);
        // 13 framing bytes (the 11-byte header, the checksum and the end byte), plus 15 bytes of
        // prefix, plus the payload: 13 + 15 + 8 = 36.
        assertEquals(13 + 15 + raw.length, pass.length);
        int sum = 0;
        // The start byte is left out of the sum, and so are the checksum and end byte.
        for (int i = 1; i < pass.length - 2; i++) {
            sum += pass[i] & 0xff;
        }
        // Casting to byte keeps only the low 8 bits of the sum.
        assertEquals((byte) sum, pass[pass.length - 2]);
        assertEquals(0x15, pass[pass.length - 1]);
        assertArrayEquals(hex("4ea77f24"), java.util.Arrays.copyOfRange(pass, 7, 11));

        // A serial above 2^31 keeps its low 32 bits; one that is no number goes out as 0.
        assertArrayEquals(hex("feeb22ef"), java.util.Arrays.copyOfRange(FrameHelper.encodeATFrame(1, raw, "4012043262"), 7, 11));
        assertArrayEquals(hex("00000000"), java.util.Arrays.copyOfRange(FrameHelper.encodeATFrame(1, raw, "AB12"), 7, 11));
    }
}
