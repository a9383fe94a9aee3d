/*
 * Holds one alarm detail, returned by getWarningDetail.json in AlarmService, as a single wrapper
 * bean. The wrapper flattens the alarm, the reporting device, its data logger and the plant into
 * one level of string fields. Nothing is parsed or checked: times, ids and codes come through as
 * text, and callers convert what they need.
 */
package com.draradex.solarmanpro.http.api.retBean;

/**
 * One alarm with its device and plant.
 */
public class GetWarningDetailRetBean extends BaseRetBean {

    /**
     * Null until set, so check it before reading any of its fields.
     */
    private AlarmWapperBean alarmWapper;

    public AlarmWapperBean getAlarmWapper() {
        return alarmWapper;
    }

    public void setAlarmWapper(AlarmWapperBean alarmWapper) {
        this.alarmWapper = alarmWapper;
    }


    /**
     * All seventeen fields are strings with plain getters and setters, grouped as alarm, device,
     * data logger and plant.
     */
    public static class AlarmWapperBean {

        /**
         * alarmId is text here, but getWarningDetail takes warningId as a long, so a caller that
         * reuses it for a request must parse it first.
         */
        private String alarmId;
        private String code;
        private String type;
        private String level;
        /**
         * alarmContext and dealMethod are free text to show as they are; nothing here limits their
         * length or content.
         */
        private String alarmContext;
        private String dealMethod;
        /**
         * The times are strings with no format fixed here. Sorting or comparing them needs
         * parsing, because string order matches time order only when every value shares one
         * fixed-width format.
         */
        private String createTime;
        private String updateTime;
        /**
         * deviceId is text, but InverterService.getInverterDetail takes deviceId as a long. Parse
         * it, and handle a blank value, before using it in that request.
         */
        private String deviceId;
        private String deviceSn;
        private String deviceName;
        private String deviceType;
        /**
         * The data logger is identified by its serial number; AlarmService.getLoggerAlarmList
         * takes such a serial as its sn parameter.
         */
        private String dataloggerSn;
        private String dataloggerName;
        /**
         * The plant fields are all strings, including plantId, like the other ids in this bean.
         */
        private String plantId;
        private String plantName;
        private String plantAddr;

        public String getAlarmId() {
            return alarmId;
        }

        public void setAlarmId(String alarmId) {
            this.alarmId = alarmId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getAlarmContext() {
            return alarmContext;
        }

        public void setAlarmContext(String alarmContext) {
            this.alarmContext = alarmContext;
        }

        public String getDealMethod() {
            return dealMethod;
        }

        public void setDealMethod(String dealMethod) {
            this.dealMethod = dealMethod;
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

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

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

        public String getPlantName() {
            return plantName;
        }

        public void setPlantName(String plantName) {
            this.plantName = plantName;
        }

        public String getPlantAddr() {
            return plantAddr;
        }

        public void setPlantAddr(String plantAddr) {
            this.plantAddr = plantAddr;
        }

    }
}
