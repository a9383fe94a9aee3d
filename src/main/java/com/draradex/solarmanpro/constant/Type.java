/*
 * Enums for account, plant, device, alarm, chart and status kinds. Some carry an int code set in
 * the constructor and read through a getter (getType, getNum, toNum, toStatus, getIndex,
 * getIndexRes), and the chart enums also carry Android string and drawable resource ids. No enum
 * here offers a lookup from a code back to its constant, so that takes a scan of values(). A code
 * often differs from ordinal(), so the getter's value, not ordinal(), is the one to store or
 * compare.
 */
package com.draradex.solarmanpro.constant;

import com.ginlong.pro.R;

public class Type {

    /**
     * This enum and the others without codes are told apart by name or ordinal(); adding a
     * constant anywhere but the end shifts ordinal() for every constant after it.
     */
    public static enum AccountType {
        PRODUCER, DISTRIBUTOR, INSTALL, UNKNOW;
    }

    public static enum PlantAction {
        CREATE_INTENTION, EDIT_INTENTION, CREATE_STATION, EDIT_STATION, IMPLEMENT_INTENTION;
    }

    public static enum PlantOwnerType {
        /**
         * Codes run against declaration order: OWNER_IS_INSTALLER has ordinal 0 but type 4, and
         * UNKNOW is -1.
         */
        OWNER_IS_INSTALLER(4), OWNER_NAMED_BY_INSTALL(3), OWNER_BOUND_BY_CID(1), OWNER_BOUND_BY_INSTALL_CREATE_ACCOUNT(2), UNKNOW(-1);
        private int type;

        PlantOwnerType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public static enum ConfigStatus {
        SUCCESS, FAILED, UNKOWN, DEVICE_COMMUNICATION;
    }

    public static enum ConfigFlow {
        CONFIG_LOGGER_IN_PLANT, CONFIG_LOGGER_IN_ACCOUNT;
    }

    public static enum AlarmLevel {
        /**
         * Codes 1 to 3 equal ordinal() plus one.
         */
        SECONDARY(1), IMPORTANT(2), SERIOUS(3);

        private int num;

        AlarmLevel(int num) {
            this.num = num;
        }

        public int getNum() {
            return num;
        }
    }

    public static enum AlarmType {
        /**
         * WARN comes first but has code 2, and ERROR has code 1.
         */
        WARN(2), ERROR(1);

        private int num;

        AlarmType(int num) {
            this.num = num;
        }

        public int getNum() {
            return num;
        }
    }

    public static enum WifiKitMode {
        AP(0), AP_STA(1), AP_LINE(2), STA(3), LINE(4);
        private int num;

        WifiKitMode(int num) {
            this.num = num;
        }
    }

    public static enum AccountRelationshipInPlant {
        OWNER, GUEST, AUTHORIZED_USER;
    }

    public static enum ViewPagerDirection {
        TO_RIGHT, TO_LEFT;
    }

    public static enum ScreenOrientation {
        LADNSCAPE, PORTRIAT;
    }

    public static enum ChartDate {
        /**
         * These codes equal ordinal() and differ from PlantChartDate's: WEEK is 1 here but index 5
         * there, and YEAR is 2 here but 3 there.
         */
        DAY(0), WEEK(1), YEAR(2), TOTAL(3);
        private int num;

        ChartDate(int num) {
            this.num = num;
        }

        public int getNum() {
            return num;
        }
    }

    public static enum DeviceChartDate {
        /**
         * Both constants reuse the text ids and index numbers of PlantChartDate DAY and WEEK, so
         * DAY gives 1 and WEEK gives 5 in both enums.
         */
        DAY(R.string.station_chart_param_picker_1, 1), WEEK(R.string.station_chart_param_picker_2, 5);
        private int textRes;
        private int index;

        DeviceChartDate(int textRes, int index) {
            this.textRes = textRes;
            this.index = index;
        }

        public int getTextRes() {
            return textRes;
        }

        public int getIndex() {
            return index;
        }
    }

