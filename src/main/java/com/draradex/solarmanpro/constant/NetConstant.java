/*
 * Shared network settings: HTTP, image-loader, UDP and TCP timeouts as int values, two fixed API
 * strings, a retry value and a boolean flag.
 */
package com.draradex.solarmanpro.constant;

public class NetConstant {

    public static final int DEFAULT_HTTP_CONNECTION_TIMEOUT = 15000;
    /**
     * Three times the HTTP connection timeout: 45000 = 3 × 15000.
     */
    public static final int DEFAULT_HTTP_SOCKET_TIMEOUT = 45000;
    public static final int DEFAULT_IMAGELOADER_CONNECTION_TIMEOUT = 15000;
    public static final int DEFAULT_IMAGELOADER_SOCKET_TIMEOUT = 15000;
    public static final String API_VERSION = "v00001";
    public static final String API_CUST = "4";
    public static final int DEFAULT_UDP_SOCKET_ITEMOUT = 5000;
    public static final int DEFAULT_TCP_CONNECT_TIMEOUT = 10000;
    public static final int DEFAULT_TCP_SOCKET_TIMEOUT = 10000;

    public static final int DEFAULT_RETRY_INVERTER = 1000;

    public static final boolean IS_SOLARMAN = false;

}
