package com.draradex.configlib.exception;

/**
 * Polling found the phone on no Wi-Fi network within the time allowed.
 */
public class ObservIsConnectedSomeSSIDTimeoutException extends Exception {

    /**
     * Carries nothing; the type alone tells the caller the wait ended.
     */
    public ObservIsConnectedSomeSSIDTimeoutException() {
        super();
    }
}
