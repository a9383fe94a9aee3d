package com.draradex.configlib.exception;

/**
 * Marks a silent crash report sent when a configuration failed, so its logs reach the report server.
 */
public class WrapperConfigErrorException extends Exception {

    /**
     * Never meant to be thrown; only its type and stack label the report.
     */
    public WrapperConfigErrorException() {
        super();
    }
}
