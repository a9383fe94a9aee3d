package com.draradex.configlib.exception;

/**
 * Back from the system Wi-Fi settings, the phone is on no Wi-Fi network at all.
 */
public class HaveNotConnectToSomeWiFiException extends Exception {

    /**
     * Carries nothing; callers react to the type, here "no network at all".
     */
    public HaveNotConnectToSomeWiFiException() {
        super();
    }
}
