/*
 * Parses one scan reply of comma-separated fields into a CollectorBean with ip and mac set and sn
 * left empty. Replies with two or three fields are accepted; any other field count throws
 * OfflineReqErrorException with code -1.
 */
package com.draradex.configlib.socket.api.netty.codec;

import com.draradex.solarmanpro.exception.OfflineReqErrorException;
import com.draradex.configlib.socket.api.netty.retbean.CollectorBean;
import com.draradex.solarmanpro.socket.api.netty.codec.base.StringToJavaBeanDecoderLong;
import com.draradex.solarmanpro.socket.api.netty.responselistener.NettyResponseListener;

public class ScanDeviceOnceDecoder extends StringToJavaBeanDecoderLong<CollectorBean> {
    public ScanDeviceOnceDecoder(NettyResponseListener<CollectorBean> listener) {
        super(listener);
    }

    @Override
    protected CollectorBean parseToJavaBean(String retMessage) throws OfflineReqErrorException {

        CollectorBean result = new CollectorBean();

        retMessage.split(",");

        // Two fields skip this block. Three fields fall into the empty branch and are accepted
        // too, with the third field ignored. Example: A,B and A,B,C both give ip A and mac B,
        // while A alone or A,B,C,D throws.
        if (retMessage == null || retMessage.split(",").length != 2) {
            if (retMessage.split(",").length == 3) {

            } else {
                throw new OfflineReqErrorException(-1, "Abnormal");
            }
        }

        String[] split = retMessage.split(",");
        result.setIp(split[0]);
        result.setMac(split[1]);
        // sn is never taken from the reply.
        result.setSn("");

        return result;
    }
}
