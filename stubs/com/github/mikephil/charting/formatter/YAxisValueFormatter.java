// Stand-in for MPAndroidChart (the app's fork of 2.2.x), written from the app's calls: formats the labels of a y axis.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

public interface YAxisValueFormatter {

    /**
     * @param value the value to be formatted
     * @param yAxis the axis the value belongs to
     */
    String getFormattedValue(float value, YAxis yAxis);
}
