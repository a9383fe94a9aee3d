package com.draradex.configlib.socket.api.netty.retbean;

/**
 * Reply to AT+WSLK: the logger's link to the router ("Disconnected", "RF Off", or the router's
 * SSID and MAC when connected).
 */
public class WSLKRetBean extends BaseRetBean {
    /**
     * Holds the state text ("Disconnected", "RF Off"); ssid and mac belong to the connected case.
     */
    private String message;
    private String ssid;
    private String mac;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
