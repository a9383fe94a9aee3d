/*
 * Fills a grid with the generator real-time values of the inverter shown by
 * InverterDetailNewActivity. onCreateView only binds gridView, and onUpdate builds the cells from
 * the activity's device bean and parameter map. Each generator entry takes its display name and
 * unit from the map entry for its key, falling back to the entry's own name; entries without a
 * valid name get no cell.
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

public class GeneratorGridFragment extends AbstractFragment<InverterDetailNewActivity> {
    private GetInverterDetailRetBean.DeviceWapperBean deviceWapperBean;
    private InverterRealTimeEntity realTimeEntity;
    /**
     * Parameter definitions by key; may be null, in which case names come from the entries.
     */
    private Map<String, InverterParamBean> inverterParamsMaps;
    private InverterGridAdapter mAdapter;

    NoScrollGridView gridView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inverter_power_grid_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        deviceWapperBean = mPActivity.getDeviceWapperBean();
        inverterParamsMaps = ((InverterDetailNewActivity) mPActivity).getInverterParamsMaps();
        if (deviceWapperBean == null)
            return;
        // A detached fragment leaves the grid untouched.
        if (isDetached())
            return;

        if (deviceWapperBean.getRealTimeGenerator() != null &&
                !deviceWapperBean.getRealTimeGenerator().isEmpty()) {
            List<GetInverterDetailRetBean.DeviceWapperBean.RealTimeGeneratorDataBean> gridEntityList = deviceWapperBean.getRealTimeGenerator();
            List<InverterRealTimeEntity.InverterRealTimeGridEntity> grids = new ArrayList<>();
            for (int i = 0; i < gridEntityList.size(); i++) {
                String name = "";
                String unit = "";
                String key = gridEntityList.get(i).getKey();
                if (null != inverterParamsMaps && key != null) {
                    InverterParamBean bean = inverterParamsMaps.get(key);
                    // Unlike the EPM grid, the map's unit is always taken here; the entry's own
                    // unit is still passed separately to DeviceUtil.
                    if (bean != null) {
                        name = bean.getName();
                        unit = bean.getUnit();
                    }

                }
                // A null or empty map name falls back to the entry's name, as when the key is
                // missing from the map.
                if (null == name || name.equals(""))
                    name = gridEntityList.get(i).getName();

                if (StringUtil.isStringValueValid(name))
                    grids.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(0, 0, 0, name, DeviceUtil.getInverterParamsDescribeByKey(key, gridEntityList.get(i).getValue(), unit, gridEntityList.get(i).getUnit()), false, -1));
            }
            // Wraps the cells with type 2 and a title string; only the cells are read below.
            realTimeEntity = new InverterRealTimeEntity(2, mAppContext.getString(R.string.inverterrealtimefragment_2), grids);
        }
        // With no generator entries this time, an entity built by an earlier update is shown
        // again.
        if (realTimeEntity != null &&
                !realTimeEntity.getGridEntities().isEmpty()) {
            mAdapter = new InverterGridAdapter(mAppContext, realTimeEntity.getGridEntities());
            gridView.setAdapter(mAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
