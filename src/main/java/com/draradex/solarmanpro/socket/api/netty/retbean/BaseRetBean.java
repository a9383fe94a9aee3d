package com.draradex.solarmanpro.socket.api.netty.retbean;

/**
 * Result of one exchange with the logger: status 1 is success, -1 failure.
 */
public class BaseRetBean {
    /**
     * 0 until set, which is neither success nor failure.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
