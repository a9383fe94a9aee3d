// Stand-in for MPAndroidChart (the app's fork of 2.2.x), written from the app's calls: maps values to pixels and back.
package com.github.mikephil.charting.utils;

/**
 * Maps (x index, value) pairs to pixels within the content area and back, from the axis ranges
 * the chart hands over in prepareMatrix.
 */
public class Transformer {

    protected ViewPortHandler mViewPortHandler;
    private float mXMin = 0f;
    private float mXRange = 1f;
    private float mYMin = 0f;
    private float mYRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /**
     * No zoom, pan or inverted axis enters the mapping here, unlike MPAndroidChart, whose matrices
     * include the chart's touch matrix.
     */
    public void prepareMatrix(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXMin = xChartMin;
        mXRange = deltaX == 0 ? 1f : deltaX;
        mYMin = yChartMin;
        mYRange = deltaY == 0 ? 1f : deltaY;
    }

    /**
     * Maps pairs of (x, y) values in place to pixel positions.
     */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = mViewPortHandler.contentLeft() + (pts[i] - mXMin) / mXRange * mViewPortHandler.contentWidth();
            pts[i + 1] = mViewPortHandler.contentBottom() - (pts[i + 1] - mYMin) / mYRange * mViewPortHandler.contentHeight();
        }
    }

    /**
     * Maps pairs of pixel positions in place back to (x, y) values.
     */
    public void pixelsToValue(float[] pixels) {
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            float w = mViewPortHandler.contentWidth();
            float h = mViewPortHandler.contentHeight();
            pixels[i] = w == 0 ? mXMin : mXMin + (pixels[i] - mViewPortHandler.contentLeft()) / w * mXRange;
            pixels[i + 1] = h == 0 ? mYMin : mYMin + (mViewPortHandler.contentBottom() - pixels[i + 1]) / h * mYRange;
        }
    }
}
