package com.draradex.configlib.exception;

/**
 * The logger's own Wi-Fi is no longer seen after the restart, which a new logger does once it has joined the router.
 */
public class LoggerSSIDDisapperException extends Exception {

    /**
     * Carries nothing; the type is read as the logger having joined.
     */
    public LoggerSSIDDisapperException() {
        super();
    }
}
