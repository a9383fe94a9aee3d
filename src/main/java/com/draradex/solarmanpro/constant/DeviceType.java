package com.draradex.solarmanpro.constant;

/**
 * 功能：设备类型
 */

public class DeviceType {
    /**
     * 光伏各个设备的类型
     */
    public static final int TYPE_DATALOGGER = 99;// 数据采集器
    /**
     * The values are not in order, and the data logger uses 99 rather than following on.
     */
    public static final int TYPE_INVERTOR = 1;// 逆变器
    public static final int TYPE_AGF = 2;// AGF
    public static final int TYPE_REPEATER = 14;// 中继器
    public static final int TYPE_MICRO = 15;// MICRO
    public static final int TYPE_COMPS = 16;// 微逆/组件优化器
    public static final int TYPE_AMM = 5;// 电表
    public static final int TYPE_BAT = 3;// 蓄电池
    public static final int TYPE_WEA = 4;// 气象传感器
    public static final int TYPE_SMART = 10;// 智能插座
    public static final int TYPE_OFF = 7;// 离网
    public static final int TYPE_DTU = 13;// DTU
    public static final int TYPE_HAR = 8;// HAR
    public static final int TYPE_MON = 9;// MON
    /**
     * Negative, to mark any type not listed.
     */
    public static final int TYPE_OTHER = -2;// 其他

    /**
     * 空调的设备类型
     */
    public static final int TYPE_AIR = 6;// 空调
}
