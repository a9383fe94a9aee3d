/*
 * Checked exception whose message is the hex string given to its constructor.
 */
package com.draradex.solarmanpro.exception;

public class CtrlFailedAfterAllAddrException extends Exception {
	public CtrlFailedAfterAllAddrException(String hexStr) {
		super(hexStr);
	}

}
