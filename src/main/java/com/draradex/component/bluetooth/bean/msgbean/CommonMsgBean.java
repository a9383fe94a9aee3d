/*
 * Base for message items in a multi-type list: the view type is passed up to
 * AdapterMultiTypeDataBean, and this class adds a sequence index, a display time and a command
 * status that can change after construction.
 */
package com.draradex.component.bluetooth.bean.msgbean;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.component.bluetooth.constant.CommandStatus;

import java.util.Date;

public class CommonMsgBean extends AdapterMultiTypeDataBean {

    private long index;
    private Date showDate;
    /**
     * The constructor does not set this, so it is null until setCommandStatus is called.
     */
    private CommandStatus commandStatus;

    public CommonMsgBean(int viewType, long index, Date showDate) {
        super(viewType);
        this.index = index;
        this.showDate = showDate;
    }

    public Date getShowDate() {
        return showDate;
    }

    public CommandStatus getCommandStatus() {
        return commandStatus;
    }

    public void setCommandStatus(CommandStatus commandStatus) {
        this.commandStatus = commandStatus;
    }
}
