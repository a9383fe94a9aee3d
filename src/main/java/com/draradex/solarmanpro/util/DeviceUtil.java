package com.draradex.solarmanpro.util;

import android.content.Context;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.InverterEntity;
import com.draradex.solarmanpro.constant.Constant;
import com.draradex.solarmanpro.constant.DeviceType;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.ginlong.pro.R;

import java.util.Date;
import java.util.TimeZone;

/**
 * 设备相关工具：设备类型名称、状态图标、状态文字、采集器实时参数标题、带单位的参数值
 */
public class DeviceUtil {
    /**
     * What UnitUtil.parseUnitKeyByStr returns for a unit it does not know.
     */
    private static final int UNKNOWN_UNIT = 99;

    /**
     * Strings come from the application context, so these helpers work without an Activity and
     * follow the app's locale.
     */
    private static String str(int resId) {
        return MyApplication.getAppContext().getString(resId);
    }

    /**
     * 根据设备类型（DeviceType）返回设备名称；未知类型为"设备"
     */
    public static String getDeviceTypeNameByType(int deviceType) {
        // Any type not listed, including 0 or a negative value, falls through to the generic
        // device name.
        switch (deviceType) {
            case DeviceType.TYPE_INVERTOR:
                return str(R.string.deviceutil_type_inverter);
            case DeviceType.TYPE_DATALOGGER:
                return str(R.string.deviceutil_type_datalogger);
            case DeviceType.TYPE_AGF:
                return str(R.string.deviceutil_type_agf);
            case DeviceType.TYPE_BAT:
                return str(R.string.deviceutil_type_battery);
            case DeviceType.TYPE_WEA:
                return str(R.string.deviceutil_type_weather);
            case DeviceType.TYPE_AMM:
                return str(R.string.deviceutil_type_meter);
            case DeviceType.TYPE_OFF:
                return str(R.string.deviceutil_type_off_grid);
            case DeviceType.TYPE_HAR:
                return str(R.string.deviceutil_type_har);
            case DeviceType.TYPE_MON:
                return str(R.string.deviceutil_type_mon);
            case DeviceType.TYPE_SMART:
                return str(R.string.deviceutil_type_smart_plug);
            case DeviceType.TYPE_DTU:
                return str(R.string.deviceutil_type_dtu);
            case DeviceType.TYPE_REPEATER:
                return str(R.string.deviceutil_type_repeater);
            case DeviceType.TYPE_MICRO:
                return str(R.string.deviceutil_type_micro);
            case DeviceType.TYPE_COMPS:
                return str(R.string.deviceutil_type_optimizer);
            default:
                return str(R.string.deviceutil_type_device);
        }
    }

    /**
     * Server state of an inverter (1 normal, 2 offline, 3 alarm); any other code is UNKNOW.
     */
    public static Type.InverterStatus formatInverterStatus(int state) {
        return DeviceHelper.parseInvertorStatus(state);
    }

    /**
     * 逆变器（设备）状态图标：1正常 2离线 3告警，其余为未知
     */
    public static int getInverterStatusIcon(int state) {
        Type.InverterStatus status = formatInverterStatus(state);
        // UNKNOW is handled here, so DeviceHelper is never asked for the drawable of an unknown
        // state.
        if (status == Type.InverterStatus.UNKNOW) {
            return R.drawable.ic_inverterstatus_unknow;
        }
        return DeviceHelper.parseDeviceStatusDrawableRes(status);
    }

    /**
     * 采集器状态图标：1正常 2离线 3告警，其余为未知
     */
    public static int getCollectorStatusIcon(int state) {
        Type.CollectorStatus status = DeviceHelper.parseLoggerStatus(state);
        // An undefined logger state shares the inverter's unknown icon.
        if (status == Type.CollectorStatus.UNDEFINE) {
            return R.drawable.ic_inverterstatus_unknow;
        }
        return DeviceHelper.parseLoggerStatusDrawableRes(status);
    }

    /**
     * Signal bars for the logger's signal quality in percent: 0 bars for none or an unreadable
     * value, then one bar for each 20 percent begun (1 to 20 one bar, 81 to 100 five bars).
     */
    public static int getCollectorSignalIconByStr(String signalQuality) {
        int quality = StringUtil.getIntValue(signalQuality);
        // Negative values also land here. Each band's upper bound is inclusive: 20 gives one bar,
        // 21 gives two, and anything above 100 still gives five.
        if (quality <= 0) {
            return R.drawable.component_ble_ic_signal_0;
        } else if (quality <= 20) {
            return R.drawable.component_ble_ic_signal_1;
        } else if (quality <= 40) {
            return R.drawable.component_ble_ic_signal_2;
        } else if (quality <= 60) {
            return R.drawable.component_ble_ic_signal_3;
        } else if (quality <= 80) {
            return R.drawable.component_ble_ic_signal_4;
        }
        return R.drawable.component_ble_ic_signal_5;
    }

