/*
 * Carries a list of data loggers. Each is a DataBean holding dataloggerSn, name and plant id as
 * plain strings. The outer bean stores and returns the same list object without copying or
 * checking it.
 */
package com.draradex.solarmanpro.http.api.retBean;

import java.util.List;

/**
 * Data loggers of a plant that a work order can be linked to.
 */
public class GetOrderCollectorListRetBean extends BaseRetBean {

    /**
     * Null until setData runs, so callers check before use.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    public static class DataBean {

        /**
         * A String, so leading zeros or letters are kept exactly as given.
         */
        private String dataloggerSn;
        private String dataloggerName;
        private String plantId;

        public String getDataloggerSn() {
            return dataloggerSn;
        }

        public void setDataloggerSn(String dataloggerSn) {
            this.dataloggerSn = dataloggerSn;
        }

        public String getDataloggerName() {
            return dataloggerName;
        }

        public void setDataloggerName(String dataloggerName) {
            this.dataloggerName = dataloggerName;
        }

        public String getPlantId() {
            return plantId;
        }

        public void setPlantId(String plantId) {
            this.plantId = plantId;
        }

    }
}
