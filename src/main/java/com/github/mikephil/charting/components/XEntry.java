/*
 * Pairs an x-axis label with the x index where it belongs, and is Parcelable so it can be passed
 * through a Bundle or Intent. Reading and writing the parcel must keep the same field order, label
 * first and then index.
 */
package com.github.mikephil.charting.components;

import android.os.Parcel;
import android.os.Parcelable;

public class XEntry implements Parcelable{

    private String mLabel = null;
    private int mXIndex = 0;

    /**
     * The reads must follow the order used in writeToParcel; swapping them would pair the wrong
     * values.
     */
    protected XEntry(Parcel in) {
        mLabel = in.readString();
        mXIndex = in.readInt();
    }

    public XEntry(String label, int index) {
        this.mLabel = label;
        this.mXIndex = index;
    }

    public int getXIndex() {
        return mXIndex;
    }

    public void setXIndex(int mXIndex) {
        this.mXIndex = mXIndex;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        this.mLabel = label;
    }

    public XEntry copy() {
        return new XEntry(mLabel , mXIndex);
    }

    /**
     * Returns false for null, then compares the indices and only after that the labels, using
     * String.equals on the argument's label.
     */
    public boolean equalTo(XEntry xe) {

        if (xe == null)
            return false;

        else {
            if (xe.mXIndex != this.mXIndex)
                return false;
            if (!(xe.getLabel().equals(this.mLabel)))
                return false;
            return true;
        }
    }
    
    public static final Creator<XEntry> CREATOR = new Creator<XEntry>() {
        @Override
        public XEntry createFromParcel(Parcel in) {
            return new XEntry(in);
        }

        @Override
        public XEntry[] newArray(int size) {
            return new XEntry[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mLabel);
        dest.writeInt(mXIndex);
    }
}
