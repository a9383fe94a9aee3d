// Stand-in for MPAndroidChart (the app's fork of 2.2.x), written from the app's calls: the entry of a bar.
package com.github.mikephil.charting.data;

/**
 * The entry of one bar.
 */
public class BarEntry extends Entry {

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }

    public BarEntry(float val, int xIndex, Object data) {
        super(val, xIndex, data);
    }

    @Override
    public BarEntry copy() {
        return new BarEntry(getVal(), getXIndex(), getData());
    }
}
