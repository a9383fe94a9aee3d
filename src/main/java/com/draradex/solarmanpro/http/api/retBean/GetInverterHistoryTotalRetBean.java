package com.draradex.solarmanpro.http.api.retBean;

import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;

import java.text.ParseException;
import java.util.Comparator;
import java.util.List;

/**
 * Response carrying the whole inverter history, one list entry per year, for the total chart.
 */
public class GetInverterHistoryTotalRetBean extends BaseRetBean {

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
     * One year's point in the total chart. A year with no value has null data; the caller drops
     * such points and numbers the rest with setIndex, which is their X position.
     */
    public static class ListBean implements ChartModelImpl {
        /**
         * Time (year)
         */
        private String time;

        /**
         * Energy Value
         */
        private Float data;

        /**
         * Not read from the response: transient keeps it out of serialization, and it stays -1
         * until setIndex gives the point its X position.
         */
        private transient int index = -1;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public Float getData() {
            return data;
        }

        public void setData(Float data) {
            this.data = data;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        @Override
        public String getXValue() {
            return time;
        }

        @Override
        public int getXIndex() {
            return index;
        }

        @Override
        public float getYValue() {
            // A missing value plots as 0 rather than failing, so a null-data entry left in the
            // list shows as a zero point.
            return data == null ? 0 : data;
        }
    }

    /**
     * Orders entries by year.
     */
    public static class DateComparator implements Comparator<ListBean> {

        @Override
        public int compare(ListBean o1, ListBean o2) {
            // An entry without a time compares equal to any other entry.
            if (o1.getTime() == null || o2.getTime() == null) {
                return 0;
            }
            try {
                return DateTimeUtil.compare(o1.getTime(), "yyyy", o2.getTime(), "yyyy");
            } catch (ParseException e) {
                // An unparseable year is reported and then treated as equal, so sorting carries on
                // instead of throwing.
                ExceptionUtil.handleException(e);
            }
            return 0;
        }
    }
}
