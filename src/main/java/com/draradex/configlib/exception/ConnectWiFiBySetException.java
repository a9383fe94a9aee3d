package com.draradex.configlib.exception;

/**
 * Back from the system Wi-Fi settings, the phone is on another network than the one asked for.
 * Holds both names so the prompt can show them.
 */
public class ConnectWiFiBySetException extends Exception {
    private String currentSSID;
    private String targetSSID;

    public ConnectWiFiBySetException(String currentSSID, String targetSSID) {
        // Either name may be null, and the message then reads "null" in its place.
        super("connected to " + currentSSID + " instead of " + targetSSID);
        this.currentSSID = currentSSID;
        this.targetSSID = targetSSID;
    }

    public String getCurrentSSID() {
        return currentSSID;
    }

    public String getTargetSSID() {
        return targetSSID;
    }
}
