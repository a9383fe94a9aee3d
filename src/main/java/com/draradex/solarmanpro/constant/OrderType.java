/*
 * Work-order category codes 1 and 2, with -1 meaning all.
 */
package com.draradex.solarmanpro.constant;

public class OrderType {
    public final static int ORDER_ALL = -1;//所有工单
    public final static int ORDER_OPERATION = 1;//运营工单
    public final static int ORDER_NORMAL = 2;//普通工单
}
