package com.draradex.solarmanpro.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of the plant picture wall: its URL ("00000" for the add button), its disk cache key and its place. Parcelable, to keep the wall across screens.
 */
public class PhotoWallItemBean implements Parcelable {

    private String url;
    private String diskcachekey;
    private int index;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDiskcachekey() {
        return diskcachekey;
    }

    public void setDiskcachekey(String diskcachekey) {
        this.diskcachekey = diskcachekey;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public PhotoWallItemBean() {
    }

    /**
     * Leaves diskcachekey null and index 0.
     */
    public PhotoWallItemBean(String url) {
        this.url = url;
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
        dest.writeString(this.url);
        dest.writeString(this.diskcachekey);
        dest.writeInt(this.index);
    }

    /**
     * Reads url, diskcachekey and index in the write order. writeString and readString carry null,
     * so an item without a cache key keeps it null after the trip.
     */
    protected PhotoWallItemBean(Parcel in) {
        this.url = in.readString();
        this.diskcachekey = in.readString();
        this.index = in.readInt();
    }

    public static final Parcelable.Creator<PhotoWallItemBean> CREATOR = new Parcelable.Creator<PhotoWallItemBean>() {
        @Override
        public PhotoWallItemBean createFromParcel(Parcel source) {
            return new PhotoWallItemBean(source);
        }

        @Override
        public PhotoWallItemBean[] newArray(int size) {
            return new PhotoWallItemBean[size];
        }
    };
}
