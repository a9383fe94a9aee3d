/*
 * Lists scanned Bluetooth devices by handing a row view class and row layout to the single-type
 * base adapter, which builds one BluetoothDeviceView per LvScanDeviceBean item.
 */
package com.draradex.component.bluetooth.adapter;

import android.app.Activity;

import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.component.bluetooth.R;
import com.draradex.component.bluetooth.activity.BluetoothScanAndConnectActivity;
import com.draradex.component.bluetooth.bean.LvScanDeviceBean;
import com.draradex.component.bluetooth.view.BluetoothDeviceView;

public class BluetoothDevicesAdapter extends AbsSingleTypeLvAdapter<LvScanDeviceBean, BluetoothScanAndConnectActivity> {


    /**
     * The row layout resource and BluetoothDeviceView are passed as a pair, so changing one means
     * the other must still match it.
     */
    public BluetoothDevicesAdapter(Activity activity) {
        super(activity, BluetoothDeviceView.class, R.layout.component_ble_sacn_and_connect_lv_item_layout);
    }
}
