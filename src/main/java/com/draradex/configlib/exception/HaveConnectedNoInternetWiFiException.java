package com.draradex.configlib.exception;

/**
 * The phone is on a Wi-Fi network that is neither the router nor the logger, and has no internet either.
 */
public class HaveConnectedNoInternetWiFiException extends Exception {

    /**
     * No message or cause; the type alone tells the caller what happened.
     */
    public HaveConnectedNoInternetWiFiException() {
        super();
    }
}
