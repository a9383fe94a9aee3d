package com.draradex.configlib.exception;

/**
 * The Wi-Fi scan gave no result within the time allowed.
 */
public class ScanWiFiTimeoutException extends Exception {

    /**
     * Carries nothing; the type alone tells the caller the scan ended.
     */
    public ScanWiFiTimeoutException() {
        super();
    }
}
