package com.draradex.solarmanpro.socket.api.netty;

import com.draradex.solarmanpro.socket.api.netty.reqbean.OfflineBaseReqBean;

import org.jboss.netty.handler.codec.oneone.OneToOneDecoder;

/**
 * UDP sender for the app's offline requests: takes the address and timeout from the request bean.
 */
public class UdpManager extends com.draradex.rxnetty.UdpManager {

    private static UdpManager udpManager;

    /**
     * The constructor is public, so instances besides the shared one from getInstance can be made.
     */
    public UdpManager() {
    }

    public static synchronized UdpManager getInstance() {
        if (udpManager == null) {
            udpManager = new UdpManager();
        }
        return udpManager;
    }

    /**
     * Waits for the reply as long as the request's own timeout.
     */
    public void sendCommand(OfflineBaseReqBean bean, String commandData, OneToOneDecoder decoder) {
        // Uses the bean's own timeout, which is 5 seconds unless set.
        sendCommand(bean, commandData, decoder, bean.getTimeout());
    }

    public void sendCommand(OfflineBaseReqBean bean, String commandData, OneToOneDecoder decoder, int timeOut) {
        sendCommand(bean.getIp(), bean.getPort(), commandData, decoder, timeOut);
    }

    /**
     * The key is passed on to the base class as it is.
     */
    public void sendCommand(OfflineBaseReqBean bean, String commandData, OneToOneDecoder decoder, int timeOut, String key) {
        sendCommand(bean.getIp(), bean.getPort(), commandData, decoder, timeOut, key);
    }
}
