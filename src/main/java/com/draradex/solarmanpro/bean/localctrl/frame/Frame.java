/*
 * Anything that can turn itself into bytes to send, failing with FrameEncodeException when it
 * cannot.
 */
package com.draradex.solarmanpro.bean.localctrl.frame;

import com.draradex.solarmanpro.exception.FrameEncodeException;

public interface Frame {
    /**
     * 编码
     */
    byte[] encode() throws FrameEncodeException;
}
