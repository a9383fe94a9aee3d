/*
 * Plain data holder carrying a command flow string, a logger serial number, a firmware version and
 * an integer chip type, read and written only through getters and setters with no checks.
 */
package com.draradex.configlib.bean;

public class LogMesBean {

    private String commondFlow;
    private String loggerSn;
    private String firmwareVersion;
    /**
     * An int, so it reads as 0 until setChipType is called.
     */
    private int chipType;

    public String getCommondFlow() {
        return commondFlow;
    }

    public void setCommondFlow(String commondFlow) {
        this.commondFlow = commondFlow;
    }

    public String getLoggerSn() {
        return loggerSn;
    }

    public void setLoggerSn(String loggerSn) {
        this.loggerSn = loggerSn;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public int getChipType() {
        return chipType;
    }

    public void setChipType(int chipType) {
        this.chipType = chipType;
    }
}
