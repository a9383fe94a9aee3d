/*
 * Holds the device list returned when choosing which devices a work order covers. The body sits in
 * data as DataBean rows, and each row names one device by id, display name, serial number, type
 * and owning plantId. Every value, type included, is kept as a String with no parsing.
 */
package com.draradex.solarmanpro.http.api.retBean;

import java.util.List;

/**
 * Devices of a plant that a work order can be linked to.
 */
public class GetOrderInverterListRetBean extends BaseRetBean {

    /**
     * Null until setData runs, so callers that walk the rows need a null check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * A plain holder with no checks: fields start null and setters store null or empty strings
     * unchanged.
     */
    public static class DataBean {

        private String deviceId;
        private String deviceName;
        private String sn;
        private String type;
        private String plantId;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPlantId() {
            return plantId;
        }

        public void setPlantId(String plantId) {
            this.plantId = plantId;
        }

    }
}
