/*
 * Checked exception carrying the message passed to its constructor.
 */
package com.draradex.solarmanpro.exception;

public class LocationCanNotGetCityException extends Exception {
	public LocationCanNotGetCityException(String msg) {
		super(msg);
	}
}
