/*
 * Holds the data loggers returned by the combined search in list. Each ListBean gives a logger's
 * serial number, name, plantId, powerStation and state, all as strings.
 */
package com.draradex.solarmanpro.http.api.retBean;

import java.util.List;

/**
 * Data loggers found by the combined search.
 */
public class GetTSearchCollectorRetBean extends BaseRetBean {

    /**
     * Named list, not data as in the work order beans, so code reading several responses must call
     * getList here.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }


    public static class ListBean {

        /**
         * The logger's serial number is named dataLoggerSn here, while
         * GetTSearchInverterRetBean.ListBean names its logger field dataLogger.
         */
        private String dataLoggerSn;
        private String name;
        private String plantId;
        private String powerStation;
        /**
         * A string, not a number, so comparisons are by text: "1" and "01" do not match.
         */
        private String state;

        public String getDataLoggerSn() {
            return dataLoggerSn;
        }

        public void setDataLoggerSn(String dataLoggerSn) {
            this.dataLoggerSn = dataLoggerSn;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPlantId() {
            return plantId;
        }

        public void setPlantId(String plantId) {
            this.plantId = plantId;
        }

        public String getPowerStation() {
            return powerStation;
        }

        public void setPowerStation(String powerStation) {
            this.powerStation = powerStation;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

    }
}
