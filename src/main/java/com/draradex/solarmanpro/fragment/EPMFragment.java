/*
 * Fills a grid with the EPM real-time values of the inverter shown by InverterDetailNewActivity.
 * onCreateView only binds gridView; the cells are built each time onUpdate runs, from the
 * activity's device bean and its parameter map. Each EPM entry's key is looked up in that map for
 * a display name and, when the entry carries no unit, a unit; the entry's own name is used when
 * the map gives none. Entries still lacking a valid name are left out.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.utils.TextUtils;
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

public class EPMFragment extends AbstractFragment<InverterDetailNewActivity> {
    private GetInverterDetailRetBean.DeviceWapperBean deviceWapperBean;
    private InverterRealTimeEntity realTimeEntity;
    /**
     * Parameter definitions by key, giving display names and units; may be null.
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
        // Nothing is built until the activity holds a device bean.
        if (deviceWapperBean == null)
            return;
        if (isDetached())
            return;
        //获取key之后去inverterParams中取名字
        if (null != deviceWapperBean.getRealTimeDataEPMManage() &&
                !deviceWapperBean.getRealTimeDataEPMManage().isEmpty()) {
            List<GetInverterDetailRetBean.DeviceWapperBean.RealTimeDataEPMManageEntity> gridEntityList = deviceWapperBean.getRealTimeDataEPMManage();
            List<InverterRealTimeEntity.InverterRealTimeGridEntity> grids = new ArrayList<>();
            for (int i = 0; i < gridEntityList.size(); i++) {
                String name = "";
                String key = gridEntityList.get(i).getKey();
                String unit = gridEntityList.get(i).getUnit();
                // Without a map or a key the name stays empty, so the entry's own name is used
                // below.
                if (null != inverterParamsMaps && key != null) {
                    InverterParamBean bean = inverterParamsMaps.get(key);
                    if (bean != null) {
                        name = bean.getName();
                        // The entry's own unit wins; the map's unit only fills a blank one.
                        if (TextUtils.isEmpty(unit)) {
                            unit = bean.getUnit();
                        }
                    }
                }
                if (null == name || name.equals(""))
                    name = gridEntityList.get(i).getName();

                // Entries whose name fails this check get no cell.
                if (StringUtil.isStringValueValid(name))
                    grids.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(0, 0, 0, name, DeviceUtil.getInverterParamsDescribeByKey(key, gridEntityList.get(i).getValue(), unit, gridEntityList.get(i).getUnit()), false, -1));
            }
            // Wraps the cells with type 2 and a title string; only the cells are read below.
            realTimeEntity = new InverterRealTimeEntity(2, mAppContext.getString(R.string.inverterrealtimefragment_2), grids);
        }
        // If this update had no EPM entries, the entity from an earlier update is shown again.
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
