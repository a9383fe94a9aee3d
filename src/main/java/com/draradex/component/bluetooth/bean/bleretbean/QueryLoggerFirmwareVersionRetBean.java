package com.draradex.component.bluetooth.bean.bleretbean;

//AT+VER－查询采集器固件版本
public class QueryLoggerFirmwareVersionRetBean extends BaseBleRetBean {

    /**
     * The text after '=' up to the line break, for example "+ok=LSW3_01\r\n" gives "LSW3_01".
     */
    private String version;

    /**
     * Only the raw reply is stored here; version is null until it is parsed.
     */
    public QueryLoggerFirmwareVersionRetBean(String data) {
        super(data);
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
