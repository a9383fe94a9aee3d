/*
 * Result of the serial baud-rate query: the raw reply string goes to the base class, and baud
 * stays 0 until a caller sets it.
 */
package com.draradex.component.bluetooth.bean.bleretbean;

//AT+UART－查询串口波特率
public class QueryBaudRetBean extends BaseBleRetBean {

    private int baud;

    public QueryBaudRetBean(String data) {
        super(data);
    }

    public int getBaud() {
        return baud;
    }

    public void setBaud(int baud) {
        this.baud = baud;
    }

}
