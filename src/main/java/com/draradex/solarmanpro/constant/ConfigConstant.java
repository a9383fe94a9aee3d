/*
 * Fixed UDP port, IP address and first command strings used to send instructions to a data
 * collector during network setup.
 */
package com.draradex.solarmanpro.constant;

/**
 * 功能：组网配置配置
 */

public class ConfigConstant {
    public static final int LOGGER_UDP_PORT = 48899;//给数据采集通信器发送指令的端口号
    public static final String LOGGER_IP = "10.10.100.254";//给数据采集通信器发送指令的IP地址
    public static final String LPB_FIRST_COMMAND = "WIFIKIT-214028-READ";//第一个指令
    public static final String A11_FIRST_COMMAND = "HF-A11ASSISTHREAD";//第一个指令

}