    public static enum PlantChartDate {
        /**
         * Declaration order is not index order: MONTH is 2, YEAR 3, TOTAL 4 and WEEK 5, although
         * WEEK is declared third.
         */
        DAY(R.string.station_chart_param_picker_1, 1), MONTH(R.string.station_chart_param_picker_5, 2), WEEK(R.string.station_chart_param_picker_2, 5), YEAR(R.string.station_chart_param_picker_3, 3), TOTAL(R.string.station_chart_param_picker_4, 4);
        private int textRes;
        private int index;

        PlantChartDate(int textRes, int index) {
            this.textRes = textRes;
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public int getTextRes() {
            return textRes;
        }
    }

    public static enum PlantChartItem {
        /**
         * Each item has two codes, item1 and item2, and each column holds distinct values. Where a
         * number appears in both columns, as 6, 7, 8 and 13 do, it names the same item, so a
         * lookup by code gives one constant whichever column is used. PRODUCT, for example, is 9
         * as item1 and 1 as item2, while INCOME is 8 in both and uses one text id for both labels.
         */
        INCOME(R.string.plant_chart_item_production_0, R.string.plant_chart_item_production_0, R.drawable.selector_rg_tubiao_fense, 8, 8),
        PRODUCT(R.string.plant_chart_item_production_1, R.string.plant_chart_item_production_2, R.drawable.selector_rg_tubiao_juse, 9, 1),
        CONSUME(R.string.plant_chart_item_consume_1, R.string.plant_chart_item_consume_2, R.drawable.selector_rg_tubiao_lvse, 12, 5),
        IN_GRID(R.string.plant_chart_item_in_grid_1, R.string.plant_chart_item_in_grid_2, R.drawable.selector_rg_tubiao_zise, 11, 3),
        FROM_GRID(R.string.plant_chart_item_from_grid_1, R.string.plant_chart_item_from_grid_2, R.drawable.selector_rg_tubiao_lanse, 10, 2),
        CHARGE_BATTERY(R.string.plant_chart_item_charge_1, R.string.plant_chart_item_charge_2, R.drawable.selector_rg_tubiao_huangse, 6, 6),
        DISCHARGE_BATTERY(R.string.plant_chart_item_discharge_1, R.string.plant_chart_item_discharge_2, R.drawable.selector_rg_tubiao_qianlanse, 7, 7),
        SELF_CONSUME_PERCENT(R.string.plant_chart_item_percent_1, R.string.plant_chart_item_percent_2, R.drawable.selector_rg_tubiao_anhongse, 13, 13);
        private int textRes1;
        private int textRes2;
        private int drawableRes;
        private int item1;
        private int item2;


        PlantChartItem(int textRes1, int textRes2, int drawableRes, int item1, int item2) {
            this.textRes1 = textRes1;
            this.textRes2 = textRes2;
            this.drawableRes = drawableRes;
            this.item2 = item2;
            this.item1 = item1;

        }

        public int getItem2() {
            return item2;
        }

        public int getItem1() {
            return item1;
        }

        public int getTextRes1() {
            return textRes1;
        }

        public int getTextRes2() {
            return textRes2;
        }

        public int getDrawableRes() {
            return drawableRes;
        }


    }

    public static enum ChartItemResource {
        /**
         * indexRes matches ordinal() for every constant, running 0 to 7 in declaration order.
         */
        AN_HONG(0),
        FEN_SE(1),
        HUANG_SE(2),
        JU_SE(3),
        LAN_SE(4),
        LV_SE(5),
        QIAN_LAN(6),
        ZI_SE(7);
        private int indexRes;

        ChartItemResource(int indexRes) {
            this.indexRes = indexRes;
        }

        public int getIndexRes() {
            return indexRes;
        }
    }

    public static enum AlternatorWorkStatus {
        /**
         * WORK_ING comes first with code 1 and WORK_NOT second with code 0, so toNum() and
         * ordinal() disagree for both; PowerGridWorkStatus is laid out the same way.
         */
        WORK_ING(1),
        WORK_NOT(0);
        private int num;

        AlternatorWorkStatus(int num) {
            this.num = num;
        }

        public int toNum() {
            return this.num;
        }
    }

