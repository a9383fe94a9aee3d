/*
 * Maps one device-detail reply into two wrapper objects. DeviceWapperBean holds the device's
 * attributes and thirteen lists of readings; DataloggerWapperBean holds the logger's serial
 * number, name and state. Every reading row in every list has the same four String fields, yet
 * each list has its own nested class. Code that shows rows from several groups therefore has to
 * handle each type separately or copy the fields out. All values are Strings and every reference
 * field stays null until set; nothing here parses, sorts or checks them.
 */
package com.draradex.solarmanpro.http.api.retBean;

import java.util.List;

/**
 * One device (inverter) with its logger: the device's attributes and its real-time values in groups; each value is a key (see InverterParamsBean), a name, a unit and the value.
 */
public class GetInverterDetailRetBean extends BaseRetBean {

    /**
     * Device part of the reply; null until set, and every reading list hangs off it.
     */
    private DeviceWapperBean deviceWapper;
    /**
     * Logger part; null until set, and kept apart from the device even though the device also
     * carries a dataloggerSn.
     */
    private DataloggerWapperBean dataloggerWapper;

    /**
     * Returns the device part; reading any list means going through this first and checking for
     * null.
     */
    public DeviceWapperBean getDeviceWapper() {
        return deviceWapper;
    }

    /**
     * Replaces the whole device part; old and new values are not merged.
     */
    public void setDeviceWapper(DeviceWapperBean deviceWapper) {
        this.deviceWapper = deviceWapper;
    }

    /**
     * Returns the logger part, or null if it was never set.
     */
    public DataloggerWapperBean getDataloggerWapper() {
        return dataloggerWapper;
    }

    /**
     * Replaces the whole logger part; old and new values are not merged.
     */
    public void setDataloggerWapper(DataloggerWapperBean dataloggerWapper) {
        this.dataloggerWapper = dataloggerWapper;
    }


    /**
     * Logger summary of serial number, name and state, all Strings; it holds no readings of its
     * own.
     */
    public static class DataloggerWapperBean {

        /**
         * Same name as DeviceWapperBean's dataloggerSn; nothing here makes the two agree.
         */
        private String dataloggerSn;
        private String dataloggerName;
        /**
         * state is text with no set of values defined in this class, like the device's state.
         */
        private String state;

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

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

    }

    /**
     * Device attributes plus its readings split into thirteen lists, one per group, each typed by
     * its own nested row class; a list that was never set is null, not empty.
     */
    public static class DeviceWapperBean {

        private String deviceId;
        private String sn;
        /**
         * Called deviceName here, where the logger's device list bean uses name; code shared
         * between the two beans has to map the field names.
         */
        private String deviceName;
        private String state;
        /**
         * updateDate is kept as text in whatever form it came; no parsing into a date happens
         * here.
         */
        private String updateDate;
        /**
         * data is one String alongside the grouped lists; nothing in this class derives one from
         * the other.
         */
        private String data;
        private String modelName;
        /**
         * brandCn and brandEn are two separate Strings; no getter here chooses between them.
         */
        private String brandCn;
        private String brandEn;
        /**
         * pic is stored as given; nothing here turns it into a full address.
         */
        private String pic;
        private String plantId;
        private String plantName;
        private String address;
        /**
         * The device's own copy of the logger serial, next to the one in DataloggerWapperBean.
         */
        private String dataloggerSn;
        /**
         * Power group rows; rows keep the order of the list that was set, with no sorting here.
         */
        private List<RealTimeDataPowerBean> realTimeDataPower;
        private List<RealTimeDataElectBean> realTimeDataElect;
        /**
         * UseElect is a separate list from Elect, with its own row class, though both rows hold
         * the same four fields.
         */
        private List<RealTimeDataUseElectBean> realTimeDataUseElect;
        /**
         * Battery rows; an empty list and null are different states, and both are possible here.
         */
        private List<RealTimeDataBatteryBean> realTimeDataBattery;
        private List<RealTimeDataTempBean> realTimeDataTemp;
        /**
         * State group rows also carry unit and value as text, the same as the measured groups.
         */
        private List<RealTimeDataStateBean> realTimeDataState;
        private List<RealTimeDataOtherBean> realTimeDataOther;
        /**
         * The generator list is named realTimeGenerator and its rows RealTimeGeneratorDataBean,
         * unlike the realTimeData prefix of the other twelve lists, so search for both names when
         * changing them.
         */
        private List<RealTimeGeneratorDataBean> realTimeGenerator;
        /**
         * From here on the row classes end in Entity instead of Bean; the shape is the same four
         * Strings.
         */
        private List<RealTimeDataElectricMeterEntity> realTimeDataElectricMeter;
        /**
         * BMS rows; like every list here, the field holds whatever list object was set.
         */
        private List<RealTimeDataBMSEntity> realTimeDataBMS;
        private List<RealTimeDataBypassEntity> realTimeDataBypass;
        private List<RealTimeDataUPSEntity> realTimeDataUPS;
        /**
         * Last of the thirteen lists, typed RealTimeDataEPMManageEntity.
         */
        private List<RealTimeDataEPMManageEntity> realTimeDataEPMManage;

