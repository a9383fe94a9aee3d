/*
 * Carries a list of alarm records. Each record is a DataBean of plain string fields that tie an
 * alarm to a plant, a device and a dataloggerSn, and hold its text and its create and update
 * times. The outer bean stores the list and returns that same list object. No parsing or
 * conversion happens, so types and times stay exactly as given.
 */
package com.draradex.solarmanpro.http.api.retBean;

import java.util.List;

/**
 * Alarms of a device that a work order can be linked to.
 */
public class GetOrderAlarmListRetBean extends BaseRetBean {

    /**
     * Null until setData is called, so callers must handle both a null list and an empty one.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * Every field is a String, ids and times included. Ordering alarms by time or checking an id
     * format needs parsing outside this class.
     */
    public static class DataBean {

        private String alarmId;
        private String alarmContext;
        /**
         * Free text, and no set of allowed values is checked here.
         */
        private String deviceType;
        private String plantId;
        private String deviceId;
        private String dataloggerSn;
        /**
         * createTime and updateTime are separate fields, so setting one never changes the other.
         */
        private String createTime;
        private String updateTime;

        public String getAlarmId() {
            return alarmId;
        }

        public void setAlarmId(String alarmId) {
            this.alarmId = alarmId;
        }

        public String getAlarmContext() {
            return alarmContext;
        }

        public void setAlarmContext(String alarmContext) {
            this.alarmContext = alarmContext;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getPlantId() {
            return plantId;
        }

        public void setPlantId(String plantId) {
            this.plantId = plantId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDataloggerSn() {
            return dataloggerSn;
        }

        public void setDataloggerSn(String dataloggerSn) {
            this.dataloggerSn = dataloggerSn;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

    }
}
