/*
 * Carries the settings of a picture-cut request between screens as a Parcelable. The four-argument
 * constructor fills type, stationId, index and time. uid has to be set on its own through setUid,
 * otherwise it stays 0. writeToParcel and the Parcel constructor move all five fields, and CREATOR
 * lets Android rebuild the object on the receiving side.
 */
package com.draradex.solarmanpro.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a picture is cut for (type 0 a plant picture, 1 the user's portrait), which decides the disk cache key of the cut picture.
 */
public class ClipRequestBean implements Parcelable {

    private int type;
    private long stationId;
    private int index;
    private long time;
    private long uid;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getStationId() {
        return stationId;
    }

    public void setStationId(long stationId) {
        this.stationId = stationId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Leaves every field at 0 for the setters to fill.
     */
    public ClipRequestBean() {
    }

    public ClipRequestBean(int type, long stationId, int index, long time) {
        this.type = type;
        this.stationId = stationId;
        this.index = index;
        this.time = time;
    }

    /**
     * 0 means none of the contents are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the parcel format; the Parcel constructor reads in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeLong(this.stationId);
        dest.writeInt(this.index);
        dest.writeLong(this.time);
        dest.writeLong(this.uid);
    }

    /**
     * The reads must match writeToParcel field for field: int, long, int, long, long. Swapping two
     * reads of the same type would give wrong values without any error.
     */
    protected ClipRequestBean(Parcel in) {
        this.type = in.readInt();
        this.stationId = in.readLong();
        this.index = in.readInt();
        this.time = in.readLong();
        this.uid = in.readLong();
    }

    /**
     * Android calls createFromParcel when it unmarshals the object, and newArray when it needs a
     * typed array of this class.
     */
    public static final Parcelable.Creator<ClipRequestBean> CREATOR = new Parcelable.Creator<ClipRequestBean>() {
        @Override
        public ClipRequestBean createFromParcel(Parcel source) {
            return new ClipRequestBean(source);
        }

        @Override
        public ClipRequestBean[] newArray(int size) {
            return new ClipRequestBean[size];
        }
    };
}
