package com.draradex.gis.exception;

/**
 * The location service gave no position; the message holds its error code and text.
 */
public class LocationFailedException extends Exception {

    public LocationFailedException(String message) {
        super(message);
    }

    /**
     * With a cause, the message becomes the cause's toString.
     */
    public LocationFailedException(Throwable cause) {
        super(cause);
    }
}
