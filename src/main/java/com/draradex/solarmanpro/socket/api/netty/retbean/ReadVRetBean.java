/*
 * Result bean adding a float voltage value to the base result fields.
 */
package com.draradex.solarmanpro.socket.api.netty.retbean;

public class ReadVRetBean extends BaseRetBean {
    private float volt;

    public float getVolt() {
        return volt;
    }

    public void setVolt(float volt) {
        this.volt = volt;
    }
}
