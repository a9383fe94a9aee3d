/*
 * Holds a month-history response: an update time string and a list of per-day entries, each
 * pairing a time string with a float value. Each entry acts as a chart point, with the raw time as
 * its X label, a zero-based day-of-month as its X index and the float as its Y value.
 * DateComparator orders entries by their dates. Both the index and the comparator accept dates
 * separated by dashes or by slashes, and choose the parse pattern from the separator the string
 * contains.
 */
package com.draradex.solarmanpro.http.api.retBean;

import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

public class GetInverterHistoryMonthRetBean extends BaseRetBean {

    private String updateTime;

    private List<ListBean> list;

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Works as a chart point through getXValue, getXIndex and getYValue; the X label is the time
     * string exactly as received.
     */
    public static class ListBean implements ChartModelImpl {
        /**
         * Time
         */
        private String  time;

        /**
         * Energy Value
         */
        private float data;

        /**
         * 获取时间
         *
         * @return 时间
         */
        public String getTime() {
            return time;
        }

        /**
         * 设置时间
         *
         * @param time 时间
         */
        public void setTime(String time) {
            this.time = time;
        }

        /**
         * get data
         */
        public float getData() {
            return data;
        }

        /**
         * set data
         */
        public void setData(float data) {
            this.data = data;
        }

        /**
         * 获取X 坐标到的值
         *
         * @return X 坐标到的值
         */
        @Override
        public String getXValue() {
            return time;
        }

        /**
         * 获取X 坐标到的
         *
         * @return X 坐标到的值
         */
        @Override
        public int getXIndex() {
            if (time == null) {
                return -1;
            }
            if(time.contains("-")){
                // Calendar.DATE counts from 1, so subtracting 1 gives a zero-based slot: day 5 of
                // the month becomes index 4, and day 31 becomes 30.
                return DateTimeUtil.getFieldFromDate(time, "yyyy-MM-dd", Calendar.DATE)-1;
            }else if(time.contains("/")){
                return  DateTimeUtil.getFieldFromDate(time, "yyyy/MM/dd", Calendar.DATE)-1;
            }
            // A time with neither separator gets -1, the same as a null time.
            return -1;
        }

        /**
         * 获取Y 坐标到的值
         *
         * @return Y 坐标到的值
         */
        @Override
        public float getYValue() {
            return data;
        }
    }

    public static class DateComparator implements Comparator<ListBean> {

        @Override
        public int compare(ListBean o1, ListBean o2) {
            // A null time on either side makes the pair compare as equal instead of throwing.
            if (o1.getTime() == null || o2.getTime() == null) {
                return 0;
            }

            try {
                // The pattern is chosen from o1 alone and applied to both strings, so o2 has to
                // use the same separator.
                if(o1.getTime().contains("-")){
                    return DateTimeUtil.compare(o1.getTime(), "yyyy-MM-dd", o2.getTime(), "yyyy-MM-dd");
                }else if(o1.getTime().contains("/")) {
                    return DateTimeUtil.compare(o1.getTime(), "yyyy/MM/dd", o2.getTime(), "yyyy/MM/dd");
                }
            } catch (ParseException e) {
                // After a parse failure is passed to ExceptionUtil, control falls through to 0, so
                // the pair counts as equal.
                ExceptionUtil.handleException(e);
            }
            return 0;
        }
    }
}
