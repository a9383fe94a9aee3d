/*
 * Accepts a scan reply only if it has two or three comma fields and its second field equals
 * expectedRet exactly, and then returns status 1. Every other reply throws
 * OfflineReqErrorException with the message Wrong Device Return.
 */
package com.draradex.configlib.socket.api.netty.codec;

import com.draradex.solarmanpro.exception.OfflineReqErrorException;
import com.draradex.configlib.socket.api.netty.retbean.BaseRetBean;
import com.draradex.solarmanpro.socket.api.netty.codec.base.StringToJavaBeanDecoderLong;
import com.draradex.solarmanpro.socket.api.netty.responselistener.NettyResponseListener;

public class VertifyScanDecoder extends StringToJavaBeanDecoderLong<BaseRetBean> {

    /**
     * Compared using equals, so a null value makes every reply fail.
     */
    private String expectedRet;
    public VertifyScanDecoder(NettyResponseListener<BaseRetBean> listener,String expectedRet) {
        super(listener);
        this.expectedRet = expectedRet;
    }

    @Override
    protected BaseRetBean parseToJavaBean(String retMessage) throws OfflineReqErrorException {
        if (retMessage == null || retMessage.split(",").length != 3) {
            // Two fields fall into this empty branch and are accepted just like three.
            if (retMessage.split(",").length == 2) {
            }else {
                throw new OfflineReqErrorException(-1, "Wrong Device Return");
            }
        }

        BaseRetBean retBean = new BaseRetBean();
        //验证包将发送的字符串和返回进行对比
        if (!retMessage.split(",")[1].equals(expectedRet)) {
            // Example: with expectedRet X, the replies A,X and A,X,B pass. A,Y fails, and so does
            // X with a trailing space, because no whitespace is trimmed.
            throw new OfflineReqErrorException(-1, "Wrong Device Return");
        }
        retBean.setStatus(1);
        return retBean;
    }
}
