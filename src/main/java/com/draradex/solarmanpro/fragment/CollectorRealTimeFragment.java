/*
 * Fills a grid with one cell per collector status value, taken from the detail response held by
 * the hosting CollectorDetailActivity. Each onUpdate reads the current response and does one of
 * two things. It either shows an empty-state text, or builds a fresh list of cells from the
 * response's datalogger wrapper and installs a new InverterGridAdapter on the grid. Cells come out
 * in a fixed order, and each is keyed by the index that also picks its title through
 * DeviceUtil.getCollectorRealTimeTitle. onCreateView must have bound the views before onUpdate
 * runs, since onUpdate uses them directly.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.activity.CollectorDetailActivity;
import com.draradex.solarmanpro.adapter.InverterGridAdapter;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.device.InverterRealTimeEntity;
import com.draradex.solarmanpro.http.api.retBean.GetCollectorDetailRetBean;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.draradex.solarmanpro.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets its data from mPActivity, which the AbstractFragment type parameter makes a
 * CollectorDetailActivity, so no arguments or saved state are involved.
 */
public class CollectorRealTimeFragment extends AbstractFragment<CollectorDetailActivity> {

    @BindView(R.id.gvInverterRealTime)
    NoScrollGridView gridView;
    @BindView(R.id.empty_view_collector_detail)
    TextView emptyView;

    /**
     * A new adapter is created and set on every update instead of refilling the previous one.
     */
    private InverterGridAdapter gridAdapter;

