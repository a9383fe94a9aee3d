/*
 * Integer codes for measurement units: 1 to 22 are each used once, and 99 is set apart as NONE.
 */
package com.draradex.solarmanpro.constant;

public class UnitKey {
    /**
     * 功率AppConstant.POWER
     */
    public static final int POWER = 1;
    /**
     * 能量AppConstant.ENERGY
     */
    public static final int ENERGY = 2;
    /**
     * 没有单位
     */
    public static final int NONE = 99;
    /**
     * 容量AppConstant.CAPACITY
     */
    public static final int CAPACITY = 3;
    /**
     * 电流AppConstant.ELECTRIC
     */
    public static final int ELECTRIC = 4;
    /**
     * 电压AppConstant.VOLTAGE
     */
    public static final int VOLTAGE = 5;
    /**
     * 频率AppConstant.FREQUENCY
     */
    public static final int FREQUENCY = 6;

    /**
     * 温度AppConstant.TEMP
     */
    public static final int TEMP = 7;
    /**
     * 重量AppConstant.WEIGHT
     */
    public static final int WEIGHT = 8;


    public static final int MONEY = 9;
    public static final int APPARENT_POWER = 10;
    public static final int USELESS_POWER = 11;
    /**
     * 22 is the highest ordinary code although it is declared between 11 and 12; 12 to 21 are
     * taken further down, so a new unit needs 23 or above, below 99.
     */
    public static final int USELESS_ENERGY = 22;
    public static final int SIGN = 12;
    /**
     * AppConstant.HOUR
     */
    public static final int HOUR =13;
    public static final int WIND = 14;
    public static final int B_CAPACITY = 15;
    /**
     * 太阳辐照度 AppConstant.IRRADIANCE
     */
    public static final int IRRADIANCE = 16;

    public static final int SECOND = 17;
    public static final int MINUTE = 18;
    /**
     * These three weight codes are distinct from WEIGHT at 8, so a check for 8 alone does not
     * match them.
     */
    public static final int WEIGHT_G = 19;
    public static final int WEIGHT_KG = 20;
    public static final int WEIGHT_T = 21;
}
