/*
 * Result of the network registration query: the raw reply string is handed to the base class, and
 * netRegisterCode stays 0 until a caller sets it.
 */
package com.draradex.component.bluetooth.bean.bleretbean;

//AT+CGREG?－查询设备注册状态
public class QueryNetRegisterRetBean extends BaseBleRetBean{
    private int netRegisterCode;

    public QueryNetRegisterRetBean(String data) {
        super(data);
    }

    public int getNetRegisterCode() {
        return netRegisterCode;
    }

    public void setNetRegisterCode(int netRegisterCode) {
        this.netRegisterCode = netRegisterCode;
    }
}