    /**
     * Replaced on each onUpdate with whatever response the activity holds at that moment.
     */
    private GetCollectorDetailRetBean dataloggerRetBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collector_realtime_fragment, container, false);
        ButterKnife.bind(this, view);

        gridView.setFocusable(false);

        return view;
    }

    /**
     * Rebuilds the grid from scratch on each call. The activity's response must be non-null,
     * because its version is read without a check.
     */
    @Override
    public void onUpdate() {
        super.onUpdate();

        dataloggerRetBean = mPActivity.getDataloggerRetBean();

        // A null or empty version, or exactly "1", takes the else branch and shows only the empty
        // view. Any other version goes on to build cells. The equals call runs only after isEmpty
        // has ruled out null.
        if (!TextUtils.isEmpty(dataloggerRetBean.getDataloggerVersion()) && !dataloggerRetBean.getDataloggerVersion().equals("1")) {
            emptyView.setVisibility(View.GONE);
            // With no wrapper the method stops after hiding the empty view, so the grid keeps the
            // adapter an earlier update installed, or none on the first call.
            if (dataloggerRetBean.getDataloggerWapper() == null) {
                return;
            }

            // Cells are appended in display order, and each block below adds one only if
            // StringUtil.isStringValueValid accepts its raw string.
            List<InverterRealTimeEntity.InverterRealTimeGridEntity> entityList = new ArrayList<>();

            // The signal cell is the only one added unconditionally. A valid value shows that
            // value and its matching icon; otherwise it gets an empty value and the icon
            // DeviceUtil picks for an empty string. It is also the only cell passing true and a
            // real icon, while every other cell passes false and -1.
            if (StringUtil.isStringValueValid(dataloggerRetBean.getDataloggerWapper().getSignalQuality())) {
                entityList.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(2, 0, 0,
                        DeviceUtil.getCollectorRealTimeTitle(2),
                        dataloggerRetBean.getDataloggerWapper().getSignalQuality(), true, DeviceUtil.getCollectorSignalIconByStr(dataloggerRetBean.getDataloggerWapper().getSignalQuality())));
            } else {
                entityList.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(2, 0, 0,
                        DeviceUtil.getCollectorRealTimeTitle(2),
                        "", true, DeviceUtil.getCollectorSignalIconByStr("")));
            }
            if (StringUtil.isStringValueValid(dataloggerRetBean.getDataloggerWapper().getCommand())) {
                entityList.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(4, 0, 0,
                        DeviceUtil.getCollectorRealTimeTitle(4),
                        dataloggerRetBean.getDataloggerWapper().getCommand(), false, -1));
            }
            // Work time, power-on time, offset time and read period are each parsed to a double
            // and formatted as a number of seconds with a unit by UnitUtil, with the activity as
            // context.
            if (StringUtil.isStringValueValid(dataloggerRetBean.getDataloggerWapper().getWorkTime())) {
                entityList.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(5, 0, 0,
                        DeviceUtil.getCollectorRealTimeTitle(5),
                        UnitUtil.parseValueWithUnitFromSecond(StringUtil.getDoubleValue(dataloggerRetBean.getDataloggerWapper().getWorkTime()), mPActivity), false, -1));
            }
            if (StringUtil.isStringValueValid(dataloggerRetBean.getDataloggerWapper().getPowerOnTime())) {
                entityList.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(6, 0, 0,
                        DeviceUtil.getCollectorRealTimeTitle(6),
                        UnitUtil.parseValueWithUnitFromSecond(StringUtil.getDoubleValue(dataloggerRetBean.getDataloggerWapper().getPowerOnTime()), mPActivity), false, -1));
            }
            if (StringUtil.isStringValueValid(dataloggerRetBean.getDataloggerWapper().getOffsetTime())) {
                entityList.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(7, 0, 0,
                        DeviceUtil.getCollectorRealTimeTitle(7),
                        UnitUtil.parseValueWithUnitFromSecond(StringUtil.getDoubleValue(dataloggerRetBean.getDataloggerWapper().getOffsetTime()), mPActivity), false, -1));
            }
            // Send period is the one duration formatted from minutes rather than seconds.
            if (StringUtil.isStringValueValid(dataloggerRetBean.getDataloggerWapper().getSendPeriod())) {
                entityList.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(8, 0, 0,
                        DeviceUtil.getCollectorRealTimeTitle(8),
                        UnitUtil.parseValueWithUnitFromMinute(StringUtil.getDoubleValue(dataloggerRetBean.getDataloggerWapper().getSendPeriod()), mPActivity), false, -1));
            }
            if (StringUtil.isStringValueValid(dataloggerRetBean.getDataloggerWapper().getReadPeriod())) {
                entityList.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(9, 0, 0,
                        DeviceUtil.getCollectorRealTimeTitle(9),
                        UnitUtil.parseValueWithUnitFromSecond(StringUtil.getDoubleValue(dataloggerRetBean.getDataloggerWapper().getReadPeriod()), mPActivity), false, -1));
            }
            if (StringUtil.isStringValueValid(dataloggerRetBean.getDataloggerWapper().getMaxDevice())) {
                entityList.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(10, 0, 0,
                        DeviceUtil.getCollectorRealTimeTitle(10),
                        dataloggerRetBean.getDataloggerWapper().getMaxDevice(), false, -1));
            }
            if (StringUtil.isStringValueValid(dataloggerRetBean.getDataloggerWapper().getVersion())) {
                entityList.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(11, 0, 0,
                        DeviceUtil.getCollectorRealTimeTitle(11),
                        dataloggerRetBean.getDataloggerWapper().getVersion(), false, -1));
            }
            if (StringUtil.isStringValueValid(dataloggerRetBean.getDataloggerWapper().getGprsCcid())) {
                entityList.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(12, 0, 0,
                        DeviceUtil.getCollectorRealTimeTitle(12),
                        dataloggerRetBean.getDataloggerWapper().getGprsCcid(), false, -1));
            }
            if (StringUtil.isStringValueValid(dataloggerRetBean.getDataloggerWapper().getGprsOperator())) {
                entityList.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(13, 0, 0,
                        DeviceUtil.getCollectorRealTimeTitle(13),
                        dataloggerRetBean.getDataloggerWapper().getGprsOperator(), false, -1));
            }
            if (StringUtil.isStringValueValid(dataloggerRetBean.getDataloggerWapper().getGprsBaseStationId())) {
                entityList.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(14, 0, 0,
                        DeviceUtil.getCollectorRealTimeTitle(14),
                        dataloggerRetBean.getDataloggerWapper().getGprsBaseStationId(), false, -1));
            }
            if (StringUtil.isStringValueValid(dataloggerRetBean.getDataloggerWapper().getResumingDataNum())) {
                entityList.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(15, 0, 0,
                        DeviceUtil.getCollectorRealTimeTitle(15),
                        dataloggerRetBean.getDataloggerWapper().getResumingDataNum(), false, -1));
            }
            if (StringUtil.isStringValueValid(dataloggerRetBean.getDataloggerWapper().getSensorNum())) {
                entityList.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(16, 0, 0,
                        DeviceUtil.getCollectorRealTimeTitle(16),
                        dataloggerRetBean.getDataloggerWapper().getSensorNum(), false, -1));
            }
            if (StringUtil.isStringValueValid(dataloggerRetBean.getDataloggerWapper().getSensor())) {
                entityList.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(17, 0, 0,
                        DeviceUtil.getCollectorRealTimeTitle(17),
                        dataloggerRetBean.getDataloggerWapper().getSensor(), false, -1));
            }
            // The mode string is parsed to an int with -1 passed as the default, and DeviceUtil
            // turns that number into the displayed text.
            if (StringUtil.isStringValueValid(dataloggerRetBean.getDataloggerWapper().getWifiKitMode())) {
                entityList.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(18, 0, 0,
                        DeviceUtil.getCollectorRealTimeTitle(18),
                        DeviceUtil.getWifiKitMode(StringUtil.getIntValue(dataloggerRetBean.getDataloggerWapper().getWifiKitMode(), -1)), false, -1));
            }
            // Heart period is shown as the raw string, with no unit formatting, unlike the other
            // periods.
            if (StringUtil.isStringValueValid(dataloggerRetBean.getDataloggerWapper().getHeartPeriod())) {
                entityList.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(19, 0, 0,
                        DeviceUtil.getCollectorRealTimeTitle(19),
                        dataloggerRetBean.getDataloggerWapper().getHeartPeriod(), false, -1));
            }
            if (StringUtil.isStringValueValid(dataloggerRetBean.getDataloggerWapper().getSendFrameNum())) {
                entityList.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(20, 0, 0,
                        DeviceUtil.getCollectorRealTimeTitle(20),
                        dataloggerRetBean.getDataloggerWapper().getSendFrameNum(), false, -1));
            }
            if (StringUtil.isStringValueValid(dataloggerRetBean.getDataloggerWapper().getReceiveFrameNum())) {
                entityList.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(21, 0, 0,
                        DeviceUtil.getCollectorRealTimeTitle(21),
                        dataloggerRetBean.getDataloggerWapper().getReceiveFrameNum(), false, -1));
            }
            if (StringUtil.isStringValueValid(dataloggerRetBean.getDataloggerWapper().getServerReceiveFrameNum())) {
                entityList.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(22, 0, 0,
                        DeviceUtil.getCollectorRealTimeTitle(22),
                        dataloggerRetBean.getDataloggerWapper().getServerReceiveFrameNum(), false, -1));
            }
            if (StringUtil.isStringValueValid(dataloggerRetBean.getDataloggerWapper().getMacAddr())) {
                entityList.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(23, 0, 0,
                        DeviceUtil.getCollectorRealTimeTitle(23),
                        dataloggerRetBean.getDataloggerWapper().getMacAddr(), false, -1));
            }
            if (StringUtil.isStringValueValid(dataloggerRetBean.getDataloggerWapper().getIp())) {
                entityList.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(24, 0, 0,
                        DeviceUtil.getCollectorRealTimeTitle(24),
                        dataloggerRetBean.getDataloggerWapper().getIp(), false, -1));
            }
            if (StringUtil.isStringValueValid(dataloggerRetBean.getDataloggerWapper().getLac())) {
                entityList.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(25, 0, 0,
                        DeviceUtil.getCollectorRealTimeTitle(25),
                        dataloggerRetBean.getDataloggerWapper().getLac(), false, -1));
            }
            if (StringUtil.isStringValueValid(dataloggerRetBean.getDataloggerWapper().getSid())) {
                entityList.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(26, 0, 0,
                        DeviceUtil.getCollectorRealTimeTitle(26),
                        dataloggerRetBean.getDataloggerWapper().getSid(), false, -1));
            }
            if (StringUtil.isStringValueValid(dataloggerRetBean.getDataloggerWapper().getNid())) {
                entityList.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(27, 0, 0,
                        DeviceUtil.getCollectorRealTimeTitle(27),
                        dataloggerRetBean.getDataloggerWapper().getNid(), false, -1));
            }

            // The signal cell is always present, so more than four cells means at least four valid
            // optional fields. In that case two cells with empty title and value are appended. For
            // example, signal plus four fields gives five cells and then seven after padding,
            // while signal plus three stays at four.
            if (entityList.size() > 4) {
                entityList.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(28, 0, 0, "", "", false, -1));
                entityList.add(new InverterRealTimeEntity.InverterRealTimeGridEntity(29, 0, 0, "", "", false, -1));
            }

            // The adapter gets the activity as context and this update's list.
            gridAdapter = new InverterGridAdapter(mPActivity, entityList);
            gridView.setAdapter(gridAdapter);
        } else {
            // An adapter over null replaces the one from any earlier update before the empty text
            // is shown.
            gridAdapter = new InverterGridAdapter(mPActivity, null);
            gridView.setAdapter(gridAdapter);

            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
