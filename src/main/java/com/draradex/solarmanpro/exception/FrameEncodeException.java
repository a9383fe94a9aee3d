/*
 * Checked exception carrying the message passed to its constructor.
 */
package com.draradex.solarmanpro.exception;

public class FrameEncodeException extends Exception {
	public FrameEncodeException(String msg) {
		super(msg);
	}
}
