/*
 * Read-only view of one chart point: x label, x index and y value.
 */
package com.draradex.solarmanpro.chart;

public interface ChartModelImpl {
    String getXValue();
    int getXIndex();
    float getYValue();
}
