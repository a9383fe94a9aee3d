package com.draradex.solarmanpro.socket.api.netty.retbean;

/**
 * A logger that answered the scan: its ip and MAC (the serial number is not in the reply).
 */
public class CollectorBean {
    private String ip;
    private String mac;
    /**
     * Null unless set separately; code reading scan results has to allow for that.
     */
    private String sn;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
