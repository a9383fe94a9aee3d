/*
 * Holds a list of records whose fields describe a datalogger, along with a nested plant record and
 * a nested set of counts for each one. None of the types carries logic: every getter returns the
 * stored field and every setter replaces it, so values leave exactly as they were set. Object
 * fields stay null and int fields stay 0 until they are assigned. The outer bean owns only the
 * list. Each entry extends AdapterMultiTypeDataBean and fixes its superclass value in its
 * constructor, and PlantBean and NumWapperBean are reached through the entry's getPlant and
 * getNumWapper.
 */
package com.draradex.solarmanpro.http.api.retBean;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;

import java.util.List;

/**
 * Extends BaseRetBean and adds only the entry list; any other state it carries comes from that
 * superclass.
 */
public class GetCollectorListRetBean extends BaseRetBean {

    /**
     * The field name starts with a capital letter and matches the accessor suffix
     * DeviceCenterWapper; it stays null until setDeviceCenterWapper is called.
     */
    private List<DeviceCenterWapperBean> DeviceCenterWapper;

    public List<DeviceCenterWapperBean> getDeviceCenterWapper() {
        // Returns the stored list itself rather than a copy, so adding or removing entries through
        // the result changes this bean's contents.
        return DeviceCenterWapper;
    }

    public void setDeviceCenterWapper(List<DeviceCenterWapperBean> DeviceCenterWapper) {
        // Null is accepted and stored as is, so code that iterates the result of
        // getDeviceCenterWapper has to check for null first.
        this.DeviceCenterWapper = DeviceCenterWapper;
    }

    /**
     * Most attributes of one entry are raw strings, including flag-like ones such as isReg,
     * isBind, isGrant and alarm, so any comparison or numeric use has to parse them where they are
     * used.
     */
    public static class DeviceCenterWapperBean extends AdapterMultiTypeDataBean {

        private String pic;
        /**
         * Time values such as updateDate and receiveTimestamps are kept as strings, and no format
         * is enforced on them here.
         */
        private String isReg;
        private String updateDate;
        private PlantBean plant;
        private String ip;
        private String productModel;
        private String isBind;
        private String dataloggerName;
        private String receiveTimestamps;
        private String dataloggerSn;
        private NumWapperBean numWapper;
        private String isGrant;
        private String firmwareVersion;
        private String alarm;
        /**
         * plantId is an int here but a String in PlantBean, so code that matches an entry to its
         * plant must convert one side; an unset value reads as 0 rather than null.
         */
        private int plantId;
        private String gprsOperator;
        private String signalQuality;
        /**
         * companyId is a String on the entry but an int in NumWapperBean, so the two cannot be
         * compared without a conversion.
         */
        private String companyId;
        private String hardwareVersion;
        private String brandEn;
        private String brandCn;
        private String balance;
        private String productType;
        private String dataloggerState;
        /**
         * dataloggerTypePage is an int that sits beside the string dataloggerType; the two are
         * independent fields and neither setter updates the other.
         */
        private int dataloggerTypePage;
        private String dataloggerType;
        private String grantCompanyName;

        /**
         * Returns the nested plant record, which is null until setPlant is called.
         */
        public PlantBean getPlant() {
            return plant;
        }

