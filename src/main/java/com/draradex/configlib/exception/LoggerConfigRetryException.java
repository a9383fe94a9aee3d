package com.draradex.configlib.exception;

/**
 * The user gave up switching to the logger's Wi-Fi by hand; the configuration may be started again.
 */
public class LoggerConfigRetryException extends Exception {

    /**
     * Carries nothing; the type tells the caller a restart is allowed.
     */
    public LoggerConfigRetryException() {
        super();
    }
}
