/*
 * Returns the same fixed string for both the phone number and the UUID, without reading the
 * Context.
 */
package com.draradex.component.bluetooth.utils;

import android.content.Context;

public class PhoneUtils {
    public static String getPhoneNumber(Context context) {
        return "xxx";
    }

    public static String getUUID(Context context) {
        return "xxx";
    }

}
