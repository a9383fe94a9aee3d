/*
 * Declares the callback that receives a built chart page on success and then a completion signal
 * when a request ends.
 */
package com.draradex.solarmanpro.help;

import com.draradex.solarmanpro.bean.chart.BaseChartPageData;
import com.draradex.solarmanpro.bean.chart.BaseChartParam;
import com.draradex.solarmanpro.bean.chart.BaseChartReqParam;

public interface OnPageDataReceiveListener<T extends BaseChartPageData<? extends BaseChartReqParam<? extends BaseChartParam>>> {

    void onSuccess(T t);

    void onFinish();
}
