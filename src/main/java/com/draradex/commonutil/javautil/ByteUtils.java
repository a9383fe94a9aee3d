package com.draradex.commonutil.javautil;

/**
 * Byte array helpers.
 */
public class ByteUtils {

    /**
     * Formats each byte (as 0..255) with the given format, e.g. "%02x", and joins them with a
     * space: {0x01, 0xA5} with "%02x" gives "01 a5". A null array gives "".
     */
    public static String bytes2HexString(byte[] bytes, String format) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            // Masking keeps 0xA5 as 165; the byte itself is -91, which "%02x" would print as
            // "ffffffa5". An empty array gives an empty string.
            sb.append(String.format(format, bytes[i] & 0xff));
        }
        return sb.toString();
    }
}
