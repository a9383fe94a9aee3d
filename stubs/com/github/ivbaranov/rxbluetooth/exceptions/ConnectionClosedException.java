// Stand-in for the app's fork of RxBluetooth (com.github.ivbaranov.rxbluetooth), written from the app's calls: the connection to the device is closed.
package com.github.ivbaranov.rxbluetooth.exceptions;

public class ConnectionClosedException extends RuntimeException {

    public ConnectionClosedException() {
        super("Connection is closed.");
    }

    public ConnectionClosedException(String message) {
        super(message);
    }

    public ConnectionClosedException(String message, Throwable cause) {
        super(message, cause);
    }
}
