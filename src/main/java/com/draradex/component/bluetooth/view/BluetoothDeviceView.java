/*
 * Renders one row of the Bluetooth scan list: updateUi shows the device name after an "SN: "
 * prefix and, only while the row's status is CONNECTING, a visible status label with both texts in
 * gray; for any other status both texts are black and the label is hidden.
 */
package com.draradex.component.bluetooth.view;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.component.bluetooth.R;
import com.draradex.component.bluetooth.R2;
import com.draradex.component.bluetooth.activity.BluetoothScanAndConnectActivity;
import com.draradex.component.bluetooth.bean.LvScanDeviceBean;

import java.util.List;

import butterknife.BindView;

public class BluetoothDeviceView extends AbsLvItemView<LvScanDeviceBean, BluetoothScanAndConnectActivity> {

    /**
     * 扫描或已连接界面 item ui
     */
    public BluetoothDeviceView(Context context, int resource) {
        super(context, resource);
    }

    @BindView(R2.id.tv_sn)
    SubTextView tvSn;

    @BindView(R2.id.tv_status)
    TextView tvStatus;

    @Override
    public void updateUi(int position, List<? extends LvScanDeviceBean> list) {
        // The base call runs first; entity and its device are read only after it returns.
        super.updateUi(position, list);

        BluetoothDevice device = entity.getDevice();
        LvScanDeviceBean.LvScanDeviceBeanStatus status = entity.getStatus();

        // String concatenation turns a null device name into the text "SN: null".
        String strSn = "SN: "+ device.getName();
        tvSn.setText(strSn);

        // Both branches set the colors of both views, so a reused row that was drawn gray while
        // connecting turns black again once its status changes.
        if(status == LvScanDeviceBean.LvScanDeviceBeanStatus.CONNECTING){
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.gray));
            tvSn.setTextColor(getContext().getResources().getColor(R.color.gray));

            tvStatus.setText(getContext().getString(R.string.component_ble_bluetooth_scan_and_connect_activity_9));
        }else{
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.black));
            tvSn.setTextColor(getContext().getResources().getColor(R.color.black));
            tvStatus.setVisibility(View.GONE);

        }
    }
}
