/*
 * Received-message item that adds the command type and the parsed reply bean to the common fields;
 * both are fixed at construction and have no setters.
 */
package com.draradex.component.bluetooth.bean.msgbean;

import com.draradex.component.bluetooth.bean.bleretbean.BaseBleRetBean;

import java.util.Date;

//接收到的消息的封装
public class CommonRecvMsgBean extends CommonMsgBean {

    //命令的类型
    private int commandType;

    //命令的返回结果
    private BaseBleRetBean retBean;

    /**
     * The argument order differs from the parent's: commandType and retBean come between index and
     * showDate.
     */
    public CommonRecvMsgBean(int viewType, long index, int commandType, BaseBleRetBean retBean, Date showDate) {
        super(viewType, index, showDate);
        this.retBean = retBean;
        this.commandType = commandType;
    }

    public BaseBleRetBean getRetBean() {
        return retBean;
    }

    public int getCommandType() {
        return commandType;
    }
}
