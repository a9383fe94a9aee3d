/*
 * Holds one page of chart results: the request that produced it, its points and the start and end
 * dates of the range they cover. Subclasses add device- or plant-specific payloads, and compareTo
 * lets pages be sorted by when they were requested.
 */
package com.draradex.solarmanpro.bean.chart;

import com.draradex.solarmanpro.chart.ChartModelImpl;

import java.util.Date;
import java.util.List;

public abstract class BaseChartPageData<T extends BaseChartReqParam<? extends BaseChartParam>> implements Comparable<BaseChartPageData<T>>
{
    private List<? extends ChartModelImpl> pointerDatas;

    private Date startDate;
    private Date endDate;

    private T reqParam;

    /**
     * @param reqParam     请求返回的结果所对应的请求参数
     * @param pointerDatas 点集合，可能为空
     */
    public BaseChartPageData(T reqParam, List<? extends ChartModelImpl> pointerDatas, Date startDate, Date endDate)
    {
        this.reqParam = reqParam;
        this.pointerDatas = pointerDatas;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public List<? extends ChartModelImpl> getPointerDatas()
    {
        return pointerDatas;
    }

    public Date getStartDate()
    {
        return startDate;
    }

    public Date getEndDate()
    {
        return endDate;
    }

    public T getReqParam()
    {
        return reqParam;
    }

    /**
     * 按请求日期比较，升序排列
     */
    public int compareTo(BaseChartPageData<T> o)
    {
        // Sorts ascending by request date, so a page requested earlier compares below one
        // requested later; both pages must have a non-null request param and request date.
        return getReqParam().getRequestDate().compareTo(o.getReqParam().getRequestDate());
    }
}
