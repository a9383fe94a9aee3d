/*
 * Holds the four parts of the logger's reply about its address on the router. The success status
 * comes from the base class, and the fields are filled through the setters.
 */
package com.draradex.configlib.socket.api.netty.retbean;

/**
 * Reply to AT+WANN: the logger's address on the router ("+ok=mode,address,mask,gateway").
 */
public class WANNRetBean extends BaseRetBean {
    private String mode;
    private String address;
    private String mask;
    private String gateway;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }
}
