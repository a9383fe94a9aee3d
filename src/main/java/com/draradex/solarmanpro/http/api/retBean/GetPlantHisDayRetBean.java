package com.draradex.solarmanpro.http.api.retBean;

import com.draradex.solarmanpro.chart.ChartModelImpl;

import java.util.List;

/**
 * One day of a plant's history (power through the day) for the day chart.
 */
public class GetPlantHisDayRetBean extends BaseRetBean {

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
         * A float defaults to 0, so a missing value plots as 0 and looks like a real zero.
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
            // Seconds of the day of "yyyy-MM-dd HH:mm:ss", e.g. 08:30:15 gives 30615.
            String[] split = time.split(" ");
            // A time with no date part, or extra spaces, gives -1 rather than a wrong place.
            if (split.length != 2) {
                return -1;
            }
            String[] hms = split[1].split(":");
            if (hms.length != 3) {
                return -1;
            }
            // Only the number of parts is checked. A non-numeric part such as "3a" makes
            // Integer.parseInt throw NumberFormatException. A valid time gives 0 to 86399.
            return Integer.parseInt(hms[0]) * 60 * 60 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
        }

        @Override
        public float getYValue() {
            return data;
        }
    }
}
