/*
 * Unchecked exception that only passes its message to RuntimeException, so callers need not
 * declare it.
 */
package com.draradex.component.bluetooth.exception;

public class IllegalV5FrameRetException extends RuntimeException {
    public IllegalV5FrameRetException(String message) {
        super(message);
    }
}
