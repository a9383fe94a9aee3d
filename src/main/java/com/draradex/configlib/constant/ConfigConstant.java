package com.draradex.configlib.constant;

public class ConfigConstant {
    ///////////////////Logger//////////////////
    public static final String LOGGER_IP = "10.10.100.254";
    /**
     * UDP port on the logger's own network that the constants here go with; keep it in step with
     * the device side.
     */
    public static final int LOGGER_UDP_PORT = 48899;
    public static final String LPB_FIRST_COMMAND = "WIFIKIT-214028-READ";
    public static final String A11_FIRST_COMMAND = "HF-A11ASSISTHREAD";
}
