/*
 * Holds a device-list response: a list of device entries, each a flat set of string fields plus a
 * nested PlantBean describing the plant record. Entries extend AdapterMultiTypeDataBean and pass 1
 * to its constructor, the same value the logger entries in GetLoggerOfPlantRetBean pass. Every
 * field of a device and of its plant is a String, so numeric values, flags and dates reach callers
 * as unparsed text. Each field stays null until its setter runs.
 */
package com.draradex.solarmanpro.http.api.retBean;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;

import java.util.List;

/**
 * 设备列表返回对象
 *
 */

public class GetInverterListRetBean extends BaseRetBean {

    /**
     * The field name starts with a capital letter while its accessors are getDeviceCenterWapper
     * and setDeviceCenterWapper. Renaming either one can change which key a serializer binds.
     */
    private List<DeviceCenterWapperBean> DeviceCenterWapper;

    public List<DeviceCenterWapperBean> getDeviceCenterWapper() {
        return DeviceCenterWapper;
    }

    public void setDeviceCenterWapper(List<DeviceCenterWapperBean> deviceCenterWapper) {
        DeviceCenterWapper = deviceCenterWapper;
    }

    /**
     * One device row. Its fields are independent: no setter here derives or checks one value from
     * another.
     */
    public static class DeviceCenterWapperBean extends AdapterMultiTypeDataBean {


        /**
         * Null until setPlant runs, so check it before reading any plant field.
         */
        private PlantBean plant;

        /**
         * Held apart from powerTotal. Nothing here joins the value and its unit, so a caller has
         * to pair them itself.
         */
        private String powerUnit;

        /**
         * A second signal string beside signalValue; neither is computed from the other.
         */
        private String signalQuality;

        private String balance;

        private String dataloggerType;

        private String dataloggerName;

        private String model;

        private String dataloggerSn;

        /**
         * The alarm accessors sit above the alarm field. Java resolves the field regardless of
         * declaration order.
         */
        public String getAlarm() {
            return alarm;
        }

        public void setAlarm(String alarm) {
            this.alarm = alarm;
        }

        private String alarm;

        private String energyToday;

        private String energyMonth;

        private String energyTotal;

        private String deviceId;

        private String deviceName;

        /**
         * deviceState, status and dataloggerState are three separate state strings, and none of
         * them is derived from another.
         */
        private String deviceState;

        private String type;

        private String sn;

        private String gprsOperator;

        private String status;


        /**
         * Of the energy fields, only energyToday has a unit field of its own; energyMonth,
         * energyYear and energyTotal carry no unit here.
         */
        private String energyTodayUnit;

        private String energyYear;

        private String powerTotal;

        private String dataloggerState;

        /**
         * isGrant, isBind and isReg are flags stored as text, so callers compare them as strings
         * rather than as booleans.
         */
        private String isGrant;

        private String companyDeviceId;

        private String companyId;

        /**
         * Kept as one string even though the name is plural; it is neither split nor parsed here.
         */
        private String receiveTimestamps;

        private String signalValue;

        /**
         * PlantBean also has a plantId. These are two separate copies, and nothing here keeps them
         * equal.
         */
        private String plantId;

        private String command;

        /**
         * commandCn and command, like brandCn and brandEn, are stored independently; picking one
         * of each pair is left to the caller.
         */
        private String commandCn;

        private String brandEn;

        private String ip;

        private String brandCn;

        private String grantCompany;

        /**
         * createDate and updateDate are plain strings with no date parsing; PlantBean has its own
         * createDate.
         */
        private String createDate;

        private String updateDate;

        private String ext;


        private String isBind;


        /**
         * Free-form string whose content is not interpreted anywhere in this class.
         */
        private String data;
        private String sensor;

        private String isReg;

        private String pic;

        public DeviceCenterWapperBean() {
            // The constant 1 goes to AdapterMultiTypeDataBean for every device entry; its meaning
            // is defined by that base class.
            super(1);
        }

        public PlantBean getPlant() {
            return plant;
        }

        public void setPlant(PlantBean plant) {
            this.plant = plant;
        }

        public String getEnergyToday() {
            return energyToday;
        }

        public void setEnergyToday(String energyToday) {
            this.energyToday = energyToday;
        }

        public String getPowerUnit() {
            return powerUnit;
        }

