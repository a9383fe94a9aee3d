/*
 * Shows one inverter's temperature readings as a grid of cells. onCreateView inflates
 * inverter_power_grid_fragment and binds gridView through ButterKnife. onUpdate takes the device
 * data and the key-to-parameter map from the host activity, makes one cell per temperature entry
 * with its parameter key attached, and hands the cells to an InverterTempGridAdapter. gridView
 * must be bound before onUpdate runs.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.activity.InverterDetailNewActivity;
import com.draradex.solarmanpro.adapter.InverterTempGridAdapter;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.InverterParamBean;
import com.draradex.solarmanpro.bean.device.InverterRealTimeEntity;
import com.draradex.solarmanpro.http.api.retBean.GetInverterDetailRetBean;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InverterTempGridFragment extends AbstractFragment<InverterDetailNewActivity> {

    /**
     * Assigned from R.id.gridView by InverterTempGridFragment_ViewBinding.
     */
    NoScrollGridView gridView;
    private InverterTempGridAdapter mAdapter;
    /**
     * Kept between updates, so an update with no temperature entries reuses the cells built by an
     * earlier update.
     */
    private InverterRealTimeEntity realTimeEntity;
    private GetInverterDetailRetBean.DeviceWapperBean deviceWapperBean;
    private Map<String, InverterParamBean> inverterParamsMaps;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.inverter_power_grid_fragment, viewGroup, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (mPActivity != null) {
            deviceWapperBean = mPActivity.getDeviceWapperBean();
            inverterParamsMaps =  ((InverterDetailNewActivity)mPActivity).getInverterParamsMaps();
        }
        // Returns before touching the grid when no device data has arrived or the fragment is
        // detached.
        if (deviceWapperBean == null || isDetached()) {
            return;
        }
        if (deviceWapperBean.getRealTimeDataTemp()!=null&&!deviceWapperBean.getRealTimeDataTemp().isEmpty()) {
            List<GetInverterDetailRetBean.DeviceWapperBean.RealTimeDataTempBean> realTimeDataTemp =
                    deviceWapperBean.getRealTimeDataTemp();
            List<InverterRealTimeEntity.InverterRealTimeGridEntity> gridEntities =
                    new ArrayList<>();
            for (int i = 0; i < realTimeDataTemp.size(); i++) {
                String name ="";
                String unit ="";
                String key = realTimeDataTemp.get(i).getKey();
                // The mapped name and unit are used when the key is in the map; otherwise both
                // stay empty strings.
                if (inverterParamsMaps!=null&&key!=null){
                    InverterParamBean inverterParamBean = inverterParamsMaps.get(key);
                    if (inverterParamBean!=null){
                        name = inverterParamBean.getName();
                        unit = inverterParamBean.getUnit();
                    }
                }
                // A null or empty mapped name falls back to the entry's own name.
                if (name==null||name.equals("")){
                    name = realTimeDataTemp.get(i).getName();
                }
                // Every entry becomes a cell, with no key or name filter. DeviceUtil builds the
                // value text from the key, the raw value, the mapped unit and the entry's unit.
                InverterRealTimeEntity.InverterRealTimeGridEntity
                        inverterRealTimeGridEntity =
                        new InverterRealTimeEntity.InverterRealTimeGridEntity(0, 0, 0, name,
                                DeviceUtil.getInverterParamsDescribeByKey(key,realTimeDataTemp.get(i).getValue(),unit,realTimeDataTemp.get(i).getUnit()), false, -1);
                // Stores the parameter key on the cell together with its text.
                inverterRealTimeGridEntity.setParamKey(key);
                gridEntities.add(inverterRealTimeGridEntity);
            }
            realTimeEntity = new InverterRealTimeEntity(2, mAppContext.getString(R.string.inverterrealtimefragment_2),
                    gridEntities);
        }

            if (realTimeEntity != null && !realTimeEntity.getGridEntities().isEmpty()) {
                // The adapter gets the activity as context and is replaced only when there is at
                // least one cell; with none, the grid keeps its previous adapter.
                mAdapter = new InverterTempGridAdapter(mPActivity, realTimeEntity.getGridEntities());
                gridView.setAdapter(mAdapter);
            }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
