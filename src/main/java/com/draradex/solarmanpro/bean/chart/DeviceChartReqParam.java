/*
 * Device chart request: the chart settings and request date, plus the inverter id and company id
 * the request is made for.
 */
package com.draradex.solarmanpro.bean.chart;

import java.util.Date;

public class DeviceChartReqParam extends BaseChartReqParam<DeviceChartParam>
{
    private String inverterId;
    private String companyId;

    public DeviceChartReqParam(DeviceChartParam chartParam, Date requestDate, String inverterId, String companyId)
    {
        super(requestDate, chartParam);
        this.inverterId = inverterId;
        this.companyId = companyId;
    }

    public String getInverterId()
    {
        return inverterId;
    }

    public String getCompanyId()
    {
        return companyId;
    }

}