    public static enum PowerGridWorkStatus {
        LIVE(1),
        OUTAGE(0);
        private int num;

        PowerGridWorkStatus(int num) {
            this.num = num;
        }

        public int toNum() {
            return this.num;
        }
    }

    public static enum GridStatus {
        /**
         * ERROR is -1 and STATAIC, declared third, is 0, so ordinal() does not give these codes.
         */
        IN(1),
        BUY_FROM(2),
        STATAIC(0),
        ERROR(-1);

        private int num;

        GridStatus(int num) {
            this.num = num;
        }

        public int toNum() {
            return this.num;
        }
    }

    public static enum BatteryStatus {
        /**
         * Codes 0 to 4 are each used once, and UNKNOW jumps to 99, leaving 5 to 98 unused.
         */
        CHARGING(1),
        DISCHARGING(2),
        STATIC(0),
        ERROR(3),
        NONE(4),
        UNKNOW(99);

        private int num;

        BatteryStatus(int num) {
            this.num = num;
        }

        public int toNum() {
            return this.num;
        }
    }

    public static enum LoggerChipType {
        LPB,
        A11
    }

    public static enum Repay {
        /**
         * Codes equal ordinal() plus one.
         */
        AverageCapital(1),
        FixedPaymentMortgage(2);
        private int num;

        Repay(int num) {
            this.num = num;
        }

        public int toNum() {
            return this.num;
        }
    }

    public static enum InstallationType {
        /**
         * Apart from ALL at -1, each code equals the constant's ordinal(), from 1 to 5.
         */
        ALL(-1),
        ALL_IN_DISTRIBUTED(1),
        REMAIN_IN(2),
        NO_IN(3),
        STORAGE(4),
        ALL_IN_GROUND(5)
        ;
        private int num;

        InstallationType(int num) {
            this.num = num;
        }

        public int toNum() {
            return this.num;
        }
    }

    public static enum PlantType {
        /**
         * GROUND is 1 although it is declared fourth, and ALL is -1, so the codes don't follow
         * ordinal().
         */
        DOMESTIC(2),
        COMMERCIAL(3),
        INDUSTRIAL(4),
        GROUND(1),
        ALL(-1)
        ;
        private int num;

        PlantType(int num) {
            this.num = num;
        }

        public int toNum() {
            return this.num;
        }
    }

    public static enum MapType {
        AMAP, GMAP
    }

    public static enum InverterWorkStatus {
        /**
         * Codes 0 to 4 equal ordinal().
         */
        STANDBY(0),
        CHARGING(1),
        DISCHARGING(2),
        LONELY(3),
        CONDUCTION(4);
        private int num;

        InverterWorkStatus(int num) {
            this.num = num;
        }

        public int toNum() {
            return this.num;
        }
    }

    public static enum InverterStatus {
        NORMAL, OFF_LINE, ALARM, UNKNOW;
    }

    public static enum CollectorStatus {
        NORMAL, OFF_LINE, ALARM, CONFIG_WAIT_TO_NET, CONFIG_WAIT_FOR_RESULT, CONFIG_SUCCESS, CONFIG_FAILED, UNDEFINE;
    }

    public static enum PlantStatus {
        /**
         * NORMAL is 1 but declared third; NONE is 0 and ALL is -1, and both are declared last.
         */
        OFF_LINE(2), ALARM(3), NORMAL(1), NO_DEVCIE_CONNECTED(4),ALL(-1),NONE(0);
        private int status;

        PlantStatus(int status) {
            this.status = status;
        }

        public int toStatus() {
            return status;
        }
    }

    public static enum MsgCheckStatusType {
        CHECKED, UNCHECKED, ALL;
    }

    public static enum MsgType {
        MSG_ALL, MSG_FEEDBACK, MSG_NOTICE, MSG_WARNING, MSG_CONFIG_RESULT;
    }

    public static enum CollectorType {
        OUTSIDE_GPRS, INNER_GPRS, OUTSIDE_WIFI,OUT_WIFI_WIRED,OUT_WIFI_WIRELESS, INNER_WIFI, INNER_WCDMA, INNER_NET, UNKNOW;
    }
}
