/*
 * Result of the module and SIM info query, holding the ICCID, signal value, operator name and the
 * logger's alarm-light state, with the raw reply kept in the base class.
 */
package com.draradex.component.bluetooth.bean.bleretbean;

//AT+SIMINFO－查询模组/SIM 卡信息
public class SiminfoRetBean extends BaseBleRetBean {

    private String iccid;
    /**
     * Raw int with no range checked here, 0 until set.
     */
    private int signal;
    private String operator;

    //采集器报警灯状态 0 灭 1 亮
    private int loggerStatus;

    public SiminfoRetBean(String data) {
        super(data);
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public int getSignal() {
        return signal;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public int getLoggerStatus() {
        return loggerStatus;
    }

    public void setLoggerStatus(int loggerStatus) {
        this.loggerStatus = loggerStatus;
    }

    @Override
    public String toString() {
        // Appends the base class's own toString after the closing brace, so the output lists these
        // four fields first and then whatever the base class prints.
        return "SiminfoRetBean{" +
                "iccid='" + iccid + '\'' +
                ", signal=" + signal +
                ", operator='" + operator + '\'' +
                ", loggerStatus=" + loggerStatus +
                "} " + super.toString();
    }
}
