/*
 * Parses a network settings reply of the form +ok=mode,address,mask,gateway into a WANNRetBean.
 * Status starts at -1 and becomes 1 only when the cleaned reply splits into exactly four fields.
 * Any other field count returns the bean with status -1 and no fields set, rather than throwing.
 */
package com.draradex.configlib.socket.api.netty.codec;

import com.draradex.solarmanpro.exception.OfflineReqErrorException;
import com.draradex.configlib.socket.api.netty.retbean.WANNRetBean;
import com.draradex.solarmanpro.socket.api.netty.codec.base.StringToJavaBeanDecoder;
import com.draradex.solarmanpro.socket.api.netty.responselistener.NettyResponseListener;

public class WANNDecoder extends StringToJavaBeanDecoder<WANNRetBean> {

    public WANNDecoder(NettyResponseListener<WANNRetBean> listener) {
        super(listener);
    }


    @Override
    protected WANNRetBean parseToJavaBean(String retMessage) throws OfflineReqErrorException {

        // replaceAll takes a regex, so the plus sign is escaped. Every occurrence is removed, not
        // just a leading one.
        String returnString = retMessage.replaceAll("\\+ok=", "");
        WANNRetBean originalsDatas = new WANNRetBean();
        originalsDatas.setStatus(-1);
        String str;

        if (returnString == null) {
            throw new OfflineReqErrorException(-1, "wann ret");
        }

        // trim drops surrounding whitespace and line endings before the split, so they do not end
        // up in the gateway field; spaces next to inner commas remain. Example: +ok=m,a,k,g
        // followed by CRLF gives mode m, address a, mask k and gateway g.
        str = returnString.trim();
        String[] datas = str.split(",");
        if (datas.length == 4) {
            originalsDatas.setMode(datas[0]);
            originalsDatas.setAddress(datas[1]);
            originalsDatas.setMask(datas[2]);
            originalsDatas.setGateway(datas[3]);
            originalsDatas.setStatus(1);
        }
        return originalsDatas;
    }
}
