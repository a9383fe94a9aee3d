/*
 * Builds a grid of name and value cells from the real-time consumption items of the inverter shown
 * by the host InverterDetailNewActivity. On each onUpdate it reads the host's device wrapper and
 * its parameter map. Each item is named from the map by its key, or else by the name in the reply.
 * Its value is formatted through DeviceUtil, and the cells are handed to a new
 * InverterGridAdapter. The last entity built is kept between updates, so an update with no items
 * still shows the previous grid.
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

/**
 * Lists the consumption values of the inverter (what the loads draw) as a grid of name and value cells.
 */
public class InverterElectricityFragment extends AbstractFragment<InverterDetailNewActivity> {

    @BindView(R.id.gridView)
    NoScrollGridView gridView;

    /**
     * Read from the host on each update. When no host is set, the value from the previous update
     * is used.
     */
    private GetInverterDetailRetBean.DeviceWapperBean deviceWapperBean;
    private InverterRealTimeEntity realTimeEntity;

    private InverterGridAdapter mAdapter;
    /**
     * Parameter definitions by key. Each one gives the display name and unit for a data item.
     */
    private Map<String, InverterParamBean> inverterParamsMaps;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inverter_electricity_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();

        if (mPActivity != null) {
            deviceWapperBean = mPActivity.getDeviceWapperBean();
            inverterParamsMaps = mPActivity.getInverterParamsMaps();
        }

        // Nothing is drawn until the host has a device wrapper. isDetached stops the work on a
        // fragment that has been removed from its activity.
        if (deviceWapperBean == null || isDetached()) {//Context为空时做处理
            return;
        }


        if (deviceWapperBean.getRealTimeDataUseElect() != null && !deviceWapperBean.getRealTimeDataUseElect().isEmpty()) {
            //转换List，通用化处理
            List<GetInverterDetailRetBean.DeviceWapperBean.RealTimeDataUseElectBean> realTimeDataUseElect = deviceWapperBean.getRealTimeDataUseElect();
            List<InverterRealTimeEntity.InverterRealTimeGridEntity> gridEntityList = new ArrayList<>();
            for (int i = 0; i < realTimeDataUseElect.size(); i++) {
                String key = realTimeDataUseElect.get(i).getKey();

                InverterParamBean inverterParamBean;
                String name = "";
                String unit = "";
                // The assignment inside the condition looks the key up only once. A key missing
                // from the map, or a null key or map, leaves both name and unit empty.
                if (inverterParamsMaps != null && key != null && (inverterParamBean = inverterParamsMaps.get(key)) != null) {
                    name = inverterParamBean.getName();
                    unit = inverterParamBean.getUnit();
                }

                if (name == null || name.equals("")) {// key未定义时使用接口返回的名称
                    name =realTimeDataUseElect.get(i).getName();
                }

                // An item whose name is still not valid after both sources is left out, so the
                // grid can have fewer cells than the reply has items.
                if(StringUtil.isStringValueValid(name)) {
                    // The value text is built from the key, the raw value, the unit from the
                    // parameter map and the unit from the reply. The other arguments are the same
                    // for every cell.
                    InverterRealTimeEntity.InverterRealTimeGridEntity gridEntity_use = new InverterRealTimeEntity.InverterRealTimeGridEntity(0,0,0, name, DeviceUtil.getInverterParamsDescribeByKey(key, realTimeDataUseElect.get(i).getValue(), unit, realTimeDataUseElect.get(i).getUnit()),false,-1 );
                    gridEntityList.add(gridEntity_use);
                }

            }
            realTimeEntity = new InverterRealTimeEntity(3, mAppContext.getString(R.string.inverterrealtimefragment_3), gridEntityList);//用电

        }

        // A new adapter is set on each update rather than refreshing the old one. An empty cell
        // list leaves the grid's current adapter in place.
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
