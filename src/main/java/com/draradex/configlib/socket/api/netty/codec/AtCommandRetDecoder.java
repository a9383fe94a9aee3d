/*
 * Checks whether a device reply contains the expected text and reports the outcome as a
 * BaseRetBean status rather than an exception. An exception is thrown only for a null reply, or
 * for a marker reply when no expected text was given.
 */
package com.draradex.configlib.socket.api.netty.codec;

import com.draradex.solarmanpro.exception.OfflineReqErrorException;
import com.draradex.configlib.socket.api.netty.retbean.BaseRetBean;
import com.draradex.solarmanpro.socket.api.netty.codec.base.StringToJavaBeanDecoder;
import com.draradex.solarmanpro.socket.api.netty.responselistener.NettyResponseListener;

public class AtCommandRetDecoder extends StringToJavaBeanDecoder<BaseRetBean> {

    public final String LPB_FIRST_COMMAND = "WIFIKIT-214028-READ";
    public final String A11_FIRST_COMMAND = "HF-A11ASSISTHREAD";
    /**
     * May be null. When it is null, parsing takes the marker-check branch, where no reply can
     * reach status 1.
     */
    private String expectedRet;


    public AtCommandRetDecoder(NettyResponseListener<BaseRetBean> listener, String expectedRet) {
        super(listener);
        this.expectedRet = expectedRet;
    }

    @Override
    protected BaseRetBean parseToJavaBean(String retMessage) throws OfflineReqErrorException {
        BaseRetBean retBean = new BaseRetBean();

        if (retMessage == null) {
            throw new OfflineReqErrorException(-1, "Abnormal");
        }

        // Substring match: with expectedRet +ok, a reply of +ok followed by CRLF gives status 1
        // and ERR=-2 gives -1. A mismatch is a normal result, not an exception.
        if(expectedRet!=null&&retMessage.contains(expectedRet)){
            retBean.setStatus(1);
        }else if(expectedRet!=null&&!retMessage.contains(expectedRet)){
            retBean.setStatus(-1);
        }else {
            // Reached only when expectedRet is null. Marker replies become exceptions; every other
            // reply gets status -1.
            if (retMessage.contains(A11_FIRST_COMMAND) || retMessage.contains(LPB_FIRST_COMMAND)) {
                throw new OfflineReqErrorException(-1, "Abnormal");
            }

            retBean.setStatus(-1);
        }
        return retBean;
    }
}
