// Stand-in for MPAndroidChart (the app's fork of 2.2.x), written from the app's calls: a labelled list of entries with its style.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/**
 * A labelled series of entries, kept in the order of their x index, with the settings shared by
 * every kind of series (colour, axis, visibility, value labels, highlighting).
 */
public abstract class DataSet<T extends Entry> {

    protected List<T> mYVals = null;
    protected float mYMax = 0f;
    protected float mYMin = 0f;

    private String mLabel = "DataSet";
    private List<Integer> mColors = new ArrayList<Integer>();
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private boolean mVisible = true;
    private boolean mDrawValues = true;
    private boolean mHighlightEnabled = true;

    public DataSet(List<T> yVals, String label) {
        mLabel = label;
        mYVals = yVals;
        if (mYVals == null)
            mYVals = new ArrayList<T>();
        mColors.add(Color.rgb(140, 234, 255));
        calcMinMax();
    }

    public void notifyDataSetChanged() {
        calcMinMax();
    }

    protected void calcMinMax() {
        if (mYVals.isEmpty()) {
            mYMin = 0f;
            mYMax = 0f;
            return;
        }
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (T e : mYVals) {
            if (e.getVal() < mYMin)
                mYMin = e.getVal();
            if (e.getVal() > mYMax)
                mYMax = e.getVal();
        }
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    public int getEntryCount() {
        return mYVals.size();
    }

    public List<T> getYVals() {
        return mYVals;
    }

    public T getEntryForIndex(int index) {
        return mYVals.get(index);
    }

    /**
     * Adds the entry at the end of the series; callers add in x order.
     */
    public void addEntry(T e) {
        if (e == null)
            return;
        float val = e.getVal();
        if (mYVals.isEmpty()) {
            mYMax = val;
            mYMin = val;
        } else {
            if (mYMax < val)
                mYMax = val;
            if (mYMin > val)
                mYMin = val;
        }
        mYVals.add(e);
    }

    public boolean removeEntry(T e) {
        boolean removed = mYVals.remove(e);
        if (removed)
            calcMinMax();
        return removed;
    }

    public void clear() {
        mYVals.clear();
        calcMinMax();
    }

    /**
     * All entries standing exactly at the given x index (binary search, the entries being sorted
     * by x index).
     */
    public List<T> getEntriesForXIndex(int xIndex) {
        List<T> entries = new ArrayList<T>();
        int low = 0;
        int high = mYVals.size() - 1;
        while (low <= high) {
            int m = (high + low) / 2;
            T entry = mYVals.get(m);
            if (xIndex == entry.getXIndex()) {
                while (m > 0 && mYVals.get(m - 1).getXIndex() == xIndex)
                    m--;
                high = mYVals.size();
                for (; m < high; m++) {
                    entry = mYVals.get(m);
                    if (entry.getXIndex() == xIndex)
                        entries.add(entry);
                    else
                        break;
                }
                break;
            } else {
                if (xIndex > entry.getXIndex())
                    low = m + 1;
                else
                    high = m - 1;
            }
        }
        return entries;
    }

    /**
     * The entry at the given x index, or the one closest to it.
     */
    public T getEntryForXIndex(int xIndex) {
        List<T> exact = getEntriesForXIndex(xIndex);
        if (!exact.isEmpty())
            return exact.get(0);
        T closest = null;
        for (T e : mYVals) {
            if (closest == null || Math.abs(e.getXIndex() - xIndex) < Math.abs(closest.getXIndex() - xIndex))
                closest = e;
        }
        return closest;
    }

    public float getYValForXIndex(int xIndex) {
        T e = getEntryForXIndex(xIndex);
        if (e != null && e.getXIndex() == xIndex)
            return e.getVal();
        return Float.NaN;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public int getColor() {
        return mColors.get(0);
    }

    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    public List<Integer> getColors() {
        return mColors;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("DataSet, label: ").append(mLabel == null ? "" : mLabel)
                .append(", entries: ").append(mYVals.size()).append("\n");
        for (T e : mYVals)
            buffer.append(e.toString()).append(" ");
        return buffer.toString();
    }
}
