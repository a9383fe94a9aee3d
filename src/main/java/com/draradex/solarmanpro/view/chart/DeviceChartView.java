/*
 * Compound view that pages through device chart periods: a parameter picker chooses what to chart,
 * a pull-to-refresh ViewPager shows one adapter page per period, and a unit label follows the
 * current page. Choosing parameters after init builds a request that DeviceChartDataHelper sends;
 * its success callback either clears the adapter or keeps the existing pages, adds the result, and
 * refreshes the unit label and picker dates. Pulling down requests the previous period and pulling
 * up the next, recording the direction in vpState so a forward result jumps to the last page.
 * Page, selection and parameter changes are forwarded to an optional listener.
 */
package com.draradex.solarmanpro.view.chart;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ginlong.pro.R;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.handmark.pulltorefresh.extras.viewpager.PullToRefreshViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.adapter.DeviceChartPageAdapter;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.bean.chart.BaseChartParam;
import com.draradex.solarmanpro.bean.chart.DeviceChartPageData;
import com.draradex.solarmanpro.bean.chart.DeviceChartParam;
import com.draradex.solarmanpro.bean.chart.DeviceChartReqParam;
import com.draradex.solarmanpro.chart.ChartUtil;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.help.DeviceChartDataHelper;
import com.draradex.solarmanpro.help.OnPageDataReceiveListener;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.DeviceChartUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.view.devicechartpicker.DeviceChartParamPicker;
import com.draradex.solarmanpro.view.devicechartpicker.bean.DeviceChartPickerStruct;

import java.util.Date;

public class DeviceChartView extends AbsFrameLayout<AbstractActivity> {
    private DeviceChartPageAdapter adapter;
    private PullToRefreshViewPager viewPager;
    private DeviceChartParamPicker paramPicker;
    private TextView tvChartUnit;
    private String deviceId;
    private String companyId;
    private DeviceChartDataHelper chartDataHelper;
    /**
     * Set only by the two pull handlers and read only when a result arrives; a param choice or
     * doReqData leaves it at whatever the last pull set.
     */
    private Type.ViewPagerDirection vpState = Type.ViewPagerDirection.TO_LEFT;
    private ViewPagerChartEventListener<DeviceChartPageData> pageDataChangedListener;

