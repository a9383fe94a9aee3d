/*
 * Integer codes 1 to 11, each naming one action a user takes on a work order.
 */
package com.draradex.solarmanpro.constant;

public class OrderActionType {
    /**
     * This numbering is separate from OrderExchangedType and OrderStatusType, so an equal number
     * there means something else: 5 here is not transition 5.
     */
    public final static int ACTION_ORDER_CREATE = 1;//创建工单
    public final static int ACTION_ORDER_TAKE = 2;    //抢单
    public final static int ACTION_ORDER_PROCESS_START = 3;  //开始处理工单
    public final static int ACTION_ORDER_ARRIVE = 4;  //远程到站
    public final static int ACTION_ORDER_PROCESS_FINISH = 5;  //处理工单完成(自动完成工单)
    public final static int ACTION_ORDER_FINISH = 6;  //用户完结工单
    public final static int ACTION_ORDER_RESET = 7;   //处理工单未完成,回复处理过程,保持处理状态
    public final static int ACTION_ORDER_REPLY = 8;   //工单仅回复
    public final static int ACTION_ORDER_MODIFY = 9;  //修改工单
    public final static int ACTION_ORDER_ARRIVE_TAKE = 10;//到站抢单
    public final static int ACTION_ORDER_TAKE_FINISH = 11;//抢单完成
}
