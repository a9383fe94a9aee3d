// Stand-in for the fork's XFixedLineChart of MPAndroidChart, written from the app's calls: a line chart whose x labels stand at their own x index.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.renderer.XFixedXAxisRenderer;

/**
 * A line chart that draws each x label at the x index its XEntry carries (several lines per
 * label allowed), with XFixedXAxisRenderer; it pairs with XFixedLineDataSet, which matches
 * touches within a tolerance of the entries' x index.
 */
public class XFixedLineChart extends LineChart {

    public XFixedLineChart(Context context) {
        this(context, null, 0);
    }

    public XFixedLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XFixedLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mXAxisRenderer = new XFixedXAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    }
}
