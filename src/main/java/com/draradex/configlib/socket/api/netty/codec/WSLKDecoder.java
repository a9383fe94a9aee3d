/*
 * Parses a link status reply into a WSLKRetBean. After +ok= and each double CRLF are stripped, the
 * exact texts Disconnected and RF Off are kept as the message with status -1. Otherwise a reply of
 * the form ssid(mac) yields status 1, the message Connected, and the two parts. Anything else
 * returns status -1 with no fields set.
 */
package com.draradex.configlib.socket.api.netty.codec;

import com.draradex.solarmanpro.exception.OfflineReqErrorException;
import com.draradex.configlib.socket.api.netty.retbean.WSLKRetBean;
import com.draradex.solarmanpro.socket.api.netty.codec.base.StringToJavaBeanDecoder;
import com.draradex.solarmanpro.socket.api.netty.responselistener.NettyResponseListener;

public class WSLKDecoder extends StringToJavaBeanDecoder<WSLKRetBean> {

    public WSLKDecoder(NettyResponseListener<WSLKRetBean> listener) {
        super(listener);
    }

    @Override
    protected WSLKRetBean parseToJavaBean(String retMessage) throws OfflineReqErrorException {
        String string = retMessage.replaceAll("\\+ok=", "");
        // Removes each double CRLF so the exact equals checks below can match a reply such as
        // +ok=Disconnected followed by two CRLFs.
        string = string.replaceAll("\r\n\r\n", "");
        WSLKRetBean originalsDatas = new WSLKRetBean();
        // This default of -1 covers both the disconnected texts and unrecognized replies; only the
        // two-part branch raises it to 1.
        originalsDatas.setStatus(-1);
        if (string != null && (string.equals("Disconnected") || string.equals("RF Off"))) {
            originalsDatas.setMessage(string);
        } else {
            if (string == null) {
                throw new OfflineReqErrorException(-1, "wslk ret");
            }

            // split takes a regex, so the parenthesis is escaped. An SSID that contains a
            // parenthesis yields more than two parts, and the status stays -1.
            String[] datas = string.split("\\(");
            if (datas.length == 2) {
                originalsDatas.setStatus(1);
                originalsDatas.setMessage("Connected");
                originalsDatas.setSsid(datas[0]);
                // Drops the last character, which is expected to be the closing parenthesis.
                // Example: MyNet(AABBCCDDEEFF) splits into MyNet and AABBCCDDEEFF), giving ssid
                // MyNet and mac AABBCCDDEEFF.
                String mac = datas[1].substring(0, datas[1].length() - 1);
                originalsDatas.setMac(mac);
            }
        }
        return originalsDatas;
    }
}
