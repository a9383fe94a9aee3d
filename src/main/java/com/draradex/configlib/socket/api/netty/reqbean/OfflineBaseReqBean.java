package com.draradex.configlib.socket.api.netty.reqbean;

/**
 * Where an offline request goes (the logger's ip and port) and how long its reply is awaited.
 */
public class OfflineBaseReqBean {
    private String ip;
    private int port;
    /**
     * Seconds to wait for the reply before the socket reports a timeout.
     */
    private int timeout = 5;

    public OfflineBaseReqBean(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
