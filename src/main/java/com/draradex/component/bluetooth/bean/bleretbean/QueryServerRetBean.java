package com.draradex.component.bluetooth.bean.bleretbean;

//AT+YZRDSERVER－查询主/备服务器
public class QueryServerRetBean extends BaseBleRetBean {

    /**
     * 1 for the main server, 2 for the spare one. It is not in the reply: the sender sets it from
     * the command text.
     */
    private int serverType;
    /**
     * The connection fields are kept as reply text, so port is not checked to be a number.
     */
    private String connMethod;
    private String port;
    private String ip;
    private String domain;

    public QueryServerRetBean(String data) {
        super(data);
    }

    public int getServerType() {
        return serverType;
    }

    /**
     * Left unset, serverType reads 0, which names neither the main server nor the spare one.
     */
    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public String getConnMethod() {
        return connMethod;
    }

    public void setConnMethod(String connMethod) {
        this.connMethod = connMethod;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
