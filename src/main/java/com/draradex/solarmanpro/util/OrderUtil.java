/*
 * Translates the integer codes carried by work orders into display text, drawable ids or color ids
 * from the app's resources. The codes cover type, actor, status, scope, grade, process step,
 * action, reply type and equipment type. Each method is a stateless switch over one code. Some
 * methods also take a ProcessType or orderType argument that picks between two strings for
 * selected codes. String methods resolve text through the given Context, so the result follows
 * that context's resource configuration, and they return an empty string for an unlisted code; the
 * int methods return resource ids and use -1 for an unlisted code.
 */
package com.draradex.solarmanpro.util;

import android.content.Context;

import com.ginlong.pro.R;

public class OrderUtil {
    /**
     * 获得订单类型对应的标题字符串
     */
    public static String getOrderTypeTitleStrByType(Context context, int orderType) {
        // Code -1 maps to the resource suffixed 0, while 0 itself is not a case and yields an
        // empty string; a code that matches no case returns before context is touched, so a null
        // context only fails for listed codes.
        switch ( orderType ) {
            case -1:
                return context.getResources().getString(R.string.ord_order_type_0);
            case 1:
                return context.getResources().getString(R.string.ord_order_type_1);
            case 2:
                return context.getResources().getString(R.string.ord_order_type_2);
        }

        return "";
    }

    /**
     * 获得订单类型对应的内容字符串
     */
    public static String getOrderTypeDescStrByType(Context context, int orderType) {
        // Only codes 1 and 2 have descriptions; unlike the title lookup there is no -1 case, so -1
        // gives an empty description even though its title is not empty.
        switch ( orderType ) {
            case 1:
                return context.getResources().getString(R.string.ord_order_type_desc_1);
            case 2:
                return context.getResources().getString(R.string.ord_order_type_desc_2);
        }

        return "";
    }

    /**
     * 获得订单发起和处理人员对应的标题字符串
     */
    public static String getOrderActorTitleStrByActor(Context context, int actorType) {
        // Mirrors the type title lookup: -1 maps to the suffix-0 resource, and 1 and 2 to their
        // own suffixes.
        switch ( actorType ) {
            case -1:
                return context.getResources().getString(R.string.ord_order_actor_0);
            case 1:
                return context.getResources().getString(R.string.ord_order_actor_1);
            case 2:
                return context.getResources().getString(R.string.ord_order_actor_2);
        }

        return "";
    }

    /**
     * 获得订单发起和处理人员对应的内容字符串
     */
    public static String getOrderActorDescStrByActor(Context context, int actorType) {
        // Returns the same resources as the actor title for 1 and 2, so title and description read
        // alike; -1 has no description and yields an empty string.
        switch ( actorType ) {
            case 1:
                return context.getResources().getString(R.string.ord_order_actor_1);
            case 2:
                return context.getResources().getString(R.string.ord_order_actor_2);
        }

        return "";
    }

    /**
     * 获得订单状态对应的内容字符串
     */
    public static String getOrderStatusDescStrByStatus(Context context, int orderStatus) {
        // Codes 1 to 5 map to the status resources with the same suffix; the title and color
        // lookups below cover the same five codes, so a new status code needs a case in each of
        // them to get text, title and color.
        switch ( orderStatus ) {
            case 1:
                return context.getResources().getString(R.string.ord_order_status_1);
            case 2:
                return context.getResources().getString(R.string.ord_order_status_2);
            case 3:
                return context.getResources().getString(R.string.ord_order_status_3);
            case 4:
                return context.getResources().getString(R.string.ord_order_status_4);
            case 5:
                return context.getResources().getString(R.string.ord_order_status_5);
        }

        return "";
    }

    /**
     * 获得订单状态对应的内容字符串，状态3时按订单类型区分
     */
    public static String getOrderStatusDescStrByStatusAndType(Context context, int orderStatus, int orderType) {
        // Same mapping as getOrderStatusDescStrByStatus except for status 3, whose text depends on
        // the order type.
        switch ( orderStatus ) {
            case 1:
                return context.getResources().getString(R.string.ord_order_status_1);
            case 2:
                return context.getResources().getString(R.string.ord_order_status_2);
            case 3:
                // Status 3 with orderType 1 reads status_6, a resource that no status code reaches
                // directly; any other type, such as -1 or 2, reads status_3.
                if ( orderType == 1 ) {
                    return context.getResources().getString(R.string.ord_order_status_6);
                } else {
                    return context.getResources().getString(R.string.ord_order_status_3);
                }
            case 4:
                return context.getResources().getString(R.string.ord_order_status_4);
            case 5:
                return context.getResources().getString(R.string.ord_order_status_5);
        }

        return "";
    }

