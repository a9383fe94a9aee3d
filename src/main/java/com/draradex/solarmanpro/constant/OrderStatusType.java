/*
 * Work-order status codes 1 to 5 in lifecycle order, with -1 as ORDER_ALL; OrderExchangedType
 * codes name moves between them, as its 1 moves status 1 to 2.
 */
package com.draradex.solarmanpro.constant;

public class OrderStatusType {
    public final static int ORDER_ALL = -1;//工单状态类型:-1:所有
    public final static int ORDER_DISPATCH = 1;//工单状态类型:1:已派发(所有公司派发,未处理[ORDER_RECEIVED])
    public final static int ORDER_RECEIVED = 2;//工单状态类型:2:已接收(所有公司派发,公司接单,未处理[ORDER_PROCESSING])
    public final static int ORDER_PROCESSING = 3;//工单状态类型:3:处理中(所有公司派发,公司接单,已处理)
    public final static int ORDER_COMPLETED = 4;//工单状态类型:4:已完成(所有公司派发,公司接单,已处理,用户完结有明细)
    public final static int ORDER_FINISHED = 5;//工单状态类型:5:已完结(同意派发,公司接单,已处理,用户完结无明细)
}
