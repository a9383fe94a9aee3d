package com.draradex.configlib.exception;

/**
 * The phone left the logger's Wi-Fi while the configuration commands were being sent.
 */
public class LoggerConfigWiFiChangedException extends Exception {

    /**
     * The message names the step during which the phone left.
     */
    public LoggerConfigWiFiChangedException(String message) {
        super(message);
    }
}
