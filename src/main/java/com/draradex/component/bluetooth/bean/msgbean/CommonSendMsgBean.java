/*
 * Sent-message item that carries the AT command text and a description for display; both can be
 * replaced after construction.
 */
package com.draradex.component.bluetooth.bean.msgbean;

import java.util.Date;

//发送出去的消息的封装
public class CommonSendMsgBean extends CommonMsgBean {

    private String atcommand;
    private String commandDesc;

    /**
     * commandDesc comes before atcommand here, the reverse of the field order, and both are
     * Strings, so swapping them at a call site still compiles.
     */
    public CommonSendMsgBean(int viewType, long index, String commandDesc, String atcommand, Date showDate) {
        super(viewType, index, showDate);
        this.atcommand = atcommand;
        this.commandDesc = commandDesc;
    }

    public String getAtcommand() {
        return atcommand;
    }

    public void setAtcommand(String atcommand) {
        this.atcommand = atcommand;
    }

    public String getCommandDesc() {
        return commandDesc;
    }

    public void setCommandDesc(String commandDesc) {
        this.commandDesc = commandDesc;
    }
}
