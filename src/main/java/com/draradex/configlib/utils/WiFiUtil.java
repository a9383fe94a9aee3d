/*
 * Reads Wi-Fi connection state from a WifiInfo and sorts frequencies into the 2.4 GHz or 5 GHz
 * band.
 */
package com.draradex.configlib.utils;

import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.draradex.rxnetaction.wifi.Util;

public class WiFiUtil {
    /**
     * Connected means the supplicant state is COMPLETED and the SSID is neither "<unknown ssid>"
     * nor empty. A null info gives false.
     */
    public static boolean isConnectToSomeWiFi(WifiInfo WiFiInfo) {
        return WiFiInfo != null
                && WiFiInfo.getSupplicantState() == SupplicantState.COMPLETED
                && !WiFiInfo.getSSID().equals("<unknown ssid>")
                && !TextUtils.isEmpty(WiFiInfo.getSSID());
    }

    public static boolean isConnectToSSID(WifiInfo WiFiInfo, String ssid){
        // The reported SSID passes through Util.convertToNoQuotedString, then must equal ssid
        // exactly.
        return isConnectToSomeWiFi(WiFiInfo)
                && Util.convertToNoQuotedString(WiFiInfo.getSSID()).equals(ssid);
    }

    public static int calculateSignalLevel(int wifi_strength, int numLevels) {
        return WifiManager.calculateSignalLevel(wifi_strength, numLevels);
    }

    /**
     * Both bounds are exclusive, so 2412 counts but exactly 2400 or 2500 does not.
     */
    public static boolean is24GHz(int fre) {
        return fre > 2400 && fre < 2500;
    }

    public static boolean is5GHz(int fre) {
        return fre > 4900 && fre < 5900;
    }
}
