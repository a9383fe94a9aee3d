/*
 * Holds the int request codes that screens use when starting another activity for a result, so the
 * result callback can tell which screen answered. The values run from 1 through 36 and each is
 * used exactly once. Codes 1 to 9 are written in hex, which equals their decimal value, and 17 is
 * declared before 16, so the last line is not the highest value. A new code should take 37 or
 * above and must not repeat any value here.
 */
package com.draradex.solarmanpro.constant;

/**
 * Activity 跳转请求码
 * <p>
 * 需保证每个目标界面返回的请求码对应不同，防止重复使用，给Activity维护一个请求码列表
 */

public class ActivityRequestCode {
    /**
     * 电站名称主界面的请求码
     */
    public static final int REQUEST_CODE_MODIFY_PLANT_NAME = 0x1;
    /**
     * 电站时区主界面的请求码
     */
    public static final int REQUEST_CODE_MODIFY_PLANT_TIMEZONE = 0x2;
    /**
     * 电站参数主界面的请求码
     */
    public static final int REQUEST_CODE_MODIFY_PLANT_PARAM = 0x3;
    /**
     * 电站[地理位置、联系方式、持有人、安装者...]主界面的请求码
     */
    public static final int REQUEST_CODE_MODIFY_PLANT_LOCATION = 0x4;
    /**
     * 更换数据采集器主界面的请求码
     */
    public static final int REQUEST_CODE_CHANGE_ROUTE = 0x5;
    /**
     * 更换设备主界面的请求码
     */
    public static final int REQUEST_CODE_CHANGE_DEVICE = 0x6;
    /**
     * 电站所有权和会员权限更改的请求码
     */
    public static final int REQUEST_CODE_CHANGE_PLANT_OWNER_RELATIONSHIP = 0x7;
    /**
     * Value 8 fills the gap between 0x7 and 0x9 in the hex run. It has no Javadoc, but like every
     * other code it must stay distinct, because a reused value would make two result callbacks
     * indistinguishable.
     */
    public static final int REQUEST_CODE_CHANGE_HOME_APPS = 0x8;

    /**
     * 输入数据采集器密码的请求码
     */
    public static final int REQUEST_CODE_INPUT_LOGGER_PWD = 0x9;

    /**
     * 从设置界面获取权限的请求码
     */
    public static final int REQUEST_CODE_ACQUIRE_PERMISSION_FORM_SET = 10;

    /**
     * 选择路由器（认证）的请求code
     */
    public static final int REQUEST_CODE_CHOOSEROUTER_AUTH = 11;

    /**
     * 获取到路由器信息时By the app请求code
     */
    public static final int REQUEST_CODE_CHOOSEROUTER_BY_INNER_ACTIVITY = 12;
    /**
     * 获取到路由器信息时By the wifisetting请求code
     */
    public static final int REQUEST_CODE_CHOOSEROUTER_BY_WIFISETTING = 13;

    /**
     * INPUT 设置可编辑参数的请求code
     */
    public static final int REQUEST_SET_EDITABLE_PARAM = 14;

    /**
     * 选择设备的请求code
     */
    public static final int REQUEST_CODE_CHOOSEDEVICE = 15;
    /**
     * 更改电站地址...的请求code
     */
    public static final int REQUEST_CODE_MODIFY_PLANT_ADDRESS = 17;
    /**
     * 更改电站联系方式的请求Code
     */
    public static final int REQUEST_CODE_MODIFY_PLANT_PHONE = 16;
    /**
     * 编辑逆变器名称的请求code
     */
    public static final int REQUEST_CODE_EDIT_INVERTER_NAME = 18;
    /**
     * 编辑电站位置的请求code
     */
    public static final int REQUEST_EDIT_STATION_LOCATION = 19;
    /**
     * 编辑电站地图的请求code
     */
    public static final int REQUEST_EDIT_STATION_MAP = 20;
    /**
     * 创建电站地图的请求code
     */
    public static final int REQUEST_CREATE_STATION_MAP = 21;
    /**
     * 电站地图扫描数据采集器的请求code
     */
    public static final int REQUEST_SCAN_DATALOGGER_STATION_MAP = 22;
    /**
     * EIS 账号类型
     */
    public static final int REQUEST_CODE_ACCOUNT_TYPE = 23;

    /**
     * EIS 创建工单文件
     */
    public static final int REQUEST_CODE_CREATE_ORDER_FILES = 24;

    /**
     * EIS 创建工单处理人设备
     */
    public static final int REQUEST_CODE_CREATE_ORDER_PROCESSOR = 25;

    /**
     * EIS 搜索创建工单处理人
     */
    public static final int REQUEST_CODE_CREATE_ORDER_PROCESSOR_SEARCH = 26;

    /**
     * EIS 创建工单电站
     */
    public static final int REQUEST_CODE_CREATE_ORDER_PLANT = 27;

    /**
     * EIS 搜索创建工单电站
     */
    public static final int REQUEST_CODE_CREATE_ORDER_PLANT_SEARCH = 28;

    /**
     * EIS 创建工单设备
     */
    public static final int REQUEST_CODE_CREATE_ORDER_DEVICE = 29;

    /**
     * EIS 搜索创建工单设备
     */
    public static final int REQUEST_CODE_CREATE_ORDER_DEVICE_SEARCH = 30;

    /**
     * EIS 创建工单故障
     */
    public static final int REQUEST_CODE_CREATE_ORDER_WARNING = 31;

    /**
     * EIS 搜索创建工单故障
     */
    public static final int REQUEST_CODE_CREATE_ORDER_WARNING_SEARCH = 32;

    /**
     * EIS 操作工单
     */
    public static final int REQUEST_CODE_OPERATE_ORDER = 33;

    /**
     * EIS 编辑工单
     */
    public static final int REQUEST_CODE_EDIT_ORDER = 34;

    /**
     * EIS 编辑处理人设备
     */
    public static final int REQUEST_CODE_EDIT_ORDER_PROCESSOR = 35;

    /**
     * 修改币种
     */
    public static final int REQUEST_CODE_MODIFY_PLANT_CURRENCY = 36;
}
