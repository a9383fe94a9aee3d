/*
 * Parses one LAN search reply of two or three comma-separated fields into a CollectorBean holding
 * the IP and MAC. When parsing fails, the base class keeps waiting for another reply.
 */
package com.draradex.solarmanpro.socket.api.netty.codec;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.exception.OfflineReqErrorException;
import com.draradex.solarmanpro.socket.api.netty.codec.base.StringToJavaBeanDecoderLong;
import com.draradex.solarmanpro.socket.api.netty.responselistener.NettyResponseListener;
import com.draradex.solarmanpro.socket.api.netty.retbean.CollectorBean;

/*
 * Description:
 * 单次局域网搜索解码器
 *
 */
public class ScanDeviceOnceDecoder extends StringToJavaBeanDecoderLong<CollectorBean>{


    public ScanDeviceOnceDecoder(NettyResponseListener<CollectorBean> l){
        super(l);
    }

    @Override
    protected CollectorBean parseToJavaBean(String msg) throws OfflineReqErrorException {
        CollectorBean devWifiInfo = new CollectorBean();
        msg.split(",");
        if ((msg == null || msg.split(",").length != 2)&&msg.split(",").length != 3) {
            throw new OfflineReqErrorException(-1, MyApplication.getAppContext().getString(R.string.scandeviceoncedecoder_2));
        } else {

            String[] split = msg.split(",");
            devWifiInfo.setIp(split[0]);
            devWifiInfo.setMac(split[1]);
            // A third field, if present, is ignored, and the serial number is left empty.
            devWifiInfo.setSn("");
        }

        return devWifiInfo;
    }
}
