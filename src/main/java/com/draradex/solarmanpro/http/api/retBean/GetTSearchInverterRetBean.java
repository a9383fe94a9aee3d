/*
 * Holds the inverters returned by the combined search in list. Each ListBean gives device id,
 * serial number, device name, plantId, powerStation, dataLogger and state, all as strings. It
 * keeps GetTSearchCollectorRetBean's list layout with device fields added.
 */
package com.draradex.solarmanpro.http.api.retBean;

import java.util.List;

/**
 * Inverters found by the combined search.
 */
public class GetTSearchInverterRetBean extends BaseRetBean {

    /**
     * Named list like the collector search, not data as in the work order beans.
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
         * deviceId and sn are separate strings; neither is derived from the other here.
         */
        private String deviceId;
        private String sn;
        private String deviceName;
        private String plantId;
        private String powerStation;
        /**
         * Named dataLogger, not dataLoggerSn as in GetTSearchCollectorRetBean.ListBean, so the two
         * beans do not share a field name for the logger.
         */
        private String dataLogger;
        /**
         * A string compared by text, so "1" and "01" differ; no numeric form is offered.
         */
        private String state;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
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

        public String getDataLogger() {
            return dataLogger;
        }

        public void setDataLogger(String dataLogger) {
            this.dataLogger = dataLogger;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

    }
}
