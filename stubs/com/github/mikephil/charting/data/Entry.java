// Stand-in for MPAndroidChart (the app's fork of 2.2.x), written from the app's calls: one value at an x index.
package com.github.mikephil.charting.data;

/**
 * One value of a data set: the y value, the x index it stands at, and an optional object the
 * caller attaches (the app keeps the point's time text there).
 */
public class Entry {

    private float mVal = 0f;
    private int mXIndex = 0;
    private Object mData = null;

    public Entry(float val, int xIndex) {
        mVal = val;
        mXIndex = xIndex;
    }

    public Entry(float val, int xIndex, Object data) {
        this(val, xIndex);
        mData = data;
    }

    public int getXIndex() {
        return mXIndex;
    }

    public void setXIndex(int x) {
        mXIndex = x;
    }

    public float getVal() {
        return mVal;
    }

    public void setVal(float val) {
        mVal = val;
    }

    public Object getData() {
        return mData;
    }

    public void setData(Object data) {
        mData = data;
    }

    public Entry copy() {
        return new Entry(mVal, mXIndex, mData);
    }

    @Override
    public String toString() {
        return "Entry, xIndex: " + mXIndex + " val (sum): " + mVal;
    }
}
