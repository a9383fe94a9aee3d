/*
 * Request naming the target ip and port through its base class, plus a command bean and a logger
 * serial string. CtrlService changes the command's frame address in place while scanning.
 */
package com.draradex.solarmanpro.socket.api.netty.reqbean;

import com.draradex.solarmanpro.widget.commandboard.CommandBean;

public class ModbusReqBean extends OfflineBaseReqBean {

    private CommandBean commandBean;
    private String loggerSn;

    public ModbusReqBean(String ip, int port, CommandBean commandBean, String loggerSn) {
        super(ip, port);
        this.commandBean = commandBean;
        this.loggerSn = loggerSn;
    }

    public String getLoggerSn() {
        return loggerSn;
    }

    public CommandBean getCommandBean() {
        return commandBean;
    }
}