    /**
     * Detailed working state of an inverter (its parameter 1ez). Codes without a text show as
     * "Code n".
     */
    public static String getInverterDetailedStatusStr(int status) {
        switch (status) {
            case 0:
                return str(R.string.deviceutil_inverter_status_0);
            case 1:
                return str(R.string.deviceutil_inverter_status_1);
            case 2:
                return str(R.string.deviceutil_inverter_status_2);
            case 3:
                return str(R.string.deviceutil_inverter_status_3);
            case 4:
                return str(R.string.deviceutil_inverter_status_4);
            default:
                // The code is formatted into the resource text as its argument, so negative or
                // future codes still show their number instead of "--".
                return MyApplication.getAppContext().getString(R.string.deviceutil_inverter_status_code, status);
        }
    }

    /**
     * Grid state of an inverter from its data: feeding AC power (more than 0 W) is NORMAL (on
     * the grid), a readable 0 W is OFF_LINE (off the grid), no data is UNKNOW.
     */
    public static Type.InverterStatus parseInverterStatus(InverterEntity entity) {
        if (entity == null) {
            return Type.InverterStatus.UNKNOW;
        }
        NumStrParseUtil.FloatV power = entity.getAcOutTotalPower();
        // A value that could not be parsed counts as no data, not as 0 W, so a garbled reading
        // never shows a grid-off state.
        if (power == null || !power.isValid) {
            return Type.InverterStatus.UNKNOW;
        }
        // Zero and any negative power count as off the grid: 0.0 gives OFF_LINE, 0.1 gives NORMAL.
        return power.value > 0 ? Type.InverterStatus.NORMAL : Type.InverterStatus.OFF_LINE;
    }

    /**
     * 逆变器并网状态文字
     */
    public static String inverterGridStatusToString(Type.InverterStatus status) {
        if (status == Type.InverterStatus.NORMAL) {
            return str(R.string.deviceutil_grid_on);
        } else if (status == Type.InverterStatus.OFF_LINE) {
            return str(R.string.deviceutil_grid_off);
        }
        // Every status other than the two grid states, UNKNOW included, shows "--".
        return "--";
    }

