package com.draradex.solarmanpro.socket.api.netty.retbean;

/**
 * Result of a self-defined command: the reply bytes as the logger sent them.
 */
public class SelfCommandRetBean extends BaseRetBean {
    /**
     * The array is stored and returned as given, so changes by either side are shared.
     */
    private byte[] value;

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }
}
