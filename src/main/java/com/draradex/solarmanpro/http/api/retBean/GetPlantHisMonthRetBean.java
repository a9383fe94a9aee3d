/*
 * Maps a month of plant history onto a chart through ChartModelImpl. Each ListBean gives its time
 * string as the x label, a day-of-month index as the x position and data as the y value. The index
 * is derived from time on every call rather than stored.
 */
package com.draradex.solarmanpro.http.api.retBean;

import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.util.DateTimeUtil;

import java.util.Calendar;
import java.util.List;

/**
 * One month of a plant's history, one entry a day, for the month chart.
 */
public class GetPlantHisMonthRetBean extends BaseRetBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One point of the chart: its time and its value.
     */
    public static class ListBean implements ChartModelImpl {

        private String time;
        /**
         * A primitive float, 0 until set, so an unset point plots at zero instead of showing up as
         * null.
         */
        private float data;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public float getData() {
            return data;
        }

        public void setData(float data) {
            this.data = data;
        }

        @Override
        public String getXValue() {
            return time;
        }

        @Override
        public int getXIndex() {
            if (time == null) {
                return -1;
            }
            // Day of month made zero-based.
            if (time.contains("-")) {
                // The dash is tested first, so a string holding both separators is read with the
                // dash pattern. Day 15 gives Calendar.DATE 15 and index 14, so a 31-day month
                // spans indices 0 to 30.
                return DateTimeUtil.getFieldFromDate(time, "yyyy-MM-dd", Calendar.DATE) - 1;
            } else if (time.contains("/")) {
                return DateTimeUtil.getFieldFromDate(time, "yyyy/MM/dd", Calendar.DATE) - 1;
            }
            // Null or a time with neither '-' nor '/' yields -1, the same value the day chart bean
            // returns for a time it cannot place.
            return -1;
        }

        @Override
        public float getYValue() {
            return data;
        }
    }
}
