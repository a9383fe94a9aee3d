/*
 * Gathers app-wide constants: device type ids, time conversion factors, paging and layout sizes,
 * default locations, number-format patterns, sensor and map ids, unit scale factors, and capacity,
 * area and fee ranges and defaults for each plant category. Most fields are static final and so
 * are inlined as compile-time constants. The int[] ranges and the three fee defaults are plain
 * static fields, however, so code can change them at run time.
 */
package com.draradex.solarmanpro.constant;

/**
 * 功能：常量
 */

public class Constant {
    public static final int DEVICE_COLLECTOR = 2;
    public static final int FLING_MIN_DISTANCE = 50;
    public static final int FLING_MIN_VELOCITY = 0;
    public static final int DAYS_OF_WEEK = 7;
    public static final int SECS_OF_MIN = 60;
    /**
     * The chain multiplies out to 3600 seconds per hour, 86400 per day and 604800 per week, all
     * well within int range.
     */
    public static final int SECS_OF_HOUR = SECS_OF_MIN * 60;
    public static final int SECS_OF_DAY = 24 * SECS_OF_HOUR;
    public static final int SECS_OF_WEEK = DAYS_OF_WEEK * SECS_OF_DAY;
    public static final int MONTHS_OF_YEAR = 12;
    public static final int MSECS_IN_SEC = 1000;
    public static final int LETTER_NUM = 27;
    public static final String ADAPTER_NULL_FLAG = "00000";
    public static final int SEARCH_WARNING = 1;
    public static final int SEARCH_ORDER = 5;
    public static final int BEST_DIRECTION_ANGLE = 180;//设置电站最优方向角
    public static final int BEST_DIP_ANGLE = 26;//设置电站最优倾角
    public static final int DEVICE_INVERTER = 1;// 用于区分设备类型
    public static final int DEVICE_INVERTER_CTRL = 4;// 用于区分设备类型
    public static final int INVERTER_OUTPUT = 2;// 用于输出
    public static final int INVERTER_INPUT = 1;// 用于输入
    public static final int PAGE_SIZE = 50;
    public static final int BUILD_CODE_FACTOR = 7500;// 判断发布时间的因子
    public static final String TIME_PICKER_START = "2000-01-01";
    public static final String TIME_PICKER_END = "2100-12-31";
    public static final String INVERTER_KEY_STATUS = "1ez";
    public static final String INVERTER_KEY_POWER = "1ao";
    public static final String INVERTER_KEY_ENERGY_TOTAL = "1bc";
    public static final String INVERTER_KEY_ENERGY_DAY = "1bd";
    public static final String INVERTER_KEY_ENERGY_MONTH = "1be";
    public static final String INVERTER_KEY_ENERGY_YEAR = "1bf";
    public static final String INVERTER_KEY_RUN_TIME = "1eo";
    public static final String INVERTER_KEY_TEMP = "1df";
    public static final String DEFAULT_ZH_CITY = "无锡";//设置默认地址中文
    public static final String DEFAULT_EN_CITY = "Berlin";//设置默认地址英文
    public static final double DEFAULT_EN_LAT = 52.5200066;//设置默认地址纬度
    public static final double DEFAULT_EN_LON = 13.404954;//设置默认地址经度
    public static final double DEFAULT_ZH_LAT = 31.508301;//设置默认地址纬度
    public static final double DEFAULT_ZH_LON = 120.362177;//设置默认地址经度
    public static final int DEFAULT_AREA = 100;//设置默认占地面积
    /**
     * Read as DecimalFormat patterns, these keep at least one integer digit and drop trailing
     * zeros, so 12.3456 prints as 12.346 with three places, 12.35 with two, and 0.5 as 0.5.
     */
    public static final String PRICE_UNIT_FORM_3 = "#0.###";//设置格式化方式
    public static final String PRICE_UNIT_FORM_2 = "#0.##";//设置格式化方式
    public static final String DEFAULT_BASE_FILE_URL = "/ginlangpro";//默认文件地址
    public static final int PLANT_PICTURE_MAX_SIZE = 5;//设置默认图片个数
    public static final int PLANT_ENERGY_BY_DEVICE = 1;//设置默认电站能源数据获取方式:设备
    public static final int PLANT_ENERGY_BY_ADD = 2;//设置默认电站能源数据获取方式:相加
    public static final int DEVICE_ITEM_USIZE = 15;// 子信息项的显示单位大小
    public static final int DEVICE_ITEM_VSIZE = 27;// 子信息项的显示数值大小
    public static final int DEVICE_CUR_USIZE = 15;// 实时数据的单位显示大小
    public static final int DEVICE_CUR_VSIZE = 37;// 实时数据的数值显示大小
    public static final int card_item_unit_size = 12;
    public static final int card_item_value_size = 27;
    public static final int card_cur_unit_size = 15;
    public static final int card_cur_value_size = 40;
    public static final int PLANT_RT_UNIT_SIZE_2 = 15;
    public static final int PLANT_RT_VALUE_SIZE_2 = 20;
    public static final int PLANT_RT_UNIT_SIZE_1 = 15;
    public static final int PLANT_RT_VALUE_SIZE_1 = 25;
    public static final int DEFAULT_CURRENCY_ID = 19;
    public static final String DEFAULT_CURRENCY_CODE = "CNY";//设置默认电站币种代码
    public static final int ORDER_PICTURE_MAX_SIZE = 5;//设置默认图片个数
    public static final int ORDER_CREATE_PLANT_MAX_NUM = 5;//设置工单创建电站个数
    public static final int ORDER_CREATE_DEVICE_MAX_NUM = 5;//设置工单创建设备个数
    public static final int ORDER_CREATE_ALARM_MAX_NUM = 5;//设置工单创建故障个数
    /**
     * 9987 is 0x2703 written in decimal, so this value matches the four hex digits in its name,
     * like the hex sensor codes below.
     */
    public static final int SOFAR_2703_SENSOR = 9987;
    /**
     * 传感器类型
     */
    public static final int OMNIK_0102_SENSOR = 0x102;
    public static final int DOWELL_6406_SENSOR = 0x6406;
    public static final int KEHUA_7802_SENSOR = 0x7802;
    public static final int KEHUA_7A02_SENSOR = 0x7A02;
    /**
     * 地图类型
     */
    public static final int MAP_BAIDU = 1;
    /**
     * The map ids 1 to 3 are distinct small ints, so any new map type needs an unused value.
     */
    public static final int MAP_AMAP = 2;
    public static final int MAP_GOOGLE = 3;
    public static final int J_PUSH_SEQUENCE = 1;
    /**
     * size of conversion of number
     */
    public static final double G = 1000000000;
    /**
     * The scale factors are doubles, so dividing by them keeps the fraction; for example 2,500,000
     * / M gives 2.5. T and P are written as long literals because they exceed int range, and both
     * convert exactly to double.
     */
    public static final double _100_M = 100000000;
    public static final double M = 1000000;
    public static final double _10_K = 10000;
    public static final double K = 1000;
    public static final double T = 1000000000000L;
    public static final double P = 1000000000000000L;
    /**
     * Each default capacity equals the lower bound of its category's range below: 1, 24, 600 and
     * 1800.
     */
    public static final int DOMESTIC_DEFALUT_CAPACITY = 1;//设置默认家庭电站容量
    public static final int COMMERCIAL_DEFALUT_CAPACITY = 24;//设置默认商用电站容量
    public static final int INDUSTRIAL_DEFALUT_CAPACITY = 600;//设置默认工业电站容量
    public static final int GROUND_DEFALUT_CAPACITY = 1800;//设置默认地面电站容量
    /**
     * Each array is a {min, max} pair. Neighbouring categories share a bound (24, 600 and 1800
     * here), so whether a boundary value falls in the lower or upper category is decided where the
     * ranges are compared.
     */
    public static int[] DOMESTIC_CAPACITY = {1, 24};//设置家庭电站容量范围
    public static int[] COMMERCIAL_CAPACITY = {24, 600};//设置商用电站容量范围
    public static int[] INDUSTRIAL_CAPACITY = {600, 1800};//设置工业电站容量范围
    public static int[] GROUND_CAPACITY = {1800, 100000};//设置地面电站容量范围
    public static int[] DOMESTIC_AREA = {10, 400};//设置家庭电站面积范围
    public static int[] COMMERCIAL_AREA = {400, 10000};//设置商业电站面积范围
    public static int[] INDUSTRIAL_AREA = {10000, 30000};//设置工业电站总面积范围
    public static int[] GROUND_AREA = {30000, Integer.MAX_VALUE};//设置地面电站面积范围
    public static int[] DOMESTIC_FEE_ElCM = {20, 1200};//设置家庭电站电费范围
    public static int[] COMMERCIAL_FEE_ElCM = {1200, 3600};//设置商用电站电费范围
    public static int[] INDUSTRIAL_FEE_ElCM = {1200, 5000};//设置工业电站电费范围
    public static int[] GROUND_FEE_ElCM = {5000, Integer.MAX_VALUE};//设置地面电站电费范围
    public static final String BIND_USER_MOBILE_IN_MESSAGESET_ID = "BIND_USER_MOBILE_IN_MESSAGESET";//通知界面绑定用户手机的ID
    public static final String BIND_USER_EMAIL_IN_MESSAGESET_ID = "BIND_USER_EMAIL_IN_MESSAGESET";//通知界面绑定用户邮箱的ID
    /**
     * These fee defaults sit inside their ranges: 100 in 20 to 1200, 2000 in 1200 to 3600 and 3000
     * in 1200 to 5000.
     */
    public static int DOMESTIC_FEE_ElCM_DEFAULT = 100;//设置家庭电站默认电费
    public static int COMMERCIAL_FEE_ElCM_DEFAULT = 2000;//设置商用电站默认电费
    public static int INDUSTRIAL_FEE_ElCM_DEFAULT = 3000;//设置工业电站默认电费
}
