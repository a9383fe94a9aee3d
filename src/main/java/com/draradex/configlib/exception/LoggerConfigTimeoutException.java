package com.draradex.configlib.exception;

/**
 * The whole configuration took longer than its time budget.
 */
public class LoggerConfigTimeoutException extends Exception {

    /**
     * The message should say which step or budget ran out.
     */
    public LoggerConfigTimeoutException(String message) {
        super(message);
    }
}
