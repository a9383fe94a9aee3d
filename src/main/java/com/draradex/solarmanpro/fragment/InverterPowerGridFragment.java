/*
 * Shows one inverter's electrical real-time readings as a grid of name/value cells. onCreateView
 * inflates the layout and binds gridView through ButterKnife. onUpdate then takes the device data
 * and the key-to-parameter map from the host activity, turns each electrical entry into a cell and
 * installs a fresh InverterGridAdapter. gridView must be bound before onUpdate runs, because
 * onUpdate calls setAdapter on it.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class InverterPowerGridFragment extends AbstractFragment<InverterDetailNewActivity> {

    /**
     * Package-private so the ButterKnife binding can assign it; it stays null until the layout has
     * been bound.
     */
    NoScrollGridView gridView;
    private InverterGridAdapter mAdapter;
    /**
     * Kept across calls, so an update that finds no electrical entries reuses the entity built by
     * an earlier update for the adapter.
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
        // Without a host activity, both fields keep the values from the previous update.
        if (mPActivity != null) {
            deviceWapperBean = mPActivity.getDeviceWapperBean();
            inverterParamsMaps =  ((InverterDetailNewActivity)mPActivity).getInverterParamsMaps();
        }
        if (deviceWapperBean == null || isDetached()) {
            return;
        }
       if (deviceWapperBean.getRealTimeDataElect()!=null&&!deviceWapperBean.getRealTimeDataElect().isEmpty()) {
            List<GetInverterDetailRetBean.DeviceWapperBean.RealTimeDataElectBean> realTimeDataElect = deviceWapperBean.getRealTimeDataElect();
            List<InverterRealTimeEntity.InverterRealTimeGridEntity> gridEntities =
                    new ArrayList<>();
            for (int i = 0; i < realTimeDataElect.size(); i++) {
                String name ="";
                String unit ="";
                String key = realTimeDataElect.get(i).getKey();
                // Display name and unit come from the parameter map only when it has an entry for
                // the key; otherwise both stay empty strings.
                if (inverterParamsMaps!=null&&key!=null){
                    InverterParamBean inverterParamBean = inverterParamsMaps.get(key);
                    if (inverterParamBean!=null){
                        name = inverterParamBean.getName();
                        unit = inverterParamBean.getUnit();
                    }
                }
                // A map miss leaves name as "", so the entry's own name is used instead.
                if (name==null||name.equals("")){
                    name = realTimeDataElect.get(i).getName();
                }
                // Entries keyed "2tp" and entries whose name StringUtil rejects get no cell.
                // DeviceUtil builds the value text from the key, the raw value, the mapped unit
                // and the entry's own unit.
                if(!"2tp".equals(key)&& StringUtil.isStringValueValid(name)){
                    gridEntities.add(
                            new InverterRealTimeEntity.InverterRealTimeGridEntity(0, 0, 0, name,
                                    DeviceUtil.getInverterParamsDescribeByKey(key,realTimeDataElect.get(i).getValue(),unit,realTimeDataElect.get(i).getUnit()), false, -1)
                    );
                }

            }
            realTimeEntity = new InverterRealTimeEntity(2, mAppContext.getString(R.string.inverterrealtimefragment_2),
                    gridEntities);
        }



            // The adapter is replaced only when there is at least one cell; with none, the grid
            // keeps its previous adapter.
            if (realTimeEntity != null && !realTimeEntity.getGridEntities().isEmpty()) {
                mAdapter = new InverterGridAdapter(mAppContext, realTimeEntity.getGridEntities());
                gridView.setAdapter(mAdapter);
            }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
