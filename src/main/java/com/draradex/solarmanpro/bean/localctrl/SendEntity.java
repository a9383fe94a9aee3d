package com.draradex.solarmanpro.bean.localctrl;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.widget.commandboard.CommandBean;

/**
 * A command sent to the device, as a line of the local control log (list type 0).
 */
public class SendEntity extends AdapterMultiTypeDataBean {

    private CommandBean commandBean;
    private String param;

    public CommandBean getCommandBean() {
        return commandBean;
    }

    public void setCommandBean(CommandBean commandBean) {
        this.commandBean = commandBean;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public SendEntity(CommandBean commandBean, String param) {
        // Always item type 0, so every SendEntity takes the sent-command layout of the log list;
        // no constructor accepts another type.
        super(0);
        this.commandBean = commandBean;
        this.param = param;
    }
}
