/*
 * Packs one action taken on a work order so it can be handed to another screen as a Parcel: the
 * acting user, the order with its type and status, the operation code and title, timestamps,
 * equipment, location and reply text. writeToParcel and the Parcel constructor must stay in step
 * field by field, and CREATOR is what Android calls to rebuild the bean.
 */
package com.draradex.solarmanpro.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One step done on a work order (accept, start, finish, ...): who, which order, which step, times, place and reply. Parcelable, for the operation screen.
 */
public class OrderOperationBean implements Parcelable {

    private long userId;
    private String userName;
    private String orderId;
    private int orderType;
    private int orderStatus;
    /**
     * operationType is a plain int code and operationTitle its display text; the two are set
     * separately, and nothing here keeps them consistent.
     */
    private int operationType;
    private String operationTitle;
    /**
     * statusTime is a long while startTime and endTime are text, so each uses a different parcel
     * call; changing one of these types means changing both the write and the read.
     */
    private long statusTime;
    private String startTime;
    private String endTime;
    private String equipment;
    private String location;
    private String replyInfo;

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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public String getOperationTitle() {
        return operationTitle;
    }

    public void setOperationTitle(String operationTitle) {
        this.operationTitle = operationTitle;
    }

    public long getStatusTime() {
        return statusTime;
    }

    public void setStatusTime(long statusTime) {
        this.statusTime = statusTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public String getReplyInfo() {
        return replyInfo;
    }

    public void setReplyInfo(String replyInfo) {
        this.replyInfo = replyInfo;
    }

    /**
     * Starts with 0 for all numbers and null for all strings; callers fill it through the setters.
     */
    public OrderOperationBean() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The write order is the parcel format; the Parcel constructor reads in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.orderId);
        dest.writeInt(this.orderType);
        dest.writeInt(this.orderStatus);
        dest.writeInt(this.operationType);
        dest.writeString(this.operationTitle);
        // statusTime sits between ints and strings; its writeLong must line up with readLong in
        // the constructor, or every field after it is misread.
        dest.writeLong(this.statusTime);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.equipment);
        dest.writeString(this.location);
        // replyInfo is the last field written; any new field added after it must also be read
        // last.
        dest.writeString(this.replyInfo);
    }

    /**
     * Reads the exact sequence written above; CREATOR calls it.
     */
    protected OrderOperationBean(Parcel in) {
        this.userId = in.readLong();
        this.userName = in.readString();
        this.orderId = in.readString();
        this.orderType = in.readInt();
        this.orderStatus = in.readInt();
        this.operationType = in.readInt();
        this.operationTitle = in.readString();
        this.statusTime = in.readLong();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.equipment = in.readString();
        this.location = in.readString();
        this.replyInfo = in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR when it rebuilds the bean from a parcel.
     */
    public static final Parcelable.Creator<OrderOperationBean> CREATOR = new Parcelable.Creator<OrderOperationBean>() {
        @Override
        public OrderOperationBean createFromParcel(Parcel source) {
            return new OrderOperationBean(source);
        }

        @Override
        public OrderOperationBean[] newArray(int size) {
            // Gives an array of the requested size with every slot null.
            return new OrderOperationBean[size];
        }
    };
}
