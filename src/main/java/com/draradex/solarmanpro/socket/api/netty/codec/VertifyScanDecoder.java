/*
 * Accepts a two- or three-field comma-separated reply only when its second field equals
 * expectedRet. It then gives the listener a BaseRetBean with status 1.
 */
package com.draradex.solarmanpro.socket.api.netty.codec;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.exception.OfflineReqErrorException;
import com.draradex.solarmanpro.socket.api.netty.codec.base.StringToJavaBeanDecoderLong;
import com.draradex.solarmanpro.socket.api.netty.responselistener.NettyResponseListener;
import com.draradex.solarmanpro.socket.api.netty.retbean.BaseRetBean;

/*
 * Description:判断该字符串的段数，校验拆分后的第二段是否与期望值一致
 *
 */
public class VertifyScanDecoder extends StringToJavaBeanDecoderLong<BaseRetBean>{

    private String expectedRet;
    public VertifyScanDecoder(NettyResponseListener<BaseRetBean> l , String expectedRet){
        super(l);
        this.expectedRet = expectedRet;
    }

    @Override
    protected BaseRetBean parseToJavaBean(String msg) throws OfflineReqErrorException {
        // Every failure, whether a bad field count or a mismatched second field, throws. The base
        // class logs it and keeps this decoder for the next reply; only a match removes it.
        if ((msg == null || msg.split(",").length != 3)&&msg.split(",").length!=2) {
            throw new OfflineReqErrorException(-1, MyApplication.getAppContext().getString(R.string.vertifyscandecoder_3));
        } else {
           BaseRetBean baseRetBean = new BaseRetBean();

            // Example: with expectedRet "B", "A,B,C" succeeds while "A,C" throws.
            if (msg.split(",")[1].equals(expectedRet)){
                baseRetBean.setStatus(1);
               
            }else{
                throw new OfflineReqErrorException(-1, MyApplication.getAppContext().getString(R.string.vertifyscandecoder_2));
            }
            return baseRetBean;
        }
    }
}
