/*
 * Builds Wi-Fi setup values from a scan result's capabilities string and a password: an auth mode
 * label and an encryption label. It also builds an inverter access point SSID from a serial
 * number. Empty input throws IllegalArgumentException instead of returning a default.
 */
package com.draradex.solarmanpro.util;

import android.text.TextUtils;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.base.MyApplication;

/**
 * 描述：配置工具类
 */
public class ConfigUtil {

	public static String getDeviceAuth(String capabilities) {
		if (TextUtils.isEmpty(capabilities)) {
			throw new IllegalArgumentException("capabilities == null");
		}
		// WEP is tested first and maps to OPEN; a string naming none of the three schemes also
		// gives OPEN.
		if (capabilities.contains("WEP")) {
			return "OPEN";
		} else if (capabilities.contains("WPA2-PSK")) {
			return "WPA2PSK";
		} else if (capabilities.contains("WPA-PSK") && !capabilities.contains("WPA2-PSK")) {
			return "WPAPSK";
		}
		return "OPEN";
	}

	public static String getDeviceEncry(String capabilities, String password) {
		if (TextUtils.isEmpty(capabilities)) {
			throw new IllegalArgumentException("capabilities == null");
		}
		// TKIP takes priority, so "[WPA2-PSK-TKIP]" gives TKIP while plain "[WPA2-PSK-CCMP]" gives
		// AES.
		if (capabilities.contains("TKIP")) {
			return "TKIP";
		} else if (capabilities.contains("WPA2-PSK") && !capabilities.contains("TKIP")) {
			return "AES";
		} else if (capabilities.contains("WEP")) {
			// The WEP key length picks the label: 10 or 26 characters give WEP-H, 5 or 13 give
			// WEP-A, and any other length throws.
			if (!TextUtils.isEmpty(password) && (password.length() == 10 || password.length() == 26)) {
				return "WEP-H";
			} else if (!TextUtils.isEmpty(password) && (password.length() == 5 || password.length() == 13)) {
				return "WEP-A";
			} else {
                throw new IllegalArgumentException(MyApplication.getAppContext().getString(R.string.configutil_1));
			}
		}
		return "";
	}

	public static String parseInverterSSIDFromSn(String sn) {
		if (TextUtils.isEmpty(sn)) {
            throw new IllegalArgumentException(MyApplication.getAppContext().getString(R.string.configutil_2));
		}
		// Only one leading zero is dropped: "0123" becomes "AP_123" and "00123" becomes "AP_0123".
		if (sn.startsWith("0")) {
			return String.format("AP_%s", sn.substring(1, sn.length()));
		} else {
			return String.format("AP_%s", sn);
		}
	}
}
