/*
 * Turns a list of chart page data into ViewPager pages, each holding a line or bar chart built
 * from the page's request parameters and point data. Adding or clearing pages re-sorts the list by
 * the data's own ordering and notifies the pager. Every page reports POSITION_NONE, so the pager
 * then rebuilds all visible charts. While a page is built, the value scale, bottom offset and
 * x-axis entries are chosen from the chart parameters, and chart taps go to the optional guest
 * listener. Subclasses only fix the page data type.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ginlong.pro.R;
import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.draradex.solarmanpro.bean.chart.BaseChartPageData;
import com.draradex.solarmanpro.bean.chart.BaseChartParam;
import com.draradex.solarmanpro.bean.chart.BaseChartReqParam;
import com.draradex.solarmanpro.chart.ChartUtil;
import com.draradex.solarmanpro.view.chart.ChartGuestListener;
import com.draradex.solarmanpro.view.chart.UltraBarChart;
import com.draradex.solarmanpro.view.chart.UltraLineChart;

import java.util.Collections;
import java.util.List;

public abstract class BaseChartViewPagerAdapter<T extends BaseChartPageData<? extends BaseChartReqParam<? extends BaseChartParam>>> extends PagerAdapter {
    protected Context context;
    /**
     * Shared with the caller: the list passed in is sorted and changed in place.
     */
    private List<T> chartPageDataList;
    /**
     * May be null; every forwarding call checks it first.
     */
    private ChartGuestListener chartGuestListener;

    public BaseChartViewPagerAdapter(Context context, List<T> chartPageDataList, ChartGuestListener chartGuestListener) {
        this.context = context;
        this.chartPageDataList = chartPageDataList;
        this.chartGuestListener = chartGuestListener;

    }

    /**
     * The new page is appended and then re-sorted, so it lands at its sorted position rather than
     * at the end.
     */
    public void addChartPageData(T chartPageData){
        chartPageDataList.add(chartPageData);

        update();
    }

    /**
     * 清空数据
     */
    public void clear(){
        chartPageDataList.clear();

        update();
    }

    /**
     * A position at or past the end gives null instead of throwing; a negative position still
     * throws from the list.
     */
    public T getItem(int position){
        return (chartPageDataList.size()>position?chartPageDataList.get(position):null);
    }

    private void update(){
        // Collections.sort needs the page data to be Comparable. The sort is stable, so pages that
        // compare equal keep their insertion order.
        Collections.sort(chartPageDataList);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {

        // A null list counts as no pages.
        return chartPageDataList==null?0: chartPageDataList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged destroy and re-instantiate all
        // pages, so charts are rebuilt after a re-sort instead of staying at stale positions.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page's chart is built, added to the container and returned as the page key, which
        // isViewFromObject compares by identity.
        T item = chartPageDataList.get(position);
        BaseChartReqParam reqChartPageDataParam = item.getReqParam();
        BaseChartParam baseChartParam = reqChartPageDataParam.getChartParam();
        List pointerDatas = item.getPointerDatas();
        // The scale stays 0 when unit conversion is off; otherwise it is derived from the point
        // data by one of two ChartUtil parsers, chosen by the unit key.
        int chartValueScale = 0;
        if (baseChartParam.isEnableUnitConver()&&baseChartParam.getUnitKey()!=9){
            //采用标准单位换算计算
            chartValueScale = ChartUtil.parseValueScale(pointerDatas);
        }else if (baseChartParam.isEnableUnitConver()&&baseChartParam.getUnitKey()==9){
            //采用百万等中文单位计算
            chartValueScale = ChartUtil.parseMoneyValueScaleZh(pointerDatas);
        }

        // Whatever was computed above, unit key 9 ends with a scale of 0 passed to updateDatas.
        if (baseChartParam.getUnitKey()==9){
            chartValueScale = 0;
        }

        // Chart type 1 builds a line chart; every other value, including 0, builds a bar chart.
        switch (baseChartParam.getChartType()) {
            case 1:
                // Inflated without a parent so it can be added to the container below with
                // explicit MATCH_PARENT sizes.
                UltraLineChart ultraLineChart = (UltraLineChart) LayoutInflater.from(context).inflate(R.layout.line_chart_layout, null, false);

                // Selection events are forwarded only when a guest listener was given.
                ultraLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                        if(chartGuestListener!= null){
                            chartGuestListener.onValueSelected(e,dataSetIndex,h);
                        }
                    }

                    @Override
                    public void onNothingSelected() {
                        if(chartGuestListener!= null){
                            chartGuestListener.onNothingSelected();
                        }
                    }
                });

                ultraLineChart.setDateKey(baseChartParam.getDateKey().getIndex());
                ultraLineChart.setUnitKey(baseChartParam.getUnitKey());
                ultraLineChart.setCircleSize(3);
                ultraLineChart.setTouchEnabled(true);


                ultraLineChart.setDataLineColorRes(baseChartParam.getColorRes());
                ultraLineChart.setFillColorRes(baseChartParam.getColorRes());

                ultraLineChart.setEnableCircle(baseChartParam.isEnableCircle());
                ultraLineChart.setEnableFill(baseChartParam.isEnableFill());
                // Week pages get an extra bottom offset of 20, the other listed date keys get 10,
                // and an unlisted key keeps the chart's default.
                switch (baseChartParam.getDateKey()) {
                    case DAY:
                        ultraLineChart.setExtraBottomOffset(10);
                        break;
                    case WEEK:
                        ultraLineChart.setExtraBottomOffset(20);
                        break;
                    case MONTH:
                        ultraLineChart.setExtraBottomOffset(10);
                        break;
                    case YEAR:
                        ultraLineChart.setExtraBottomOffset(10);
                        break;
                    case TOTAL:
                        ultraLineChart.setExtraBottomOffset(10);
                        break;
                    default:
                        break;
                }

                List<XEntry> ultraLineChartXEntres = null;

                // The x-axis type picks labels and range: 1 spans a day in seconds (24*60*60 =
                // 86400), 2 a week in seconds (7*24*3600 = 604800), 3 a week of 7 days, 4 twelve
                // months. Types 1 and 2 also set an index compare skip of 180 and allow multiple
                // lines. Type 0 leaves the entries null and the axis maximum unset. Any unlisted
                // type also leaves the skip and multi-line settings untouched.
                switch (baseChartParam.getxAxisType()) {
                    case 1:
                        ultraLineChart.setxIndexCompareSkip(180);
                        ultraLineChartXEntres = ChartUtil.createDayXEntrys();

                        ultraLineChart.setXAxisMax(24*60*60);
                        ultraLineChart.setMutilLineAble(true);
                        break;
                    case 2:
                        ultraLineChart.setxIndexCompareSkip(180);
                        // Week entries depend on the requested date, unlike the day and month
                        // entries.
                        ultraLineChartXEntres = ChartUtil.createWeekXEntrysInSecUnit(reqChartPageDataParam.getRequestDate());

                        ultraLineChart.setXAxisMax(7*24*3600);
                        ultraLineChart.setMutilLineAble(true);
                        break;
                    case 3:
                        ultraLineChart.setxIndexCompareSkip(0);
                        ultraLineChartXEntres = ChartUtil.createWeekXEntrysInDayUnit(reqChartPageDataParam.getRequestDate());

                        ultraLineChart.setXAxisMax(7);
                        ultraLineChart.setMutilLineAble(false);
                        break;
                    case 4:
                        ultraLineChart.setxIndexCompareSkip(0);
                        ultraLineChartXEntres = ChartUtil.createMonthXEntrys();

                        ultraLineChart.setXAxisMax(12);
                        ultraLineChart.setMutilLineAble(false);
                        break;
                    case 0:
                        ultraLineChart.setxIndexCompareSkip(0);
                        ultraLineChart.setMutilLineAble(false);
                        break;
                }

                // For x-axis type 0 the entries passed here are null.
                ultraLineChart.updateDatas(pointerDatas, ultraLineChartXEntres, chartValueScale);
                container.addView(ultraLineChart,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

                return ultraLineChart;
            default:
                UltraBarChart mChart = (UltraBarChart) LayoutInflater.from(context).inflate(R.layout.bar_chart_layout, null, false);

                mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                        if(chartGuestListener!= null){
                            chartGuestListener.onValueSelected(e,dataSetIndex,h);
                        }
                    }

                    @Override
                    public void onNothingSelected() {
                        if(chartGuestListener!= null){
                            chartGuestListener.onNothingSelected();
                        }
                    }
                });
                // Unlike the line chart, the bar chart also receives the guest listener directly,
                // besides the forwarded selection events.
                mChart.setOnChartGuestListener(chartGuestListener);

                mChart.setDateKey(baseChartParam.getDateKey().getIndex());
                mChart.setUnitKey(baseChartParam.getUnitKey());
                mChart.setTouchEnabled(true);
                mChart.setBarColorRes(baseChartParam.getColorRes());

                switch (baseChartParam.getDateKey()) {
                    case DAY:
                        mChart.setExtraBottomOffset(10);
                        break;
                    case WEEK:
                        mChart.setExtraBottomOffset(20);
                        break;
                    case MONTH:
                        mChart.setExtraBottomOffset(10);
                        break;
                    case YEAR:
                        mChart.setExtraBottomOffset(10);
                        break;
                    case TOTAL:
                        mChart.setExtraBottomOffset(10);
                        break;
                    default:
                        break;
                }

                List<XEntry> barChartXEntres = null;

                // Types 1 to 4 map to the same entries as for the line chart, with no axis maximum
                // or skip settings. Type 5 adds month entries that depend on the requested date.
                // Any other type passes null entries.
                switch (baseChartParam.getxAxisType()) {
                    case 1:
                        barChartXEntres = ChartUtil.createDayXEntrys();
                        break;
                    case 2:
                        barChartXEntres = ChartUtil.createWeekXEntrysInSecUnit(reqChartPageDataParam.getRequestDate());
                        break;
                    case 3:
                        barChartXEntres = ChartUtil.createWeekXEntrysInDayUnit(reqChartPageDataParam.getRequestDate());
                        break;
                    case 4:
                        barChartXEntres = ChartUtil.createMonthXEntrys();

                        break;
                    case 5:
                        barChartXEntres = ChartUtil.createMonthXEntrysInSpace(reqChartPageDataParam.getRequestDate());
                        break;

                }
                mChart.updateDatas(pointerDatas, barChartXEntres, chartValueScale);

                container.addView(mChart,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

                return mChart;
        }

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its own chart view, so the view and its key are the same object.
        return view == object;
    }
}
