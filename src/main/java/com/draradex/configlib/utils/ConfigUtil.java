/*
 * Maps a network capabilities string to authentication and encryption labels, and builds a hotspot
 * name from a serial number. Each method throws IllegalArgumentException on empty input. Matching
 * is by substring, so the order of the checks decides which label wins.
 */
package com.draradex.configlib.utils;

import android.app.Application;
import android.text.TextUtils;

import com.draradex.configlib.R;

public class ConfigUtil {

    public static String getDeviceAuth(String cap) {
        if (TextUtils.isEmpty(cap)) {
            throw new IllegalArgumentException("capabilities == null");
        }
        // WEP is tested first and yields "OPEN". "[WPA-PSK-CCMP][WPA2-PSK-CCMP]" gives "WPA2PSK".
        if (cap.contains("WEP")) {
            return "OPEN";
        } else if (cap.contains("WPA2-PSK")) {
            return "WPA2PSK";
        } else if (cap.contains("WPA-PSK") && !cap.contains("WPA2-PSK")) {
            return "WPAPSK";
        }
        return "OPEN";
    }

    public static String getDeviceEncry(Application application, String cap, String pwd) {
        if (TextUtils.isEmpty(cap)) {
            throw new IllegalArgumentException("capabilities == null");
        }
        // TKIP wins over AES, so "[WPA2-PSK-TKIP+CCMP]" gives "TKIP". "[WPA-PSK-CCMP]" falls
        // through to the empty string.
        if (cap.contains("TKIP")) {
            return "TKIP";
        }
        if (cap.contains("WPA2-PSK") && !cap.contains("TKIP")) {
            return "AES";
        }
        if (cap.contains("WEP")) {
            // A 10 or 26 character key gives "WEP-H" and a 5 or 13 character key gives "WEP-A".
            // Any other length, or no password, throws with a message from the application's
            // resources.
            if (!TextUtils.isEmpty(pwd) && (pwd.length() == 10 || pwd.length() == 26)) {//HEX or ASCII
                return "WEP-H";
            } else if (!TextUtils.isEmpty(pwd) && (pwd.length() == 5 || pwd.length() == 13)) {
                return "WEP-A";
            } else {
                throw new IllegalArgumentException(application.getString(R.string.configlib_configutil_1));
            }
        } else {
            return "";
        }
    }

    /**
     * 通过sn获取对应的AP热点名
     */
    public static String getSSIDFromSn(String sn) {
        if (TextUtils.isEmpty(sn)) {
            throw new IllegalArgumentException();
        }
        String ssid;
        // Only one leading zero is dropped: "0123" gives "AP_123", but "00123" gives "AP_0123".
        if (sn.startsWith("0")) {
            ssid = String.format("AP_%s", sn.substring(1, sn.length()));
        } else {
            ssid = String.format("AP_%s", sn);
        }
        return ssid;
    }
}
