/*
 * Checked exception whose message is the string given to its constructor.
 */
package com.draradex.solarmanpro.exception;

public class CtrlInvalidModbusAddrException extends Exception {

	public CtrlInvalidModbusAddrException(String retHexVersion) {
		super(retHexVersion);
	}

}