        public void setPlant(PlantBean plant) {
            this.plant = plant;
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

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        /**
         * Returns 0, not null, when no value was ever set, because the field is a primitive int.
         */
        public int getDataloggerTypePage() {
            return dataloggerTypePage;
        }

        public void setDataloggerTypePage(int dataloggerTypePage) {
            this.dataloggerTypePage = dataloggerTypePage;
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

        public String getFirmwareVersion() {
            return firmwareVersion;
        }

        public void setFirmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
        }

        public String getDataloggerName() {
            return dataloggerName;
        }

        public void setDataloggerName(String dataloggerName) {
            this.dataloggerName = dataloggerName;
        }

        public String getReceiveTimestamps() {
            return receiveTimestamps;
        }

        public void setReceiveTimestamps(String receiveTimestamps) {
            this.receiveTimestamps = receiveTimestamps;
        }

        public String getDataloggerSn() {
            return dataloggerSn;
        }

        public void setDataloggerSn(String dataloggerSn) {
            this.dataloggerSn = dataloggerSn;
        }

        public String getGrantCompanyName() {
            return grantCompanyName;
        }

        public void setGrantCompanyName(String grantCompanyName) {
            this.grantCompanyName = grantCompanyName;
        }

        /**
         * Null until setNumWapper is called, so check it before reading any of the counts.
         */
        public NumWapperBean getNumWapper() {
            return numWapper;
        }

        public void setNumWapper(NumWapperBean numWapper) {
            this.numWapper = numWapper;
        }

        public String getIsReg() {
            return isReg;
        }

        public void setIsReg(String isReg) {
            this.isReg = isReg;
        }

        public String getProductModel() {
            return productModel;
        }

        public void setProductModel(String productModel) {
            this.productModel = productModel;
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

        public String getIsGrant() {
            return isGrant;
        }

        public void setIsGrant(String isGrant) {
            this.isGrant = isGrant;
        }

        public String getAlarm() {
            return alarm;
        }

        public void setAlarm(String alarm) {
            this.alarm = alarm;
        }

        public int getPlantId() {
            return plantId;
        }

        public void setPlantId(int plantId) {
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

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getHardwareVersion() {
            return hardwareVersion;
        }

        public void setHardwareVersion(String hardwareVersion) {
            this.hardwareVersion = hardwareVersion;
        }

        public String getIsBind() {
            return isBind;
        }

        public void setIsBind(String isBind) {
            this.isBind = isBind;
        }

        /**
         * Counts are plain ints that default to 0. Nothing here ties the parts to totalNum:
         * totalNum 10 with offlineNum 3 and normalNum 6 is stored unchanged, and no sum is checked
         * or derived from the parts.
         */
        public static class NumWapperBean {
            private int totalNum;
            private int actNum;
            private int alarmNum;
            private int regNum;
            private int offlineNum;
            private int bindNum;
            private int normalNum;
            private int grantNum;
            /**
             * companyId appears again here as an int, separate from the entry's String companyId,
             * and this code does not keep the two in step.
             */
            private int companyId;

            public int getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }

            public int getRegNum() {
                return regNum;
            }

            public void setRegNum(int regNum) {
                this.regNum = regNum;
            }

            public int getOfflineNum() {
                return offlineNum;
            }

            public void setOfflineNum(int offlineNum) {
                this.offlineNum = offlineNum;
            }

            public int getNormalNum() {
                return normalNum;
            }

            public void setNormalNum(int normalNum) {
                this.normalNum = normalNum;
            }

            public int getGrantNum() {
                return grantNum;
            }

            public void setGrantNum(int grantNum) {
                this.grantNum = grantNum;
            }

            public int getAlarmNum() {
                return alarmNum;
            }

            public void setAlarmNum(int alarmNum) {
                this.alarmNum = alarmNum;
            }

            public int getActNum() {
                return actNum;
            }

            public void setActNum(int actNum) {
                this.actNum = actNum;
            }

            public int getBindNum() {
                return bindNum;
            }

            public void setBindNum(int bindNum) {
                this.bindNum = bindNum;
            }

            public int getCompanyId() {
                return companyId;
            }

            public void setCompanyId(int companyId) {
                this.companyId = companyId;
            }
        }

        /**
         * Every plant attribute is held as a string, including lon, lat, power, area, angle and
         * the date fields. Parsing them into numbers or dates is left to callers, and an empty or
         * null string passes through unchanged.
         */
        public static class PlantBean {

            private String mapType;
            private String isVirtual;
            /**
             * A String, unlike the int plantId on the enclosing entry.
             */
            private String plantId;
            private String address;
            private String timezoneId;
            private String lon;
            private String countryId;
            private String lat;
            private String isDel;
            private String area;
            private String status;
            private String name;
            private String power;
            private String runDate;
            private String type;
            private String cityId;
            private String stateId;
            private String createDate;
            private String gridType;
            private String angle;
            private String direction;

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

        /**
         * The only constructor always passes 2 to AdapterMultiTypeDataBean, so every entry carries
         * that same superclass value.
         */
        public DeviceCenterWapperBean() {
            super(2);
        }
    }
}
