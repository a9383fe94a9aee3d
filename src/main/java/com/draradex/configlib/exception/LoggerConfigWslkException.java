package com.draradex.configlib.exception;

/**
 * The logger reports a router link but has no address from it yet (AT+WANN gave 0.0.0.0).
 */
public class LoggerConfigWslkException extends Exception {

    /**
     * Retried by ConfigWslkTf; the message describes the reply received.
     */
    public LoggerConfigWslkException(String message) {
        super(message);
    }
}
