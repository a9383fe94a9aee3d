// Stand-in for the app's fork of RxBluetooth (com.github.ivbaranov.rxbluetooth, RxJava 1), written from the app's calls: a change of a device's bond state.
package com.github.ivbaranov.rxbluetooth.events;

import android.bluetooth.BluetoothDevice;

public class BondStateEvent {

    private final int mState;
    private final int mPreviousState;
    private final BluetoothDevice mBluetoothDevice;

    /**
     * @param state         the bond state now (BluetoothDevice.BOND_*)
     * @param previousState the bond state before
     */
    public BondStateEvent(int state, int previousState, BluetoothDevice bluetoothDevice) {
        mState = state;
        mPreviousState = previousState;
        mBluetoothDevice = bluetoothDevice;
    }

    public int getState() {
        return mState;
    }

    public int getPreviousState() {
        return mPreviousState;
    }

    public BluetoothDevice getBluetoothDevice() {
        return mBluetoothDevice;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BondStateEvent that = (BondStateEvent) o;
        if (mState != that.mState) return false;
        if (mPreviousState != that.mPreviousState) return false;
        return mBluetoothDevice != null ? mBluetoothDevice.equals(that.mBluetoothDevice) : that.mBluetoothDevice == null;
    }

    @Override
    public int hashCode() {
        int result = mState;
        result = 31 * result + mPreviousState;
        result = 31 * result + (mBluetoothDevice != null ? mBluetoothDevice.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BondStateEvent{" + "mState=" + mState + ", mPreviousState=" + mPreviousState
                + ", mBluetoothDevice=" + mBluetoothDevice + '}';
    }
}
