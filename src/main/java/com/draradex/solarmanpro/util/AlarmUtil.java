/*
 * Turns numeric alarm type and level codes from data into display values. The two parse methods
 * map each int to an enum constant with a fallback. The other methods call a parse method and
 * switch on its result to pick a localized label, a background drawable id or a color resource id.
 */
package com.draradex.solarmanpro.util;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.constant.Type;

/**
 * 描述：警告工具类
 */
public class AlarmUtil {

    /**
     * Only 2 maps to WARN; 1 and every other input, such as 0 or 7, map to ERROR, so the result is
     * never null.
     */
    public static Type.AlarmType parseAlarmType (int alarmType) {
        if (alarmType == 2) {
            return Type.AlarmType.WARN;
        }
        if (alarmType == 1) {
            return Type.AlarmType.ERROR;
        }
        return Type.AlarmType.ERROR;
    }

	/**
	 * Inputs 3, 2 and 1 map to SECONDARY, IMPORTANT and SERIOUS; any other input, such as 0, falls
	 * back to SECONDARY.
	 */
	public static Type.AlarmLevel parseAlarmLevel (int alarmLevel) {
        if (alarmLevel == 3) {
            return Type.AlarmLevel.SECONDARY;
        }
        if (alarmLevel == 2) {
            return Type.AlarmLevel.IMPORTANT;
        }
        if (alarmLevel == 1) {
            return Type.AlarmLevel.SERIOUS;
        }
        return Type.AlarmLevel.SECONDARY;
    }

	/**
	 * Input 2 gives alarmutil_1; 1 or any other code goes through ERROR and gives alarmutil_2.
	 */
	public static String getAlarmTypeByType(int alarmType) {
		Type.AlarmType type = parseAlarmType(alarmType);
		if (type != null) {
			switch (type) {
				case WARN:
					return MyApplication.getAppContext().getString(R.string.alarmutil_1);
				case ERROR:
					return MyApplication.getAppContext().getString(R.string.alarmutil_2);
				default:
					break;
			}
		}
		return MyApplication.getAppContext().getString(R.string.alarmutil_3);
	}

	/**
	 * Input 2 gives the warn shape; every other code gives the error shape.
	 */
	public static int getAlarmTypeBgByType(int alarmType) {
		Type.AlarmType type = parseAlarmType(alarmType);
		if (type != null) {
			switch (type) {
				case WARN:
					return R.drawable.shape_warning_warn;
				case ERROR:
					return R.drawable.shape_warning_error;
			}
		}
		return R.drawable.shape_warning_error;
	}

	/**
	 * Input 5 falls back to SECONDARY and gives the same label, alarmutil_4, as input 3.
	 */
	public static String getAlarmLevelByLevel(int alarmLevel) {
		Type.AlarmLevel level = parseAlarmLevel(alarmLevel);
		if (level != null) {
			switch (level) {
				case SECONDARY:
					return MyApplication.getAppContext().getString(R.string.alarmutil_4);
				case IMPORTANT:
					return MyApplication.getAppContext().getString(R.string.alarmutil_5);
				case SERIOUS:
					return MyApplication.getAppContext().getString(R.string.alarmutil_6);
				default:
					break;
			}
		}
		return MyApplication.getAppContext().getString(R.string.alarmutil_7);
	}

	public static int getAlarmLevelBgByLevel(int alarmLevel) {
		Type.AlarmLevel level = parseAlarmLevel(alarmLevel);
		if (level != null) {
			switch (level) {
				case SECONDARY:
					return R.drawable.shape_warning_secondary;
				case IMPORTANT:
					return R.drawable.shape_warning_important;
				case SERIOUS:
					return R.drawable.shape_warning_serious;
			}
		}
		return R.drawable.shape_warning_secondary;
	}

	/**
	 * Returns a color resource id, not a resolved ARGB value, so callers must resolve it through a
	 * Context.
	 */
	public static int getAlarmLevelColorByLevel(int alarmLevel) {
		Type.AlarmLevel level = parseAlarmLevel(alarmLevel);
		if (level != null) {
			switch (level) {
				case SECONDARY:
					return R.color.warning_secondary;
				case IMPORTANT:
					return R.color.warning_important;
				case SERIOUS:
					return R.color.warning_serious;
			}
		}
		return R.color.warning_secondary;
	}
}
