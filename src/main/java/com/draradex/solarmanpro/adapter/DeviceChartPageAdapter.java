/*
 * Chart pager adapter for device chart pages; it starts with its own empty list, so pages arrive
 * only through addChartPageData.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;

import com.draradex.solarmanpro.bean.chart.DeviceChartPageData;
import com.draradex.solarmanpro.view.chart.ChartGuestListener;

import java.util.ArrayList;

public class DeviceChartPageAdapter extends BaseChartViewPagerAdapter<DeviceChartPageData> {
    public DeviceChartPageAdapter(Context context, ChartGuestListener chartGuestListener) {
        super(context, new ArrayList<>(), chartGuestListener);
    }
}
