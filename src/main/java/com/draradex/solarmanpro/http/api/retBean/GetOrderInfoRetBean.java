/*
 * Holds a single work order as one DataBean, plus three nested lists of the plants, devices and
 * alarms linked to it. The outer bean and every nested bean only store values and return them as
 * set, with no copying, parsing or checking. All scalar fields are Strings, so status, priority,
 * type and the four time fields keep their raw form, and any comparison or formatting happens
 * elsewhere. Each nested bean carries its own plantId, which lets a device or alarm be matched to
 * a plantList entry by comparing strings.
 */
package com.draradex.solarmanpro.http.api.retBean;

import java.util.List;

/**
 * One work order with the plants, devices and alarms it is linked to.
 */
public class GetOrderInfoRetBean extends BaseRetBean {

    /**
     * Null until setData runs, so check it before reading any order field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * The order record itself. Every field stays null until its setter is called.
     */
    public static class DataBean {

        private String id;
        private String title;
        /**
         * type, status and priority are free strings, and no set of allowed values is checked
         * here.
         */
        private String type;
        private String status;
        private String priority;
        /**
         * initiator and initiatorName are independent fields, so setting one does not update the
         * other. The same holds for handleUid and handleName.
         */
        private String initiator;
        private String initiatorName;
        private String handleUid;
        private String handleName;
        /**
         * endTime, planStartTime, realEndTime and statusTime are stored as text with no format
         * check. Comparing or sorting them needs parsing first, and a malformed value passes
         * through unchanged.
         */
        private String endTime;
        private String planStartTime;
        private String realEndTime;
        private String statusTime;
        /**
         * The three lists are independent: each may be null or empty on its own, and their sizes
         * need not match.
         */
        private List<PlantListBean> plantList;
        private List<DeviceListBean> deviceList;
        private List<AlarmListBean> alarmList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPriority() {
            return priority;
        }

        public void setPriority(String priority) {
            this.priority = priority;
        }

        public String getInitiator() {
            return initiator;
        }

        public void setInitiator(String initiator) {
            this.initiator = initiator;
        }

        public String getInitiatorName() {
            return initiatorName;
        }

        public void setInitiatorName(String initiatorName) {
            this.initiatorName = initiatorName;
        }

        public String getHandleUid() {
            return handleUid;
        }

        public void setHandleUid(String handleUid) {
            this.handleUid = handleUid;
        }

        public String getHandleName() {
            return handleName;
        }

        public void setHandleName(String handleName) {
            this.handleName = handleName;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getPlanStartTime() {
            return planStartTime;
        }

        public void setPlanStartTime(String planStartTime) {
            this.planStartTime = planStartTime;
        }

        public String getRealEndTime() {
            return realEndTime;
        }

        public void setRealEndTime(String realEndTime) {
            this.realEndTime = realEndTime;
        }

        public String getStatusTime() {
            return statusTime;
        }

        public void setStatusTime(String statusTime) {
            this.statusTime = statusTime;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to it changes this order's data
         * for every holder.
         */
        public List<PlantListBean> getPlantList() {
            return plantList;
        }

        public void setPlantList(List<PlantListBean> plantList) {
            this.plantList = plantList;
        }

        public List<DeviceListBean> getDeviceList() {
            return deviceList;
        }

        public void setDeviceList(List<DeviceListBean> deviceList) {
            this.deviceList = deviceList;
        }

        public List<AlarmListBean> getAlarmList() {
            return alarmList;
        }

        public void setAlarmList(List<AlarmListBean> alarmList) {
            this.alarmList = alarmList;
        }


        /**
         * One linked plant. All seven fields are Strings.
         */
        public static class PlantListBean {

            private String plantId;
            private String plantName;
            private String plantStatus;
            /**
             * address and phone are plain text with no format enforced.
             */
            private String address;
            private String phone;
            /**
             * lat and lon are text, so placing the plant on a map needs both parsed to numbers. A
             * blank or non-numeric value is accepted here.
             */
            private String lat;
            private String lon;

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

            public String getPlantStatus() {
                return plantStatus;
            }

            public void setPlantStatus(String plantStatus) {
                this.plantStatus = plantStatus;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLon() {
                return lon;
            }

            public void setLon(String lon) {
                this.lon = lon;
            }

        }

        /**
         * One linked device. Its plantId is its only link to a plant and is compared as a string.
         */
        public static class DeviceListBean {

            private String deviceId;
            private String deviceName;
            /**
             * deviceType and deviceStatus are raw strings with no allowed values checked here.
             */
            private String deviceType;
            private String deviceStatus;
            private String sn;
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

            public String getDeviceType() {
                return deviceType;
            }

            public void setDeviceType(String deviceType) {
                this.deviceType = deviceType;
            }

            public String getDeviceStatus() {
                return deviceStatus;
            }

            public void setDeviceStatus(String deviceStatus) {
                this.deviceStatus = deviceStatus;
            }

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public String getPlantId() {
                return plantId;
            }

            public void setPlantId(String plantId) {
                this.plantId = plantId;
            }

        }

        /**
         * One linked alarm. Unlike the DataBean in GetOrderAlarmListRetBean, it has alarmStatus
         * but no deviceId, dataloggerSn or times.
         */
        public static class AlarmListBean {

            /**
             * Matching this id against another list is plain string equality, so values that
             * differ in case or padding will not match.
             */
            private String alarmId;
            private String alarmContext;
            private String alarmStatus;
            private String deviceType;
            private String plantId;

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

            public String getAlarmStatus() {
                return alarmStatus;
            }

            public void setAlarmStatus(String alarmStatus) {
                this.alarmStatus = alarmStatus;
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

        }
    }
}
