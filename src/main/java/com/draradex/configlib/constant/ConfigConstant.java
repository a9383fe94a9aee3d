package com.draradex.configlib.constant;

import android.content.Context;

import com.draradex.commonutil.apputil.SharedPrefUtil;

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

    /**
     * Saved preference that overrides LOGGER_IP, as "acraurl" does for the crash report address.
     */
    public static final String LOGGER_IP_KEY = "loggerip";

    /**
     * The address every command to the logger goes to: a saved "loggerip" value, or LOGGER_IP.
     */
    public static String getLoggerIp(Context context) {
        return SharedPrefUtil.getString(context, LOGGER_IP_KEY, LOGGER_IP);
    }
}
