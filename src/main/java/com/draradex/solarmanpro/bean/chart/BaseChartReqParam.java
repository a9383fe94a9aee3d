/*
 * Pairs a request date with the chart parameters used for that request.
 */
package com.draradex.solarmanpro.bean.chart;

import java.util.Date;

public abstract class BaseChartReqParam<T extends BaseChartParam>
{
    private Date requestDate;
    private T chartParam;

    public BaseChartReqParam(Date requestDate, T chartParam)
    {
        // Copies the date, so later changes to the caller's Date don't affect this request; a null
        // date throws NullPointerException.
        this.requestDate = new Date(requestDate.getTime());
        this.chartParam = chartParam;
    }

    public Date getRequestDate()
    {
        return requestDate;
    }

    public T getChartParam()
    {
        return chartParam;
    }
}
