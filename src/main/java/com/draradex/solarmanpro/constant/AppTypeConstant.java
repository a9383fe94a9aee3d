/*
 * Numbers the app entries as compile-time int constants from APP_NONE at 0 through APP_ALL at 15.
 * Each value is used once, so they can be compared with == or used as switch cases.
 */
package com.draradex.solarmanpro.constant;

/**
 * 功能：APP类型
 */

public class AppTypeConstant {
    /**
     * Zero marks no app; the real entries start at 1, and APP_ALL holds the highest value.
     */
    public static final int APP_NONE = 0;
    /**
     * APP：电站总览
     */
    public static final int APP_PLANT = 1;
    /**
     * APP：设备信息
     */
    public static final int APP_DEVICE = 2;
    /**
     * APP：报警
     */
    public static final int APP_ALERT = 3;
    /**
     * APP：计划
     */
    public static final int APP_PLAN = 4;
    /**
     * APP：蓝牙
     */
    public static final int APP_BLUETOOTH = 5;
    /**
     * APP：WIFI配网
     */
    public static final int APP_WIFI = 6;
    /**
     * APP：控制
     */
    public static final int APP_CONTROL = 7;
    /**
     * APP：充电桩
     */
    public static final int APP_CHARGE = 8;
    /**
     * APP：参数
     */
    public static final int APP_PARAMETER = 9;
    /**
     * APP：产品
     */
    public static final int APP_PRODUCTS = 10;
    /**
     * APP：网络
     */
    public static final int APP_NETWORK = 11;
    /**
     * APP：工单
     */
    public static final int APP_TICKET = 12;
    /**
     * APP：升级
     */
    public static final int APP_UPGRADE = 13;
    /**
     * APP：扫描
     */
    public static final int APP_SCAN = 14;
    /**
     * APP：所有
     */
    public static final int APP_ALL = 15;
}
