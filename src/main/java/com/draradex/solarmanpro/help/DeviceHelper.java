/*
 * Turns numeric status codes into status enums for inverters and collectors, and those enums into
 * the drawable shown for them; callers parse the int first, then pick the icon from the resulting
 * enum.
 */
package com.draradex.solarmanpro.help;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.constant.Type;

public class DeviceHelper {


    /**
     * NORMAL and every unmatched status share ic_normal, so an UNKNOW inverter looks the same as a
     * normal one; a null argument throws NullPointerException in the switch.
     */
    public static int parseDeviceStatusDrawableRes(Type.InverterStatus inverterStatus) {
        int res;
        switch (inverterStatus) {
            case NORMAL:
                res = R.drawable.ic_normal;
                break;
            case OFF_LINE:
                res = R.drawable.ic_offline;
                break;
            case ALARM:
                res = R.drawable.ic_alert;
                break;
            default:
                res = R.drawable.ic_normal;
                break;
        }
        return res;
    }

    /**
     * Codes map as 1 NORMAL, 2 OFF_LINE and 3 ALARM; every other code becomes UNKNOW, so the
     * result is never null.
     */
    public static Type.InverterStatus parseInvertorStatus(int status) {
        Type.InverterStatus invertorStatus;
        switch (status) {
            case 1:
                invertorStatus = Type.InverterStatus.NORMAL;
                break;
            case 2:
                invertorStatus = Type.InverterStatus.OFF_LINE;
                break;
            case 3:
                invertorStatus = Type.InverterStatus.ALARM;
                break;
            default:
                invertorStatus = Type.InverterStatus.UNKNOW;
                break;
        }
        return invertorStatus;
    }

    /**
     * Unlike the inverter mapping, an unmatched collector status such as UNDEFINE gets ic_building
     * rather than ic_normal.
     */
    public static int parseLoggerStatusDrawableRes(Type.CollectorStatus status) {
        int res;
        switch (status) {
            case NORMAL:
                res = R.drawable.ic_normal;
                break;
            case OFF_LINE:
                res = R.drawable.ic_offline;
                break;
            case ALARM:
                res = R.drawable.ic_alert;
                break;
            default:
                res = R.drawable.ic_building;
                break;
        }
        return res;
    }

    /**
     * Uses the same code table as the inverter parser, but unmatched codes become UNDEFINE.
     */
    public static Type.CollectorStatus parseLoggerStatus(int status) {
        Type.CollectorStatus loggerStatus;
        switch (status) {
            case 1:
                loggerStatus = Type.CollectorStatus.NORMAL;
                break;
            case 2:
                loggerStatus = Type.CollectorStatus.OFF_LINE;
                break;
            case 3:
                loggerStatus = Type.CollectorStatus.ALARM;
                break;
            default:
                loggerStatus = Type.CollectorStatus.UNDEFINE;
                break;
        }
        return loggerStatus;
    }
}
