/*
 * Unchecked RuntimeException whose message is the string passed to its constructor.
 */
package com.draradex.solarmanpro.exception;

public class PermissionRefuseException extends RuntimeException {

	public PermissionRefuseException(String msg) {
		super(msg);
	}
	
}
