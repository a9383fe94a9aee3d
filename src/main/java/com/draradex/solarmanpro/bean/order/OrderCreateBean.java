/*
 * Gathers everything a work-order form needs and moves it between screens as a Parcel: the author
 * and handler, the kind and grade, the texts, the linked plants, devices and alarms (both as id
 * strings and as entity lists) and the picture entries. writeToParcel and the Parcel constructor
 * must list the fields in the same order with matching types. The three nested entity classes
 * write themselves inside that stream through their own writeToParcel and CREATOR. Lists come back
 * as new ArrayLists, or as null where null was written.
 */
package com.draradex.solarmanpro.bean.order;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * A work order being created or edited: who writes it and who handles it, its kind (1 for plants, 2 for devices), grade, date, title and text, the linked plants, devices and alarms, and its pictures. Parcelable, to pass it between the order screens.
 */
public class OrderCreateBean implements Parcelable {

    /**
     * userId is a long and goes through writeLong and readLong; changing its type means changing
     * both calls.
     */
    private long userId;
    private String userName;
    private long processId;
    private String processName;
    private int type;
    /**
     * grade is a plain int with no range check here; whatever the caller sets is parceled as is.
     */
    private int grade;
    /**
     * date is kept as text and is never parsed in this class.
     */
    private String date;
    private String title;
    /**
     * desc and title are free strings with no length limit in this class; a null value is parceled
     * and read back as null.
     */
    private String desc;
    private String equipment;
    private String location;
    /**
     * orderId is text and stays null until it is set; writeString and readString carry that null
     * across the parcel.
     */
    private String orderId;
    /**
     * orderStatus is 0 when never set, and that 0 is parceled like any other value.
     */
    private int orderStatus;
    /**
     * The id strings and the entity lists below are separate fields; nothing in this class builds
     * one from the other, so a caller that changes one must update the other itself.
     */
    private String plantIds;
    private String deviceIds;
    private String deviceTypes;
    private String alarmIds;
    private String alarmDeviceTypes;
    /**
     * Written with writeStringList, so it must hold plain strings; a null list is read back as
     * null.
     */
    private List<String> files;
    /**
     * Each entity list is written with writeTypedList, so every element's own writeToParcel
     * becomes part of this bean's format.
     */
    private List<PlantEntity> plantEntities;
    private List<DeviceEntity> deviceEntities;
    private List<AlarmEntity> alarmEntities;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getProcessId() {
        return processId;
    }

    public void setProcessId(long processId) {
        this.processId = processId;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPlantIds() {
        return plantIds;
    }

    public void setPlantIds(String plantIds) {
        this.plantIds = plantIds;
    }

    public String getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(String deviceIds) {
        this.deviceIds = deviceIds;
    }

    public String getDeviceTypes() {
        return deviceTypes;
    }

    public void setDeviceTypes(String deviceTypes) {
        this.deviceTypes = deviceTypes;
    }

    public String getAlarmIds() {
        return alarmIds;
    }

    public void setAlarmIds(String alarmIds) {
        this.alarmIds = alarmIds;
    }

    public String getAlarmDeviceTypes() {
        return alarmDeviceTypes;
    }

    public void setAlarmDeviceTypes(String alarmDeviceTypes) {
        this.alarmDeviceTypes = alarmDeviceTypes;
    }

    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }

    public List<PlantEntity> getPlantEntities() {
        return plantEntities;
    }

    public void setPlantEntities(List<PlantEntity> plantEntities) {
        this.plantEntities = plantEntities;
    }

    public List<DeviceEntity> getDeviceEntities() {
        return deviceEntities;
    }

    public void setDeviceEntities(List<DeviceEntity> deviceEntities) {
        this.deviceEntities = deviceEntities;
    }

    public List<AlarmEntity> getAlarmEntities() {
        return alarmEntities;
    }

    public void setAlarmEntities(List<AlarmEntity> alarmEntities) {
        this.alarmEntities = alarmEntities;
    }

