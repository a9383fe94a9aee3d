/*
 * Declares the callbacks a chart page reports to its owner. The type parameter ties
 * onPageDataChanged to one page-data type whose request parameters extend BaseChartParam. The
 * selection callbacks pass a point's value and its time as a string.
 */
package com.draradex.solarmanpro.view.chart;

import com.draradex.solarmanpro.bean.chart.BaseChartPageData;
import com.draradex.solarmanpro.bean.chart.BaseChartParam;
import com.draradex.solarmanpro.bean.chart.BaseChartReqParam;

public interface ViewPagerChartEventListener<T extends BaseChartPageData<? extends BaseChartReqParam<? extends BaseChartParam>>> {

    /**
     * chart页面的数据发生了变化，此时更新该页面的ui
     *
     * @param pageData
     */
    void onPageDataChanged(T pageData);

    /**
     * 图表的条件发生了变化， 此时重新请求数据
     *
     * @param newParam
     */
    void onParamChanged(BaseChartParam newParam);


    // 点击了图表的点后发生的回调
    void onChartValueSelected(float value, String time);

    //当长按的时候，发生的回调
    void onLongPressed(float value, String time);

    // 图表取消选中时的回调
    void onChartNothingSelected();

}
