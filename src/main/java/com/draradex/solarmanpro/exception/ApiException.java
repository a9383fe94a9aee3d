/*
 * Checked exception whose message is the error text given to its constructor.
 */
package com.draradex.solarmanpro.exception;

public class ApiException extends Exception {

	public ApiException(String errorMsg) {
		super(errorMsg);
	}
}
