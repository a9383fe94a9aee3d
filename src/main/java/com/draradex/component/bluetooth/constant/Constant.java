/*
 * App-wide constants for the Bluetooth component: the standard SPP serial-port UUID, preference
 * keys, main and spare server host details, a contact number, signal display limits, connection
 * type names and custom command encodings.
 */
package com.draradex.component.bluetooth.constant;

import java.util.UUID;

public class Constant {

    //用户类型
    public final static int userType = 1;

    //SPP串口服务uuid
    public static final java.util.UUID sppUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    //key=登录密码
    public static final String SET_PWD = "set_pwd";
    //恢复出厂设置和升级固件的密钥
    public static final String CUSTOM_PWD = "custom_pwd";


    //设置服务器主机有关
    public static final String SERVER_MAIN_NAME = "primary.datahost.example";
    public static final String SERVER_MAIN_IP = "203.0.113.10";
    /**
     * Ports are kept as strings, like the host names and addresses, not as ints.
     */
    public static final String SERVER_MAIN_PORT = "10000";
    //设置服务器备机有关
    public static final String SERVER_SPARE_NAME = "spare.datahost.example";
    public static final String SERVER_SPARE_IP = "203.0.113.11";
    public static final String SERVER_SPARE_PORT = "10000";

    //联系电话
    public final static String IGEN_PHONE_NUMBER = "4000000000";

    //信号强度的最大值，用于多态
    public final static int SIGNAL_QUALITY_DISPLAY_MAX = 5;
    //根据可显示的最大个数进行定义
    public final static int SIGNAL_QUALITY_MAX_GPRS = 32;

    public static final String CONNECT_TYPE_UDP = "UDP";
    public static final String CONNECT_TYPE_TCP = "TCP";
    public static final String CONNECT_TYPE_YZP = "YZP";

    //自定义指令的包类型(命令发送的格式)
    //1.普通ascii转byte[]
    //2.十六进制字符串转byte[]
    public static final int CUSTOM_COMMAND_PARSE_IN_NORMAL_STRING = 1;
    /**
     * These choose how a custom command string becomes bytes: 1 takes each character's ASCII byte,
     * and 2 reads pairs of hex digits, so "4142" gives two bytes rather than four.
     */
    public static final int CUSTOM_COMMAND_PARSE_IN_HEX_STRING = 2;


}
