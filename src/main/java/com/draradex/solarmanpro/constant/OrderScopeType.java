/*
 * Receiving-scope codes for a work order: person 1, company 2, group 3.
 */
package com.draradex.solarmanpro.constant;

public class OrderScopeType {
    public final static int ORDER_PERSONAL = 1;//工单接收范围:个人
    public final static int ORDER_COMPANY = 2;//工单接收范围:公司
    public final static int ORDER_GROUP = 3;//工单接收范围:组织(包含下级组织,上级组织)
}
