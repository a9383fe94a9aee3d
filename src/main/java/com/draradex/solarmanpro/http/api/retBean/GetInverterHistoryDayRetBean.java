/*
 * Holds an update time and a list of timed points that implement ChartModelImpl's x and y
 * accessors. Each point turns its time string into an x label and an x index, and uses its float
 * data as y. DateComparator orders points by parsing their full time strings.
 */
package com.draradex.solarmanpro.http.api.retBean;

import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;

import java.text.ParseException;
import java.util.Comparator;
import java.util.List;

public class GetInverterHistoryDayRetBean extends BaseRetBean {
    private String updateTime;

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    private List<ListBean> list;

    public List<ListBean> getList() {
        return this.list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements ChartModelImpl {
        private String time;
        private float data;

        public String getTime() {
            return this.time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public float getData() {
            return this.data;
        }

        public void setData(float data) {
            this.data = data;
        }

        @Override
        public String getXValue() {
            // Expects a date and a time separated by one space, and any other shape gives null.
            // The result is the first five characters of the time part, so 08:30:15 yields 08:30;
            // a time part shorter than five characters makes substring throw.
            if (time == null) {
                return null;
            }
            String[] split = time.split(" ");
            if (split == null || split.length != 2) {
                return null;
            }
            return split[1].substring(0, 5);
        }

        @Override
        public int getXIndex() {
            if (time == null) {
                return -1;
            }
            int idx = -1;
            String[] split = time.split(" ");
            if (split != null && split.length == 2) {
                String[] split1 = split[1].split(":");
                if (split1 == null || split1.length != 3) {
                    return idx;
                }
                // Seconds since midnight: 08:30:15 gives 8*3600 + 30*60 + 15 = 30615. A null time,
                // no single space or a time without three colon-separated parts returns -1.
                // Non-numeric parts throw NumberFormatException, which is not caught.
                idx = Integer.parseInt(split1[0]) * 60 * 60 + Integer.parseInt(split1[1]) * 60 + Integer.parseInt(split1[2]);
            }
            return idx;
        }

        @Override
        public float getYValue() {
            return data;
        }
    }

    public static class DateComparator implements Comparator<ListBean> {
        @Override
        public int compare(ListBean o1, ListBean o2) {
            // Chooses the pattern from o1 only and applies it to both times. A null time, an o1
            // time with neither - nor /, or a ParseException (passed to ExceptionUtil) all return
            // 0, so such points count as equal.
            if (o1.getTime() != null && o2.getTime() != null) {
                try {
                    if (o1.getTime().contains("-")) {
                        return DateTimeUtil.compare(o1.getTime(), "yyyy-MM-dd HH:mm:ss", o2.getTime(), "yyyy-MM-dd HH:mm:ss");
                    }
                    if (o1.getTime().contains("/")) {
                        return DateTimeUtil.compare(o1.getTime(), "yyyy/MM/dd HH:mm:ss", o2.getTime(), "yyyy/MM/dd HH:mm:ss");
                    }
                } catch (ParseException e) {
                    ExceptionUtil.handleException(e);
                }
            }
            return 0;
        }
    }
}
