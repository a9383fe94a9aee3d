/*
 * Pairs a scanned Bluetooth device with its connection state, so one list entry can be shown and
 * updated as connecting proceeds; both the device and the status can be replaced through setters.
 */
package com.draradex.component.bluetooth.bean;

import android.bluetooth.BluetoothDevice;

public class LvScanDeviceBean {

    private BluetoothDevice device;
    private LvScanDeviceBeanStatus status;

    public LvScanDeviceBean(BluetoothDevice device, LvScanDeviceBeanStatus status) {
        this.device = device;
        this.status = status;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public LvScanDeviceBeanStatus getStatus() {
        return status;
    }

    public void setStatus(LvScanDeviceBeanStatus status) {
        this.status = status;
    }

    /**
     * CONNECTING and CONNECT_FAILED are marked as transitional, so only TOBE_CONNECT and
     * CONNECT_SUCCESS are resting states.
     */
    public enum LvScanDeviceBeanStatus {
        TOBE_CONNECT,//未连接
        CONNECTING,//正在连接(过渡)
        CONNECT_FAILED,//连接失败(过渡)
        CONNECT_SUCCESS//连接成功
    }
}
