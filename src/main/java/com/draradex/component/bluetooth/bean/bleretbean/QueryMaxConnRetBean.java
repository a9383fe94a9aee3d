/*
 * Result of the maximum-connection-count query: the raw reply goes to the base class, and maxConn
 * stays 0 until set.
 */
package com.draradex.component.bluetooth.bean.bleretbean;

//AT+CBRP?－查询最大连接次数
public class QueryMaxConnRetBean extends BaseBleRetBean{

    private int maxConn;

    public QueryMaxConnRetBean(String data) {
        super(data);
    }

    public int getMaxConn() {
        return maxConn;
    }

    public void setMaxConn(int maxConn) {
        this.maxConn = maxConn;
    }
}
