/*
 * Chart settings for a device parameter: the shared settings plus the parameter item, its data id,
 * a request date and an appointed-date flag.
 */
package com.draradex.solarmanpro.bean.chart;

import com.draradex.solarmanpro.constant.Type;

import java.util.Date;
import java.util.Map;

public class DeviceChartParam extends BaseChartParam
{
    private String item;  //设备参数
    private String dataKey; //设备数据的id

    /**
     * Starts false; the constructor never sets it, and only setAppointedDate changes it.
     */
    private boolean isAppointedDate = false;

    private Date requestDate;

    public DeviceChartParam(int unitKey, Map<String, String> showNames, Type.PlantChartDate dateKey,
                            int chartType, int colorRes, boolean enableFill, boolean enableCircle,
                            int xAxisType, String item, String dataKey, boolean isEnableUnitConver,Date requestDate)
    {
        super(unitKey, showNames, dateKey, chartType, colorRes, enableFill, enableCircle, xAxisType, isEnableUnitConver);
        this.item = item;
        this.dataKey = dataKey;
        // Stored as passed, uncopied, and kept apart from the copied request date held by
        // DeviceChartReqParam.
        this.requestDate = requestDate;
    }

    public String getDataKey()
    {
        return dataKey;
    }

    public String getItem()
    {
        return item;
    }

    public Date getRequestDate()
    {
        return requestDate;
    }


    public boolean isAppointedDate()
    {
        return isAppointedDate;
    }

    public void setAppointedDate(boolean appointedDate)
    {
        isAppointedDate = appointedDate;
    }

}
