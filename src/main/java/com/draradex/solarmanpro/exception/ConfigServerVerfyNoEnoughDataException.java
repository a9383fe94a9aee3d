/*
 * Checked exception with no message; its constructor only calls Exception's no-argument
 * constructor.
 */
package com.draradex.solarmanpro.exception;

public class ConfigServerVerfyNoEnoughDataException extends Exception {

	
	public ConfigServerVerfyNoEnoughDataException() {
		super();
	}
	
}
