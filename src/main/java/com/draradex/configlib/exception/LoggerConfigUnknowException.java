package com.draradex.configlib.exception;

/**
 * The configuration failed for a reason the steps could not tell, or the check afterwards found no sign of success.
 */
public class LoggerConfigUnknowException extends Exception {

    public LoggerConfigUnknowException() {
        super();
    }

    /**
     * The message describes what the check found; the no-argument form leaves it null.
     */
    public LoggerConfigUnknowException(String message) {
        super(message);
    }
}
