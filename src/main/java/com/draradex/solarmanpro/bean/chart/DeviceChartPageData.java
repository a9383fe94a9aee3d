/*
 * Chart page for a device request, which carries a raw data string alongside the points and date
 * range held by the base page.
 */
package com.draradex.solarmanpro.bean.chart;

import com.draradex.solarmanpro.chart.ChartModelImpl;

import java.util.Date;
import java.util.List;

public class DeviceChartPageData extends BaseChartPageData<DeviceChartReqParam>
{
    private String data;

    public DeviceChartPageData(DeviceChartReqParam reqParam, String data, List<? extends ChartModelImpl> pointerDatas, Date startDate, Date endDate)
    {
        super(reqParam, pointerDatas, startDate, endDate);
        this.data = data;
    }

    public String getData()
    {
        return data;
    }
}
