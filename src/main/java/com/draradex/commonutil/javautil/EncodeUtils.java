package com.draradex.commonutil.javautil;

/**
 * Checksums of the device frames.
 */
public class EncodeUtils {

    /**
     * Sum of all bytes (each as 0..255) modulo 256, the check byte of a V5 frame.
     */
    public static byte getCheckDigit(byte[] bytes) {
        int sum = 0;
        for (byte b : bytes) {
            sum += b & 0xff;
        }
        // Example: {0xFF, 0x02} sums to 257, check byte 1. An empty array gives 0.
        return (byte) (sum % 256);
    }

    /**
     * Modbus CRC-16: initial value 0xFFFF, reflected polynomial 0xA001. Returned as a signed
     * short; mask with 0xFFFF for the unsigned value.
     */
    public static short getCrc(byte[] buf) {
        int crc = 0xffff;
        for (int pos = 0; pos < buf.length; pos++) {
            crc ^= buf[pos] & 0xff;
            for (int i = 8; i != 0; i--) {
                if ((crc & 0x0001) != 0) {
                    // crc stays within 0..0xFFFF, so the signed shift never brings in a 1.
                    crc >>= 1;
                    crc ^= 0xA001;
                } else {
                    crc >>= 1;
                }
            }
        }
        // An empty buffer returns 0xFFFF, which is -1 as a short.
        return (short) (crc & 0xffff);
    }
}
