/*
 * Shows a plant's chart data as swipeable pages in a pull-to-refresh ViewPager, with a parameter
 * picker that chooses the chart item and time span. Pulling down asks for the previous period and
 * pulling up asks for the next one. Picking new parameters also sends a request through
 * chartDataHelper. Each successful reply goes to updateChartData, which adds a page to the
 * adapter, refreshes the unit label and the picker's dates, and notifies pageDataChangedListener.
 * Long-pressing a chart point moves down one level, from total to year to month to day.
 * chartDataHelper and adapter are created only in onAttachedToWindow, so every request path needs
 * the view to be attached first.
 */
package com.draradex.solarmanpro.view.chart;

import android.content.Context;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.ginlong.pro.R;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.handmark.pulltorefresh.extras.viewpager.PullToRefreshViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.adapter.PlantChartPageAdapter;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.bean.chart.BaseChartParam;
import com.draradex.solarmanpro.bean.chart.PlantChartPageData;
import com.draradex.solarmanpro.bean.chart.PlantChartParam;
import com.draradex.solarmanpro.bean.chart.PlantChartReqParam;
import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.chart.ChartUtil;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.help.OnPageDataReceiveListener;
import com.draradex.solarmanpro.help.PlantChartDataHelper;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.DeviceChartUtil;
import com.draradex.solarmanpro.util.NumStrParseUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class PlantChartView extends AbsFrameLayout<AbstractActivity> {
    @BindView(R.id.stationChartParamPicker)
    PlantChartParamPicker paramPicker;
    @BindView(R.id.view_pager)
    PullToRefreshViewPager viewPager;

    /**
     * Holds the loaded pages in pager order; it is replaced on each attach, which drops any pages
     * already loaded.
     */
    private PlantChartPageAdapter adapter;

    @BindView(R.id.tvChartUnit)
    SubTextView tvChartUnit;

    /**
     * Receives page, selection, parameter and long-press events; it may be null, and every call to
     * it is null-checked.
     */
    private ViewPagerChartEventListener<PlantChartPageData> pageDataChangedListener;

    /**
     * Stays null until onAttachedToWindow, so init, doReqData and doReqDate cannot issue requests
     * before attach.
     */
    private PlantChartDataHelper chartDataHelper = null;

    /**
     * Direction of the last pull; updateChartData moves to the newest page only when this is
     * TO_RIGHT, so the initial TO_LEFT keeps the current index on first loads.
     */
    private Type.ViewPagerDirection vpState = Type.ViewPagerDirection.TO_LEFT;

    private long plantId;
    private Date assignDate;

    private TimeZone plantTimezone;

    public PlantChartView(Context context) {
        super(context, null, R.layout.plant_chart_view_layout);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        viewPager.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ViewPager>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ViewPager> refreshView) {
                // 刷新, 切换为上一日
                PlantChartPageData pageData = getCurrentPageData();
                // No page has loaded yet, so there is no date to roll back from; the refresh
                // is ended by hand because no request is made and onFinish will not fire.
                if (pageData == null) {
                    viewPager.onRefreshComplete();
                    return;
                }
                // TO_LEFT tells updateChartData to leave the current pager index as it is when the
                // older page arrives.
                vpState = Type.ViewPagerDirection.TO_LEFT;

                PlantChartReqParam lastPageParam = pageData.getReqParam();
                // This flag lives on the chart-param object that the current page also holds;
                // clearing it stops updateChartData from clearing the adapter, so the older page
                // is added next to the existing ones.
                lastPageParam.getChartParam().setAppointedDate(false);// 取消指定日期

                // Reuses the same chart param and moves the request date back by one unit of the
                // date key.
                PlantChartReqParam reqParam = new PlantChartReqParam(
                        lastPageParam.getChartParam(),
                        DeviceChartUtil.rollPrevDate(lastPageParam.getRequestDate(), lastPageParam.getChartParam().getDateKey()),
                        plantId);
                chartDataHelper.reqData(reqParam);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ViewPager> refreshView) {
                // 刷新, 切换为下一日
                PlantChartPageData pageData = getCurrentPageData();
                if (pageData == null) {
                    viewPager.onRefreshComplete();
                    return;
                }
                PlantChartReqParam lastPageParam = pageData.getReqParam();
                // The next period is requested only when DeviceChartUtil reports one exists for
                // this date and span.
                if (DeviceChartUtil.hasNextDate(lastPageParam.getRequestDate(), lastPageParam.getChartParam().getDateKey())) {
                    vpState = Type.ViewPagerDirection.TO_RIGHT;

                    lastPageParam.getChartParam().setAppointedDate(false);// 取消指定日期
                    PlantChartReqParam reqParam = new PlantChartReqParam(
                            lastPageParam.getChartParam(),
                            DeviceChartUtil.rollNextDate(lastPageParam.getRequestDate(), lastPageParam.getChartParam().getDateKey()),
                            plantId);
                    chartDataHelper.reqData(reqParam);
                } else {
                    // No request is made here, so onFinish will not fire and the refresh has to be
                    // ended by hand.
                    ToastUtil.showViewToastShort(mPActivity, mAppContext.getString(R.string.plantchartview_2), -1);
                    viewPager.onRefreshComplete();
                }
            }
        });

        viewPager.getRefreshableView().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Refreshes the unit label and picker dates for the swiped-to page, as
                // updateChartData does for a newly loaded page.
                PlantChartPageData pageData = adapter.getItem(position);

                final PlantChartParam chartParam = pageData.getReqParam().getChartParam();

                // 更新图表单位
                float max = ChartUtil.getMaxValue(pageData.getPointerDatas());
                String sChartUnit = DeviceChartUtil.parseUnit(chartParam.getUnitKey(), max, getContext());
                tvChartUnit.setText(sChartUnit);

                paramPicker.updateDate(pageData.getStartDate(), pageData.getEndDate(), chartParam.getDateKey());

                if (pageDataChangedListener != null) {
                    pageDataChangedListener.onPageDataChanged(pageData);
                }
            }
        });

        // onFinish ends the refresh indicator after each request, and successful data goes to
        // updateChartData.
        chartDataHelper = new PlantChartDataHelper(mPActivity, new OnPageDataReceiveListener<PlantChartPageData>() {
            @Override
            public void onSuccess(PlantChartPageData data) {
                updateChartData(data);
            }

            @Override
            public void onFinish() {
                viewPager.onRefreshComplete();
            }
        });

        adapter = new PlantChartPageAdapter(getContext(), new ChartGuestListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                if (pageDataChangedListener != null) {
                    // The entry's data object is passed on as the x-axis label string.
                    pageDataChangedListener.onChartValueSelected(e.getVal(), (String) e.getData());
                }
            }

            @Override
            public void onNothingSelected() {
                if (pageDataChangedListener != null) {
                    pageDataChangedListener.onChartNothingSelected();
                }
            }

            @Override
            public void onLongPressed(float value, String sKey) {
                // A long press with no key does nothing.
                if (sKey == null) {
                    return;
                }
                // no work in income monthly
                Type.PlantChartDate chartDate = getCurrentChartDate();
                Type.PlantChartItem chartItem = getCurrentChartItem();
                // Income by month has no finer chart to move down to, so the long press is
                // ignored.
                if (chartItem == Type.PlantChartItem.INCOME &&
                        chartDate == Type.PlantChartDate.MONTH) {
                    return;
                }
                // The key's shape picks the level: yyyy-MM-dd, yyyy-MM or yyyy, each parsed with
                // the matching pattern.
                if (sKey.matches("[0-9]{4}-[0-9]{2}-[0-9]{2}")) {
                    assignDate = DateTimeUtil.getDateFromTimeStr(sKey, "yyyy-MM-dd");
                } else if (sKey.matches("[0-9]{4}-[0-9]{2}")) {
                    assignDate = DateTimeUtil.getDateFromTimeStr(sKey, "yyyy-MM");
                } else if (sKey.matches("[0-9]{4}")) {
                    assignDate = DateTimeUtil.getDateFromTimeStr(sKey, "yyyy");

                    assignDate = DateTimeUtil.roll(assignDate, 1, 2);
                } else {
                    // Any other key shape ends here without notifying or changing the chart.
                    return;
                }

                // Moving down a level happens only when a listener is set. The picker switches to
                // the next finer span and is told to notify. DAY has no case, so a day chart stays
                // as it is.
                if (pageDataChangedListener != null) {
                    pageDataChangedListener.onLongPressed(value, sKey);
                    switch (chartDate) {
                        case TOTAL:
                            paramPicker.setChartType(Type.PlantChartDate.YEAR, chartItem, true);
                            break;
                        case YEAR:
                            paramPicker.setChartType(Type.PlantChartDate.MONTH, chartItem, true);
                            break;
                        case MONTH:
                            paramPicker.setChartType(Type.PlantChartDate.DAY, chartItem, true);
                            break;
                    }
                }
            }
        });

        viewPager.getRefreshableView().setAdapter(adapter);
    }

    /**
     * Stores the plant id and time zone and wires the picker's callback. The last call applies the
     * starting span and item and passes needNotifyListener on to the picker.
     */
    public void init(long plnatId, Type.PlantChartDate chartDate, Type.PlantChartItem chartItem, Type.InstallationType installType, TimeZone timeZone, boolean needNotifyListener) {
        this.plantId = plnatId;
        this.plantTimezone = timeZone;

        paramPicker.updateItem(installType);
        paramPicker.setOnParamPickedListener(new PlantChartParamPicker.OnParamPickedListener() {
            @Override
            public void onParamPicked(PlantChartReqParam param) {
                final PlantChartParam chartParam = param.getChartParam();
                // Income per day is not requested; the picker is switched to product per day
                // instead, and the function returns without a request.
                if ((chartParam.getPlantChartItem() == Type.PlantChartItem.INCOME)
                        && (chartParam.getDateKey() == Type.PlantChartDate.DAY)) {
                    paramPicker.setChartType(Type.PlantChartDate.DAY, Type.PlantChartItem.PRODUCT, true);
                    return;
                }

                // A total chart has no earlier or later period, so pulling is turned off; other
                // spans allow pulling both ways.
                if (chartParam.getDateKey() == Type.PlantChartDate.TOTAL) {
                    viewPager.setMode(PullToRefreshBase.Mode.DISABLED);
                } else {
                    viewPager.setMode(PullToRefreshBase.Mode.BOTH);
                }

                // The picker's param is given this view's plant id before it is sent.
                param.setPlantId(plantId);
                chartDataHelper.reqData(param);

                if (pageDataChangedListener != null) {
                    pageDataChangedListener.onParamChanged(chartParam);
                }
            }
        });
        paramPicker.setChartType(chartDate, chartItem, needNotifyListener);
    }

    /**
     * Reloads the current chart param for another date and does nothing when no page is shown; the
     * adapter is cleared first, so the reply becomes the only page.
     */
    public void doReqData(Date date) {
        PlantChartReqParam reqParam = getCurrentReqParam();
        if (reqParam != null) {
            PlantChartReqParam param = new PlantChartReqParam(reqParam.getChartParam(), date, plantId);
            adapter.clear();
            chartDataHelper.reqData(param);
        }
    }

    /**
     * Builds the param straight from the given span, item and date, without needing a current
     * page, and clears all pages before the request.
     */
    public void doReqDate(Type.PlantChartDate chartDate, Type.PlantChartItem chartItem, Date reqDate) {
        PlantChartReqParam reqParam = new PlantChartReqParam(paramPicker.createParam(chartItem, chartDate), reqDate, plantId);
        adapter.clear();
        chartDataHelper.reqData(reqParam);
    }

    /**
     * Adds the new page, or replaces every page when the kind of chart changed.
     */
    public void updateChartData(PlantChartPageData pageData) {
        PlantChartPageData lastPageData = getCurrentPageData();

        PlantChartParam chartParam = pageData.getReqParam().getChartParam();

        if (lastPageData != null) {
            PlantChartParam pageParam = lastPageData.getReqParam().getChartParam();
            // Pages are cleared when the item or date key differs from the shown page, or when the
            // new param is flagged as an appointed date. For example, a year product page arriving
            // while a month product page is shown has a different date key, so it replaces all
            // pages.
            if (!pageParam.getPlantChartItem().equals(chartParam.getPlantChartItem())
                    ||
                    pageParam.getDateKey() != chartParam.getDateKey()
                    ||
                    chartParam.isAppointedDate()) {
                adapter.clear();
            }
        }

        adapter.addChartPageData(pageData);
        // After a pull-up, the newly added page is shown at once with no animation; a pull-down
        // leaves the index unchanged.
        if (vpState == Type.ViewPagerDirection.TO_RIGHT)
            viewPager.getRefreshableView().setCurrentItem(adapter.getCount() - 1, false);

        // 更新图表单位
        float max = ChartUtil.getMaxValue(pageData.getPointerDatas());
        String sChartUnit = DeviceChartUtil.parseUnit(chartParam.getUnitKey(), max, getContext());
        tvChartUnit.setText(sChartUnit);

        paramPicker.updateDate(pageData.getStartDate(), pageData.getEndDate(), chartParam.getDateKey());


        if (pageDataChangedListener != null) {
            pageDataChangedListener.onPageDataChanged(pageData);
        }

    }

    /**
     * Wraps points supplied from outside into page data, using the picker's current param and the
     * start date as the request date, then goes through the same path as a loaded page.
     */
    public void updateChartData(List<? extends ChartModelImpl> listData,
                                Date startDate,
                                Date endDate,
                                NumStrParseUtil.FloatV maxValue) {

        PlantChartParam chartParam = paramPicker.getCurrentParam();
        PlantChartReqParam reqp = new PlantChartReqParam(chartParam, startDate, plantId);
        PlantChartPageData data = new PlantChartPageData(reqp, listData, startDate, endDate, maxValue);
        updateChartData(data);
    }

    public PlantChartReqParam getCurrentReqParam() {
        PlantChartPageData pageData = getCurrentPageData();
        if (pageData != null) {
            return pageData.getReqParam();
        }
        return null;
    }

    /**
     * Callers treat a null result as meaning no page has loaded yet.
     */
    public PlantChartPageData getCurrentPageData() {
        int currentItem = viewPager.getRefreshableView().getCurrentItem();
        return adapter.getItem(currentItem);
    }

    /**
     * Takes the no-op base class so callers override only the events they need.
     */
    public void setOnPageDataChangedListener(SimpleViewPagerChartEventListener pageDataChangedListener) {
        this.pageDataChangedListener = pageDataChangedListener;
    }

    public Type.PlantChartDate getCurrentChartDate() {
        return paramPicker.getCurrentChartDate();
    }

    public Type.PlantChartItem getCurrentChartItem() {
        return paramPicker.getCurrentChartItem();
    }

    /**
     * Every callback is empty, so subclasses can override just the events they care about.
     */
    public static class SimpleViewPagerChartEventListener implements ViewPagerChartEventListener<PlantChartPageData> {
        @Override
        public void onPageDataChanged(PlantChartPageData data) {

        }

        @Override
        public void onChartValueSelected(float entryValue, String xLabel) {

        }

        @Override
        public void onParamChanged(BaseChartParam chartParam) {

        }

        @Override
        public void onChartNothingSelected() {

        }

        @Override
        public void onLongPressed(float value, String sKey) {

        }
    }


}
