/*
 * Display settings for one chart: unit key, series names, date granularity, chart type, color,
 * fill and point flags, x-axis type and whether unit conversion applies. The only constructor sets
 * every field, and the getters read them with no setters to change them. Device and plant
 * subclasses add their own identifiers.
 */
package com.draradex.solarmanpro.bean.chart;

import com.draradex.solarmanpro.constant.Type;

import java.util.Map;

public class BaseChartParam
{
    /**
     * 是否启用单位换算
     */
    private boolean enableUnitConver = true;
    /**
     * 单位key
     */
    private int unitKey;

    /**
     * 图表标识
     */
    private Map<String, String> showNames;

    private Type.PlantChartDate dateKey;
    /**
     * 图表类型
     */
    private int chartType;
    /**
     * 图标颜色
     */
    private int colorRes;

    /**
     * 是否填充
     */
    private boolean enableFill;

    /**
     * 是否显示点
     */
    private boolean enableCircle;

    /**
     * x轴类型
     */
    private int xAxisType;

    public BaseChartParam(int unitKey, Map<String, String> showNames, Type.PlantChartDate dateKey,
                          int chartType, int colorRes, boolean enableFill, boolean enableCircle, int xAxisType,
                          boolean enableUnitConver)
    {
        this.unitKey = unitKey;
        // The map is stored by reference, so later changes to the caller's map show through
        // getShowNames.
        this.showNames = showNames;
        this.dateKey = dateKey;
        this.chartType = chartType;
        this.colorRes = colorRes;
        this.enableFill = enableFill;
        this.enableCircle = enableCircle;
        this.xAxisType = xAxisType;
        // This always replaces the field's initial true, because this is the only constructor.
        this.enableUnitConver = enableUnitConver;
    }

    public int getUnitKey()
    {
        return unitKey;
    }

    public Map<String, String> getShowNames()
    {
        return showNames;
    }

    public Type.PlantChartDate getDateKey()
    {
        return dateKey;
    }

    public int getChartType()
    {
        return chartType;
    }

    public int getColorRes()
    {
        return colorRes;
    }

    public boolean isEnableFill()
    {
        return enableFill;
    }

    public boolean isEnableCircle()
    {
        return enableCircle;
    }

    public int getxAxisType()
    {
        return xAxisType;
    }


    public boolean isEnableUnitConver()
    {
        return enableUnitConver;
    }
}
