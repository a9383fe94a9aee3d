/*
 * Holds a week-history response: an update time and a list of timestamped float values for a
 * chart. Each entry's X label splits its timestamp into a date line and a time line. Its X index
 * is the number of seconds since Monday 00:00:00, so a valid dash or slash timestamp falls between
 * 0 and 604799. DateComparator orders entries by full date and time, and takes its pattern from
 * the first entry's separator.
 */
package com.draradex.solarmanpro.http.api.retBean;

import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

public class GetInverterHistoryWeekRetBean extends BaseRetBean {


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
            // A null time gives a null label; any other shape than one space between date and time
            // also gives null.
            if (time == null) {
                return null;
            }
            String[] strings = time.split(" ");
            if (strings == null || strings.length != 2) {
                return null;
            }
            // Keeps only the first eight characters of the time part, such as HH:mm:ss. A time
            // part shorter than eight characters throws StringIndexOutOfBoundsException.
            return strings[0] + "\n" + strings[1].substring(0, 8);
        }

        /**
         * 获取X 坐标到的
         *
         * @return X 坐标到的值 (seconds from the start of the week, Monday first)
         */
        @Override
        public int getXIndex() {
            if (time == null) {
                return -1;
            }
            String[] strings = time.split(" ");
            if (strings == null || strings.length != 2) {
                return -1;
            }
            // The time part must have exactly three colon-separated fields. Integer.parseInt
            // throws NumberFormatException on a non-numeric field, and that exception is not
            // caught here.
            strings = strings[1].split(":");
            if (strings == null || strings.length != 3) {
                return -1;
            }
            int hour = Integer.parseInt(strings[0]);
            int minute = Integer.parseInt(strings[1]);
            int second = Integer.parseInt(strings[2]);
            // Stays 1 when the string has neither a slash nor a dash, so such a time is placed one
            // day after Monday.
            int day = 1;
            if(time.contains("/")){
                // Calendar.DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so minus 2 gives
                // Monday 0 through Saturday 5 and Sunday -1.
                day = DateTimeUtil.getFieldFromDate(time, "yyyy/MM/dd HH:mm:ss", Calendar.DAY_OF_WEEK) - 2;
            }else if(time.contains("-")){
                // Example: a Wednesday at 10:20:30 gives day 2, and 2*86400 + 36000 + 1200 + 30 =
                // 210030. Sunday 01:00:00 gives -1, which is remapped to 6*86400 + 3600 = 522000
                // at the end of the axis.
                day =  DateTimeUtil.getFieldFromDate(time, "yyyy-MM-dd HH:mm:ss", Calendar.DAY_OF_WEEK) - 2;
            }

            // Sunday (-1) is moved to the end of the week
            return day == -1 ? 6 * 86400 + hour * 3600 + minute * 60 + second :
                    day * 86400 + hour * 3600 + minute * 60 + second;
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
                // The pattern comes from o1 only and now includes the time, so entries on the same
                // day still sort by hour, minute and second.
                if (o1.getTime().contains("-")) {
                    return DateTimeUtil.compare(o1.getTime(), "yyyy-MM-dd HH:mm:ss", o2.getTime(), "yyyy-MM-dd HH:mm:ss");
                } else if (o1.getTime().contains("/")) {
                    return DateTimeUtil.compare(o1.getTime(), "yyyy/MM/dd HH:mm:ss", o2.getTime(), "yyyy/MM/dd HH:mm:ss");
                }
            } catch (ParseException e) {
                // A ParseException is handed to ExceptionUtil, and the pair then falls through to
                // 0.
                ExceptionUtil.handleException(e);
            }
            return 0;
        }
    }
}
