/*
 * Shows the electric meter's real-time readings as a grid of name and value cells inside the
 * inverter detail activity. Each onUpdate call pulls the device data and the parameter map from
 * the host activity and turns every meter entry into a cell with a resolved name and formatted
 * value. It then hands a fresh InverterGridAdapter to the grid. onCreateView must run before
 * onUpdate, because it binds the gridView that onUpdate writes to, and the built list is kept in
 * realTimeEntity between updates.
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

public class AmmeterFragment extends AbstractFragment<InverterDetailNewActivity> {
    @BindView(R.id.gridView)
    NoScrollGridView gridView;

    private GetInverterDetailRetBean.DeviceWapperBean deviceWapperBean;

    private InverterRealTimeEntity realTimeEntity;

    private InverterGridAdapter mAdapter;
    private Map<String, InverterParamBean> inverterParamsMaps;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inverter_power_grid_fragment, container, false);

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();

        // Both values are read again on every update, so changes the activity made since the last
        // call are picked up here.
        deviceWapperBean = mPActivity.getDeviceWapperBean();
        inverterParamsMaps = mPActivity.getInverterParamsMaps();

        // Without device data there is nothing to build, and a detached fragment also stops here,
        // leaving the grid as it was.
        if (deviceWapperBean == null || isDetached()) {
            return;
        }

        // 实时数据
        if (deviceWapperBean.getRealTimeDataElectricMeter() != null && !deviceWapperBean.getRealTimeDataElectricMeter().isEmpty()) {
            List<GetInverterDetailRetBean.DeviceWapperBean.RealTimeDataElectricMeterEntity> electricMeter = deviceWapperBean.getRealTimeDataElectricMeter();
            List<InverterRealTimeEntity.InverterRealTimeGridEntity> gridEntities = new ArrayList<>();
            for (int i = 0; i < electricMeter.size(); i++) {
                String name = "";
                String key = electricMeter.get(i).getKey();
                String unit = "";
                InverterParamBean inverterParamBean;
                // The parameter map supplies the display name and unit for a key; with no map, no
                // key or no match, both stay empty strings.
                if (inverterParamsMaps != null && key != null) {
                    inverterParamBean = inverterParamsMaps.get(key);
                    if (inverterParamBean != null) {
                        name = inverterParamBean
                                .getName();
                        unit = inverterParamBean
                                .getUnit();
                    }
                }

                // 因为寄存器表里有的字段名称空，所以有特殊的名称，这些特殊名称从返回的json进行获取
                if (name == null || name.equals("")) {
                    name = electricMeter.get(i).getName();
                }

                // An entry with key "2tp" is never shown; the check comes after the name lookup,
                // so it is dropped whatever name was found.
                if ("2tp".equals(key)) {
                    continue;
                }

                // Entries still without a usable name after the fallback are dropped, so the grid
                // can hold fewer cells than the meter list has entries.
                if (StringUtil.isStringValueValid(name)) {
                    // DeviceUtil builds the value text from the key, the raw value, the unit from
                    // the parameter map and the entry's own unit.
                    gridEntities.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(0, 0, 0,
                            name,
                            DeviceUtil.getInverterParamsDescribeByKey(key, electricMeter.get(i).getValue(), unit, electricMeter.get(i).getUnit()),
                            false, -1));
                }
            }

            realTimeEntity = new InverterRealTimeEntity(2, mAppContext.getString(R.string.inverterrealtimefragment_2), gridEntities);
        }

        // An empty or missing meter list does not clear realTimeEntity, so a later update redraws
        // the cells built by an earlier one; if none were ever built, the grid is left untouched.
        if (realTimeEntity == null || realTimeEntity.getGridEntities().isEmpty()) {
            return;
        }

        // A new adapter is created on each update rather than refreshing the previous one.
        mAdapter = new InverterGridAdapter(mAppContext, realTimeEntity.getGridEntities());
        gridView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
