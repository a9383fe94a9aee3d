// Stand-in for the app's fork of RxBluetooth (com.github.ivbaranov.rxbluetooth), written from the app's calls: the call that starts bonding failed.
package com.github.ivbaranov.rxbluetooth.exceptions;

public class BondDeviceReflectException extends RuntimeException {

    public BondDeviceReflectException(String message, Throwable cause) {
        super(message, cause);
    }
}
