/*
 * Callbacks a chart page uses to report a selected entry, a cleared selection, or a long press
 * with value and time text.
 */
package com.draradex.solarmanpro.view.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface ChartGuestListener {
    void onValueSelected(Entry e, int dataSetIndex, Highlight h);

    void onNothingSelected();

    void onLongPressed(float val, String time);
}
