package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

import java.text.DecimalFormat;

/**
 * Formats y-axis values with grouping separators and at most two decimals.
 */
public class MyYAxisValueFormatter implements YAxisValueFormatter  {

    private DecimalFormat mFormat;

    public MyYAxisValueFormatter() {
        // With this pattern, 1234567.891 formats as 1,234,567.89 and 5.0 as 5.
        mFormat = new DecimalFormat("###,###,###,##0.##");
    }

    /**
     * @param value the value to be formatted
     * @param yAxis the YAxis object this value belongs to - in some cases it might be necessary to consult it
     */
    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return  mFormat.format(value);
    }


}
