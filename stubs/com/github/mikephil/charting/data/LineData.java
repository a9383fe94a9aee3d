// Stand-in for MPAndroidChart (the app's fork of 2.2.x), written from the app's calls: the data of a line chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.XEntry;

import java.util.List;

public class LineData extends ChartData<LineDataSet> {

    public LineData() {
        super();
    }

    public LineData(List<XEntry> xVals) {
        super(xVals);
    }

    public LineData(List<XEntry> xVals, List<LineDataSet> dataSets) {
        super(xVals, dataSets);
    }
}
