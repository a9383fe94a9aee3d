/*
 * Integer codes for each kind of command, grouped by hundreds: 1xx read-only queries, 2xx settings
 * and 3xx custom debug commands. Integer division by 100 therefore gives 1, 2 or 3 for the group,
 * for example 109 / 100 = 1.
 */
package com.draradex.component.bluetooth.constant;

//指令类型
public class CommandType {

    //查询只读网络数据（14个）
    public static final int SEND_COLLECTOR_STATE = 101;//当前状态
    public static final int SEND_COLLECTOR_SIGNAL = 102;//查询GPRS信号强度
    public static final int SEND_COLLECTOR_DEVICE_MODEL = 103;//查询GPRS模块型号
    public static final int SEND_SIM_ICCID = 104;//查询SIM卡的ICCID
    public static final int SEND_NET_REGISTRY = 105;//查询网络注册状态
    public static final int SEND_SERVER_MAIN = 106;//查询服务器主机
    public static final int SEND_SERVER_SPARE = 107;//查询服务器备机
    public static final int SEND_COLLECTOR_CONNECT_MAX = 108;//查询配置最大连接次数
    public static final int SEND_COLLECTOR_PORT_BAUD = 109;//查询GPRS串口波特率
    public static final int SEND_NETWORK_OPERATOR = 110;//查询网络运营商
    public static final int SEND_COLLECTOR_FIRMWARE_VERSION = 111;//查询采集器固件版本
    public static final int SEND_COLLECTOR_MODULE_VERSION = 112;//查询采集器模块
    public static final int SEND_BREAKPOINT_DATA_NUM = 113;//查询采集器断点数据数
    /**
     * Query codes run from 101 to 114 with no gaps, which gives the count of 14 in the group
     * comment.
     */
    public static final int SEND_COLLECTOR_RF_PARAMETERS = 114;//查询采集器RF参数

    //设置指令（2个）
    public static final int SET_SIM_APN = 201;//设置运营商APN
    public static final int SET_PORT_BAUD = 202;//设置gprs串口波特率

    //自定义（2个）
    public static final int SEND_CUSTOM_LOGGER_TM = 301;//与采集器之间的通讯指令，主要用于手机app调试用
    public static final int SEND_CUSTOM_INVERTOR_TM = 302;//与逆变器之间的通讯指令，主要用于手机app调试用
}
