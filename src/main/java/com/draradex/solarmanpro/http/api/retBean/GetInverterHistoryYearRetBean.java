/*
 * Holds a year-history response: an update time and a list of per-month entries, each a year-month
 * string with a float value. Each entry is a chart point whose X index is the zero-based month.
 * DateComparator orders entries by year and month. Dash and slash separators are both accepted,
 * and the pattern is picked from whichever separator appears.
 */
package com.draradex.solarmanpro.http.api.retBean;

import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

public class GetInverterHistoryYearRetBean extends BaseRetBean {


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
     * Chart point for one month; the X label is the raw time string and the Y value is the float
     * data.
     */
    public static class ListBean implements ChartModelImpl {
        /**
         * Time
         */
        private String time;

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
         *
         * @param data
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
                // Calendar.MONTH is zero-based, so no offset is needed: month 03 gives index 2 and
                // month 12 gives 11.
                return DateTimeUtil.getFieldFromDate(time, "yyyy-MM", Calendar.MONTH);
            }else if(time.contains("/")){
                return DateTimeUtil.getFieldFromDate(time, "yyyy/MM", Calendar.MONTH);
            }
            // A time with neither separator, like a null time, returns -1.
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
            // A null time on either side counts as equal.
            if (o1.getTime() == null || o2.getTime() == null) {
                return 0;
            }

            try {
                // Only year and month are compared, so two entries in the same month compare as
                // equal. The pattern follows o1's separator.
                if(o1.getTime().contains("-")) {
                    return DateTimeUtil.compare(o1.getTime(), "yyyy-MM", o2.getTime(), "yyyy-MM");
                }else if(o1.getTime().contains("/")){
                    return DateTimeUtil.compare(o1.getTime(), "yyyy/MM", o2.getTime(), "yyyy/MM");
                }
            } catch (ParseException e) {
                // After a parse failure is handed to ExceptionUtil, the method returns 0.
                ExceptionUtil.handleException(e);
            }
            return 0;
        }
    }
}
