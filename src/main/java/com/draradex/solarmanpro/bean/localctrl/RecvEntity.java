/*
 * Record of one reply: when its command was sent, the command's status and the received value,
 * each changeable through a setter.
 */
package com.draradex.solarmanpro.bean.localctrl;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;

public class RecvEntity extends AdapterMultiTypeDataBean {
    private long sendTime;
    private CommandStatus commandStatus;
    private String recvValue;

    public RecvEntity(long sendTime, CommandStatus commandStatus, String recvValue) {
        // Every instance passes the constant 1 to the AdapterMultiTypeDataBean constructor.
        super(1);
        this.sendTime = sendTime;
        this.commandStatus = commandStatus;
        this.recvValue = recvValue;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public CommandStatus getCommandStatus() {
        return commandStatus;
    }

    public void setCommandStatus(CommandStatus commandStatus) {
        this.commandStatus = commandStatus;
    }

    public String getRecvValue() {
        return recvValue;
    }

    public void setRecvValue(String recvValue) {
        this.recvValue = recvValue;
    }
}
