/*
 * Unchecked IllegalArgumentException subtype, so callers need not declare it; its message is the
 * given hex string.
 */
package com.draradex.solarmanpro.exception;

public class CtrlRecvInvalidFrameException extends IllegalArgumentException {

	public CtrlRecvInvalidFrameException(String hexStr) {
		super(hexStr);
	}

}