        public void setPowerUnit(String powerUnit) {
            this.powerUnit = powerUnit;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getEnergyYear() {
            return energyYear;
        }

        public void setEnergyYear(String energyYear) {
            this.energyYear = energyYear;
        }

        public String getCompanyDeviceId() {
            return companyDeviceId;
        }

        public void setCompanyDeviceId(String companyDeviceId) {
            this.companyDeviceId = companyDeviceId;
        }

        public String getBrandEn() {
            return brandEn;
        }

        public void setBrandEn(String brandEn) {
            this.brandEn = brandEn;
        }

        public String getBrandCn() {
            return brandCn;
        }

        public void setBrandCn(String brandCn) {
            this.brandCn = brandCn;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public String getSensor() {
            return sensor;
        }

        public void setSensor(String sensor) {
            this.sensor = sensor;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getDataloggerState() {
            return dataloggerState;
        }

        public void setDataloggerState(String dataloggerState) {
            this.dataloggerState = dataloggerState;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getCommandCn() {
            return commandCn;
        }

        public void setCommandCn(String commandCn) {
            this.commandCn = commandCn;
        }

        public String getGrantCompany() {
            return grantCompany;
        }

        public void setGrantCompany(String grantCompany) {
            this.grantCompany = grantCompany;
        }

        public String getCommand() {
            return command;
        }

        public void setCommand(String command) {
            this.command = command;
        }

        public String getDataloggerName() {
            return dataloggerName;
        }

        public void setDataloggerName(String dataloggerName) {
            this.dataloggerName = dataloggerName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getReceiveTimestamps() {
            return receiveTimestamps;
        }

        public void setReceiveTimestamps(String receiveTimestamps) {
            this.receiveTimestamps = receiveTimestamps;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceState() {
            return deviceState;
        }

        public void setDeviceState(String deviceState) {
            this.deviceState = deviceState;
        }

        public String getEnergyMonth() {
            return energyMonth;
        }

        public void setEnergyMonth(String energyMonth) {
            this.energyMonth = energyMonth;
        }

        public String getDataloggerSn() {
            return dataloggerSn;
        }

        public void setDataloggerSn(String dataloggerSn) {
            this.dataloggerSn = dataloggerSn;
        }

        public String getEnergyTotal() {
            return energyTotal;
        }

        public void setEnergyTotal(String energyTotal) {
            this.energyTotal = energyTotal;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIsReg() {
            return isReg;
        }

        public void setIsReg(String isReg) {
            this.isReg = isReg;
        }

        public String getSignalValue() {
            return signalValue;
        }

        public void setSignalValue(String signalValue) {
            this.signalValue = signalValue;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getEnergyTodayUnit() {
            return energyTodayUnit;
        }

        public void setEnergyTodayUnit(String energyTodayUnit) {
            this.energyTodayUnit = energyTodayUnit;
        }

        public String getIsGrant() {
            return isGrant;
        }

        public void setIsGrant(String isGrant) {
            this.isGrant = isGrant;
        }

        public String getPlantId() {
            return plantId;
        }

        public void setPlantId(String plantId) {
            this.plantId = plantId;
        }

        public String getGprsOperator() {
            return gprsOperator;
        }

        public void setGprsOperator(String gprsOperator) {
            this.gprsOperator = gprsOperator;
        }

        public String getDataloggerType() {
            return dataloggerType;
        }

        public void setDataloggerType(String dataloggerType) {
            this.dataloggerType = dataloggerType;
        }

        public String getSignalQuality() {
            return signalQuality;
        }

        public void setSignalQuality(String signalQuality) {
            this.signalQuality = signalQuality;
        }

        public String getPowerTotal() {
            return powerTotal;
        }

        public void setPowerTotal(String powerTotal) {
            this.powerTotal = powerTotal;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getIsBind() {
            return isBind;
        }

        public void setIsBind(String isBind) {
            this.isBind = isBind;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        /**
         * Plant details nested inside one device entry. Coordinates, angle, power and area are all
         * strings, so they must be parsed before any numeric use.
         */
        public static class PlantBean {
            private String countryId;

            /**
             * lon and lat are stored separately and as text; the order in which they are declared
             * carries no meaning.
             */
            private String lon;

            private String status;

            private String cityId;

            private String direction;

            private String runDate;

            /**
             * isVirtual and isDel are flag values kept as strings, like the flags on the device
             * entry.
             */
            private String isVirtual;

            private String type;

            private String angle;

            private String gridType;

            private String isDel;

            private String area;

            private String address;

            private String stateId;

            private String plantId;

            private String name;

            private String power;

            private String createDate;

            /**
             * Timezone identifier kept as the raw server string; nothing here resolves it to a
             * time zone.
             */
            private String timezoneId;

            private String lat;

            private String mapType;

            public String getCountryId() {
                return countryId;
            }

            public void setCountryId(String countryId) {
                this.countryId = countryId;
            }

            public String getLon() {
                return lon;
            }

            public void setLon(String lon) {
                this.lon = lon;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCityId() {
                return cityId;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public String getDirection() {
                return direction;
            }

            public void setDirection(String direction) {
                this.direction = direction;
            }

            public String getRunDate() {
                return runDate;
            }

            public void setRunDate(String runDate) {
                this.runDate = runDate;
            }

            public String getIsVirtual() {
                return isVirtual;
            }

            public void setIsVirtual(String isVirtual) {
                this.isVirtual = isVirtual;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getAngle() {
                return angle;
            }

            public void setAngle(String angle) {
                this.angle = angle;
            }

            public String getGridType() {
                return gridType;
            }

            public void setGridType(String gridType) {
                this.gridType = gridType;
            }

            public String getIsDel() {
                return isDel;
            }

            public void setIsDel(String isDel) {
                this.isDel = isDel;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getStateId() {
                return stateId;
            }

            public void setStateId(String stateId) {
                this.stateId = stateId;
            }

            public String getPlantId() {
                return plantId;
            }

            public void setPlantId(String plantId) {
                this.plantId = plantId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPower() {
                return power;
            }

            public void setPower(String power) {
                this.power = power;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getTimezoneId() {
                return timezoneId;
            }

            public void setTimezoneId(String timezoneId) {
                this.timezoneId = timezoneId;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getMapType() {
                return mapType;
            }

            public void setMapType(String mapType) {
                this.mapType = mapType;
            }
        }
    }
}
