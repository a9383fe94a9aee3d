/*
 * Carries a version string plus one nested record of 45 String fields, and lets the whole thing
 * travel through an Android Parcel. The outer bean writes its version string first and then hands
 * the nested record to writeParcelable, which in turn calls DataloggerWapperBean.writeToParcel.
 * Reading mirrors this through the protected Parcel constructors and each class's CREATOR. Getters
 * and setters only store and return references. Every read sequence must match its write sequence
 * position for position, because the Parcel keeps no field names.
 */
package com.draradex.solarmanpro.http.api.retBean;

import android.os.Parcel;
import android.os.Parcelable;

public class GetCollectorDetailRetBean extends BaseRetBean implements Parcelable {

    /**
     * Written first and read first by the outer Parcel code, ahead of the nested record.
     */
    private String dataloggerVersion;
    /**
     * The capitalised name is used as it stands by the getter, setter and Parcel code; the field
     * may be null, and writeParcelable and readParcelable carry a null through as null.
     */
    private DataloggerWapperBean DataloggerWapper;

    public String getDataloggerVersion() {
        return dataloggerVersion;
    }

    public void setDataloggerVersion(String dataloggerVersion) {
        this.dataloggerVersion = dataloggerVersion;
    }

    /**
     * Returns the nested record itself, not a copy, so setter calls on the result change this
     * bean.
     */
    public DataloggerWapperBean getDataloggerWapper() {
        return DataloggerWapper;
    }

    /**
     * Stores the reference as given, with no copy and no null check.
     */
    public void setDataloggerWapper(DataloggerWapperBean DataloggerWapper) {
        this.DataloggerWapper = DataloggerWapper;
    }

    /**
     * Flat record of 45 String fields with a getter and setter for each and a Parcelable form; its
     * write list and read list both follow the declaration order below.
     */
    public static class DataloggerWapperBean  implements Parcelable{

        /**
         * All fields are Strings that start out null, including lat, lon, ip and the fields ending
         * in Period or Num, so any numeric parsing is done by callers.
         */
        private String state;
        private String heartPeriod;
        private String lac;
        private String version;
        private String resumingDataNum;
        private String productType;
        private String sensor;
        private String maxDevice;
        private String gprsCcid;
        private String workTime;
        private String readPeriod;
        private String firmwareVersion;
        private String command;
        private String dataloggerName;
        private String receiveTimestamps;
        /**
         * lat is written between receiveTimestamps and powerOnTime, while lon is written later,
         * between grantCompanyName and numWapper, so the two are not adjacent in the Parcel.
         */
        private String lat;
        private String powerOnTime;
        private String sid;
        private String dataloggerSn;
        private String grantCompanyName;
        private String lon;
        private String numWapper;
        private String plantName;
        private String sensorNum;
        private String extend;
        private String nid;
        private String productModel;
        private String wifiKitMode;
        private String updateDate;
        private String offsetTime;
        private String ip;
        /**
         * Here alarmWapper is a single String, not a list as in GetAlarmListRetBean, and it is
         * parcelled with writeString like every other field.
         */
        private String alarmWapper;
        private String address;
        private String plantId;
        private String gprsOperator;
        private String macAddr;
        private String sendFrameNum;
        private String dataloggerType;
        private String signalQuality;
        private String serverReceiveFrameNum;
        private String gprsBaseStationId;
        private String sendPeriod;
        private String receiveFrameNum;
        private String grantCompanyId;
        private String hardwareVersion;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getHeartPeriod() {
            return heartPeriod;
        }

        public void setHeartPeriod(String heartPeriod) {
            this.heartPeriod = heartPeriod;
        }

        public String getLac() {
            return lac;
        }

