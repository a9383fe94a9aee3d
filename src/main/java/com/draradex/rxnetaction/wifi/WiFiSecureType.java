package com.draradex.rxnetaction.wifi;

/**
 * Security of a Wi-Fi network, as read from a scan result's capabilities.
 */
public enum WiFiSecureType {
    /**
     * A network with no security at all, joined without a password.
     */
    OPEN,
    WEP,
    WPA,
    WPA2,
    /**
     * A network that offers both WPA-PSK and WPA2-PSK.
     */
    WPAWPA2,
    WPA_EAP,
    IEEE8021X
}
