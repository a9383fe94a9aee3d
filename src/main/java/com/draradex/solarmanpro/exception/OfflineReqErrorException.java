/*
 * Checked exception for a failed offline request. It holds either a numeric error code or a
 * returned hex string, along with its message.
 */
package com.draradex.solarmanpro.exception;

public class OfflineReqErrorException extends Exception {

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * Leaves retHexStr null.
	 */
	public OfflineReqErrorException(int code,String message) {
		super(message);
		this.errorCode = code;
	}

	/**
	 * Leaves errorCode at 0 unless setErrorCode is called later.
	 */
	public OfflineReqErrorException(String resultMsg, String message) {
		super(message);
		this.retHexStr = resultMsg;
	}

	public String getRetHexStr() {
		return retHexStr;
	}

	private static final long serialVersionUID = -1445413426375298821L;

	private String retHexStr;
	private int errorCode;

}
