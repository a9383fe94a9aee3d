/*
 * Builds the full real-time panel for one inverter as a stack of titled sections in lyModule.
 * There is one section for each non-empty list on the device bean (power, electrical,
 * use-of-electricity, battery, temperature, state, other), and each is rendered by an
 * InverterRealTimeItemView. onCreateView inflates the layout and binds it through ButterKnife, and
 * onUpdate rebuilds every section from scratch on each call, so lyModule must be bound before any
 * update. For each entry, the label and unit are taken first from the activity's key-to-parameter
 * map and fall back to the entry's own fields.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.activity.InverterDetailActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.InverterParamBean;
import com.draradex.solarmanpro.bean.device.InverterRealTimeEntity;
import com.draradex.solarmanpro.http.api.retBean.GetInverterDetailRetBean;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.view.InverterRealTimeItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InverterRealTimeFragment extends AbstractFragment<InverterDetailActivity> {


    /**
     * Container the section views are added to; InverterRealTimeFragment_ViewBinding assigns it,
     * so it must stay non-private.
     */
    LinearLayout lyModule;//添加分类模块动态view

    /**
     * Last device data taken from the host activity; it is kept when an update runs without an
     * activity.
     */
    private GetInverterDetailRetBean.DeviceWapperBean deviceWapperBean;

    /**
     * A new list on every update, filled in the fixed section order, so sections from earlier
     * updates are never carried over.
     */
    private List<InverterRealTimeEntity> realTimeEntities;

    /**
     * Maps a data key to its configured display name and unit; when it is null, each entry's own
     * name is used.
     */
    private Map<String, InverterParamBean> inverterParamsMaps;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.inverter_realtime_fragment, viewGroup, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (mPActivity != null) {
            deviceWapperBean = mPActivity.getDeviceWapperBean();
            inverterParamsMaps =  ((InverterDetailActivity)mPActivity).getInverterParamsMaps();
        }
        // Reset before the checks, so a missing device bean or a detached fragment leaves the list
        // empty and the panel is cleared below.
        realTimeEntities = new ArrayList<>();
        if (deviceWapperBean != null && !isDetached()) {
        // Power section, numbered 1; each section below follows the same pattern with its own
        // list, number and title string.
        if (deviceWapperBean.getRealTimeDataPower() != null && !deviceWapperBean.getRealTimeDataPower().isEmpty()) {
            List<GetInverterDetailRetBean.DeviceWapperBean.RealTimeDataPowerBean> realTimeDataPower =
                    deviceWapperBean.getRealTimeDataPower();
            List<InverterRealTimeEntity.InverterRealTimeGridEntity> gridEntities =
                    new ArrayList<>();
            for (int i = 0; i < realTimeDataPower.size(); i++) {
                String name ="";
                String unit ="";
                String key = realTimeDataPower.get(i).getKey();
                // A null key, or a key absent from the map, leaves both name and unit as empty
                // strings.
                if (inverterParamsMaps!=null&&key!=null){
                    InverterParamBean inverterParamBean = inverterParamsMaps.get(key);
                    if (inverterParamBean!=null){
                        name = inverterParamBean.getName();
                        unit = inverterParamBean.getUnit();
                    }
                }
                // The entry's own name replaces a null or empty mapped name; that name may itself
                // be null and is passed on unchanged.
                if (name==null||name.equals("")){
                    name = realTimeDataPower.get(i).getName();
                }
                // Only a null mapped unit falls back to the entry's unit. For example, a map hit
                // whose unit is null uses the entry's unit, but a map miss keeps "" because unit
                // started as "".
                if (unit==null){
                    unit = realTimeDataPower.get(i).getUnit();
                }
                // DeviceUtil combines the raw value with the chosen unit to make the cell text,
                // using the activity as context.
                gridEntities.add(
                        new InverterRealTimeEntity.InverterRealTimeGridEntity(0, 0, 0, name,
                                DeviceUtil.getValueWithUnit(realTimeDataPower.get(i).getValue(), unit,mPActivity), false, -1)
                );
            }
            // The first argument numbers the section. Sections with no data are skipped, so the
            // numbers in realTimeEntities can have gaps, e.g. 1, 2, 5.
            InverterRealTimeEntity realTimeEntity = new InverterRealTimeEntity(1, mAppContext.getString(R.string.inverterrealtimefragment_1),
                    gridEntities);
            realTimeEntities.add(realTimeEntity);
        }
        // Electrical section, numbered 2.
        if (deviceWapperBean.getRealTimeDataElect()!=null&&!deviceWapperBean.getRealTimeDataElect().isEmpty()) {
            List<GetInverterDetailRetBean.DeviceWapperBean.RealTimeDataElectBean> realTimeDataElect = deviceWapperBean.getRealTimeDataElect();
            List<InverterRealTimeEntity.InverterRealTimeGridEntity> gridEntities =
                    new ArrayList<>();
            for (int i = 0; i < realTimeDataElect.size(); i++) {
                String name ="";
                String unit ="";
                String key = realTimeDataElect.get(i).getKey();
                if (inverterParamsMaps!=null&&key!=null){
                    InverterParamBean inverterParamBean = inverterParamsMaps.get(key);
                    if (inverterParamBean!=null){
                        name = inverterParamBean.getName();
                        unit = inverterParamBean.getUnit();
                    }
                }
                if (name==null||name.equals("")){
                    name = realTimeDataElect.get(i).getName();
                }
                if (unit==null){
                    unit = realTimeDataElect.get(i).getUnit();
                }
                gridEntities.add(
                        new InverterRealTimeEntity.InverterRealTimeGridEntity(0, 0, 0, name,
                                DeviceUtil.getValueWithUnit(realTimeDataElect.get(i).getValue(), unit,mPActivity), false, -1)
                );
            }
            InverterRealTimeEntity realTimeEntity = new InverterRealTimeEntity(2, mAppContext.getString(R.string.inverterrealtimefragment_2),
                    gridEntities);
            realTimeEntities.add(realTimeEntity);
        }
        // Use-of-electricity section, numbered 3.
        if (deviceWapperBean.getRealTimeDataUseElect()!=null&&
                !deviceWapperBean.getRealTimeDataUseElect().isEmpty()) {
            List<GetInverterDetailRetBean.DeviceWapperBean.RealTimeDataUseElectBean> realTimeDataUseElect =
                    deviceWapperBean.getRealTimeDataUseElect();
            List<InverterRealTimeEntity.InverterRealTimeGridEntity> gridEntities =
                    new ArrayList<>();
            for (int i = 0; i < realTimeDataUseElect.size(); i++) {
                String name ="";
                String unit ="";
                String key = realTimeDataUseElect.get(i).getKey();
                if (inverterParamsMaps!=null&&key!=null){
                    InverterParamBean inverterParamBean = inverterParamsMaps.get(key);
                    if (inverterParamBean!=null){
                        name = inverterParamBean.getName();
                        unit = inverterParamBean.getUnit();
                    }
                }
                if (name==null||name.equals("")){
                    name = realTimeDataUseElect.get(i).getName();
                }
                if (unit==null){
                    unit = realTimeDataUseElect.get(i).getUnit();
                }
                gridEntities.add(
                        new InverterRealTimeEntity.InverterRealTimeGridEntity(0, 0, 0, name,
                                DeviceUtil.getValueWithUnit(realTimeDataUseElect.get(i).getValue(), unit,mPActivity), false, -1)
                );
            }
            InverterRealTimeEntity realTimeEntity = new InverterRealTimeEntity(3, mAppContext.getString(R.string.inverterrealtimefragment_3),
                    gridEntities);
            realTimeEntities.add(realTimeEntity);
        }
        // Battery section, numbered 4.
        if (deviceWapperBean.getRealTimeDataBattery()!=null&&
                !deviceWapperBean.getRealTimeDataBattery().isEmpty()) {
            List<GetInverterDetailRetBean.DeviceWapperBean.RealTimeDataBatteryBean> realTimeDataBattery =
                    deviceWapperBean.getRealTimeDataBattery();
            List<InverterRealTimeEntity.InverterRealTimeGridEntity> gridEntities =
                    new ArrayList<>();
            for (int i = 0; i < realTimeDataBattery.size(); i++) {
                String name ="";
                String unit ="";
                String key = realTimeDataBattery.get(i).getKey();
                if (inverterParamsMaps!=null&&key!=null){
                    InverterParamBean inverterParamBean = inverterParamsMaps.get(key);
                    if (inverterParamBean!=null){
                        name = inverterParamBean.getName();
                        unit = inverterParamBean.getUnit();
                    }
                }
                if (name==null||name.equals("")){
                    name = realTimeDataBattery.get(i).getName();
                }
                if (unit==null){
                    unit = realTimeDataBattery.get(i).getUnit();
                }
                gridEntities.add(
                        new InverterRealTimeEntity.InverterRealTimeGridEntity(0, 0, 0, name,
                                DeviceUtil.getValueWithUnit(realTimeDataBattery.get(i).getValue(), unit,mPActivity), false, -1)
                );
            }
            InverterRealTimeEntity realTimeEntity = new InverterRealTimeEntity(4, mAppContext.getString(R.string.inverterrealtimefragment_4),
                    gridEntities);
            realTimeEntities.add(realTimeEntity);
        }
        // Temperature section, numbered 5.
        if (deviceWapperBean.getRealTimeDataTemp()!=null&&
                !deviceWapperBean.getRealTimeDataTemp().isEmpty()) {
            List<GetInverterDetailRetBean.DeviceWapperBean.RealTimeDataTempBean> realTimeDataTemp =
                    deviceWapperBean.getRealTimeDataTemp();
            List<InverterRealTimeEntity.InverterRealTimeGridEntity> gridEntities =
                    new ArrayList<>();
            for (int i = 0; i < realTimeDataTemp.size(); i++) {
                String name ="";
                String unit ="";
                String key = realTimeDataTemp.get(i).getKey();
                if (inverterParamsMaps!=null&&key!=null){
                    InverterParamBean inverterParamBean = inverterParamsMaps.get(key);
                    if (inverterParamBean!=null){
                        name = inverterParamBean.getName();
                        unit = inverterParamBean.getUnit();
                    }
                }
                if (name==null||name.equals("")){
                    name = realTimeDataTemp.get(i).getName();
                }
                if (unit==null){
                    unit = realTimeDataTemp.get(i).getUnit();
                }
                gridEntities.add(
                        new InverterRealTimeEntity.InverterRealTimeGridEntity(0, 0, 0, name,
                                DeviceUtil.getValueWithUnit(realTimeDataTemp.get(i).getValue(), unit,mPActivity), false, -1)
                );
            }
            InverterRealTimeEntity realTimeEntity = new InverterRealTimeEntity(5,
                    mAppContext.getString(R.string.inverterrealtimefragment_5), gridEntities);
            realTimeEntities.add(realTimeEntity);
        }
        // State section, numbered 6. Unlike the other sections, it formats values with
        // getInverterParamsDescribeByKey and passes the entry's unit as a separate argument
        // instead of falling back to it.
        if (deviceWapperBean.getRealTimeDataState()!=null&&
                !deviceWapperBean.getRealTimeDataState().isEmpty()) {
            List<GetInverterDetailRetBean.DeviceWapperBean.RealTimeDataStateBean> realTimeDataState =
                    deviceWapperBean.getRealTimeDataState();
            List<InverterRealTimeEntity.InverterRealTimeGridEntity> gridEntities =
                    new ArrayList<>();
            for (int i = 0; i < realTimeDataState.size(); i++) {
                String key = realTimeDataState.get(i).getKey();
                // A null or empty key ends the loop, so that entry and every later state entry get
                // no cell while earlier ones are kept. For example, keys [a, "", b] show only a.
                if (key == null||key.equals("")) {
                    break;
                }
                String name ="";
                String unit ="";
                // No null check on the key is needed here, because the loop has already stopped on
                // null keys.
                if (inverterParamsMaps!=null){
                    InverterParamBean inverterParamBean = inverterParamsMaps.get(key);
                    if (inverterParamBean!=null){
                        name = inverterParamBean.getName();
                        unit = inverterParamBean.getUnit();
                    }
                }
                if (name==null||name.equals("")){
                    name = realTimeDataState.get(i).getName();
                }
                    gridEntities.add(
                            new InverterRealTimeEntity.InverterRealTimeGridEntity(0, 0, 0, name,
                                    DeviceUtil.getInverterParamsDescribeByKey(key,realTimeDataState.get(i).getValue(),unit,realTimeDataState.get(i).getUnit()), false, -1)
                    );
            }
            InverterRealTimeEntity realTimeEntity = new InverterRealTimeEntity(6, mAppContext.getString(R.string.inverterrealtimefragment_6),
                    gridEntities);
            realTimeEntities.add(realTimeEntity);
        }
        // Other section, numbered 7.
        if (deviceWapperBean.getRealTimeDataOther()!=null&&
                !deviceWapperBean.getRealTimeDataOther().isEmpty()) {
            List<GetInverterDetailRetBean.DeviceWapperBean.RealTimeDataOtherBean> realTimeDataOther =
                    deviceWapperBean.getRealTimeDataOther();
            List<InverterRealTimeEntity.InverterRealTimeGridEntity> gridEntities =
                    new ArrayList<>();
            for (int i = 0; i < realTimeDataOther.size(); i++) {
                String name ="";
                String unit ="";
                String key = realTimeDataOther.get(i).getKey();
                if (inverterParamsMaps!=null&&key!=null){
                    InverterParamBean inverterParamBean = inverterParamsMaps.get(key);
                    if (inverterParamBean!=null){
                        name = inverterParamBean.getName();
                        unit = inverterParamBean.getUnit();
                    }
                }
                if (name==null||name.equals("")){
                    name = realTimeDataOther.get(i).getName();
                }
                if (unit==null){
                    unit = realTimeDataOther.get(i).getUnit();
                }
                gridEntities.add(
                        new InverterRealTimeEntity.InverterRealTimeGridEntity(0, 0, 0, name,
                                DeviceUtil.getValueWithUnit(realTimeDataOther.get(i).getValue(), unit,mPActivity), false, -1)
                );
            }
            InverterRealTimeEntity realTimeEntity = new InverterRealTimeEntity(7, mAppContext.getString(R.string.inverterrealtimefragment_7),
                    gridEntities);
            realTimeEntities.add(realTimeEntity);
        }
        }

        //向lyModule中添加分类模块
        lyModule.removeAllViews();
        // The panel is cleared just before this loop, so each update shows only the sections built
        // in this call, in list order; an empty list leaves the panel blank.
        for (int i = 0; i < realTimeEntities.size(); i++) {
            // Each section gets a newly created item view with the host activity as context; views
            // are not reused between updates.
            InverterRealTimeItemView itemView = new InverterRealTimeItemView(mPActivity);
            itemView.setData(realTimeEntities.get(i));
            lyModule.addView(itemView);
        }
    }

}
