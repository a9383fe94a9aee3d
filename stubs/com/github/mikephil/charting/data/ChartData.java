// Stand-in for MPAndroidChart (the app's fork of 2.2.x), written from the app's calls: the data sets of a chart and its x labels.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the data sets of one chart and the x-axis labels (in this fork each label is an XEntry
 * that carries its own x index).
 */
public abstract class ChartData<T extends DataSet<? extends Entry>> {

    protected float mYMax = 0f;
    protected float mYMin = 0f;
    protected List<XEntry> mXVals;
    protected List<T> mDataSets;

    public ChartData() {
        mXVals = new ArrayList<XEntry>();
        mDataSets = new ArrayList<T>();
    }

    public ChartData(List<XEntry> xVals) {
        mXVals = xVals == null ? new ArrayList<XEntry>() : xVals;
        mDataSets = new ArrayList<T>();
    }

    /**
     * The library checks here that no set has more entries than there are x values and throws if
     * one does; this stub checks nothing.
     */
    public ChartData(List<XEntry> xVals, List<T> sets) {
        this(xVals);
        if (sets != null)
            mDataSets = sets;
        calcMinMax();
    }

    public void notifyDataChanged() {
        for (T set : mDataSets)
            set.notifyDataSetChanged();
        calcMinMax();
    }

    /**
     * This stub keeps one min and max for all sets; the library also keeps them separately for the
     * left and right axis.
     */
    protected void calcMinMax() {
        if (mDataSets.isEmpty()) {
            mYMax = 0f;
            mYMin = 0f;
            return;
        }
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            if (set.getEntryCount() == 0)
                continue;
            if (set.getYMin() < mYMin)
                mYMin = set.getYMin();
            if (set.getYMax() > mYMax)
                mYMax = set.getYMax();
        }
        if (mYMin == Float.MAX_VALUE) {
            mYMin = 0f;
            mYMax = 0f;
        }
    }

    public void addDataSet(T d) {
        if (d == null)
            return;
        mDataSets.add(d);
        calcMinMax();
    }

    public boolean removeDataSet(T d) {
        boolean removed = mDataSets.remove(d);
        if (removed)
            calcMinMax();
        return removed;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        if (index < 0 || index >= mDataSets.size())
            return null;
        return mDataSets.get(index);
    }

    /**
     * The min and max are recomputed on every call here, while the library returns the cached
     * value.
     */
    public float getYMin() {
        calcMinMax();
        return mYMin;
    }

    public float getYMax() {
        calcMinMax();
        return mYMax;
    }

    public int getYValCount() {
        int count = 0;
        for (T set : mDataSets)
            count += set.getEntryCount();
        return count;
    }

    public List<XEntry> getXVals() {
        return mXVals;
    }

    /**
     * (fork) Replaces the x labels.
     */
    public void setXVals(List<XEntry> xVals) {
        mXVals = xVals == null ? new ArrayList<XEntry>() : xVals;
    }

    /**
     * (fork) Adds one x label.
     */
    public void addXValue(XEntry xVal) {
        mXVals.add(xVal);
    }

    public int getXValCount() {
        return mXVals.size();
    }

    public Entry getEntryForHighlight(Highlight highlight) {
        if (highlight == null || highlight.getDataSetIndex() >= mDataSets.size())
            return null;
        List<? extends Entry> entries = mDataSets.get(highlight.getDataSetIndex()).getEntriesForXIndex(highlight.getXIndex());
        for (Entry e : entries) {
            if (e.getXIndex() == highlight.getXIndex())
                return e;
        }
        return entries.isEmpty() ? null : entries.get(0);
    }

    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets)
            set.setDrawValues(enabled);
    }

    public void setHighlightEnabled(boolean enabled) {
        for (T set : mDataSets)
            set.setHighlightEnabled(enabled);
    }

    public boolean isHighlightEnabled() {
        for (T set : mDataSets) {
            if (!set.isHighlightEnabled())
                return false;
        }
        return true;
    }

    public void clearValues() {
        mDataSets.clear();
        calcMinMax();
    }
}
