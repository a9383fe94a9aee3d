/*
 * Reply bean that maps one list of device rows, each row made of five Strings.
 */
package com.draradex.solarmanpro.http.api.retBean;

import java.util.List;

/**
 * Devices under one data logger; data is the device's last real-time data as JSON.
 */
public class GetCollectorDeviceListRetBean extends BaseRetBean {

    private List<ListBean> list;

    /**
     * Returns the stored list itself, not a copy; it is null until set, so callers must handle
     * that before iterating.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }


    public static class ListBean {

        private String deviceId;
        private String sn;
        private String name;
        /**
         * state is text; no set of values is defined in this class.
         */
        private String state;
        /**
         * Kept as a single String, so a caller has to parse the JSON text itself to get the
         * values.
         */
        private String data;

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

    }
}
