/*
 * Turns a device reply string into an AtRetBean that carries the full reply text with status 1. A
 * null reply, or one containing either marker string, is rejected by throwing
 * OfflineReqErrorException with code -1 instead. For example, a reply of +ok=9600 becomes value
 * +ok=9600 and status 1, with the text unchanged.
 */
package com.draradex.configlib.socket.api.netty.codec;

import com.draradex.solarmanpro.exception.OfflineReqErrorException;
import com.draradex.configlib.socket.api.netty.retbean.AtRetBean;
import com.draradex.solarmanpro.socket.api.netty.codec.base.StringToJavaBeanDecoder;
import com.draradex.solarmanpro.socket.api.netty.responselistener.NettyResponseListener;

public class ATRetValueDecoder extends StringToJavaBeanDecoder<AtRetBean> {

    public final String LPB_FIRST_COMMAND = "WIFIKIT-214028-READ";
    public final String A11_FIRST_COMMAND = "HF-A11ASSISTHREAD";
    public ATRetValueDecoder(NettyResponseListener<AtRetBean> listener) {
        super(listener);
    }

    @Override
    protected AtRetBean parseToJavaBean(String retMessage) throws OfflineReqErrorException {
        AtRetBean retBean = new AtRetBean();

        if (retMessage == null) {
            throw new OfflineReqErrorException(-1, "Abnormal");
        }

        // Uses contains rather than equals, so a marker anywhere in the reply rejects it, even
        // with other text around it.
        if (retMessage.contains(A11_FIRST_COMMAND) || retMessage.contains(LPB_FIRST_COMMAND)) {
            throw new OfflineReqErrorException(-1, "Abnormal");
        }

        retBean.setValue(retMessage);
        retBean.setStatus(1);

        return retBean;
    }
}
