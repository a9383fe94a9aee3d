package com.draradex.rxnetaction.wifi.exception;

/**
 * The phone could not start joining a Wi-Fi network (the network was not added or not enabled).
 */
public class WiFiConnectingException extends Exception {
    /**
     * The message is the only detail carried; no cause is kept.
     */
    public WiFiConnectingException(String message) {
        super(message);
    }
}
