package com.draradex.component.bluetooth.bean.bleretbean;

//AT+GMR－查询模组固件版本
public class QueryDeviceFirmwareVersionRetBean extends BaseBleRetBean {

    /**
     * The part after ':' on the first line of the reply.
     */
    private String version;

    /**
     * The constructor keeps only the raw reply; version stays null until the decoder sets it.
     */
    public QueryDeviceFirmwareVersionRetBean(String data) {
        super(data);
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