    /**
     * How long ago the device last reported; the time is given in GMT as "yyyy-MM-dd HH:mm:ss".
     * Null when it cannot be read or lies ahead of now.
     */
    public static String calculateUpdateTime(String date, TimeZone timeZone) {
        // The stored time is always read as GMT. The timeZone argument is used only to obtain the
        // current time.
        Date updateDate = DateTimeUtil.getDateFromTimeStr(date, "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"));
        if (updateDate == null) {
            return null;
        }
        Date now = DateTimeUtil.getCurrentDate(timeZone);
        return DateTimeUtil.calculateDiffTimeSingleFeild(now.getTime() - updateDate.getTime());
    }

    /**
     * 采集器类型（Type.CollectorType的顺序，从1开始）
     */
    public static String getCollectorTypeStrByType(int type) {
        switch (type) {
            case 1:
                return str(R.string.deviceutil_collector_type_1);
            case 2:
                return str(R.string.deviceutil_collector_type_2);
            case 3:
                return str(R.string.deviceutil_collector_type_3);
            case 4:
                return str(R.string.deviceutil_collector_type_4);
            case 5:
                return str(R.string.deviceutil_collector_type_5);
            case 6:
                return str(R.string.deviceutil_collector_type_6);
            case 7:
                return str(R.string.deviceutil_collector_type_7);
            case 8:
                return str(R.string.deviceutil_collector_type_8);
            default:
                // Types outside 1 to 8 show "--".
                return "--";
        }
    }

    /**
     * Title of a cell of the logger's real-time data (ids 2 to 27 as CollectorRealTimeFragment
     * adds them).
     */
    public static String getCollectorRealTimeTitle(int id) {
        // Id 3 has no title and shows "--", the same as ids outside 2 to 27.
        switch (id) {
            case 2:
                return str(R.string.deviceutil_collector_rt_2);
            case 4:
                return str(R.string.deviceutil_collector_rt_4);
            case 5:
                return str(R.string.deviceutil_collector_rt_5);
            case 6:
                return str(R.string.deviceutil_collector_rt_6);
            case 7:
                return str(R.string.deviceutil_collector_rt_7);
            case 8:
                return str(R.string.deviceutil_collector_rt_8);
            case 9:
                return str(R.string.deviceutil_collector_rt_9);
            case 10:
                return str(R.string.deviceutil_collector_rt_10);
            case 11:
                return str(R.string.deviceutil_collector_rt_11);
            case 12:
                return str(R.string.deviceutil_collector_rt_12);
            case 13:
                return str(R.string.deviceutil_collector_rt_13);
            case 14:
                return str(R.string.deviceutil_collector_rt_14);
            case 15:
                return str(R.string.deviceutil_collector_rt_15);
            case 16:
                return str(R.string.deviceutil_collector_rt_16);
            case 17:
                return str(R.string.deviceutil_collector_rt_17);
            case 18:
                return str(R.string.deviceutil_collector_rt_18);
            case 19:
                return str(R.string.deviceutil_collector_rt_19);
            case 20:
                return str(R.string.deviceutil_collector_rt_20);
            case 21:
                return str(R.string.deviceutil_collector_rt_21);
            case 22:
                return str(R.string.deviceutil_collector_rt_22);
            case 23:
                return str(R.string.deviceutil_collector_rt_23);
            case 24:
                return str(R.string.deviceutil_collector_rt_24);
            case 25:
                return str(R.string.deviceutil_collector_rt_25);
            case 26:
                return str(R.string.deviceutil_collector_rt_26);
            case 27:
                return str(R.string.deviceutil_collector_rt_27);
            default:
                return "--";
        }
    }

    /**
     * Working mode of a Wi-Fi logger module; -1 (unreadable) and unknown modes give "--".
     */
    public static String getWifiKitMode(int mode) {
        switch (mode) {
            case 0:
                return str(R.string.deviceutil_wifikit_mode_0);
            case 1:
                return str(R.string.deviceutil_wifikit_mode_1);
            case 2:
                return str(R.string.deviceutil_wifikit_mode_2);
            default:
                return "--";
        }
    }

    /**
     * Text of one inverter parameter: the status parameter (1ez) as its state text, any other as
     * its value with the unit of the parameter list, or else the unit the server sent; a temperature
     * in the unit the settings chose. An empty value is "--".
     */
    public static String getInverterParamsDescribeByKey(String key, String value, String unit, String serverUnit) {
        // The emptiness check comes before the status key, so an empty status shows "--" rather
        // than a code text.
        if (!StringUtil.isStringValueValid(value)) {
            return "--";
        }
        if (Constant.INVERTER_KEY_STATUS.equals(key)) {
            return getInverterDetailedStatusStr(StringUtil.getIntValue(value));
        }
        // The unit from the parameter list wins; the server's unit is used only when that one is
        // empty or invalid.
        String u = StringUtil.isStringValueValid(unit) ? unit : serverUnit;
        // Only Celsius goes through unit conversion. Other units are appended as they come, so
        // "1500" with "W" gives "1500W", not "1.5kW".
        if ("℃".equals(u)) {
            return getValueWithUnit(value, u, MyApplication.getAppContext());
        }
        return value + (u == null ? "" : u);
    }

    /**
     * A value with its unit, scaled where the unit is known (W becomes kW or MW, kWh MWh, ...);
     * a value that is no number is shown as it is, an empty one as "--".
     */
    public static <T extends Context> String getValueWithUnit(String value, String unit, T context) {
        if (!StringUtil.isStringValueValid(value)) {
            return "--";
        }
        NumStrParseUtil.FloatV floatV = NumStrParseUtil.parseFloat(value);
        // Text that is not a number, such as "N/A", is shown raw with its unit appended.
        if (floatV == null || !floatV.isValid) {
            return value + (unit == null ? "" : unit);
        }
        // A unit UnitUtil does not know is kept as it is after the value.
        if (UnitUtil.parseUnitKeyByStr(unit, context) == UNKNOWN_UNIT) {
            return value + (unit == null ? "" : unit);
        }
        // The parsed float is passed on, so the output uses the conversion's formatting rather
        // than the digits of the original text.
        return UnitUtil.parseValueWithUnitFromUnitKey(floatV.value, unit, context);
    }
}