    /**
     * Wires the pull, page-change, data-helper and chart-selection listeners; the adapter is built
     * last, which works because the earlier listeners only touch it on later events.
     */
    public <ChartPageData> DeviceChartView(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
        inflate(getContext(), R.layout.chart_view_layout, this);

        tvChartUnit = (TextView) findViewById(R.id.tvChartUnit);
        viewPager = (PullToRefreshViewPager) findViewById(R.id.view_pager);
        paramPicker = (DeviceChartParamPicker) findViewById(R.id.picker);

        viewPager.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ViewPager>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ViewPager> refreshView) {
                // load the previous period
                DeviceChartPageData pageData = getCurrentPageData();
                // Before the first result there is no page, so pulling requests nothing.
                if (pageData != null) {
                    vpState = Type.ViewPagerDirection.TO_LEFT;
                    DeviceChartReqParam reqParam = pageData.getReqParam();
                    // Clears the appointed-date flag on the current page's chart param before that
                    // param goes into the new request, because onSuccess drops all pages for a
                    // result whose param has the flag set.
                    reqParam.getChartParam().setAppointedDate(false);
                    // The new request keeps the page's chart param and ids, with its date taken
                    // from rollPrevDate applied to the page's request date and date key.
                    DeviceChartReqParam lastDayReqParam = new DeviceChartReqParam(reqParam.getChartParam(),
                            DeviceChartUtil.rollPrevDate(reqParam.getRequestDate(), reqParam.getChartParam()
                                    .getDateKey()), deviceId, companyId);
                    chartDataHelper.reqData(lastDayReqParam);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ViewPager> refreshView) {
                // load the next period, if there is one
                DeviceChartPageData pageData = getCurrentPageData();
                if (pageData != null) {
                    DeviceChartReqParam reqParam = pageData.getReqParam();
                    reqParam.getChartParam().setAppointedDate(false);
                    // When there is no later period, a toast is shown and the spinner is stopped
                    // here directly, because no request is made and so no helper onFinish will
                    // follow.
                    boolean hasNext = DeviceChartUtil.hasNextDate(reqParam.getRequestDate(), reqParam
                            .getChartParam().getDateKey());
                    if (hasNext) {
                        vpState = Type.ViewPagerDirection.TO_RIGHT;
                        DeviceChartReqParam nextDayReqParam = new DeviceChartReqParam(reqParam.getChartParam(),
                                DeviceChartUtil.rollNextDate(reqParam.getRequestDate(), reqParam.getChartParam()
                                        .getDateKey()), deviceId, companyId);
                        chartDataHelper.reqData(nextDayReqParam);
                    } else {
                        ToastUtil.showViewToastShort(mPActivity, mAppContext
                                .getString(R.string.devicechartview_2), -1);
                        viewPager.onRefreshComplete();
                    }
                }
            }
        });

        // Swiping to an already loaded page refreshes the unit label, picker dates and listener
        // from that page's data, as onSuccess does for new data.
        viewPager.getRefreshableView().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                DeviceChartPageData pageData = adapter.getItem(position);
                DeviceChartParam param = pageData.getReqParam().getChartParam();
                float maxValue = ChartUtil.getMaxValue(pageData.getPointerDatas());
                // The unit text is derived from the param's unit key together with the largest
                // value among the page's points.
                String unitStr = DeviceChartUtil.parseUnit(param.getUnitKey(), maxValue, getContext());
                tvChartUnit.setText(unitStr);
                paramPicker.updateDate(pageData.getStartDate(), pageData.getEndDate(),
                        param.getDateKey());
                if (pageDataChangedListener != null) {
                    pageDataChangedListener.onPageDataChanged(pageData);
                }
            }
        });

        // Results of every request arrive here, whether started by a picker choice, doReqData or a
        // pull.
        chartDataHelper = new DeviceChartDataHelper(mPActivity, new OnPageDataReceiveListener<DeviceChartPageData>() {
            @Override
            public void onSuccess(DeviceChartPageData result) {
                DeviceChartParam param = result.getReqParam().getChartParam();
                DeviceChartPageData currentData = getCurrentPageData();
                // With no page currently shown, the result is simply added.
                if (currentData != null) {
                    DeviceChartParam currentParam = currentData.getReqParam().getChartParam();
                    // A result for a different item or date key, or one marked as an appointed
                    // date, replaces all pages; otherwise it is added alongside the loaded
                    // periods.
                    if (!currentParam.getItem().equals(param.getItem())
                            || currentParam.getDateKey() != param.getDateKey() || param.isAppointedDate()) {
                        adapter.clear();
                    }
                }

                adapter.addChartPageData(result);
                // Only after a forward pull is the pager moved, without animation, to the last
                // page.
                if (vpState == Type.ViewPagerDirection.TO_RIGHT) {
                    viewPager.getRefreshableView().setCurrentItem(adapter.getCount() - 1, false);
                }
                // Label and picker are updated from the result even when the pager stays on
                // another page.
                float maxValue = ChartUtil.getMaxValue(result.getPointerDatas());
                String unitStr = DeviceChartUtil.parseUnit(param.getUnitKey(), maxValue, getContext());
                tvChartUnit.setText(unitStr);
                paramPicker.updateDate(result.getStartDate(), result.getEndDate(),
                        param.getDateKey());
                if (pageDataChangedListener != null) {
                    pageDataChangedListener.onPageDataChanged(result);
                }
            }

            @Override
            public void onFinish() {
                // Stops the pull-to-refresh spinner started by either pull direction.
                viewPager.onRefreshComplete();
            }
        });

        // Chart selections on any page are forwarded; the entry's data is cast to String as the
        // full description, so an entry carrying any other non-null data type would throw
        // ClassCastException here.
        adapter = new DeviceChartPageAdapter(getContext(), new ChartGuestListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                if (pageDataChangedListener != null) {
                    pageDataChangedListener.onChartValueSelected(e.getVal(), (String) e.getData());
                }
            }

            @Override
            public void onNothingSelected() {
                if (pageDataChangedListener != null) {
                    pageDataChangedListener.onChartNothingSelected();
                }
            }

            // Long presses are not forwarded to the page listener.
            @Override
            public void onLongPressed(float val, String time) {

            }
        });
        viewPager.getRefreshableView().setAdapter(adapter);
    }

    /**
     * Stores the ids sent with all later requests and initialises the picker with the given
     * positions and today's date; each picker choice then triggers a request through the callback
     * below.
     */
    public void init(DeviceChartPickerStruct pickerStruct, String deviceId, String companyId, boolean preservePos,
                     int typePos, int typeParamPos, int datePos, final Date specialDate) {
        this.deviceId = deviceId;
        this.companyId = companyId;
        paramPicker.init(pickerStruct, typePos, typeParamPos, datePos, DateTimeUtil.getCurrentDate(),
                new DeviceChartParamPicker.ParamChoosedListener() {
                    @Override
                    public void onParamChoosed(DeviceChartParam param, boolean specialDateFirst) {
                        // The TOTAL date key disables paging in both directions; every other key
                        // enables both.
                        if (param.getDateKey() == Type.PlantChartDate.TOTAL) {
                            viewPager.setMode(PullToRefreshBase.Mode.DISABLED);
                        } else {
                            viewPager.setMode(PullToRefreshBase.Mode.BOTH);
                        }

                        // The special date wins only when the picker asks for it and one was
                        // given; otherwise the param's own date, or today when it has none. E.g.
                        // specialDateFirst true with specialDate null falls through to the param's
                        // date or today.
                        Date date = param.getRequestDate();
                        if (specialDateFirst && specialDate != null) {
                            date = specialDate;
                        } else if (date == null) {
                            date = DateTimeUtil.getCurrentDate();
                        }

                        // Reads the fields through DeviceChartView.this, so the ids stored by the
                        // most recent init call are sent.
                        final DeviceChartReqParam reqParam = new DeviceChartReqParam(param, date, DeviceChartView.this.deviceId, DeviceChartView.this.companyId);
                        DeviceChartView.this.chartDataHelper.reqData(reqParam);
                        // The listener hears of the new param as soon as the request is sent,
                        // before any result arrives.
                        if (pageDataChangedListener != null) {
                            pageDataChangedListener.onParamChanged(param);
                        }
                    }
                });
    }

    /**
     * Reloads the current chart parameters for a given date; does nothing when no page is loaded
     * yet.
     */
    public void doReqData(Date date) {
        DeviceChartReqParam reqParam = getCurrentReqParam();
        if (reqParam != null) {
            reqParam = new DeviceChartReqParam(reqParam.getChartParam(), date, deviceId, companyId);
            // Clearing first means onSuccess finds no current page and just adds the result as the
            // only page.
            adapter.clear();
            chartDataHelper.reqData(reqParam);
        }
    }

    public DeviceChartReqParam getCurrentReqParam() {
        DeviceChartPageData pageData = getCurrentPageData();
        return pageData != null ? pageData.getReqParam() : null;
    }

    /**
     * Looks up the adapter page at the pager's current index; callers treat null as no page
     * loaded.
     */
    public DeviceChartPageData getCurrentPageData() {
        return adapter.getItem(viewPager.getRefreshableView().getCurrentItem());
    }

    /**
     * Takes the no-op listener class, so callers override only the callbacks they need.
     */
    public void setOnPageDataChangedListener(SimpleViewPagerChartEventListener pageDataChangedListener) {
        this.pageDataChangedListener = pageDataChangedListener;
    }

    /**
     * Current picker positions, matching the position arguments that init accepts.
     */
    public int getCurrentDatePos() {
        return paramPicker.getCurrentDatePos();
    }

    public int getCurrentTypePos() {
        return paramPicker.getCurrentTypePos();
    }

    public int getCurrentTypeParamPos() {
        return paramPicker.getCurrentTypeParamPos();
    }

    /**
     * Listener with empty bodies for every callback, for subclasses that override only some of
     * them.
     */
    public static class SimpleViewPagerChartEventListener implements ViewPagerChartEventListener<DeviceChartPageData> {
        @Override
        public void onPageDataChanged(DeviceChartPageData data) {

        }

        @Override
        public void onParamChanged(BaseChartParam newParam) {

        }

        @Override
        public void onChartValueSelected(float val, String fullDesc) {

        }

        @Override
        public void onChartNothingSelected() {

        }

        @Override
        public void onLongPressed(float val, String fullDesc) {

        }
    }
}
