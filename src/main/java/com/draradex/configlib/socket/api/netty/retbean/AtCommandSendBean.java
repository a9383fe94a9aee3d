package com.draradex.configlib.socket.api.netty.retbean;

import com.draradex.configlib.socket.api.netty.reqbean.OfflineBaseReqBean;

/**
 * An AT command sent to the logger without an expected reply text.
 */
public class AtCommandSendBean extends OfflineBaseReqBean {
    private String command;

    /**
     * The timeout stays at the base default of 5 s unless setTimeout is called.
     */
    public AtCommandSendBean(String ip, int port, String command) {
        super(ip, port);
        this.command = command;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }
}