    /**
     * Fields start at Java defaults: 0 for the numbers and null for strings and lists.
     */
    public OrderCreateBean() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * The write order is the parcel format; the Parcel constructor reads in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Longs, ints and strings must each be read back with the matching read call; writing an
        // int where a long is read would shift every later field.
        dest.writeLong(this.userId);
        dest.writeString(this.userName);
        dest.writeLong(this.processId);
        dest.writeString(this.processName);
        dest.writeInt(this.type);
        dest.writeInt(this.grade);
        dest.writeString(this.date);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.equipment);
        dest.writeString(this.location);
        dest.writeString(this.orderId);
        dest.writeInt(this.orderStatus);
        dest.writeString(this.plantIds);
        dest.writeString(this.deviceIds);
        dest.writeString(this.deviceTypes);
        dest.writeString(this.alarmIds);
        dest.writeString(this.alarmDeviceTypes);
        // A null list is written as a negative length, which createStringArrayList turns back into
        // null, so an unset picture list does not become empty.
        dest.writeStringList(this.files);
        // The three typed lists are written in the order plant, device, alarm; the constructor
        // reads them in that order with each class's CREATOR, and a null list also round-trips as
        // null.
        dest.writeTypedList(this.plantEntities);
        dest.writeTypedList(this.deviceEntities);
        // The alarm list is the last item written, so any field added after it must also be read
        // after it in the constructor.
        dest.writeTypedList(this.alarmEntities);
    }

    /**
     * Called from CREATOR; it reads the stream in exactly the write order.
     */
    protected OrderCreateBean(Parcel in) {
        this.userId = in.readLong();
        this.userName = in.readString();
        this.processId = in.readLong();
        this.processName = in.readString();
        this.type = in.readInt();
        this.grade = in.readInt();
        this.date = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        this.equipment = in.readString();
        this.location = in.readString();
        this.orderId = in.readString();
        this.orderStatus = in.readInt();
        this.plantIds = in.readString();
        this.deviceIds = in.readString();
        this.deviceTypes = in.readString();
        this.alarmIds = in.readString();
        this.alarmDeviceTypes = in.readString();
        this.files = in.createStringArrayList();
        // Each read must use the CREATOR of the class written at that position; swapping two of
        // them would misread the elements.
        this.plantEntities = in.createTypedArrayList(PlantEntity.CREATOR);
        this.deviceEntities = in.createTypedArrayList(DeviceEntity.CREATOR);
        this.alarmEntities = in.createTypedArrayList(AlarmEntity.CREATOR);
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild the bean from a
     * parcel, so it must keep that name.
     */
    public static final Parcelable.Creator<OrderCreateBean> CREATOR = new Parcelable.Creator<OrderCreateBean>() {
        @Override
        public OrderCreateBean createFromParcel(Parcel source) {
            return new OrderCreateBean(source);
        }

        @Override
        public OrderCreateBean[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new OrderCreateBean[size];
        }
    };

    /**
     * A plant linked to the order.
     */
    public static class PlantEntity implements Parcelable {

        private long plantId;
        private String plantName;
        private String plantAddr;
        /**
         * plantStatus is text and may be null; the three-argument constructor leaves it so.
         */
        private String plantStatus;

        public long getPlantId() {
            return plantId;
        }

        public void setPlantId(long plantId) {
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

        public String getPlantStatus() {
            return plantStatus;
        }

        public void setPlantStatus(String plantStatus) {
            this.plantStatus = plantStatus;
        }

        /**
         * Leaves plantId at 0 and every string null.
         */
        public PlantEntity() {
        }

        /**
         * Leaves plantStatus null; writeString and readString carry that null through the parcel
         * unchanged.
         */
        public PlantEntity(long plantId, String plantName, String plantAddr) {
            this.plantId = plantId;
            this.plantName = plantName;
            this.plantAddr = plantAddr;
        }

        public PlantEntity(long plantId, String plantName, String plantAddr, String plantStatus) {
            this.plantId = plantId;
            this.plantName = plantName;
            this.plantAddr = plantAddr;
            this.plantStatus = plantStatus;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order is the parcel format; the Parcel constructor reads in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The same four fields in the same order as the Parcel constructor below; a new field
            // must be added to both at the same position.
            dest.writeLong(this.plantId);
            dest.writeString(this.plantName);
            dest.writeString(this.plantAddr);
            dest.writeString(this.plantStatus);
        }

        /**
         * Reached through CREATOR, including when OrderCreateBean reads its plant list with
         * createTypedArrayList.
         */
        protected PlantEntity(Parcel in) {
            this.plantId = in.readLong();
            this.plantName = in.readString();
            this.plantAddr = in.readString();
            this.plantStatus = in.readString();
        }

        /**
         * Passed to createTypedArrayList in OrderCreateBean so the plant list can be rebuilt; it
         * must stay public static final and named CREATOR.
         */
        public static final Parcelable.Creator<PlantEntity> CREATOR = new Parcelable.Creator<PlantEntity>() {
            @Override
            public PlantEntity createFromParcel(Parcel source) {
                return new PlantEntity(source);
            }

            @Override
            public PlantEntity[] newArray(int size) {
                return new PlantEntity[size];
            }
        };
    }

    /**
     * A device linked to the order: its id (a logger: its serial number), type, name, plant and serial number.
     */
    public static class DeviceEntity implements Parcelable {

        /**
         * Text, so it can hold either form named in the class comment; sn below is a separate
         * second field.
         */
        private String deviceSnOrId;
        /**
         * deviceType is a plain int; its values are not checked here.
         */
        private int deviceType;
        private String deviceName;
        private long plantId;
        private String sn;
        private String deviceStatus;

        public String getDeviceSnOrId() {
            return deviceSnOrId;
        }

        public void setDeviceSnOrId(String deviceSnOrId) {
            this.deviceSnOrId = deviceSnOrId;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public long getPlantId() {
            return plantId;
        }

        public void setPlantId(long plantId) {
            this.plantId = plantId;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getDeviceStatus() {
            return deviceStatus;
        }

        public void setDeviceStatus(String deviceStatus) {
            this.deviceStatus = deviceStatus;
        }

        /**
         * Leaves deviceType and plantId at 0 and every string null.
         */
        public DeviceEntity() {
        }

        /**
         * Leaves deviceStatus null, and that null survives parceling.
         */
        public DeviceEntity(String deviceSnOrId, int deviceType, String deviceName, long plantId, String sn) {
            this.deviceSnOrId = deviceSnOrId;
            this.deviceType = deviceType;
            this.deviceName = deviceName;
            this.plantId = plantId;
            this.sn = sn;
        }

        public DeviceEntity(String deviceSnOrId, int deviceType, String deviceName, long plantId, String sn, String deviceStatus) {
            this.deviceSnOrId = deviceSnOrId;
            this.deviceType = deviceType;
            this.deviceName = deviceName;
            this.plantId = plantId;
            this.sn = sn;
            this.deviceStatus = deviceStatus;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order is the parcel format; the Parcel constructor reads in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Six fields in a fixed order that the Parcel constructor repeats; the int type and
            // the long plant id sit between strings, so their read calls must stay in place.
            dest.writeString(this.deviceSnOrId);
            dest.writeInt(this.deviceType);
            dest.writeString(this.deviceName);
            dest.writeLong(this.plantId);
            dest.writeString(this.sn);
            dest.writeString(this.deviceStatus);
        }

        /**
         * Called through CREATOR; deviceType is read with readInt and plantId with readLong to
         * match how they were written.
         */
        protected DeviceEntity(Parcel in) {
            this.deviceSnOrId = in.readString();
            this.deviceType = in.readInt();
            this.deviceName = in.readString();
            this.plantId = in.readLong();
            this.sn = in.readString();
            this.deviceStatus = in.readString();
        }

        /**
         * OrderCreateBean uses this to rebuild its device list.
         */
        public static final Parcelable.Creator<DeviceEntity> CREATOR = new Parcelable.Creator<DeviceEntity>() {
            @Override
            public DeviceEntity createFromParcel(Parcel source) {
                return new DeviceEntity(source);
            }

            @Override
            public DeviceEntity[] newArray(int size) {
                return new DeviceEntity[size];
            }
        };
    }

    /**
     * An alarm linked to the order, with its device and plant.
     */
    public static class AlarmEntity implements Parcelable {

        /**
         * alarmId and alarmDeviceId are text while plantId is a long, matching the write and read
         * calls below.
         */
        private String alarmId;
        private String alarmName;
        private long plantId;
        private String alarmDeviceId;
        private int alarmDeviceType;
        private String alarmStatus;

        public String getAlarmId() {
            return alarmId;
        }

        public void setAlarmId(String alarmId) {
            this.alarmId = alarmId;
        }

        public String getAlarmName() {
            return alarmName;
        }

        public void setAlarmName(String alarmName) {
            this.alarmName = alarmName;
        }

        public long getPlantId() {
            return plantId;
        }

        public void setPlantId(long plantId) {
            this.plantId = plantId;
        }

        public String getAlarmDeviceId() {
            return alarmDeviceId;
        }

        public void setAlarmDeviceId(String alarmDeviceId) {
            this.alarmDeviceId = alarmDeviceId;
        }

        public int getAlarmDeviceType() {
            return alarmDeviceType;
        }

        public void setAlarmDeviceType(int alarmDeviceType) {
            this.alarmDeviceType = alarmDeviceType;
        }

        public String getAlarmStatus() {
            return alarmStatus;
        }

        public void setAlarmStatus(String alarmStatus) {
            this.alarmStatus = alarmStatus;
        }

        /**
         * Leaves plantId and alarmDeviceType at 0 and every string null.
         */
        public AlarmEntity() {
        }

        /**
         * Leaves alarmStatus null, which is parceled and read back as null.
         */
        public AlarmEntity(String alarmId, String alarmName, long plantId, String alarmDeviceId, int alarmDeviceType) {
            this.alarmId = alarmId;
            this.alarmName = alarmName;
            this.plantId = plantId;
            this.alarmDeviceId = alarmDeviceId;
            this.alarmDeviceType = alarmDeviceType;
        }

        public AlarmEntity(String alarmId, String alarmName, long plantId, String alarmDeviceId, int alarmDeviceType, String alarmStatus) {
            this.alarmId = alarmId;
            this.alarmName = alarmName;
            this.plantId = plantId;
            this.alarmDeviceId = alarmDeviceId;
            this.alarmDeviceType = alarmDeviceType;
            this.alarmStatus = alarmStatus;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order is the parcel format; the Parcel constructor reads in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes string, string, long, string, int, string; the constructor below reads the
            // same sequence.
            dest.writeString(this.alarmId);
            dest.writeString(this.alarmName);
            dest.writeLong(this.plantId);
            dest.writeString(this.alarmDeviceId);
            dest.writeInt(this.alarmDeviceType);
            dest.writeString(this.alarmStatus);
        }

        /**
         * Called through CREATOR; alarmDeviceType is read with readInt because it was written with
         * writeInt.
         */
        protected AlarmEntity(Parcel in) {
            this.alarmId = in.readString();
            this.alarmName = in.readString();
            this.plantId = in.readLong();
            this.alarmDeviceId = in.readString();
            this.alarmDeviceType = in.readInt();
            this.alarmStatus = in.readString();
        }

        /**
         * OrderCreateBean passes this to createTypedArrayList for its alarm list.
         */
        public static final Parcelable.Creator<AlarmEntity> CREATOR = new Parcelable.Creator<AlarmEntity>() {
            @Override
            public AlarmEntity createFromParcel(Parcel source) {
                return new AlarmEntity(source);
            }

            @Override
            public AlarmEntity[] newArray(int size) {
                return new AlarmEntity[size];
            }
        };
    }
}
