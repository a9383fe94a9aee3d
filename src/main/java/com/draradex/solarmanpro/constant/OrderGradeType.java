package com.draradex.solarmanpro.constant;

/**
 * ORDER_ALL is 0 and the real grades run upward from 1. ORDER_MAJOR at 4 is the highest grade.
 */
public class OrderGradeType {
    public final static int ORDER_ALL = 0;//工单紧急程度类型 0：所有；1：普通；2：一般；3：紧急
    public final static int ORDER_LOW = 1;//工单紧急程度类型 0：所有；1：普通；2：一般；3：紧急
    public final static int ORDER_NORMAL =  2;//工单紧急程度类型 0：所有；1：普通；2：一般；3：紧急
    public final static int ORDER_HIGH = 3;//工单紧急程度类型 0：所有；1：普通；2：一般；3：紧急
    public final static int ORDER_MAJOR = 4;//工单紧急程度类型 0：所有；1：普通；2：一般；3：紧急；4：重大
}
