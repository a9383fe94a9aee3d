// Stand-in for MPAndroidChart (the app's fork of 2.2.x), written from the app's calls: the data of a bar chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.XEntry;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {

    public BarData() {
        super();
    }

    public BarData(List<XEntry> xVals) {
        super(xVals);
    }

    public BarData(List<XEntry> xVals, List<BarDataSet> dataSets) {
        super(xVals, dataSets);
    }
}
