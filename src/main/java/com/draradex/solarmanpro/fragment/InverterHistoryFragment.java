package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.activity.InverterDetailNewActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.view.chart.DeviceChartView;
import com.draradex.solarmanpro.view.devicechartpicker.bean.DeviceChartPickerStruct;

/**
 * 历史: the inverter's history charts (day, month, year, total), drawn by DeviceChartView for the
 * device and company of the host detail screen.
 */
public class InverterHistoryFragment extends AbstractFragment<InverterDetailNewActivity> {

    @BindView(R.id.chartView)
    DeviceChartView chartView;

    /**
     * The chart keeps its own pages once loaded, so it is set up only on the first update.
     */
    private boolean isInited = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inverter_history_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // chartView is null before onCreateView. Returning here leaves isInited false, so a later
        // update tries again.
        if (mPActivity == null || chartView == null || isInited) {
            return;
        }
        String deviceId = mPActivity.getDeviceId_2();
        // Without a device id nothing is drawn, and the next update retries.
        if (deviceId == null || deviceId.equals("")) {
            return;
        }
        // The flag is set only once an id is known, so init runs at most once per fragment
        // instance.
        isInited = true;
        // Starts on the first chart type, parameter and date range of the picker.
        chartView.init(new DeviceChartPickerStruct(), deviceId, mPActivity.getCompanyId(), false, 0, 0, 0, null);
    }
}
