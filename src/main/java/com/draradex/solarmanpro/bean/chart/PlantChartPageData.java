/*
 * Chart page for a plant request, which adds a current value of type NumStrParseUtil.FloatV to the
 * points and date range held by the base page.
 */
package com.draradex.solarmanpro.bean.chart;

import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.util.NumStrParseUtil;

import java.util.Date;
import java.util.List;

public class PlantChartPageData extends BaseChartPageData<PlantChartReqParam>
{
    private NumStrParseUtil.FloatV currentValue;

    public PlantChartPageData(PlantChartReqParam reqParam, List<? extends ChartModelImpl> pointerDatas, Date startDate, Date endDate, NumStrParseUtil.FloatV currentValue)
    {
        super(reqParam, pointerDatas, startDate, endDate);
        // The current value is passed in separately; nothing here derives it from the point list.
        this.currentValue = currentValue;
    }

    /**
     * 返回当前值
     */
    public NumStrParseUtil.FloatV getCurrentValue()
    {
        return currentValue;
    }

}
