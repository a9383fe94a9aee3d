/*
 * Adapts request beans to the inherited UdpManager send methods by reading the target IP and port
 * from the bean. getInstance creates one instance on its first call and returns that same instance
 * on later calls. The three-argument overload adds a default timeout of 5000. The five-argument
 * overload passes an extra string named mac through unchanged.
 */
package com.draradex.configlib.socket.api.netty;

import com.draradex.configlib.socket.api.netty.reqbean.OfflineBaseReqBean;
import com.draradex.rxnetty.UdpManager;

import org.jboss.netty.handler.codec.oneone.OneToOneDecoder;

public class SubUdpManager extends UdpManager{

    private static SubUdpManager udpManager;
    public SubUdpManager(){ }

    public static SubUdpManager getInstance(){
        if(udpManager == null){
            udpManager = new SubUdpManager();
        }
        return udpManager;
    }

    public void sendCommand(OfflineBaseReqBean bean, String commandData, OneToOneDecoder decoder){
       // Default timeout for callers that pass none, such as sendAtCommand,
       // sendAtCommandWithValeRet, sendWANN and sendWSLK.
       sendCommand(bean, commandData, decoder, 5000);
    }

    public void sendCommand(OfflineBaseReqBean bean, String commandData, OneToOneDecoder decoder, int timeOut){

        sendCommand( bean.getIp(),  bean.getPort(),  commandData,  decoder, timeOut);

    }

    public void sendCommand(OfflineBaseReqBean bean, String commandData, OneToOneDecoder decoder, int timeOut,final String mac){

        sendCommand( bean.getIp(),  bean.getPort(),  commandData,  decoder, timeOut,mac);

    }


}
