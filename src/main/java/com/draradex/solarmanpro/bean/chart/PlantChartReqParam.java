/*
 * Plant chart request: the chart settings and request date, plus a plant id.
 */
package com.draradex.solarmanpro.bean.chart;

import java.util.Date;

public class PlantChartReqParam extends BaseChartReqParam<PlantChartParam>
{
    private long plantId;

    public PlantChartReqParam(PlantChartParam chartParam, Date requestDate)
    {
        // plantId stays 0 with this constructor until setPlantId is called.
        super(requestDate, chartParam);
    }

    public PlantChartReqParam(PlantChartParam chartParam, Date requestDate, long plantId)
    {
        super(requestDate, chartParam);
        this.plantId = plantId;
    }

    public void setPlantId(long plantId)
    {
        this.plantId = plantId;
    }

    public long getPlantId()
    {
        return plantId;
    }

}