        /**
         * deviceId and sn are kept as separate Strings; this class does not check that either is
         * set.
         */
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

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * Returns the text as stored; comparing two of these needs them parsed first.
         */
        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        /**
         * Returns the raw String; a caller needing single values must parse it.
         */
        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getBrandCn() {
            return brandCn;
        }

        public void setBrandCn(String brandCn) {
            this.brandCn = brandCn;
        }

        public String getBrandEn() {
            return brandEn;
        }

        public void setBrandEn(String brandEn) {
            this.brandEn = brandEn;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDataloggerSn() {
            return dataloggerSn;
        }

        public void setDataloggerSn(String dataloggerSn) {
            this.dataloggerSn = dataloggerSn;
        }

        /**
         * Returns the stored list itself; rows added or removed through it change this bean, and
         * the result is null if the list was never set.
         */
        public List<RealTimeDataPowerBean> getRealTimeDataPower() {
            return realTimeDataPower;
        }

        /**
         * Keeps the caller's list object, not a copy, so later changes to that list show up here.
         */
        public void setRealTimeDataPower(List<RealTimeDataPowerBean> realTimeDataPower) {
            this.realTimeDataPower = realTimeDataPower;
        }

        public List<RealTimeDataElectBean> getRealTimeDataElect() {
            return realTimeDataElect;
        }

        public void setRealTimeDataElect(List<RealTimeDataElectBean> realTimeDataElect) {
            this.realTimeDataElect = realTimeDataElect;
        }

        public List<RealTimeDataUseElectBean> getRealTimeDataUseElect() {
            return realTimeDataUseElect;
        }

        public void setRealTimeDataUseElect(List<RealTimeDataUseElectBean> realTimeDataUseElect) {
            this.realTimeDataUseElect = realTimeDataUseElect;
        }

        public List<RealTimeDataBatteryBean> getRealTimeDataBattery() {
            return realTimeDataBattery;
        }

        public void setRealTimeDataBattery(List<RealTimeDataBatteryBean> realTimeDataBattery) {
            this.realTimeDataBattery = realTimeDataBattery;
        }

        public List<RealTimeDataTempBean> getRealTimeDataTemp() {
            return realTimeDataTemp;
        }

        public void setRealTimeDataTemp(List<RealTimeDataTempBean> realTimeDataTemp) {
            this.realTimeDataTemp = realTimeDataTemp;
        }

        public List<RealTimeDataStateBean> getRealTimeDataState() {
            return realTimeDataState;
        }

        public void setRealTimeDataState(List<RealTimeDataStateBean> realTimeDataState) {
            this.realTimeDataState = realTimeDataState;
        }

        public List<RealTimeDataOtherBean> getRealTimeDataOther() {
            return realTimeDataOther;
        }

        public void setRealTimeDataOther(List<RealTimeDataOtherBean> realTimeDataOther) {
            this.realTimeDataOther = realTimeDataOther;
        }

        /**
         * Getter name follows the field realTimeGenerator, not the row class name.
         */
        public List<RealTimeGeneratorDataBean> getRealTimeGenerator() {
            return realTimeGenerator;
        }

        public void setRealTimeGenerator(List<RealTimeGeneratorDataBean> realTimeGenerator) {
            this.realTimeGenerator = realTimeGenerator;
        }

        public List<RealTimeDataElectricMeterEntity> getRealTimeDataElectricMeter() {
            return realTimeDataElectricMeter;
        }

        public void setRealTimeDataElectricMeter(List<RealTimeDataElectricMeterEntity> realTimeDataElectricMeter) {
            this.realTimeDataElectricMeter = realTimeDataElectricMeter;
        }

        public List<RealTimeDataBMSEntity> getRealTimeDataBMS() {
            return realTimeDataBMS;
        }

        public void setRealTimeDataBMS(List<RealTimeDataBMSEntity> realTimeDataBMS) {
            this.realTimeDataBMS = realTimeDataBMS;
        }

        public List<RealTimeDataBypassEntity> getRealTimeDataBypass() {
            return realTimeDataBypass;
        }

        public void setRealTimeDataBypass(List<RealTimeDataBypassEntity> realTimeDataBypass) {
            this.realTimeDataBypass = realTimeDataBypass;
        }

        public List<RealTimeDataUPSEntity> getRealTimeDataUPS() {
            return realTimeDataUPS;
        }

        public void setRealTimeDataUPS(List<RealTimeDataUPSEntity> realTimeDataUPS) {
            this.realTimeDataUPS = realTimeDataUPS;
        }

        /**
         * Like the other twelve list getters, returns the stored reference or null.
         */
        public List<RealTimeDataEPMManageEntity> getRealTimeDataEPMManage() {
            return realTimeDataEPMManage;
        }

        public void setRealTimeDataEPMManage(List<RealTimeDataEPMManageEntity> realTimeDataEPMManage) {
            this.realTimeDataEPMManage = realTimeDataEPMManage;
        }


        /**
         * Row of the power group: key identifies the reading, name is the label, and unit and
         * value are separate Strings; value is not parsed, so 12.5 and -- are stored alike.
         */
        public static class RealTimeDataPowerBean {

            private String key;
            private String name;
            private String unit;
            /**
             * value stays text; to add or compare readings a caller converts it and handles text
             * that is not a number.
             */
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Unit is stored apart from the value, so showing a reading with its unit means
             * joining the two.
             */
            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            /**
             * Returns the text exactly as stored; no unit is appended.
             */
            public String getValue() {
                return value;
            }

            /**
             * Stores any text, null included, with no range or format check.
             */
            public void setValue(String value) {
                this.value = value;
            }

        }

        /**
         * Row of the Elect group; it has the same four fields as the power row but is a distinct
         * class, so a list of one can't be assigned to the other.
         */
        public static class RealTimeDataElectBean {

            private String key;
            private String name;
            private String unit;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                // Same rule as the power row: any String, no check.
                this.value = value;
            }

        }

