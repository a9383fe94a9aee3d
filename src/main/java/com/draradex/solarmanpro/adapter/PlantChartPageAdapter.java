package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.draradex.solarmanpro.bean.chart.PlantChartPageData;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.view.chart.ChartGuestListener;
import com.draradex.solarmanpro.view.chart.UltraBarChart;

import java.util.ArrayList;

/**
 * Extends the shared chart pager adapter, starting with an empty page list, and adjusts each page
 * after the base class creates it. When the created view is an UltraBarChart, the extra top offset
 * is 12 dp for pages whose chart item is SELF_CONSUME_PERCENT and 0 for every other page. Any
 * exception while reading the page's parameters goes to ExceptionUtil and the view is still
 * returned.
 */
public class PlantChartPageAdapter extends BaseChartViewPagerAdapter<PlantChartPageData> {

    public PlantChartPageAdapter(Context context, ChartGuestListener guestListener) {
        super(context, new ArrayList<PlantChartPageData>(), guestListener);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = (View) super.instantiateItem(container, position);

        if (itemView instanceof UltraBarChart) {
            UltraBarChart barChart = (UltraBarChart) itemView;
            PlantChartPageData pageData = getItem(position);
            try {
                // The offset is set in both branches so each chart carries a value matching its
                // own page; a null page gets 0.
                if (pageData != null && pageData.getReqParam().getChartParam().getPlantChartItem()
                        == Type.PlantChartItem.SELF_CONSUME_PERCENT) {
                    barChart.setExtraTopOffset(MeasureUtil.dip2px(context, 12));
                } else {
                    barChart.setExtraTopOffset(0);
                }
            } catch (Exception e) {
                // A failure reading the nested parameters leaves the offset as it was and does not
                // stop the page from being returned.
                ExceptionUtil.handleException(e);
            }
        }

        return itemView;
    }

}
