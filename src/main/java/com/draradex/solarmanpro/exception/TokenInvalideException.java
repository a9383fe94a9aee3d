/*
 * IOException subtype whose message is the reason passed to its constructor.
 */
package com.draradex.solarmanpro.exception;

import java.io.IOException;

public class TokenInvalideException extends IOException {
	public TokenInvalideException(String reason) {
		super(reason);
	}
}
