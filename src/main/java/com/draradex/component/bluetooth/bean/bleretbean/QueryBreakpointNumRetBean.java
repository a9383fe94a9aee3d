/*
 * Result of the breakpoint-count query: the raw reply goes to the base class, and the count is
 * held as a string that stays null until set.
 */
package com.draradex.component.bluetooth.bean.bleretbean;

//AT+HISTORYNUM－查询断点数量
public class QueryBreakpointNumRetBean extends BaseBleRetBean {

    private String breakpointNum;

    public QueryBreakpointNumRetBean(String data) {
        super(data);
    }

    public String getBreakpointNum() {
        return breakpointNum;
    }

    public void setBreakpointNum(String breakpointNum) {
        this.breakpointNum = breakpointNum;
    }
}
