/*
 * Holds the device list for one plant response. Each device is a DeviceCenterWapperEntity row that
 * is also an item of a multi-type adapter. The outer bean only stores the list and hands it back:
 * getDeviceCenterWapper returns the same list object that was set, so changes made through one
 * reference show up in every holder. Each row keeps an id, sn, name, a raw data string, a state
 * code and a power value, with no logic beyond accessors and its fixed adapter type.
 */
package com.draradex.solarmanpro.http.api.retBean;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.util.NumStrParseUtil;
import java.util.List;

/**
 * A page of the devices of a plant; data is a device's last real-time data as JSON, from which the plant's service fills in power.
 */
public class GetInvertersOfPlantRetBean extends BaseRetBean {

    /**
     * Null until setDeviceCenterWapper runs, so callers must check for null before iterating.
     */
    private List<DeviceCenterWapperEntity> deviceCenterWapper;

    public List<DeviceCenterWapperEntity> getDeviceCenterWapper() {
        return deviceCenterWapper;
    }

    public void setDeviceCenterWapper(List<DeviceCenterWapperEntity> deviceCenterWapper) {
        this.deviceCenterWapper = deviceCenterWapper;
    }


    /**
     * One device row; lists it as type 0 in the multi-type adapter.
     */
    public static class DeviceCenterWapperEntity extends AdapterMultiTypeDataBean {

        private String deviceId;
        private String sn;
        private String deviceName;
        private String data;
        /**
         * A primitive, so a state that is never set reads as 0, not null.
         */
        private int deviceState;
        /**
         * Stays null until setPower is called, because nothing in this class derives it from data.
         */
        private NumStrParseUtil.FloatV power;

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

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public int getDeviceState() {
            return deviceState;
        }

        public void setDeviceState(int deviceState) {
            this.deviceState = deviceState;
        }

        public NumStrParseUtil.FloatV getPower() {
            return power;
        }

        public void setPower(NumStrParseUtil.FloatV power) {
            this.power = power;
        }

        /**
         * This is the only constructor, so every row reports adapter type 0. Giving this class a
         * different view type means changing this call.
         */
        public DeviceCenterWapperEntity() {
            super(0);
        }
    }
}
