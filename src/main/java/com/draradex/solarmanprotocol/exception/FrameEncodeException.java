/*
 * Checked exception thrown when a frame cannot be turned into bytes.
 */
package com.draradex.solarmanprotocol.exception;

public class FrameEncodeException extends Exception {

    public FrameEncodeException(String message) {
        super(message);
    }
}
