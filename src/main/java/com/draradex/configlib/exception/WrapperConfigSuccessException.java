package com.draradex.configlib.exception;

/**
 * Marks a silent crash report sent when a configuration succeeded, so its logs reach the report server.
 */
public class WrapperConfigSuccessException extends Exception {

    /**
     * Never meant to be thrown; only its type and stack label the report.
     */
    public WrapperConfigSuccessException() {
        super();
    }
}
