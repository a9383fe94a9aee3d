/*
 * Fetches one inverter's history series for the chart period chosen in a request and hands a
 * DeviceChartPageData to a listener. reqData formats the request date as yyyy-MM-dd, picks one of
 * five InverterServiceImpl calls by the chart's date key, and subscribes with a CommonSubscriber
 * bound to the activity. Each success handler sorts the returned points with that bean's
 * DateComparator, works out the period's start and end dates and passes everything to
 * handleReturn, which builds the page data and calls onSuccess. Every request also relays its
 * onFinish to the listener, the only state the callbacks share besides the activity.
 */
package com.draradex.solarmanpro.help;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.chart.DeviceChartPageData;
import com.draradex.solarmanpro.bean.chart.DeviceChartParam;
import com.draradex.solarmanpro.bean.chart.DeviceChartReqParam;
import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.InverterServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetInverterHistoryDayRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterHistoryMonthRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterHistoryTotalRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterHistoryWeekRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterHistoryYearRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DeviceChartDataHelper {

    /**
     * Receives onSuccess with the built page data and onFinish for each request; it may be null,
     * since every call on it is guarded, in which case results are simply dropped.
     */
    private OnPageDataReceiveListener<DeviceChartPageData> listener;
    /**
     * Used for the language lookup, as the context passed to each service call and as the owner of
     * each CommonSubscriber.
     */
    private AbstractActivity mPActivity;


    /**
     * Only stores the two references; no request is made until reqData is called.
     */
    public DeviceChartDataHelper(AbstractActivity pActivity, OnPageDataReceiveListener<DeviceChartPageData> listener) {
        this.mPActivity = pActivity;
        this.listener = listener;
    }


    /**
     * Only a DeviceChartParam is handled; any other chart parameter type, or a date key other than
     * DAY, WEEK, MONTH, YEAR and TOTAL, returns without a request, so the listener gets neither
     * onSuccess nor onFinish. Each call starts its own subscription and keeps no handle to it, so
     * overlapping calls each deliver their own result.
     */
    public void reqData(final DeviceChartReqParam reqParam) {

        // Only the day part of the request date is sent; the time of day is dropped by the
        // yyyy-MM-dd pattern.
        final String dateStr = DateTimeUtil.getStringFromDate(reqParam.getRequestDate(), "yyyy-MM-dd");
        if (reqParam.getChartParam() instanceof DeviceChartParam) {
            final DeviceChartParam chartParam = (DeviceChartParam) reqParam.getChartParam();
            // The app language code is passed to whichever history request is made.
            int langInt = AppUtil.getLanInt(mPActivity);
            if (chartParam.getDateKey() == Type.PlantChartDate.DAY) {
                // The inverter id is converted from its string form by StringUtil.getLongValue,
                // and the date key's index tells the service which period type is wanted for the
                // chosen item.
                InverterServiceImpl.getInverterHistoryDay(StringUtil.getLongValue(reqParam.getInverterId()), chartParam.getDateKey().getIndex(), dateStr, chartParam.getItem(), langInt, mPActivity)
                        .subscribe(new CommonSubscriber<GetInverterHistoryDayRetBean>(mPActivity) {
                            @Override
                            protected void onRightReturn(GetInverterHistoryDayRetBean getInverterHistoryDayRetBean) {
                                Logger.d(getInverterHistoryDayRetBean);

                                // Points are sorted in place by date before being handed on, so
                                // the chart receives them in date order rather than in the order
                                // the server sent them.
                                Collections.sort(getInverterHistoryDayRetBean.getList(), new GetInverterHistoryDayRetBean.DateComparator());
                                if (chartParam.getDateKey() == Type.PlantChartDate.DAY) {
                                    // A day chart covers only the requested date, so start and end
                                    // are the same Date instance.
                                    Date start = reqParam.getRequestDate();
                                    Date end = reqParam.getRequestDate();

                                    handleReturn(reqParam, getInverterHistoryDayRetBean.getUpdateTime(), getInverterHistoryDayRetBean.getList(), start, end);
                                }
                            }

                            @Override
                            protected void onFinish() {
                                // The base class's finish handling runs first, then the listener
                                // is told this request is over, whether or not onRightReturn ran.
                                super.onFinish();
                                if (listener != null) {
                                    listener.onFinish();
                                }

                            }
                        });
            } else if (chartParam.getDateKey() == Type.PlantChartDate.WEEK) {
                InverterServiceImpl.getInverterHistoryWeek(StringUtil.getLongValue(reqParam.getInverterId()), chartParam.getDateKey().getIndex(), dateStr, chartParam.getItem(), langInt, mPActivity)
                        .subscribe(new CommonSubscriber<GetInverterHistoryWeekRetBean>(mPActivity) {
                            @Override
                            protected void onRightReturn(GetInverterHistoryWeekRetBean getInverterHistoryWeekRetBean) {
                                Logger.d(getInverterHistoryWeekRetBean);
                                Collections.sort(getInverterHistoryWeekRetBean.getList(), new GetInverterHistoryWeekRetBean.DateComparator());
                                if (chartParam.getDateKey() == Type.PlantChartDate.WEEK) {
                                    // A week chart spans the Monday to Sunday week that contains
                                    // the requested date, as computed by DateTimeUtil.
                                    Date start = DateTimeUtil.getMondayInWeek(reqParam.getRequestDate());
                                    Date end = DateTimeUtil.getSunDayInWeek(reqParam.getRequestDate());

                                    handleReturn(reqParam, getInverterHistoryWeekRetBean.getUpdateTime(), getInverterHistoryWeekRetBean.getList(), start, end);
                                }
                            }

                            @Override
                            protected void onFinish() {
                                super.onFinish();
                                if (listener != null) {
                                    listener.onFinish();
                                }

                            }
                        });
            } else if (chartParam.getDateKey() == Type.PlantChartDate.MONTH) {
                InverterServiceImpl.getInverterHistoryMonth(StringUtil.getLongValue(reqParam.getInverterId()), chartParam.getDateKey().getIndex(), dateStr, chartParam.getItem(), langInt, mPActivity)
                        .subscribe(new CommonSubscriber<GetInverterHistoryMonthRetBean>(mPActivity) {
                            @Override
                            protected void onRightReturn(GetInverterHistoryMonthRetBean getInverterHistoryMonthRetBean) {
                                Logger.d(getInverterHistoryMonthRetBean);
                                Collections.sort(getInverterHistoryMonthRetBean.getList(), new GetInverterHistoryMonthRetBean.DateComparator());
                                if (chartParam.getDateKey() == Type.PlantChartDate.MONTH) {
                                    // For a month both bounds are the request date itself; the
                                    // month's first and last days are not computed here.
                                    Date start = reqParam.getRequestDate();
                                    Date end = reqParam.getRequestDate();
                                    handleReturn(reqParam, getInverterHistoryMonthRetBean.getUpdateTime(), getInverterHistoryMonthRetBean.getList(), start, end);
                                }
                            }

                            @Override
                            protected void onFinish() {
                                super.onFinish();
                                if (listener != null) {
                                    listener.onFinish();
                                }

                            }
                        });
            } else if (chartParam.getDateKey() == Type.PlantChartDate.YEAR) {
                InverterServiceImpl.getInverterHistoryYear(StringUtil.getLongValue(reqParam.getInverterId()), chartParam.getDateKey().getIndex(), dateStr, chartParam.getItem(), langInt, mPActivity)
                        .subscribe(new CommonSubscriber<GetInverterHistoryYearRetBean>(mPActivity) {
                            @Override
                            protected void onRightReturn(GetInverterHistoryYearRetBean getInverterHistoryYearRetBean) {
                                Logger.d(getInverterHistoryYearRetBean);
                                Collections.sort(getInverterHistoryYearRetBean.getList(), new GetInverterHistoryYearRetBean.DateComparator());
                                if (chartParam.getDateKey() == Type.PlantChartDate.YEAR) {
                                    // For a year both bounds are likewise the request date itself
                                    // rather than the year's first and last days.
                                    Date start = reqParam.getRequestDate();
                                    Date end = reqParam.getRequestDate();

                                    handleReturn(reqParam, getInverterHistoryYearRetBean.getUpdateTime(), getInverterHistoryYearRetBean.getList(), start, end);
                                }
                            }

                            @Override
                            protected void onFinish() {
                                super.onFinish();
                                if (listener != null) {
                                    listener.onFinish();
                                }

                            }
                        });
            } else if (chartParam.getDateKey() == Type.PlantChartDate.TOTAL) {
                InverterServiceImpl.getInverterHistoryTotal(StringUtil.getLongValue(reqParam.getInverterId()), chartParam.getDateKey().getIndex(), dateStr, chartParam.getItem(), langInt, mPActivity)
                        .subscribe(new CommonSubscriber<GetInverterHistoryTotalRetBean>(mPActivity) {
                            @Override
                            protected void onRightReturn(GetInverterHistoryTotalRetBean getInverterHistoryTotalRetBean) {
                                Logger.d(getInverterHistoryTotalRetBean);
                                // Only the total response's list is checked for null before
                                // sorting; a null list leads to an empty series below.
                                if (getInverterHistoryTotalRetBean.getList() != null) {
                                    Collections.sort(getInverterHistoryTotalRetBean.getList(), new GetInverterHistoryTotalRetBean.DateComparator());
                                }
                                if (chartParam.getDateKey() == Type.PlantChartDate.TOTAL) {
                                    Date start = reqParam.getRequestDate();
                                    Date end = reqParam.getRequestDate();

                                    //过滤出data为null的数据项

                                    List<GetInverterHistoryTotalRetBean.ListBean> datas = new ArrayList<>();
                                    // Points with null data are dropped and the rest renumbered
                                    // from zero in sorted order; e.g. sorted points a, b and c
                                    // where b has null data give a index 0 and c index 1, so
                                    // indexes stay contiguous for the chart.
                                    List<GetInverterHistoryTotalRetBean.ListBean> list = getInverterHistoryTotalRetBean.getList();
                                    if (list != null && !list.isEmpty()) {
                                        int index = 0;
                                        for (int i = 0; i < list.size(); i++) {
                                            GetInverterHistoryTotalRetBean.ListBean item = list.get(i);
                                            if (item.getData() != null) {
                                                item.setIndex(index);
                                                datas.add(item);
                                                index++;
                                            }
                                        }
                                    }

                                    // datas is a new list, so a null or empty server list still
                                    // yields a page with no points and onSuccess is still called.
                                    handleReturn(reqParam, getInverterHistoryTotalRetBean.getUpdateTime(), datas, start, end);
                                }
                            }

                            @Override
                            protected void onFinish() {
                                super.onFinish();
                                if (listener != null) {
                                    listener.onFinish();
                                }

                            }
                        });
            }
        }
    }

    /**
     * Bundles the request, the server's update time, the sorted points and the period bounds into
     * one DeviceChartPageData; the wildcard list type lets each period's bean list pass as long as
     * its items extend ChartModelImpl.
     */
    private void handleReturn(DeviceChartReqParam reqParam, String updateTime, List<? extends ChartModelImpl> datas, Date startTime, Date endTime) {
        DeviceChartPageData data = new DeviceChartPageData(reqParam, updateTime, datas, startTime, endTime);
        if (listener != null) {
            listener.onSuccess(data);
        }
    }


}
