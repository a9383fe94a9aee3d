/*
 * Chart settings for a plant chart: the shared settings plus the plant chart item and an
 * appointed-date flag.
 */
package com.draradex.solarmanpro.bean.chart;

import com.draradex.solarmanpro.constant.Type;

import java.util.Map;

public class PlantChartParam extends BaseChartParam
{
    /**
     * Defaults to false; neither constructor sets it, and only setAppointedDate changes it.
     */
    private boolean isAppointedDate = false;
    private Type.PlantChartItem plantChartItem;

    public PlantChartParam(int unitKey, Map<String, String> showNames, Type.PlantChartDate dateKey,
                           int chartType, int colorRes, boolean enableFill, boolean enableCircle,
                           int xAxisType, boolean enableUnitConver,Type.PlantChartItem plantChartItem)
    {
        super(unitKey, showNames, dateKey, chartType, colorRes, enableFill, enableCircle, xAxisType, enableUnitConver);
        this.plantChartItem = plantChartItem;
    }

    public boolean isAppointedDate()
    {
        return isAppointedDate;
    }

    public void setAppointedDate(boolean appointedDate)
    {
        isAppointedDate = appointedDate;
    }

    public Type.PlantChartItem getPlantChartItem()
    {
        return plantChartItem;
    }

}
