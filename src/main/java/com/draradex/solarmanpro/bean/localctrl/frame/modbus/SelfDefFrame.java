/*
 * Frame whose bytes come ready-made: encode returns the stored array as is, and the Modbus header
 * fields stay 0.
 */
package com.draradex.solarmanpro.bean.localctrl.frame.modbus;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.exception.FrameEncodeException;

/**
 * 自定义编码消息
 */
public class SelfDefFrame extends AbsModbusFrame {

    protected byte[] encodedframe = null;


    public SelfDefFrame(String desc, byte[] encodedframe) {
        super(desc);
        this.encodedframe = encodedframe;
    }

    @Override
    public String toFullDesc() {
        // Returns a fixed string resource and ignores desc.
        return MyApplication.getAppContext().getResources().getString(R.string.self_def_frame_1);
    }


    @Override
    public byte[] encode() throws FrameEncodeException {
        return encodedframe;
    }
}
