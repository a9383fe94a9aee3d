package com.draradex.rxnetaction.wifi;

import android.net.wifi.WifiConfiguration;
import android.text.TextUtils;

/**
 * Helpers for Wi-Fi names and network configurations.
 */
public class Util {

    /**
     * Android gives an SSID in double quotes when it is plain text; this returns it without them.
     * Null stays null.
     */
    public static String convertToNoQuotedString(String string) {
        // Null and "" come back unchanged.
        if (TextUtils.isEmpty(string)) {
            return string;
        }
        int lastPos = string.length() - 1;
        // Requires a length of at least 2, so a lone "\"" stays as it is. Example: "\"Home\""
        // becomes Home.
        if (lastPos > 0 && string.charAt(0) == '"' && string.charAt(lastPos) == '"') {
            return string.substring(1, lastPos);
        }
        return string;
    }

    public static String convertToQuotedString(String string) {
        return "\"" + string + "\"";
    }

    /**
     * Builds the configuration to add a network to the Wi-Fi manager.
     *
     * @param ssid   the network's name, without quotes
     * @param pwd    the password; not used for OPEN
     * @param isHide true for a network that does not broadcast its name
     * @param type   the network's security
     */
    public static WifiConfiguration formConfiguration(String ssid, String pwd, boolean isHide, WiFiSecureType type) {
        WifiConfiguration config = new WifiConfiguration();
        // A new configuration's sets are cleared so that only the bits set below for the chosen
        // security apply.
        config.allowedAuthAlgorithms.clear();
        config.allowedGroupCiphers.clear();
        config.allowedKeyManagement.clear();
        config.allowedPairwiseCiphers.clear();
        config.allowedProtocols.clear();
        // The Wi-Fi manager takes a text SSID in double quotes, so "Home" is stored as "\"Home\"".
        config.SSID = convertToQuotedString(ssid);
        config.hiddenSSID = isHide;
        switch (type) {
            case OPEN:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
            case WEP:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                // A hex key is stored bare and a text key in quotes, which is how the manager
                // tells them apart.
                if (pwd != null && isHexWepKey(pwd)) {
                    config.wepKeys[0] = pwd;
                } else {
                    config.wepKeys[0] = convertToQuotedString(pwd);
                }
                // Slot 0 is the only key filled, so it must be the one used to send.
                config.wepTxKeyIndex = 0;
                break;
            case WPA_EAP:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
                config.preSharedKey = convertToQuotedString(pwd);
                break;
            case IEEE8021X:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);
                config.preSharedKey = convertToQuotedString(pwd);
                break;
            default:
                // WPA, WPA2 and the mixed mode all join with a pre-shared key.
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                // Allowing both WPA and RSN, each with TKIP and CCMP, lets one configuration join
                // WPA, WPA2 and mixed routers.
                config.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                config.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                config.preSharedKey = convertToQuotedString(pwd);
                break;
        }
        // Added as enabled, so the manager may join the network.
        config.status = WifiConfiguration.Status.ENABLED;
        return config;
    }

    /**
     * A WEP key of 10, 26 or 58 hex digits is given as it is; any other is a text key.
     */
    private static boolean isHexWepKey(String wepKey) {
        int length = wepKey.length();
        // The length check comes first; matches must then match the whole string. Ten hex digits
        // are 5 key bytes, 40 bits. "0123456789" is hex, while "abcdefghij" is a text key.
        return (length == 10 || length == 26 || length == 58) && wepKey.matches("[0-9A-Fa-f]*");
    }
}
