/*
 * Embeds a plant chart in the fragment's FrameLayout and, on each update, sets the chart up for
 * the current plant and requests today's product data at day granularity. The plant's ID, time
 * zone and installation type come from the hosting PlantMainActivity; PlantInfoFrag's updateView
 * writes the time zone and installation type there.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.activity.PlantMainActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.view.chart.PlantChartView;

import java.util.TimeZone;

public class PlantHistoryDataFrag extends AbstractFragment<PlantMainActivity> {

    @BindView(R.id.ly)
    FrameLayout lyChart;
    private PlantChartView plantChartView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.plant_history_data_frag, container, false);
        ButterKnife.bind(this, v);
        // The chart is created after binding because it is added to lyChart, which ButterKnife
        // fills in; it takes full width and its own height.
        plantChartView = PlantChartView.build(mPActivity, PlantChartView.class);
        lyChart.addView(plantChartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Clearing a chart selection does nothing on this screen.
        plantChartView.setOnPageDataChangedListener(new PlantChartView.SimpleViewPagerChartEventListener() {
            @Override
            public void onChartNothingSelected() {
            }
        });
        return v;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        TimeZone timeZone;
        // An ID the lookup does not recognise gives GMT rather than an exception, so the device's
        // default zone is used only when the lookup throws.
        try {
            timeZone = TimeZone.getTimeZone(mPActivity.timezone);
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
            timeZone = TimeZone.getDefault();
        }

        // init comes before doReqDate so the request uses this plant's ID, installation type and
        // zone; both calls use DAY and PRODUCT, and the request is for the current date.
        plantChartView.init(mPActivity.plantId, Type.PlantChartDate.DAY, Type.PlantChartItem.PRODUCT, mPActivity.plantInstallationType, timeZone, false);
        plantChartView.doReqDate(Type.PlantChartDate.DAY, Type.PlantChartItem.PRODUCT, DateTimeUtil.getCurrentDate());
    }
}
