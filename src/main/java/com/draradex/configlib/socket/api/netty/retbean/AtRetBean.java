package com.draradex.configlib.socket.api.netty.retbean;

/**
 * Result that keeps the reply text itself (the firmware version for AT+VER).
 */
public class AtRetBean extends BaseRetBean {
    /**
     * Null until set; check status before reading it.
     */
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
