// Stand-in for MPAndroidChart (the app's fork of 2.2.x), written from the app's calls: a y axis with its label values.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

public class YAxis extends AxisBase {

    protected YAxisValueFormatter mYAxisValueFormatter;

    /**
     * the values of the labels, worked out by computeAxis
     */
    public float[] mEntries = new float[]{};
    public int mEntryCount;
    private int mLabelCount = 6;

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private AxisDependency mAxisDependency;

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public YAxis() {
        this(AxisDependency.LEFT);
    }

    public YAxis(AxisDependency position) {
        super();
        mAxisDependency = position;
        mYOffset = 0f;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }

    public void setPosition(YAxisLabelPosition pos) {
        mPosition = pos;
    }

    public void setLabelCount(int count) {
        if (count > 25)
            count = 25;
        if (count < 2)
            count = 2;
        mLabelCount = count;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setValueFormatter(YAxisValueFormatter f) {
        mYAxisValueFormatter = f;
    }

    public YAxisValueFormatter getValueFormatter() {
        // The default here is a fixed pattern with at most one decimal; the library's default
        // works out the number of decimals from the label interval.
        if (mYAxisValueFormatter == null) {
            mYAxisValueFormatter = new YAxisValueFormatter() {
                private final DecimalFormat mFormat = new DecimalFormat("###,###,###,##0.#");

                @Override
                public String getFormattedValue(float value, YAxis yAxis) {
                    return mFormat.format(value);
                }
            };
        }
        return mYAxisValueFormatter;
    }

    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntries.length)
            return "";
        return getValueFormatter().getFormattedValue(mEntries[index], this);
    }

    public String getLongestLabel() {
        String longest = "";
        for (int i = 0; i < mEntries.length; i++) {
            String text = getFormattedLabel(i);
            if (longest.length() < text.length())
                longest = text;
        }
        return longest;
    }

    /**
     * Works out the label values: about getLabelCount() round steps from the axis minimum to its
     * maximum.
     */
    public void computeAxis() {
        float range = Math.abs(mAxisMaximum - mAxisMinimum);
        if (range == 0 || Float.isInfinite(range) || Float.isNaN(range)) {
            mEntries = new float[]{mAxisMinimum};
            mEntryCount = 1;
            return;
        }
        // With 6 labels over a range of 42 the interval comes out as 7 here; the library rounds a
        // leading digit above 5 up to the next power of ten, which gives 10.
        double rawInterval = range / mLabelCount;
        double magnitude = Math.pow(10, (int) Math.floor(Math.log10(rawInterval)));
        double interval = Math.round(rawInterval / magnitude) * magnitude;
        if (interval == 0)
            interval = magnitude;
        double first = Math.ceil(mAxisMinimum / interval) * interval;
        double last = Math.floor(mAxisMaximum / interval) * interval;
        int n = 0;
        for (double f = first; f <= last + interval / 1000; f += interval)
            n++;
        mEntryCount = n;
        mEntries = new float[n];
        double f = first;
        for (int i = 0; i < n; i++) {
            mEntries[i] = (float) (f == 0.0 ? 0.0 : f);
            f += interval;
        }
    }
}
