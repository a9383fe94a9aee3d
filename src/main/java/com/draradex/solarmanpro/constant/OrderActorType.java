/*
 * Participant-role codes 1 and 2, with ORDER_ALL at -1 outside that range.
 */
package com.draradex.solarmanpro.constant;

public class OrderActorType {
    public final static int ORDER_ALL = -1;//工单参与人类型
    public final static int ORDER_INITIATOR = 1;//工单发起人
    public final static int ORDER_PROCESSOR = 2;//工单处理人
}
