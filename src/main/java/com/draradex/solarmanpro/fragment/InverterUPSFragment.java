/*
 * Shows the UPS real-time readings of an inverter as a grid inside the inverter detail activity,
 * which owns the device data. Each time the host calls onUpdate, the fragment reads the device
 * wrapper and the parameter map from that activity. It builds one grid cell for each UPS reading
 * whose display name can be resolved and hands the cells to a new InverterGridAdapter. The built
 * entity stays in a field, so a later update with no UPS readings leaves the previous cells on
 * screen.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.activity.InverterDetailNewActivity;
import com.draradex.solarmanpro.adapter.InverterGridAdapter;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.InverterParamBean;
import com.draradex.solarmanpro.bean.device.InverterRealTimeEntity;
import com.draradex.solarmanpro.http.api.retBean.GetInverterDetailRetBean;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InverterUPSFragment extends AbstractFragment<InverterDetailNewActivity> {

    @BindView(R.id.gridView)
    NoScrollGridView gridView;

    // 页面数据
    private Map<String, InverterParamBean> inverterParamsMaps;
    private GetInverterDetailRetBean.DeviceWapperBean deviceWapperBean;

    // adapter
    private InverterGridAdapter mAdapter;
    /**
     * Last built set of grid cells; it is only replaced when an update carries UPS readings, so it
     * can outlive the data it came from.
     */
    private InverterRealTimeEntity realTimeEntity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.inverter_power_grid_fragment, container, false);
        // gridView stays null until this bind runs, and onUpdate dereferences it when it installs
        // the adapter.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Both values are re-read from the host on every call, so the grid follows the activity's
        // latest data rather than a copy taken at creation.
        this.deviceWapperBean = mPActivity.getDeviceWapperBean();
        this.inverterParamsMaps = ((InverterDetailNewActivity) mPActivity).getInverterParamsMaps();
        // Stops before building anything when the host has no device yet or the fragment is no
        // longer attached.
        if (null == deviceWapperBean || isDetached()) {
            return;
        }
        //如果RealTimeDataUPS为空，则说明没有实时数据
        if (null != deviceWapperBean.getRealTimeDataUPS() && !deviceWapperBean.getRealTimeDataUPS().isEmpty()) {
            List<GetInverterDetailRetBean.DeviceWapperBean.RealTimeDataUPSEntity> realTimeData = deviceWapperBean.getRealTimeDataUPS();
            String name;
            String unit;
            String key;
            String value;
            InverterParamBean bean;
            List<InverterRealTimeEntity.InverterRealTimeGridEntity> list = new ArrayList<>();
            for (int i = 0; i < realTimeData.size(); i++) {
                key = realTimeData.get(i).getKey();
                name = "";
                unit = "";
                // The mapped name and unit are used first; the assignment inside the condition
                // keeps the looked-up bean, and a missing map, key or entry leaves both empty.
                if (inverterParamsMaps != null && key != null && (bean = inverterParamsMaps.get(key)) != null) {
                    name = bean.getName();
                    unit = bean.getUnit();
                }
                // For example, a key absent from the map gives the reading's own name with an
                // empty mapped unit, and the reading's unit is still passed on below.
                if (name == null || name.equals("")) {
                    name = realTimeData.get(i).getName();
                }
                // Readings whose name is still not valid according to StringUtil are dropped, so
                // the grid can hold fewer cells than there are readings.
                if (StringUtil.isStringValueValid(name)) {
                    // The display text is built from the key, the raw value, the mapped unit and
                    // the reading's own unit together.
                    value = DeviceUtil.getInverterParamsDescribeByKey(key, realTimeData.get(i).getValue(), unit, realTimeData.get(i).getUnit());
                    list.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(0, 0, 0, name,
                            value, false, -1));
                }
            }
            // The entity is rebuilt even when every reading was dropped; the emptiness check below
            // then skips the adapter.
            realTimeEntity = new InverterRealTimeEntity(2, mAppContext.getString(R.string.inverterrealtimefragment_2), list);
        }
        // An adapter is only set when there is at least one cell, so an empty result keeps
        // whatever the grid showed before.
        if (null != realTimeEntity && !realTimeEntity.getGridEntities().isEmpty()) {
            mAdapter = new InverterGridAdapter(mAppContext, realTimeEntity.getGridEntities());
            gridView.setAdapter(mAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
