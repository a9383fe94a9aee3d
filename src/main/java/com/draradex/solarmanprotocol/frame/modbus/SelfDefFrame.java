/*
 * Frame holding ready-made bytes that encode hands back unchanged, with header fields left at
 * zero.
 */
package com.draradex.solarmanprotocol.frame.modbus;

import com.draradex.solarmanprotocol.exception.FrameEncodeException;

public class SelfDefFrame extends AbsModbusFrame {
    protected byte[] encodedframe = null;

    public SelfDefFrame(String desc,byte[] encodedframe) {
        super(desc);
        this.encodedframe = encodedframe;
    }

    @Override
    public String toFullDesc() {
        return desc;
    }

    @Override
    public byte[] encode() throws FrameEncodeException {
        // Returns the stored array itself, so later changes to it show in the result; null if
        // built with null.
        return encodedframe;
    }
}
