// Stand-in for the app's fork of RxBluetooth (com.github.ivbaranov.rxbluetooth), written from the app's calls: bonding with a device could not be started.
package com.github.ivbaranov.rxbluetooth.exceptions;

public class BondDeviceError extends RuntimeException {

    public BondDeviceError() {
        super("Bonding with the device failed.");
    }

    public BondDeviceError(String message) {
        super(message);
    }
}
