/*
 * Despite its package, it extends the request base class, inheriting an ip and port target. It
 * carries a command string and the reply string expected back. Both can be replaced through
 * setters after construction.
 */
package com.draradex.solarmanpro.socket.api.netty.retbean;

import com.draradex.solarmanpro.socket.api.netty.reqbean.OfflineBaseReqBean;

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
