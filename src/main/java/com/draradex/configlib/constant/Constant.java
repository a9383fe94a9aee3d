/*
 * Holds the number that the dialogs' phone buttons dial, and a UDP socket default.
 */
package com.draradex.configlib.constant;

public class Constant {
    public static final String PHONE = "400-000-0000";
    public static final int DEFAULT_UDP_SOCKET_ITEMOUT = 5000;
}
