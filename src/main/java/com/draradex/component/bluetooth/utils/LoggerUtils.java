/*
 * Maps a device signal reading to a dBm value, then to a signal-strength icon, description or
 * display string, and turns a network-registration code into a localized label. convertSignalToDb
 * builds the DbmBean that getSignalIconByDb, getSignalDescByDb and dbmToString read. An error bean
 * yields -1 or "--". The icon and description methods share the same six bands, from -52 dBm and
 * up down to below -110.
 */
package com.draradex.component.bluetooth.utils;

import android.content.Context;

import com.draradex.component.bluetooth.R;
import com.draradex.component.bluetooth.bean.DbmBean;

public class LoggerUtils {
    public static int getSignalIconByDb(Context context, DbmBean _db) {
        if (_db.isError()) {
            return -1;
        }

        int db = _db.getDbvalue();

        // Bands, strongest first: -52 and up, -53 to -65, -66 to -80, -81 to -95, -96 to -110,
        // then below -110. For example, -84 falls in the fourth band and gets the signal_2 icon.
        if (db >= -52) {
            return R.drawable.component_ble_ic_signal_5;
        } else if (db < -52 && db >= -65) {
            return R.drawable.component_ble_ic_signal_4;
        } else if (db < -65 && db >= -80) {
            return R.drawable.component_ble_ic_signal_3;
        } else if (db < -80 && db >= -95) {
            return R.drawable.component_ble_ic_signal_2;
        } else if (db < -95 && db >= -110) {
            return R.drawable.component_ble_ic_signal_1;
        } else if (db < -110) {
            return R.drawable.component_ble_ic_signal_0;
        }
        return -1;
    }

    public static String getSignalDescByDb(Context context, DbmBean _db) {
        if (_db.isError()) {
            return "--";
        }

        int db = _db.getDbvalue();

        if (db >= -52) {
            return context.getString(R.string.component_ble_signal_desc_1);
        } else if (db < -52 && db >= -65) {
            return context.getString(R.string.component_ble_signal_desc_2);
        } else if (db < -65 && db >= -80) {
            return context.getString(R.string.component_ble_signal_desc_3);
        } else if (db < -80 && db >= -95) {
            return context.getString(R.string.component_ble_signal_desc_4);
        } else if (db < -95 && db >= -110) {
            return context.getString(R.string.component_ble_signal_desc_5);
        } else if (db < -110) {
            return context.getString(R.string.component_ble_signal_desc_6);
        }
        return "--";
    }

    /**
     * Signal levels 0 to 31 map to dBm; anything else, such as 99 or a negative number, becomes an
     * error bean.
     */
    public static DbmBean convertSignalToDb(int signal) {
        if (signal == 0) { // <= -115dbm
            return new DbmBean(-115, DbmBean.Precision.LESS);

        } else if (signal == 1) { // -111dbm
            return new DbmBean(-111, DbmBean.Precision.EXACT);

        } else if (signal < 31 && signal > 1) { // -110 ~ -54dbm
            // Linear 2 dBm steps: 2 gives -110, 15 gives -84, and 30 gives -54.
            return new DbmBean(signal * 2 - 114, DbmBean.Precision.EXACT);

        } else if (signal == 31) { // >= -52dbm
            return new DbmBean(-52, DbmBean.Precision.MORE);

        } else { // 无信号
            return new DbmBean(true);
        }
    }

    public static String dbmToString(Context context, DbmBean db) {
        String result = null;
        switch (db.getPrecision()) {
            case LESS:
                // LESS and MORE put a localized prefix before the number, so a LESS bean of -115
                // reads as that prefix followed by "-115dBm".
                result = context.getString(R.string.component_ble_loggerutils_1) + db.getDbvalue() + "dBm";
                break;
            case MORE:
                result = context.getString(R.string.component_ble_loggerutils_2) + db.getDbvalue() + "dBm";
                break;
            case EXACT:
            default:
                result = db.getDbvalue() + "dBm";
                break;
        }
        return result;
    }


    /**
     * 解析Gprs注册码
     *
     * @param net_registry
     * @param context
     * @return
     */
    public static String parseNetRegisterCode(int net_registry, Context context) {
        // Codes 1 to 5 map to localized strings; any other code keeps "--".
        String net_registry_string = "--";
        switch (net_registry) {
            case 1:
                net_registry_string = context.getResources().getString(R.string.component_ble_net_registry_type_1);
                break;
            case 2:
                net_registry_string = context.getResources().getString(R.string.component_ble_net_registry_type_2);
                break;
            case 3:
                net_registry_string = context.getResources().getString(R.string.component_ble_net_registry_type_3);
                break;
            case 4:
                net_registry_string = context.getResources().getString(R.string.component_ble_net_registry_type_4);
                break;
            case 5:
                net_registry_string = context.getResources().getString(R.string.component_ble_net_registry_type_5);
                break;
        }
        return net_registry_string;
    }
}
