/*
 * Turns a text reply into a BaseRetBean: status 1 when the reply contains expectedRet, and -1
 * otherwise. The base class decodes the bytes, calls parseToJavaBean once and then removes this
 * decoder.
 */
package com.draradex.solarmanpro.socket.api.netty.codec;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.exception.OfflineReqErrorException;
import com.draradex.solarmanpro.socket.api.netty.codec.base.StringToJavaBeanDecoder;
import com.draradex.solarmanpro.socket.api.netty.responselistener.NettyResponseListener;
import com.draradex.solarmanpro.socket.api.netty.retbean.BaseRetBean;

/*
 * Description:
 *
 * 以string为消息体的解码器，将得到的string转化为实体类
 */
public class AtCommandRetDecoder extends StringToJavaBeanDecoder<BaseRetBean> {

    /**
     * Substring that marks a successful reply. When it is null, the reply is checked only against
     * the two marker strings.
     */
    private String expectedRet;

    public AtCommandRetDecoder(NettyResponseListener<BaseRetBean> l , String expectedRet) {
        super(l);
        this.expectedRet = expectedRet;
    }

    @Override
    protected BaseRetBean parseToJavaBean(String msg) throws OfflineReqErrorException {
        BaseRetBean baseRetBean = new BaseRetBean();
        // Example: with expectedRet "OK", the reply "xOKx" gives status 1 and "ERR" gives -1. A
        // null reply becomes an OfflineReqErrorException instead.
        if(msg == null){
            throw new OfflineReqErrorException(-1, MyApplication.getAppContext().getString(R.string.atcommandretdecoder_4));
        }else if (expectedRet!=null&&msg.contains(expectedRet)){
            baseRetBean.setStatus(1);
        }else if(expectedRet!=null&&!msg.contains(expectedRet)){
            baseRetBean.setStatus(-1);
        }else {
            // When no expected text is set, either marker string is reported as an error rather
            // than as a plain -1 status.
            if(msg.contains("HF-A11ASSISTHREAD")||msg.contains("WIFIKIT-214028-READ")){
                throw new OfflineReqErrorException(-1, MyApplication.getAppContext().getString(R.string.atcommandretdecoder_3));
            }else{
                baseRetBean.setStatus(-1);
            }
        }
        return baseRetBean;
    }

}
