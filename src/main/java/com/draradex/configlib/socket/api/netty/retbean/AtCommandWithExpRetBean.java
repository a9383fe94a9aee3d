/*
 * Pairs an AT command string with the reply text expected for it, on top of the ip and port kept
 * by OfflineBaseReqBean. ConfigService builds one per command and hands it to ConfigApi.
 */
package com.draradex.configlib.socket.api.netty.retbean;

import com.draradex.configlib.socket.api.netty.reqbean.OfflineBaseReqBean;

public class AtCommandWithExpRetBean extends OfflineBaseReqBean {
    private String expectedRet;
    private String command;

    public AtCommandWithExpRetBean(String ip, int port, String expectedRet, String command) {
        super(ip, port);
        this.expectedRet = expectedRet;
        this.command = command;
    }

    public String getExpectedRet() {
        return expectedRet;
    }

    public void setExpectedRet(String expectedRet) {
        this.expectedRet = expectedRet;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }
}
