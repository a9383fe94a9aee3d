/*
 * Requests a plant's chart history and hands the result to a listener as a PlantChartPageData.
 * reqData reads the period (day, month, year or total) and the chart item from the request's
 * PlantChartParam, then calls the matching PlantServiceImpl method and subscribes with a
 * CommonSubscriber. Each subscriber sends a successful reply's list through handleReturn, which
 * wraps it into a page and calls onSuccess. Each subscriber's onFinish calls handleFinish, which
 * relays onFinish to the listener. The activity given to the constructor must be a
 * PlantMainActivity, because each subscriber casts it to reach its scrollView.
 */
package com.draradex.solarmanpro.help;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.activity.PlantMainActivity;
import com.draradex.solarmanpro.bean.chart.PlantChartPageData;
import com.draradex.solarmanpro.bean.chart.PlantChartParam;
import com.draradex.solarmanpro.bean.chart.PlantChartReqParam;
import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetPlantHisDayRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantHisMonthRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantHisTotalRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantHisYearRetBean;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.NumStrParseUtil;

import java.util.Date;
import java.util.List;

public class PlantChartDataHelper {

    /**
     * May be null; handleReturn and handleFinish skip the callback in that case.
     */
    private OnPageDataReceiveListener<PlantChartPageData> listener;
    /**
     * Kept as AbstractActivity but cast to PlantMainActivity in every branch of reqData, so any
     * other activity type throws ClassCastException when a request is made.
     */
    private AbstractActivity mPActivity;
    /**
     * Built once from the activity in the constructor and reused for every request.
     */
    private PlantServiceImpl plantService;

    public PlantChartDataHelper(AbstractActivity activity, OnPageDataReceiveListener<PlantChartPageData> listener){
        mPActivity=activity;
        this.listener=listener;
        plantService =new PlantServiceImpl(activity);
    }

    /**
     * Fires one asynchronous request chosen by the period key; results arrive later through the
     * listener, not as a return value.
     */
    public void reqData(PlantChartReqParam param){
        // The request date is always sent as a day-level string, for example 2021-03-05, whichever
        // period is asked for.
        String dateStr= DateTimeUtil.getStringFromDate(param.getRequestDate(),"yyyy-MM-dd");
        // If the chart parameter is not a PlantChartParam, no request is made and neither listener
        // callback is ever called.
        if (param.getChartParam() instanceof PlantChartParam){
            PlantChartParam plantParam=(PlantChartParam) param.getChartParam();
            Type.PlantChartDate dateKey=plantParam.getDateKey();
            Type.PlantChartItem plantChartItem=plantParam.getPlantChartItem();
            // The switch has no default, so a date key outside these four does nothing, and a null
            // key throws NullPointerException.
            switch (dateKey){
                case DAY:
                    // The ternary tests the switch value itself, so in this branch it always
                    // passes item1, while the month, year and total branches always pass item2.
                    plantService.getPlantHistoryDay(param.getPlantId(), dateStr, dateKey.getIndex()
                            , dateKey==Type.PlantChartDate.DAY ?plantChartItem.getItem1():plantChartItem.getItem2())
                            .subscribe(new CommonSubscriber<GetPlantHisDayRetBean>(((PlantMainActivity)mPActivity).scrollView) {
                                @Override
                                protected void onRightReturn(GetPlantHisDayRetBean data) {
                                    // No summary value is passed, and the page's start and end are
                                    // both the request date.
                                    handleReturn(param,null,data.getList(),param.getRequestDate(),param.getRequestDate());
                                }

                                @Override
                                protected void onFinish() {
                                    // The base onFinish runs first, then the listener is told, so
                                    // the subscriber finishes its own work before the caller
                                    // reacts.
                                    super.onFinish();
                                    handleFinish();
                                }
                            });
                    break;
                case MONTH:
                    plantService.getPlantHistoryMonth(param.getPlantId(), dateStr, dateKey.getIndex()
                            , dateKey==Type.PlantChartDate.DAY ?plantChartItem.getItem1():plantChartItem.getItem2())
                            .subscribe(new CommonSubscriber<GetPlantHisMonthRetBean>(((PlantMainActivity)mPActivity).scrollView) {
                                @Override
                                protected void onRightReturn(GetPlantHisMonthRetBean data) {
                                    handleReturn(param,null,data.getList(),param.getRequestDate(),param.getRequestDate());
                                }

                                @Override
                                protected void onFinish() {
                                    super.onFinish();
                                    handleFinish();
                                }
                            });
                    break;
                case YEAR:
                    plantService.getPlantHistoryYear(param.getPlantId(), dateStr, dateKey.getIndex()
                            , dateKey==Type.PlantChartDate.DAY ?plantChartItem.getItem1():plantChartItem.getItem2())
                            .subscribe(new CommonSubscriber<GetPlantHisYearRetBean>(((PlantMainActivity)mPActivity).scrollView) {
                                @Override
                                protected void onRightReturn(GetPlantHisYearRetBean data) {
                                    handleReturn(param,null,data.getList(),param.getRequestDate(),param.getRequestDate());
                                }

                                @Override
                                protected void onFinish() {
                                    super.onFinish();
                                    handleFinish();
                                }
                            });
                    break;
                case TOTAL:
                    plantService.getPlantHistoryTotal(param.getPlantId(), dateStr, dateKey.getIndex()
                            , dateKey==Type.PlantChartDate.DAY ?plantChartItem.getItem1():plantChartItem.getItem2())
                            .subscribe(new CommonSubscriber<GetPlantHisTotalRetBean>(((PlantMainActivity)mPActivity).scrollView) {
                                @Override
                                protected void onRightReturn(GetPlantHisTotalRetBean data) {
                                    handleReturn(param,null,data.getList(),param.getRequestDate(),param.getRequestDate());
                                }

                                @Override
                                protected void onFinish() {
                                    super.onFinish();
                                    handleFinish();
                                }
                            });
                    break;
            }
        }
    }


    /**
     * Builds one page from the request, the reply list, the date range and the optional value, and
     * passes it to the listener.
     */
    private void handleReturn(PlantChartReqParam param,NumStrParseUtil.FloatV value, List<? extends ChartModelImpl> list,Date startDate,Date endDate){
        PlantChartPageData data=new PlantChartPageData(param,list,startDate,endDate,value);
        if (listener!=null){
            listener.onSuccess(data);
        }
    }

    /**
     * Shared end-of-request hook for all four period branches.
     */
    private void handleFinish(){
        if (listener!=null){
            listener.onFinish();
        }
    }
}
