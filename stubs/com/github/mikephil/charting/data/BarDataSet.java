// Stand-in for MPAndroidChart (the app's fork of 2.2.x), written from the app's calls: a series drawn as bars.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * A series drawn as bars; the bar space is the part of each x slot left empty between bars.
 */
public class BarDataSet extends DataSet<BarEntry> {

    private float mBarSpace = 0.15f;
    private int mHighLightAlpha = 120;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    /**
     * @param percent the space between bars in percent of the slot width (0 to 100)
     */
    public void setBarSpacePercent(float percent) {
        mBarSpace = percent / 100f;
    }

    public float getBarSpace() {
        return mBarSpace;
    }

    public void setHighLightAlpha(int alpha) {
        mHighLightAlpha = alpha;
    }

    public int getHighLightAlpha() {
        return mHighLightAlpha;
    }
}
