/*
 * Codes 0 to 10, with no gaps, for the kind of change a work-order reply carries: 0 for content,
 * and each other code for one order field or event.
 */
package com.draradex.solarmanpro.constant;

public class OrderReplyType {
    public final static int REPLY_TEXT_FILES = 0;//回复内容类型:回复文本内容
    public final static int REPLY_ORDER_STATUS = 1;//回复内容类型:更改工单状态
    public final static int REPLY_ORDER_PROCESSOR = 2;//回复内容类型:更改工单处理人
    public final static int REPLY_ORDER_TITLE = 3;//回复内容类型:更改工单标题
    public final static int REPLY_ORDER_GRADE = 4;//回复内容类型:更改工单紧急程度
    public final static int REPLY_ORDER_PLANT = 5;//回复内容类型:更改工单电站名称
    public final static int REPLY_ORDER_DEVICE = 6;//回复内容类型:更改工单设备名称
    public final static int REPLY_ORDER_WARNING = 7;//回复内容类型:更改告警信息
    public final static int REPLY_ORDER_END_DATE = 8;//回复内容类型:更改预计结束时间
    public final static int REPLY_ORDER_CREATE = 9;//回复内容类型:工单创建人读信息
    /**
     * Takes 10, after the creator-read code at 9, so it does not sit next to the end-date code at
     * 8.
     */
    public final static int REPLY_ORDER_START_DATE = 10;//回复内容类型:更改预计开始时间
}
