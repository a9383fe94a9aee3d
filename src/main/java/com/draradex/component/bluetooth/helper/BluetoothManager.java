/*
 * Holds one BluetoothSocket in an eagerly created singleton. Callers store the socket with
 * setBleSocket, and the BletoothService constructor reads it through getBleSocket, which returns
 * null until a socket has been set.
 */
package com.draradex.component.bluetooth.helper;

import android.bluetooth.BluetoothSocket;

public class BluetoothManager {
    private static BluetoothManager bluetoothManager = new BluetoothManager();

    private BluetoothSocket bleSocket;

    private BluetoothManager() {
    }

    public static BluetoothManager getInstance(){
        return bluetoothManager;
    }

    public BluetoothSocket getBleSocket() {
        return bleSocket;
    }

    public void setBleSocket(BluetoothSocket bleSocket) {
        this.bleSocket = bleSocket;
    }
}
