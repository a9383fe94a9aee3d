/*
 * Codes for how a reply moves an order between OrderStatusType states; 1 to 4 each step one state
 * forward, as 2 takes ORDER_RECEIVED (2) to ORDER_PROCESSING (3), while 6 and 7 go from
 * ORDER_DISPATCH past states.
 */
package com.draradex.solarmanpro.constant;

public class OrderExchangedType {
    public final static int ORDER_ONLY_REPLY = 0;//仅回复过程,工单无流转
    public final static int ORDER_DISPATCH_TO_RECEIVED = 1;//工单从派发状态到已接收状态
    public final static int ORDER_RECEIVED_TO_PROCESSING = 2;//工单从已接收状态到正在处理状态
    public final static int ORDER_PROCESSING_TO_COMPLETED = 3;//工单从正在处理状态到已完成状态
    public final static int ORDER_COMPLETED_TO_FINISHED = 4;//工单从已完成状态到结束状态
    public final static int ORDER_RESET = 5;//回复过程,处理未完成后要求重设工单
    public final static int ORDER_DISPATCH_TO_PROCESSING = 6;//工单从派发状态到处理状态
    public final static int ORDER_DISPATCH_TO_COMPLETED = 7;//工单从派发状态到已完成状态
}
