/*
 * IOException subtype, so it is checked, with a message from its constructor.
 */
package com.draradex.solarmanpro.exception;

import java.io.IOException;

/***
 * Api Retryable Error.
 */
public class RetryableApiException extends IOException {
	public RetryableApiException(String msg) {
		super(msg);
	}
}
