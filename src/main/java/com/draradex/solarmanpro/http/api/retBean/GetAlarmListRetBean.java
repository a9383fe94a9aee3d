/*
 * Holds alarm records as plain data and lets them pass through an Android Parcel. The outer bean
 * carries two lists of AlarmEntity, and each entry is a flat record of 24 String fields with plain
 * getters and setters. Writing happens in writeToParcel and reading in the protected Parcel
 * constructors. The static CREATOR objects are how Android reaches those constructors, and the
 * outer list code calls into AlarmEntity.CREATOR and AlarmEntity.writeToParcel for each element.
 * Read order and write order must match field for field, because a Parcel holds values by
 * position, not by name.
 */
package com.draradex.solarmanpro.http.api.retBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GetAlarmListRetBean extends BaseRetBean implements Parcelable {

    /**
     * First of two alarm lists; it may be null, and the typed-list Parcel calls write a null list
     * and read it back as null.
     */
    private List<AlarmEntity> alarm;
    /**
     * Second list of the same entity type, parcelled right after alarm, so the two lists must
     * never be swapped in only one of writeToParcel and the Parcel constructor.
     */
    private List<AlarmEntity> alarmWapper;

    /**
     * Returns the stored list itself, not a copy, so changes made through the result show in this
     * bean and in anything parcelled from it later.
     */
    public List<AlarmEntity> getAlarm() {
        return alarm;
    }

    /**
     * Keeps the given reference as is, with no copy and no null check; a null list is allowed and
     * is parcelled as null.
     */
    public void setAlarm(List<AlarmEntity> alarm) {
        this.alarm = alarm;
    }

    public List<AlarmEntity> getAlarmWapper() {
        return alarmWapper;
    }

    public void setAlarmWapper(List<AlarmEntity> alarmWapper) {
        this.alarmWapper = alarmWapper;
    }

    /**
     * One alarm record: 24 String fields, a getter and setter for each, and a Parcelable form
     * whose write and read lists follow the field declaration order.
     */
    public static class AlarmEntity  implements Parcelable{

        /**
         * Every field is a String, time and id values included, so any parsing into numbers or
         * dates is left to the caller; each field starts out null.
         */
        private String createTime;
        private String dataloggerSn;
        private String plantName;
        private String updateTime;
        private String dealMethod;
        private String typeDisplay;
        private String deviceSn;
        private String deviceNameWeb;
        private String alarmId;
        private String code;
        private String type;
        private String sensor;
        private String levelDisplay;
        private String deviceSnWeb;
        private String level;
        private String deviceName;
        private String plantId;
        private String deviceType;
        private String description;
        private String plantAddr;
        private String dataloggerName;
        private String dataloggerType;
        private String deviceId;
        private String alarmContext;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDataloggerSn() {
            return dataloggerSn;
        }

        public void setDataloggerSn(String dataloggerSn) {
            this.dataloggerSn = dataloggerSn;
        }

        public String getPlantName() {
            return plantName;
        }

        public void setPlantName(String plantName) {
            this.plantName = plantName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getDealMethod() {
            return dealMethod;
        }

        public void setDealMethod(String dealMethod) {
            this.dealMethod = dealMethod;
        }

        public String getTypeDisplay() {
            return typeDisplay;
        }

        public void setTypeDisplay(String typeDisplay) {
            this.typeDisplay = typeDisplay;
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        public String getDeviceNameWeb() {
            return deviceNameWeb;
        }

        public void setDeviceNameWeb(String deviceNameWeb) {
            this.deviceNameWeb = deviceNameWeb;
        }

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

        public String getSensor() {
            return sensor;
        }

        public void setSensor(String sensor) {
            this.sensor = sensor;
        }

        public String getLevelDisplay() {
            return levelDisplay;
        }

        public void setLevelDisplay(String levelDisplay) {
            this.levelDisplay = levelDisplay;
        }

        public String getDeviceSnWeb() {
            return deviceSnWeb;
        }

        public void setDeviceSnWeb(String deviceSnWeb) {
            this.deviceSnWeb = deviceSnWeb;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getPlantId() {
            return plantId;
        }

        public void setPlantId(String plantId) {
            this.plantId = plantId;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPlantAddr() {
            return plantAddr;
        }

        public void setPlantAddr(String plantAddr) {
            this.plantAddr = plantAddr;
        }

        public String getDataloggerName() {
            return dataloggerName;
        }

        public void setDataloggerName(String dataloggerName) {
            this.dataloggerName = dataloggerName;
        }

        public String getDataloggerType() {
            return dataloggerType;
        }

        public void setDataloggerType(String dataloggerType) {
            this.dataloggerType = dataloggerType;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getAlarmContext() {
            return alarmContext;
        }

        public void setAlarmContext(String alarmContext) {
            this.alarmContext = alarmContext;
        }

        /**
         * Returns 0 because no field holds a file descriptor, which is the only content flag
         * Parcelable reports.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the 24 fields in declaration order; writeString accepts null and marks it so that
         * readString returns null later. The constructor below reads in exactly this order, so
         * adding, removing or moving a field means changing both places at the same position, or
         * every later value lands in the wrong member.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // For example, if plantName were written before dataloggerSn here but not swapped in
            // the constructor, the reader would put the plant name into dataloggerSn and the
            // logger serial into plantName, with no error raised.
            dest.writeString(this.createTime);
            dest.writeString(this.dataloggerSn);
            dest.writeString(this.plantName);
            dest.writeString(this.updateTime);
            dest.writeString(this.dealMethod);
            dest.writeString(this.typeDisplay);
            dest.writeString(this.deviceSn);
            dest.writeString(this.deviceNameWeb);
            dest.writeString(this.alarmId);
            dest.writeString(this.code);
            dest.writeString(this.type);
            dest.writeString(this.sensor);
            dest.writeString(this.levelDisplay);
            dest.writeString(this.deviceSnWeb);
            dest.writeString(this.level);
            dest.writeString(this.deviceName);
            dest.writeString(this.plantId);
            dest.writeString(this.deviceType);
            dest.writeString(this.description);
            dest.writeString(this.plantAddr);
            dest.writeString(this.dataloggerName);
            dest.writeString(this.dataloggerType);
            dest.writeString(this.deviceId);
            dest.writeString(this.alarmContext);
        }

        /**
         * Leaves all 24 fields null; callers fill them through the setters.
         */
        public AlarmEntity() {
        }

        /**
         * Reads values back in the same order writeToParcel wrote them; it is protected and is
         * reached through CREATOR when Android rebuilds an entity from a Parcel.
         */
        protected AlarmEntity(Parcel in) {
            this.createTime = in.readString();
            this.dataloggerSn = in.readString();
            this.plantName = in.readString();
            this.updateTime = in.readString();
            this.dealMethod = in.readString();
            this.typeDisplay = in.readString();
            this.deviceSn = in.readString();
            this.deviceNameWeb = in.readString();
            this.alarmId = in.readString();
            this.code = in.readString();
            this.type = in.readString();
            this.sensor = in.readString();
            this.levelDisplay = in.readString();
            this.deviceSnWeb = in.readString();
            this.level = in.readString();
            this.deviceName = in.readString();
            this.plantId = in.readString();
            this.deviceType = in.readString();
            this.description = in.readString();
            this.plantAddr = in.readString();
            this.dataloggerName = in.readString();
            this.dataloggerType = in.readString();
            this.deviceId = in.readString();
            this.alarmContext = in.readString();
        }

        /**
         * Android looks up this static field by the name CREATOR to unparcel an AlarmEntity, and
         * the outer bean passes it to createTypedArrayList to rebuild each list element.
         */
        public static final Parcelable.Creator<AlarmEntity> CREATOR = new Parcelable.Creator<AlarmEntity>() {
            @Override
            public AlarmEntity createFromParcel(Parcel source) {
                return new AlarmEntity(source);
            }

            // Returns an array of the given length with every slot null, for Parcel code that
            // reads arrays of this type.
            @Override
            public AlarmEntity[] newArray(int size) {
                return new AlarmEntity[size];
            }
        };
    }

    /**
     * Writes alarm, then alarmWapper. For each list, writeTypedList records the size, or a null
     * marker for a null list, and then writes every element as a presence marker followed by that
     * element's own writeToParcel output. Only this class's two lists are written; nothing is
     * written here for BaseRetBean.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, a list of 2 entities becomes the count 2 followed by two entries, each a
        // presence marker and then 24 strings, all before alarmWapper starts.
        dest.writeTypedList(this.alarm);
        dest.writeTypedList(this.alarmWapper);
    }

    /**
     * Leaves both lists null until the setters assign them.
     */
    public GetAlarmListRetBean() {
    }

    /**
     * Rebuilds both lists in write order. createTypedArrayList uses AlarmEntity.CREATOR for each
     * element and returns null where a null list was written, so either field can come back null.
     */
    protected GetAlarmListRetBean(Parcel in) {
        this.alarm = in.createTypedArrayList(AlarmEntity.CREATOR);
        this.alarmWapper = in.createTypedArrayList(AlarmEntity.CREATOR);
    }

    /**
     * Returns 0 since neither list holds file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static entry point Android uses to unparcel this bean; createFromParcel hands the Parcel to
     * the protected constructor.
     */
    public static final Parcelable.Creator<GetAlarmListRetBean> CREATOR = new Parcelable.Creator<GetAlarmListRetBean>() {
        @Override
        public GetAlarmListRetBean createFromParcel(Parcel source) {
            return new GetAlarmListRetBean(source);
        }

        // Gives an all-null array of the requested size.
        @Override
        public GetAlarmListRetBean[] newArray(int size) {
            return new GetAlarmListRetBean[size];
        }
    };
}
