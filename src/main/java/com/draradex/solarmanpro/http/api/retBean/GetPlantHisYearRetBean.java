/*
 * Maps a year of plant history onto a chart through ChartModelImpl. Each ListBean gives its time
 * as the x label, a month index read from time on each call as the x position, and data as the y
 * value.
 */
package com.draradex.solarmanpro.http.api.retBean;

import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.util.DateTimeUtil;

import java.util.Calendar;
import java.util.List;

/**
 * One year of a plant's history, one entry a month, for the year chart.
 */
public class GetPlantHisYearRetBean extends BaseRetBean {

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
         * A primitive float, 0 until set, so an unset month plots at zero rather than as null.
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
            // Calendar.MONTH is zero-based: January gives 0.
            if (time.contains("-")) {
                // The dash is checked before the slash, so a dash-form month goes through this
                // pattern. Month 12 gives 11, so a full year fills indices 0 to 11.
                return DateTimeUtil.getFieldFromDate(time, "yyyy-MM", Calendar.MONTH);
            } else if (time.contains("/")) {
                return DateTimeUtil.getFieldFromDate(time, "yyyy/MM", Calendar.MONTH);
            }
            // Null or a time with neither separator gives -1, matching the day and month beans.
            return -1;
        }

        @Override
        public float getYValue() {
            return data;
        }
    }
}
