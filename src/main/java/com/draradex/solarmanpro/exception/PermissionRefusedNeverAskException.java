/*
 * Unchecked RuntimeException whose message is the string passed to its constructor.
 */
package com.draradex.solarmanpro.exception;

public class PermissionRefusedNeverAskException extends RuntimeException {

	public PermissionRefusedNeverAskException(String msg) {
		super(msg);
	}
	
}