    /**
     * 获得订单状态对应的标题字符串
     */
    public static String getOrderStatusTitleStrByStatus(Context context, int orderStatus) {
        // Titles for status codes 1 to 5; unlike the description, status 3 has one title whatever
        // the order type.
        switch ( orderStatus ) {
            case 1:
                return context.getResources().getString(R.string.ord_order_status_title_1);
            case 2:
                return context.getResources().getString(R.string.ord_order_status_title_2);
            case 3:
                return context.getResources().getString(R.string.ord_order_status_title_3);
            case 4:
                return context.getResources().getString(R.string.ord_order_status_title_4);
            case 5:
                return context.getResources().getString(R.string.ord_order_status_title_5);
        }

        return "";
    }

    /**
     * 获得订单范围对应的标题字符串
     */
    public static String getOrderScopeTitleStrByScope(Context context, int orderScope) {
        // The resource suffixes do not follow the codes: scope 3 reads title_2, 2 reads title_1
        // and 1 reads title_3, so the suffix cannot be derived from the code.
        switch ( orderScope ) {
            case 3:
                return context.getResources().getString(R.string.ord_order_scope_title_2);
            case 2:
                return context.getResources().getString(R.string.ord_order_scope_title_1);
            case 1:
                return context.getResources().getString(R.string.ord_order_scope_title_3);
        }

        return "";
    }

    /**
     * 获得订单等级对应的内容字符串
     */
    public static String getOrderGradeDescStrByGrade(Context context, int orderGrade) {
        // Grade codes 1 to 4 map to the grade resources with the same suffix; 0 and any other
        // value give an empty string.
        switch ( orderGrade ) {
            case 1:
                return context.getResources().getString(R.string.ord_order_grade_1);
            case 2:
                return context.getResources().getString(R.string.ord_order_grade_2);
            case 3:
                return context.getResources().getString(R.string.ord_order_grade_3);
            case 4:
                return context.getResources().getString(R.string.ord_order_grade_4);
        }

        return "";
    }

    /**
     * 根据订单状态码获取订单相对应的状态文字
     */
    public static String getOrderProcessDescByInt(Context context, int Process, int ProcessType) {
        // Step codes start at 0, and from 3 on the resource suffix no longer equals the code. Step
        // 3 reads desc_3 or desc_4 depending on ProcessType, and 4, 5 and 6 shift up by one to
        // desc_5, desc_6 and desc_7. For example Process 4 returns ord_order_process_desc_5
        // whatever ProcessType is.
        switch ( Process ) {
            case 0:
                return context.getResources().getString(R.string.ord_order_process_desc_0);
            case 1:
                return context.getResources().getString(R.string.ord_order_process_desc_1);
            case 2:
                return context.getResources().getString(R.string.ord_order_process_desc_2);
            case 3:
                // ProcessType is consulted only for step 3; a value of 1 selects desc_3 and any
                // other value desc_4.
                if ( ProcessType == 1 ) {
                    return context.getResources().getString(R.string.ord_order_process_desc_3);
                } else {
                    return context.getResources().getString(R.string.ord_order_process_desc_4);
                }
            case 4:
                return context.getResources().getString(R.string.ord_order_process_desc_5);
            case 5:
                return context.getResources().getString(R.string.ord_order_process_desc_6);
            case 6:
                return context.getResources().getString(R.string.ord_order_process_desc_7);
        }
        return "";
    }

    /**
     * 根据订单操作获取记录内容
     */
    public static String getActionDescByAction(Context context, int Action) {
        // Actions 1 to 11 map one to one onto the action resources; getActionDescByActionAndType
        // below replaces some of them by process type.
        switch ( Action ) {
            case 1:
                return context.getResources().getString(R.string.ord_order_action_desc_1);
            case 2:
                return context.getResources().getString(R.string.ord_order_action_desc_2);
            case 3:
                return context.getResources().getString(R.string.ord_order_action_desc_3);
            case 4:
                return context.getResources().getString(R.string.ord_order_action_desc_4);
            case 5:
                return context.getResources().getString(R.string.ord_order_action_desc_5);
            case 6:
                return context.getResources().getString(R.string.ord_order_action_desc_6);
            case 7:
                return context.getResources().getString(R.string.ord_order_action_desc_7);
            case 8:
                return context.getResources().getString(R.string.ord_order_action_desc_8);
            case 9:
                return context.getResources().getString(R.string.ord_order_action_desc_9);
            case 10:
                return context.getResources().getString(R.string.ord_order_action_desc_10);
            case 11:
                return context.getResources().getString(R.string.ord_order_action_desc_11);
        }
        return "";
    }

