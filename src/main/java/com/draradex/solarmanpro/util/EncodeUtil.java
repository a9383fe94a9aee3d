package com.draradex.solarmanpro.util;

import org.jboss.netty.buffer.ChannelBuffer;

public class EncodeUtil {

    /**
     * Sums the bytes from start up to end, each as 0..255, and keeps the sum modulo 256; e.g. 0xFF
     * plus 0x02 gives 1.
     */
    public static int getCheckDigit(ChannelBuffer content, int start, int end) {
        int checkdigit = 0;
        // The reader index is saved and restored so the caller's read position is unchanged.
        int readerIndex = content.readerIndex();
        content.readerIndex(start);
        while (content.readerIndex() < end) {
            checkdigit += content.readByte() & 0xff;
        }
        content.readerIndex(readerIndex);
        return checkdigit % 256;
    }

    /**
     * CRC-16 with initial value 0xFFFF and reflected polynomial 0xA001, as used by Modbus; the
     * result is returned as a signed short, so callers should mask with 0xFFFF.
     */
    public static short getCrc(byte[] buf) {
        int crc = 0xffff;

        for (int pos = 0; pos < buf.length; pos++) {
            crc ^= buf[pos] & 0xff; // XOR byte into least sig. byte of crc
            for (int i = 8; i != 0; i--) { // Loop over each bit
                if ((crc & 0x0001) != 0) { // If the LSB is set
                    crc >>= 1; // Shift right and XOR 0xA001
                    crc ^= 0xA001;
                } else
                    // Else LSB is not set
                    crc >>= 1; // Just shift right
            }
        }
        return (short) (crc & 0xffff);
    }

}
