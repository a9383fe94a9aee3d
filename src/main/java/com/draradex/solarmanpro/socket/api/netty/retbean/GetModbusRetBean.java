/*
 * Result bean adding an integer modbus value to the base result fields.
 */
package com.draradex.solarmanpro.socket.api.netty.retbean;

public class GetModbusRetBean extends BaseRetBean {
    private int modbus;

    public int getModbus() {
        return modbus;
    }

    public void setModbus(int modbus) {
        this.modbus = modbus;
    }
}
