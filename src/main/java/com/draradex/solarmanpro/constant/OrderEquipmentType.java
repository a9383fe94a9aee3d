/*
 * Two device-kind codes for a work order, 1 and 2.
 */
package com.draradex.solarmanpro.constant;

public class OrderEquipmentType {
    public final static int ORDER_COMPUTER = 1;//工单设备类型
    public final static int ORDER_PHONE = 2;//工单设备类型
}
