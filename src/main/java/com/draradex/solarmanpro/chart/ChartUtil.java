/*
 * Chart helpers. Scale pickers choose a divisor from the largest y value in a list, and
 * comparators and min/max order points by y. Builders create the x-axis entries (a label and a
 * position) for day, week, month and year charts.
 */
package com.draradex.solarmanpro.chart;

import com.github.mikephil.charting.components.XEntry;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ChartUtil {

    /**
     * Each threshold is a strict greater-than, so a maximum of 1500 gives 1000 while exactly 1000
     * gives 0. A result of 0 means no scaling.
     */
    public static int parseValueScale(List<? extends ChartModelImpl> list) {
        float maxValue = getMaxValue(list);
        if (maxValue > 1000000000) {
            return 1000000000;
        } else if (maxValue > 1000000) {
            return 1000000;
        } else if (maxValue > 1000) {
            return 1000;
        }
        return 0;
    }

    /**
     * Steps of 10^4, 10^6 and 10^8. For example, a maximum of 25000 gives 10000.
     */
    public static int parseMoneyValueScaleZh(List<? extends ChartModelImpl> list) {
        float maxValue = getMaxValue(list);
        if (maxValue > 100000000) {
            return 100000000;
        } else if (maxValue > 1000000) {
            return 1000000;
        } else if (maxValue > 10000) {
            return 10000;
        }
        return 0;
    }

    /**
     * Above 10^8 this returns 10^9, above 10^4 it returns 10^4, and otherwise it returns 0. For
     * example, 50000 gives 10000.
     */
    public static int parseMoneyValueScale(List<? extends ChartModelImpl> list) {
        float maxValue = getMaxValue(list);
        if (maxValue > 100000000) {
            return 1000000000;
        } else if (maxValue > 10000) {
            return 10000;
        }
        return 0;
    }

    public static class PowerStaticDayBeanValueComparator implements Comparator<ChartModelImpl> {
        @Override
        public int compare(ChartModelImpl chartModelImpl, ChartModelImpl t1) {
            // Each y value is cut to an int before subtracting, so 1.2 and 1.9 compare as equal.
            return (int) chartModelImpl.getYValue() - (int) t1.getYValue();
        }
    }

    public static class ChartYAxisComparator implements Comparator<ChartModelImpl> {
        @Override
        public int compare(ChartModelImpl lineChartYAxis, ChartModelImpl t1) {
            BigDecimal left = BigDecimal.valueOf(lineChartYAxis.getYValue());
            BigDecimal right = BigDecimal.valueOf(t1.getYValue());
            // intValue truncates the difference toward zero, so values less than 1 apart, such as
            // 2.0 and 2.5, compare as equal.
            return left.subtract(right).intValue();
        }
    }

    /**
     * Returns 0 for a null or empty list.
     */
    public static float getMinValue(List<? extends ChartModelImpl> list) {
        if (list == null || list.size() == 0) return 0;

        ChartModelImpl minValue = Collections.min(list, new Comparator<ChartModelImpl>() {
            @Override
            public int compare(ChartModelImpl chartModelImpl, ChartModelImpl t1) {
                return Float.compare(chartModelImpl.getYValue(), t1.getYValue());
            }
        });

        return minValue.getYValue();
    }

    /**
     * Returns 0 for a null or empty list.
     */
    public static float getMaxValue(List<? extends ChartModelImpl> list) {
        if (list == null || list.size() == 0) return 0;

        ChartModelImpl maxValue = Collections.max(list, new Comparator<ChartModelImpl>() {
            @Override
            public int compare(ChartModelImpl chartModelImpl, ChartModelImpl t1) {
                return Float.compare(chartModelImpl.getYValue(), t1.getYValue());
            }
        });

        return maxValue.getYValue();
    }

    /**
     * Eight entries, at hours 0, 3, …, 21, placed at seconds since midnight. For example, hour 9
     * sits at 32400. Minute and second are set to zero, so the "HH:ss" label reads like "09:00".
     */
    public static List<XEntry> createDayXEntrys() {
        List<XEntry> entryList = new ArrayList<>();
        for (int i = 0; i < 24; i=(i+3)) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, i);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            entryList.add(new XEntry(DateTimeUtil.getStringFromDate(cal.getTime(), "HH:ss"), i*3600));
        }
        return entryList;
    }

    public static List<XEntry> createWeekXEntrysInSecUnit(Date date) {

        //获取本周日期
        int field = DateTimeUtil.getFieldFromDate(date, Calendar.DAY_OF_WEEK);

        // Steps back a day at a time until reaching Monday, at most six steps, so the entries
        // start at the Monday of the given date's week.
        while (field != Calendar.MONDAY) {
            date = DateTimeUtil.add(date, -1, Calendar.DAY_OF_YEAR);
            field = DateTimeUtil.getFieldFromDate(date, Calendar.DAY_OF_WEEK);
        }


        List<XEntry> entryList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            //MONDAY - SUNDAY
            Calendar cal = Calendar.getInstance();
            // Calendar numbers Sunday as 1 and Monday to Saturday as 2 to 7, so i+2 maps 0 to 5
            // onto Monday to Saturday, and i == 6 picks Sunday. This calendar is only used to get
            // the localized weekday name.
            cal.set(Calendar.DAY_OF_WEEK, i == 6 ? Calendar.SUNDAY : i + 2);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            String dayWeek = DateTimeUtil.getStringFromDate(cal.getTime(), "EE", AppUtil.getAppLocale());
            // The date text comes from the found Monday plus i days, not from the calendar above.
            String dayMonth = DateTimeUtil.getStringFromDate(DateTimeUtil.add(date, i, Calendar.DAY_OF_YEAR), "MM/dd");

            String xValue = dayMonth + "\n" + dayWeek;

            // Each day is placed at its noon in seconds from Monday midnight. For example,
            // Wednesday (i = 2) sits at 2*86400 + 43200 = 216000.
            entryList.add(new XEntry(xValue, i*24*3600 + 12*3600));
        }

        return entryList;
    }

    /**
     * Same labels as the seconds version, but the positions are plain day indexes 0 to 6.
     */
    public static List<XEntry> createWeekXEntrysInDayUnit(Date date) {

        //获取本周日期
        int field = DateTimeUtil.getFieldFromDate(date, Calendar.DAY_OF_WEEK);

        while (field != Calendar.MONDAY) {
            date = DateTimeUtil.add(date, -1, Calendar.DAY_OF_YEAR);
            field = DateTimeUtil.getFieldFromDate(date, Calendar.DAY_OF_WEEK);
        }

        List<XEntry> entryList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            //MONDAY - SUNDAY
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.DAY_OF_WEEK, i == 6 ? Calendar.SUNDAY : i + 2);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            String dayWeek = DateTimeUtil.getStringFromDate(cal.getTime(), "EE", AppUtil.getAppLocale());
            String dayMonth = DateTimeUtil.getStringFromDate(DateTimeUtil.add(date, i, Calendar.DAY_OF_YEAR), "MM/dd");

            String xValue = dayMonth + "\n" + dayWeek;

            entryList.add(new XEntry(xValue, i));
        }

        return entryList;
    }

    /**
     * One entry per day, with label and position both running from 1 to the month's length, for
     * example 1 to 30.
     */
    public static List<XEntry> createMonthXEntrysInDayUnit(Date date) {

        int daysInMonth = DateTimeUtil.getDayInMonth(date);

        List<XEntry> entryList = new ArrayList<>();
        for (int i = 1; i <= daysInMonth; i++) {
            String xValue = "" + i;

            entryList.add(new XEntry(xValue, i));
        }

        return entryList;
    }

    /**
     * Positions are 0-based, one per day of the month. The calendar takes its month from the date,
     * and its year stays the current one.
     */
    public static List<XEntry> createMonthXEntrysInSpace(Date date) {
        List<XEntry> result = new ArrayList<>();

        int xValCount = DateTimeUtil.getDayInMonth(date);
        for (int i = 0; i < xValCount; i++) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.MONTH, DateTimeUtil.getFieldFromDate(date, Calendar.MONTH));
            cal.set(Calendar.DATE, i + 1);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);

            // Only index 0 and every third index (days 1, 4, 7, …) get a "dd" label. Other days
            // get an empty label so that every day keeps its slot.
            if (i == 0) {
                String xVal = DateTimeUtil.getStringFromDate(cal.getTime(), "dd", AppUtil.getAppLocale());
                result.add(new XEntry(xVal, i));
            } else if (i % 3 == 0) {
                String xVal = DateTimeUtil.getStringFromDate(cal.getTime(), "dd", AppUtil.getAppLocale());
                result.add(new XEntry(xVal, i));
            } else {
                String xVal = "";
                result.add(new XEntry(xVal, i));
            }
        }

        return result;
    }

    /**
     * Twelve entries, labeled and placed 1 to 12.
     */
    public static List<XEntry> createMonthXEntrys() {

        List<XEntry> entryList = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            String xValue = "" + i;
            entryList.add(new XEntry(xValue, i));
        }

        return entryList;
    }

    /**
     * Tabs 1, 2 and 3 give 90, 80 and 70. Tab 0 and any other value keep 50.
     */
    public static int getSpacePercent(int tab) {
        int spacePercent = 50;
        switch (tab) {
            case 0:
                break;
            case 1:
                spacePercent = 90;
                break;
            case 2:
                spacePercent = 80;
                break;
            case 3:
                spacePercent = 70;
                break;
        }

        return spacePercent;
    }
}
