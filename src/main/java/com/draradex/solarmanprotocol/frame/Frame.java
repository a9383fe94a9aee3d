/*
 * Common contract by which every frame turns itself into the bytes sent out.
 */
package com.draradex.solarmanprotocol.frame;

import com.draradex.solarmanprotocol.exception.FrameEncodeException;

/**
 * 帧
 */
public interface Frame {

    byte[] encode() throws FrameEncodeException;
}
