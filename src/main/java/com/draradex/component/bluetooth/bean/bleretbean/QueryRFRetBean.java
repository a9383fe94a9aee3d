/*
 * Result of the RF parameter query, with the raw reply in the base class and the RF value kept as
 * a string, null until set.
 */
package com.draradex.component.bluetooth.bean.bleretbean;

//查询RF参数
public class QueryRFRetBean extends BaseBleRetBean {
    private String rf;

    public QueryRFRetBean(String data) {
        super(data);
    }

    public String getRf() {
        return rf;
    }

    public void setRf(String rf) {
        this.rf = rf;
    }
}
