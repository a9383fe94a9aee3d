package com.draradex.solarmanpro.http.api.retBean;

import com.draradex.solarmanpro.chart.ChartModelImpl;

import java.util.List;

/**
 * A plant's whole history, one entry a year, for the total chart.
 */
public class GetPlantHisTotalRetBean extends BaseRetBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
        // Each year's point sits at its place in the list.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    list.get(i).index = i;
                }
            }
        }
    }

    /**
     * One point of the chart: its time and its value.
     */
    public static class ListBean implements ChartModelImpl {

        private String time;
        private float data;
        /**
         * Transient keeps the index out of Java serialization and out of Gson by default, so it
         * has to be set again after the list is read.
         */
        private transient int index = -1;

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
            return index;
        }

        @Override
        public float getYValue() {
            return data;
        }
    }
}