        /**
         * Row of the UseElect group; a separate type from the Elect row even though the fields
         * match one for one.
         */
        public static class RealTimeDataUseElectBean {

            private String key;
            private String name;
            private String unit;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

        /**
         * Row of the battery group, holding key, name, unit and value as text, with unit kept
         * apart from value.
         */
        public static class RealTimeDataBatteryBean {

            private String key;
            private String name;
            private String unit;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

        /**
         * Row of the Temp group; the unit is carried per row, so two rows in the same list may
         * have different units.
         */
        public static class RealTimeDataTempBean {

            private String key;
            private String name;
            private String unit;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getValue() {
                // Returns the stored text; numeric use needs a parse that tolerates bad input.
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

        /**
         * Row of the State group; value is plain text, which can hold words as well as numbers
         * since nothing restricts it.
         */
        public static class RealTimeDataStateBean {

            private String key;
            private String name;
            private String unit;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

        /**
         * Row of the Other group, with the same four Strings as every other row type.
         */
        public static class RealTimeDataOtherBean {

            private String key;
            private String name;
            private String unit;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

        /**
         * Row of the generator list; the class name puts Data after Generator, unlike the other
         * row classes.
         */
        public static class RealTimeGeneratorDataBean {

            private String key;
            private String name;
            private String unit;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

        /**
         * Row of the ElectricMeter group; the first of the row classes named with Entity, with the
         * same four fields.
         */
        public static class RealTimeDataElectricMeterEntity {

            private String key;
            private String name;
            private String unit;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

        /**
         * Row of the BMS group: key, name, unit and value, all Strings, none checked.
         */
        public static class RealTimeDataBMSEntity {

            private String key;
            private String name;
            private String unit;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

        /**
         * Row of the Bypass group; a null value or unit is kept as null, so display code has to
         * allow for it.
         */
        public static class RealTimeDataBypassEntity {

            private String key;
            private String name;
            private String unit;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

        /**
         * Row of the UPS group, with the same shape and the same lack of parsing as the others.
         */
        public static class RealTimeDataUPSEntity {

            private String key;
            private String name;
            private String unit;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

        /**
         * Row of the EPMManage group, the last of the thirteen row classes; adding a fourteenth
         * group means a new class, a new list field, and its getter and setter.
         */
        public static class RealTimeDataEPMManageEntity {

            private String key;
            private String name;
            private String unit;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                // Last setter of the last row class; like all the others, it stores the value as
                // given.
                this.value = value;
            }

        }
    }
}
