/*
 * Response body for the collector balance request, adding a balance value, kept as a String, and
 * an int balance type code to the common fields inherited from BaseRetBean.
 */
package com.draradex.component.bluetooth.http.retbean;

import com.draradex.component.network.bean.BaseRetBean;

public class LoggerBalanceRetBean extends BaseRetBean {
    // <p>Logger可用流量</p>
    private String balance;
    
    // <p>流量类型</p>
    private int balanceType;
    
    public String getBalance() {
        return balance;
    }
    
    public void setBalance(String balance) {
        this.balance = balance;
    }
    
    public int getBalanceType() {
        return balanceType;
    }
    
    public void setBalanceType(int balanceType) {
        this.balanceType = balanceType;
    }
}