    /**
     * 根据订单操作及处理类型获取记录内容
     */
    public static String getActionDescByActionAndType(Context context, int Action, int ProcessType) {
        // Follows getActionDescByAction except for actions 3, 4 and 10, which switch on
        // ProcessType.
        switch ( Action ) {
            case 1:
                return context.getResources().getString(R.string.ord_order_action_desc_1);
            case 2:
                return context.getResources().getString(R.string.ord_order_action_desc_2);
            case 3:
                // Actions 3 and 4 share one pair of texts: ProcessType 1 yields desc_4 and any
                // other value desc_3, so with this method action 3 can show desc_4 and action 4
                // can show desc_3.
                if ( ProcessType == 1 ) {
                    return context.getResources().getString(R.string.ord_order_action_desc_4);
                } else {
                    return context.getResources().getString(R.string.ord_order_action_desc_3);
                }
            case 4:
                if ( ProcessType == 1 ) {
                    return context.getResources().getString(R.string.ord_order_action_desc_4);
                } else {

                    return context.getResources().getString(R.string.ord_order_action_desc_3);
                }
            case 5:
                return context.getResources().getString(R.string.ord_order_action_desc_5);
            case 6:
                return context.getResources().getString(R.string.ord_order_action_desc_6);
            case 7:
                return context.getResources().getString(R.string.ord_order_action_desc_7);
            case 8:
                return context.getResources().getString(R.string.ord_order_action_desc_8);
            case 9:
                return context.getResources().getString(R.string.ord_order_action_desc_9);
            case 10:
                // Action 10 keeps desc_10 for ProcessType 1 and otherwise uses desc_12, which only
                // this branch reaches.
                if ( ProcessType == 1 ) {
                    return context.getResources().getString(R.string.ord_order_action_desc_10);
                } else {
                    return context.getResources().getString(R.string.ord_order_action_desc_12);
                }
            case 11:
                return context.getResources().getString(R.string.ord_order_action_desc_11);
        }
        return "";
    }

    /**
     * 根据回复类型获取相应描述
     */
    public static String getReplyTypeDescByType(Context context, int signInfoEnumByte) {
        // Reply codes 0 to 10 map one to one onto the reply resources with the same suffix;
        // negative or larger codes give an empty string.
        switch ( signInfoEnumByte ) {
            case 0:
                return context.getResources().getString(R.string.ord_order_reply_desc_0);
            case 1:
                return context.getResources().getString(R.string.ord_order_reply_desc_1);
            case 2:
                return context.getResources().getString(R.string.ord_order_reply_desc_2);
            case 3:
                return context.getResources().getString(R.string.ord_order_reply_desc_3);
            case 4:
                return context.getResources().getString(R.string.ord_order_reply_desc_4);
            case 5:
                return context.getResources().getString(R.string.ord_order_reply_desc_5);
            case 6:
                return context.getResources().getString(R.string.ord_order_reply_desc_6);
            case 7:
                return context.getResources().getString(R.string.ord_order_reply_desc_7);
            case 8:
                return context.getResources().getString(R.string.ord_order_reply_desc_8);
            case 9:
                return context.getResources().getString(R.string.ord_order_reply_desc_9);
            case 10:
                return context.getResources().getString(R.string.ord_order_reply_desc_10);
        }
        return "";
    }

    /**
     * 根据订单处理状态码获取处理状态信息
     */
    public static String getOrderInfoDescByInt(Context context, int ProcessStatus) {
        // Processing status codes 1 to 6 map one to one onto the process_status resources with the
        // same suffix.
        switch ( ProcessStatus ) {
            case 1:
                return context.getResources().getString(R.string.ord_order_process_status_1);
            case 2:
                return context.getResources().getString(R.string.ord_order_process_status_2);
            case 3:
                return context.getResources().getString(R.string.ord_order_process_status_3);
            case 4:
                return context.getResources().getString(R.string.ord_order_process_status_4);
            case 5:
                return context.getResources().getString(R.string.ord_order_process_status_5);
            case 6:
                return context.getResources().getString(R.string.ord_order_process_status_6);
        }
        return "";
    }

