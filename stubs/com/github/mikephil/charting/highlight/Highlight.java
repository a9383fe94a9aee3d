// Stand-in for MPAndroidChart (the app's fork of 2.2.x), written from the app's calls: a selected value.
package com.github.mikephil.charting.highlight;

/**
 * Names a selected value by its x index and the index of its data set.
 */
public class Highlight {

    private int mXIndex;
    private int mDataSetIndex;

    public Highlight(int x, int dataSet) {
        mXIndex = x;
        mDataSetIndex = dataSet;
    }

    public int getXIndex() {
        return mXIndex;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }

    /**
     * No stack index is compared here, unlike MPAndroidChart's equalTo.
     */
    public boolean equalTo(Highlight h) {
        return h != null && mDataSetIndex == h.mDataSetIndex && mXIndex == h.mXIndex;
    }

    @Override
    public String toString() {
        return "Highlight, xIndex: " + mXIndex + ", dataSetIndex: " + mDataSetIndex;
    }
}