        public void setLac(String lac) {
            this.lac = lac;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getResumingDataNum() {
            return resumingDataNum;
        }

        public void setResumingDataNum(String resumingDataNum) {
            this.resumingDataNum = resumingDataNum;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public String getSensor() {
            return sensor;
        }

        public void setSensor(String sensor) {
            this.sensor = sensor;
        }

        public String getMaxDevice() {
            return maxDevice;
        }

        public void setMaxDevice(String maxDevice) {
            this.maxDevice = maxDevice;
        }

        public String getGprsCcid() {
            return gprsCcid;
        }

        public void setGprsCcid(String gprsCcid) {
            this.gprsCcid = gprsCcid;
        }

        public String getWorkTime() {
            return workTime;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }

        public String getReadPeriod() {
            return readPeriod;
        }

        public void setReadPeriod(String readPeriod) {
            this.readPeriod = readPeriod;
        }

        public String getFirmwareVersion() {
            return firmwareVersion;
        }

        public void setFirmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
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

        public String getReceiveTimestamps() {
            return receiveTimestamps;
        }

        public void setReceiveTimestamps(String receiveTimestamps) {
            this.receiveTimestamps = receiveTimestamps;
        }

        /**
         * Returns the stored String unparsed; it is null if never set or if null was parcelled.
         */
        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getPowerOnTime() {
            return powerOnTime;
        }

        public void setPowerOnTime(String powerOnTime) {
            this.powerOnTime = powerOnTime;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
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

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getNumWapper() {
            return numWapper;
        }

        public void setNumWapper(String numWapper) {
            this.numWapper = numWapper;
        }

        public String getPlantName() {
            return plantName;
        }

        public void setPlantName(String plantName) {
            this.plantName = plantName;
        }

        public String getSensorNum() {
            return sensorNum;
        }

        public void setSensorNum(String sensorNum) {
            this.sensorNum = sensorNum;
        }

        public String getExtend() {
            return extend;
        }

        public void setExtend(String extend) {
            this.extend = extend;
        }

        public String getNid() {
            return nid;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public String getProductModel() {
            return productModel;
        }

        public void setProductModel(String productModel) {
            this.productModel = productModel;
        }

        public String getWifiKitMode() {
            return wifiKitMode;
        }

        public void setWifiKitMode(String wifiKitMode) {
            this.wifiKitMode = wifiKitMode;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getOffsetTime() {
            return offsetTime;
        }

        public void setOffsetTime(String offsetTime) {
            this.offsetTime = offsetTime;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        /**
         * Returns the raw String; nothing in this class splits or parses it.
         */
        public String getAlarmWapper() {
            return alarmWapper;
        }

        public void setAlarmWapper(String alarmWapper) {
            this.alarmWapper = alarmWapper;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public String getMacAddr() {
            return macAddr;
        }

        public void setMacAddr(String macAddr) {
            this.macAddr = macAddr;
        }

        public String getSendFrameNum() {
            return sendFrameNum;
        }

        public void setSendFrameNum(String sendFrameNum) {
            this.sendFrameNum = sendFrameNum;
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

        public String getServerReceiveFrameNum() {
            return serverReceiveFrameNum;
        }

        public void setServerReceiveFrameNum(String serverReceiveFrameNum) {
            this.serverReceiveFrameNum = serverReceiveFrameNum;
        }

        public String getGprsBaseStationId() {
            return gprsBaseStationId;
        }

        public void setGprsBaseStationId(String gprsBaseStationId) {
            this.gprsBaseStationId = gprsBaseStationId;
        }

        public String getSendPeriod() {
            return sendPeriod;
        }

        public void setSendPeriod(String sendPeriod) {
            this.sendPeriod = sendPeriod;
        }

        public String getReceiveFrameNum() {
            return receiveFrameNum;
        }

        public void setReceiveFrameNum(String receiveFrameNum) {
            this.receiveFrameNum = receiveFrameNum;
        }

        public String getGrantCompanyId() {
            return grantCompanyId;
        }

        public void setGrantCompanyId(String grantCompanyId) {
            this.grantCompanyId = grantCompanyId;
        }

        public String getHardwareVersion() {
            return hardwareVersion;
        }

        public void setHardwareVersion(String hardwareVersion) {
            this.hardwareVersion = hardwareVersion;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 45 fields in declaration order with writeString, which marks null so that
         * readString returns null. The constructor below must read the same 45 fields in the same
         * order; a field added here but not there, or added at a different position, shifts every
         * later value into the wrong member.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // state is written first and hardwareVersion last, and these ends line up with the
            // first and last reads in the Parcel constructor.
            dest.writeString(this.state);
            dest.writeString(this.heartPeriod);
            dest.writeString(this.lac);
            dest.writeString(this.version);
            dest.writeString(this.resumingDataNum);
            dest.writeString(this.productType);
            dest.writeString(this.sensor);
            dest.writeString(this.maxDevice);
            dest.writeString(this.gprsCcid);
            dest.writeString(this.workTime);
            dest.writeString(this.readPeriod);
            dest.writeString(this.firmwareVersion);
            dest.writeString(this.command);
            dest.writeString(this.dataloggerName);
            dest.writeString(this.receiveTimestamps);
            dest.writeString(this.lat);
            dest.writeString(this.powerOnTime);
            dest.writeString(this.sid);
            dest.writeString(this.dataloggerSn);
            dest.writeString(this.grantCompanyName);
            dest.writeString(this.lon);
            dest.writeString(this.numWapper);
            dest.writeString(this.plantName);
            dest.writeString(this.sensorNum);
            dest.writeString(this.extend);
            dest.writeString(this.nid);
            dest.writeString(this.productModel);
            dest.writeString(this.wifiKitMode);
            dest.writeString(this.updateDate);
            dest.writeString(this.offsetTime);
            dest.writeString(this.ip);
            // For example, writing alarmWapper one step earlier, before ip, without the same
            // change in the constructor would put the alarm value into ip and the ip value into
            // alarmWapper, with no error raised.
            dest.writeString(this.alarmWapper);
            dest.writeString(this.address);
            dest.writeString(this.plantId);
            dest.writeString(this.gprsOperator);
            dest.writeString(this.macAddr);
            dest.writeString(this.sendFrameNum);
            dest.writeString(this.dataloggerType);
            dest.writeString(this.signalQuality);
            dest.writeString(this.serverReceiveFrameNum);
            dest.writeString(this.gprsBaseStationId);
            dest.writeString(this.sendPeriod);
            dest.writeString(this.receiveFrameNum);
            dest.writeString(this.grantCompanyId);
            // To add a field, append its write after this line and its read after hardwareVersion
            // in the constructor, so both lists stay aligned.
            dest.writeString(this.hardwareVersion);
        }

        /**
         * All 45 fields start null; setters fill them.
         */
        public DataloggerWapperBean() {
        }

        /**
         * Protected, so unparcelling goes through CREATOR; it reads strictly in writeToParcel
         * order.
         */
        protected DataloggerWapperBean(Parcel in) {
            this.state = in.readString();
            this.heartPeriod = in.readString();
            this.lac = in.readString();
            this.version = in.readString();
            this.resumingDataNum = in.readString();
            this.productType = in.readString();
            this.sensor = in.readString();
            this.maxDevice = in.readString();
            this.gprsCcid = in.readString();
            this.workTime = in.readString();
            this.readPeriod = in.readString();
            this.firmwareVersion = in.readString();
            this.command = in.readString();
            this.dataloggerName = in.readString();
            this.receiveTimestamps = in.readString();
            this.lat = in.readString();
            this.powerOnTime = in.readString();
            this.sid = in.readString();
            this.dataloggerSn = in.readString();
            this.grantCompanyName = in.readString();
            this.lon = in.readString();
            this.numWapper = in.readString();
            this.plantName = in.readString();
            this.sensorNum = in.readString();
            this.extend = in.readString();
            this.nid = in.readString();
            this.productModel = in.readString();
            this.wifiKitMode = in.readString();
            this.updateDate = in.readString();
            this.offsetTime = in.readString();
            this.ip = in.readString();
            this.alarmWapper = in.readString();
            this.address = in.readString();
            this.plantId = in.readString();
            this.gprsOperator = in.readString();
            this.macAddr = in.readString();
            this.sendFrameNum = in.readString();
            this.dataloggerType = in.readString();
            this.signalQuality = in.readString();
            this.serverReceiveFrameNum = in.readString();
            this.gprsBaseStationId = in.readString();
            this.sendPeriod = in.readString();
            this.receiveFrameNum = in.readString();
            this.grantCompanyId = in.readString();
            // Last read, matching the last write; the outer bean writes nothing after the nested
            // record, so this is the final value read for the whole bean.
            this.hardwareVersion = in.readString();
        }

        /**
         * Android finds this field by name when readParcelable rebuilds the nested record from the
         * class name that writeParcelable stored.
         */
        public static final Creator<DataloggerWapperBean> CREATOR = new Creator<DataloggerWapperBean>() {
            // Delegates to the protected constructor, which consumes exactly the 45 strings this
            // class wrote.
            @Override
            public DataloggerWapperBean createFromParcel(Parcel source) {
                return new DataloggerWapperBean(source);
            }

            // All-null array of the requested size, for Parcel code that reads arrays of this
            // type.
            @Override
            public DataloggerWapperBean[] newArray(int size) {
                return new DataloggerWapperBean[size];
            }
        };
    }

    /**
     * Returns 0; neither the version string nor the nested record holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes dataloggerVersion, then the nested record via writeParcelable. That call stores the
     * record's class name before its fields, or a null marker if the record is null, and forwards
     * flags to the record's writeToParcel. As in the alarm bean, nothing is written here for
     * BaseRetBean.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dataloggerVersion);
        // For a non-null record, the Parcel receives the version string, then the class name, then
        // 45 strings; for a null record, it receives the version string and then only a null class
        // name.
        dest.writeParcelable(this.DataloggerWapper, flags);
    }

    /**
     * Leaves the version and the nested record null.
     */
    public GetCollectorDetailRetBean() {
    }

    /**
     * Reads in write order: the version string first, then the nested record.
     */
    protected GetCollectorDetailRetBean(Parcel in) {
        this.dataloggerVersion = in.readString();
        // Passes DataloggerWapperBean's class loader so readParcelable can load the class named in
        // the Parcel and find its CREATOR; a record written as null comes back null.
        this.DataloggerWapper = in.readParcelable(DataloggerWapperBean.class.getClassLoader());
    }

    /**
     * Android's entry point for rebuilding this bean; createFromParcel hands the Parcel to the
     * protected constructor.
     */
    public static final Creator<GetCollectorDetailRetBean> CREATOR = new Creator<GetCollectorDetailRetBean>() {
        @Override
        public GetCollectorDetailRetBean createFromParcel(Parcel source) {
            return new GetCollectorDetailRetBean(source);
        }

        // All-null array of the requested size.
        @Override
        public GetCollectorDetailRetBean[] newArray(int size) {
            return new GetCollectorDetailRetBean[size];
        }
    };
}