    /**
     * 根据订单处理状态码及处理类型获取处理状态信息
     */
    public static String getOrderInfoDescByIntAndType(Context context, int ProcessStatus, int ProcessType) {
        // Unlike getOrderInfoDescByInt, codes 3 and 6 are not distinct here: both choose by
        // ProcessType, 1 giving status_6 and anything else status_3, so status 6 with ProcessType
        // 0 shows the status_3 text.
        switch ( ProcessStatus ) {
            case 1:
                return context.getResources().getString(R.string.ord_order_process_status_1);
            case 2:
                return context.getResources().getString(R.string.ord_order_process_status_2);
            case 3:
                if ( ProcessType == 1 ) {
                    return context.getResources().getString(R.string.ord_order_process_status_6);
                } else {
                    return context.getResources().getString(R.string.ord_order_process_status_3);
                }

            case 4:
                return context.getResources().getString(R.string.ord_order_process_status_4);
            case 5:
                return context.getResources().getString(R.string.ord_order_process_status_5);
            case 6:
                if ( ProcessType == 1 ) {
                    return context.getResources().getString(R.string.ord_order_process_status_6);
                } else {
                    return context.getResources().getString(R.string.ord_order_process_status_3);
                }
        }
        return "";
    }

    /**
     * 根据设备类型获取设备描述
     */
    public static String getOrderEquipmentDescByType(Context context, int equipmentType) {
        // Only equipment types 1 and 2 have text; getOrderEquipmentIconByType uses the same two
        // codes for its icons.
        switch ( equipmentType ) {
            case 1:
                return context.getResources().getString(R.string.ord_order_equipment_type_1);
            case 2:
                return context.getResources().getString(R.string.ord_order_equipment_type_2);
        }
        return "";
    }

    /**
     * Returns a drawable resource id, not a string, for actor codes 1 and 2; -1 is not a valid
     * resource id, so callers must test for it before passing the value to a resource lookup.
     */
    public static int getOrderActorBgStrByActor(int actorType) {
        switch ( actorType ) {
            case 1:
                return R.drawable.ord_shape_bg_initiator;
            case 2:
                return R.drawable.ord_shape_bg_processor;
        }

        return -1;
    }

    /**
     * 根据回复类型及处理类型获取相应描述
     */
    public static String getOrderExchangeDescByInt(Context context, int Type, int ProcessType) {
        // Cases 2 and 6 each pick between two popup texts by ProcessType, and the suffixes do not
        // follow the codes: 1 reads pop_1, 6 reads pop_2 or pop_3, 7 reads pop_4, 2 reads pop_5 or
        // pop_6, and 3 to 5 read pop_7 to pop_9.
        switch ( Type ) {
            case 1:
                return context.getResources().getString(R.string.ord_order_detail_pop_1);
            case 2:
                // For example Type 2 with ProcessType 1 returns pop_5, and with ProcessType 0 it
                // returns pop_6.
                if ( ProcessType == 1 ) {
                    return context.getResources().getString(R.string.ord_order_detail_pop_5);
                } else {
                    return context.getResources().getString(R.string.ord_order_detail_pop_6);
                }
            case 3:
                return context.getResources().getString(R.string.ord_order_detail_pop_7);
            case 4:
                return context.getResources().getString(R.string.ord_order_detail_pop_8);
            case 5:
                return context.getResources().getString(R.string.ord_order_detail_pop_9);
            case 6:
                if ( ProcessType == 1 ) {
                    return context.getResources().getString(R.string.ord_order_detail_pop_2);
                } else {
                    return context.getResources().getString(R.string.ord_order_detail_pop_3);
                }
            case 7:
                return context.getResources().getString(R.string.ord_order_detail_pop_4);
        }
        return "";
    }

    /**
     * Type 1 maps to the computer icon and 2 to the phone icon, the same codes
     * getOrderEquipmentDescByType describes; any other type returns -1, which must be checked
     * before use as a drawable id.
     */
    public static int getOrderEquipmentIconByType(int type) {

        switch ( type ) {
            case 1:
                return R.drawable.ord_ic_computer;
            case 2:
                return R.drawable.ord_ic_phone;
        }

        return -1;
    }

    /**
     * Returns a color resource id that callers still resolve through resources to get the color
     * itself; codes 1 to 5 match the status text and title lookups, and any other code returns -1.
     */
    public static int getOrderStatusColorStrByStatus(int orderStatus) {
        switch ( orderStatus ) {
            case 1:
                return R.color.ord_color_order_dispatch;
            case 2:
                return R.color.ord_color_order_received;
            case 3:
                return R.color.ord_color_order_processing;
            case 4:
                return R.color.ord_color_order_complete;
            case 5:
                return R.color.ord_color_order_finish;
        }

        return -1;
    }

}
