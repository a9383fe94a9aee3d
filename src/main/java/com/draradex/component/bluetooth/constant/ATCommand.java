/*
 * AT command strings sent to the logger: fixed query commands, two server queries that differ only
 * in their argument, and write prefixes ending in "=" that need a value appended.
 */
package com.draradex.component.bluetooth.constant;

//at命令
public class ATCommand {

    //只读命令
    public static String AT_GMR = "AT+GMR";
    public static String AT_VER = "AT+VER";
    public static String AT_MTYPE = "AT+MTYPE";
    /**
     * This bare form is the query; AT_UART_W ends in "=" and takes the value appended, for example
     * "AT+UART=" + 9600.
     */
    public static String AT_UART = "AT+UART";
    public static String AT_SIMINFO = "AT+SIMINFO";
    public static String AT_CGREG = "AT+CGREG?";
    public static String AT_CBRP = "AT+CBRP?";
    public static String AT_HISTORYNUM = "AT+HISTORYNUM";
    public static String AT_DEVICENUM = "AT+DEVICENUM";

    public static String AT_YZRDSERVER_1 = "AT+YZRDSERVER=1";
    public static String AT_YZRDSERVER_2 = "AT+YZRDSERVER=2";

    //设置APN
    public static String AT_YZAPN_W = "AT+YZAPN=";

    //设置串口波特率
    public static String AT_UART_W = "AT+UART=";

}
