/*
 * Two helpers turn hexadecimal text into bytes, two characters per byte, each pair parsed with
 * Integer.parseInt in base 16 and cast to byte, so "FF" becomes -1. Any non-hex character makes
 * parseInt throw NumberFormatException. They differ on odd-length, null and empty input.
 */
package com.draradex.component.bluetooth.utils;

public class ByteUtils {


    public static byte[] convertBytesStr2Bytes(String byteStr) {
        byte[] bytes;
        if (byteStr.length() % 2 == 0) {
            bytes = new byte[byteStr.length() / 2];
            for (int i = 0; i < byteStr.length(); i = i + 2) {
                byte iByte = (byte) Integer.parseInt(byteStr.substring(i, i + 2), 16);
                bytes[i / 2] = iByte;
            }
        } else {
            // With odd length, one extra slot holds the last lone character parsed as a single
            // digit, so "ABC" gives {0xAB, 0x0C}.
            bytes = new byte[byteStr.length() / 2 + 1];
            for (int i = 0; i < byteStr.length() && i <= byteStr.length(); i = i + 2) {
                byte iByte;
                if (byteStr.length() - i != 1) {
                    iByte = (byte) Integer.parseInt(byteStr.substring(i, i + 2), 16);
                } else {
                    iByte = (byte) Integer.parseInt(byteStr.substring(i, i + 1), 16);
                }
                bytes[i / 2] = iByte;
            }
        }
        return bytes;
    }


    /**
     * Returns null for null and an empty array for "", whereas convertBytesStr2Bytes throws on
     * null. With odd length the last character is dropped, so "ABC" gives only {0xAB}.
     */
    public static byte[] hexStrToByteArray(String str) {   //十六进制转byte数组
        if (str == null) {
            return null;
        }
        if (str.length() == 0) {
            return new byte[0];
        }
        byte[] byteArray = new byte[str.length() / 2];
        for (int i = 0; i < byteArray.length; i++) {
            String subStr = str.substring(2 * i, 2 * i + 2);
            byteArray[i] = ((byte) Integer.parseInt(subStr, 16));
        }
        return byteArray;
    }
}
