// Stand-in for MPAndroidChart (the app's fork of 2.2.x), written from the app's calls: the base of the line and bar charts (axes, grid, touch).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnDrawListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * A chart with an x axis and a left and a right y axis: it works out the ranges from the data
 * (or the axes' fixed ends), lays out the content area, draws the grid, axes and labels, and
 * turns taps into selected values.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;

    protected float mXChartMin = 0f;
    protected float mXChartMax = 0f;
    protected float mDeltaX = 1f;

    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoomEnabled = false;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mHighlightPerDragEnabled = true;
    private boolean mHighlightFullBarEnabled = false;
    private boolean mAutoScaleMinMaxEnabled = false;
    protected boolean mDrawGridBackground = false;
    protected boolean mDrawBorders = false;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mMinOffset;

    protected Paint mGridBackgroundPaint;
    protected Paint mBorderPaint;
    protected Paint mAxisLabelPaint;
    protected Paint mGridPaint;
    protected Paint mValuePaint;

    protected OnDrawListener mDrawListener;

    public BarLineChartBase(Context context) {
        this(context, null, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mChartTouchListener = new ChartTouchListener(this);
        mMinOffset = Utils.convertDpToPixel(15f);

        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));

        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));

        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint = new Paint();
        mGridPaint.setStyle(Paint.Style.STROKE);

        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(Utils.convertDpToPixel(9f));
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null)
            return;
        mXAxis.setValues(mData.getXVals());
        calcMinMax();
        mXAxisRenderer.computeAxis();
        calculateOffsets();
    }

    /**
     * Works out the x range (from the labels and the entries, unless the x axis has fixed ends)
     * and the y range of both axes.
     */
    protected void calcMinMax() {
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        for (XEntry xEntry : mData.getXVals()) {
            xMin = Math.min(xMin, xEntry.getXIndex());
            xMax = Math.max(xMax, xEntry.getXIndex());
        }
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            for (Entry e : set.getYVals()) {
                xMin = Math.min(xMin, e.getXIndex());
                xMax = Math.max(xMax, e.getXIndex());
            }
        }
        if (xMin == Float.MAX_VALUE) {
            xMin = 0f;
            xMax = 0f;
        }
        float[] range = calcXRange(xMin, xMax);
        mXAxis.calculate(range[0], range[1]);
        mXChartMin = mXAxis.getAxisMinimum();
        mXChartMax = mXAxis.getAxisMaximum();
        mDeltaX = Math.abs(mXChartMax - mXChartMin);

        calcYRange(mAxisLeft);
        calcYRange(mAxisRight);
    }

    /**
     * The x range the chart shows for entries and labels spread from xMin to xMax.
     */
    protected float[] calcXRange(float xMin, float xMax) {
        return new float[]{Math.min(0f, xMin), xMax};
    }

    /**
     * Both y axes get one range here, taken from every data set, with a fixed pad of a tenth of
     * the spread. MPAndroidChart instead works out each axis from only the data sets bound to it,
     * and pads it by that axis's own top and bottom space percentages.
     */
    private void calcYRange(YAxis axis) {
        float dataMin = mData.getYMin();
        float dataMax = mData.getYMax();
        float range = Math.abs(dataMax - dataMin);
        if (range == 0f)
            range = Math.abs(dataMax) == 0f ? 1f : Math.abs(dataMax);
        float min = dataMin >= 0f ? 0f : dataMin - range * 0.1f;
        float max = dataMax + range * 0.1f;
        axis.calculate(min, max);
        axis.computeAxis();
    }

    @Override
    protected void calculateOffsets() {
        float offsetLeft = 0f, offsetRight = 0f, offsetTop = 0f, offsetBottom = 0f;

        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()
                && mAxisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            mAxisLabelPaint.setTextSize(mAxisLeft.getTextSize());
            mAxisLabelPaint.setTypeface(mAxisLeft.getTypeface());
            offsetLeft += Utils.calcTextWidth(mAxisLabelPaint, mAxisLeft.getLongestLabel()) + mAxisLeft.getXOffset() * 2f;
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()
                && mAxisRight.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            mAxisLabelPaint.setTextSize(mAxisRight.getTextSize());
            mAxisLabelPaint.setTypeface(mAxisRight.getTypeface());
            offsetRight += Utils.calcTextWidth(mAxisLabelPaint, mAxisRight.getLongestLabel()) + mAxisRight.getXOffset() * 2f;
        }

        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float xlabelheight = mXAxis.mLabelHeight + mXAxis.getYOffset();
            XAxis.XAxisPosition position = mXAxis.getPosition();
            if (position == XAxis.XAxisPosition.BOTTOM) {
                offsetBottom += xlabelheight;
            } else if (position == XAxis.XAxisPosition.TOP) {
                offsetTop += xlabelheight;
            } else if (position == XAxis.XAxisPosition.BOTH_SIDED) {
                offsetBottom += xlabelheight;
                offsetTop += xlabelheight;
            }
        }

        offsetTop += getExtraTopOffset();
        offsetRight += getExtraRightOffset();
        offsetBottom += getExtraBottomOffset();
        offsetLeft += getExtraLeftOffset();

        mViewPortHandler.restrainViewPort(
                Math.max(mMinOffset, offsetLeft),
                Math.max(mMinOffset, offsetTop),
                Math.max(mMinOffset, offsetRight),
                Math.max(mMinOffset, offsetBottom));
        prepareValuePxMatrix();
    }

    protected void prepareValuePxMatrix() {
        mLeftAxisTransformer.prepareMatrix(mXChartMin, mDeltaX, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrix(mXChartMin, mDeltaX, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        if (which == YAxis.AxisDependency.LEFT)
            return mLeftAxisTransformer;
        return mRightAxisTransformer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null)
            return;
        if (!mViewPortHandler.hasChartDimens()) {
            mViewPortHandler.setChartDimens(getWidth(), getHeight());
            notifyDataSetChanged();
        }

        if (mDrawGridBackground)
            canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        if (mDrawBorders)
            canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);

        mXAxisRenderer.renderGridLines(canvas);
        renderYAxis(canvas, mAxisLeft, mLeftAxisTransformer);
        renderYAxis(canvas, mAxisRight, mRightAxisTransformer);

        int clipRestoreCount = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        drawData(canvas);
        drawHighlighted(canvas);
        canvas.restoreToCount(clipRestoreCount);

        // No legend is laid out or drawn anywhere in this stub, so the settings made through
        // getLegend() have no visible effect. MPAndroidChart computes the legend when the data
        // changes, keeps room for it in the offsets and renders it on each draw while it is
        // enabled.
        mXAxisRenderer.renderAxisLine(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    /**
     * Draws the grid lines, the line and the labels of a y axis.
     */
    private void renderYAxis(Canvas c, YAxis axis, Transformer trans) {
        if (!axis.isEnabled())
            return;
        float[] pos = new float[2];
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;

        if (axis.isDrawGridLinesEnabled()) {
            mGridPaint.setColor(axis.getGridColor());
            mGridPaint.setStrokeWidth(axis.getGridLineWidth());
            mGridPaint.setPathEffect(axis.getGridDashPathEffect());
            for (int i = 0; i < axis.mEntryCount; i++) {
                pos[0] = 0f;
                pos[1] = axis.mEntries[i];
                trans.pointValuesToPixel(pos);
                c.drawLine(mViewPortHandler.contentLeft(), pos[1], mViewPortHandler.contentRight(), pos[1], mGridPaint);
            }
        }

        if (axis.isDrawAxisLineEnabled()) {
            mGridPaint.setColor(axis.getAxisLineColor());
            mGridPaint.setStrokeWidth(axis.getAxisLineWidth());
            mGridPaint.setPathEffect(null);
            float x = left ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mGridPaint);
        }

        if (axis.isDrawLabelsEnabled()) {
            mAxisLabelPaint.setTypeface(axis.getTypeface());
            mAxisLabelPaint.setTextSize(axis.getTextSize());
            mAxisLabelPaint.setColor(axis.getTextColor());
            float x;
            if (left == outside) {
                // left axis outside or right axis inside: text ends at the line
                mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
                x = (left ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight()) - axis.getXOffset();
            } else {
                mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
                x = (left ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight()) + axis.getXOffset();
            }
            float half = Utils.calcTextHeight(mAxisLabelPaint, "A") / 2f;
            for (int i = 0; i < axis.mEntryCount; i++) {
                pos[0] = 0f;
                pos[1] = axis.mEntries[i];
                trans.pointValuesToPixel(pos);
                c.drawText(axis.getFormattedLabel(i), x, pos[1] + half, mAxisLabelPaint);
            }
        }
    }

    /**
     * Draws the data sets into the content area.
     */
    protected abstract void drawData(Canvas c);

    /**
     * Marks the selected values inside the content area.
     */
    protected abstract void drawHighlighted(Canvas c);

    /**
     * The value under a touch point: the entries of each visible data set at the x index under
     * the point (as the data set matches indices), the nearest in height winning; null if none.
     */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null)
            return null;
        float[] pts = new float[]{x, y};
        mLeftAxisTransformer.pixelsToValue(pts);
        int xIndex = Math.round(pts[0]);

        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<? extends DataSet<? extends Entry>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            DataSet<? extends Entry> set = sets.get(i);
            if (!set.isVisible() || !set.isHighlightEnabled())
                continue;
            for (Entry e : set.getEntriesForXIndex(xIndex)) {
                float[] pos = new float[]{e.getXIndex(), e.getVal()};
                getTransformer(set.getAxisDependency()).pointValuesToPixel(pos);
                float distance = Math.abs(pos[1] - y);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getXIndex(), i);
                }
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Entry e, Highlight highlight) {
        DataSet<? extends Entry> set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        float[] pts = new float[]{e.getXIndex(), e.getVal()};
        getTransformer(set == null ? YAxis.AxisDependency.LEFT : set.getAxisDependency()).pointValuesToPixel(pts);
        return pts;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        if (axis == YAxis.AxisDependency.LEFT)
            return mAxisLeft;
        return mAxisRight;
    }

    public XAxisRenderer getRendererXAxis() {
        return mXAxisRenderer;
    }

    public void setXAxisRenderer(XAxisRenderer xAxisRenderer) {
        mXAxisRenderer = xAxisRenderer;
    }

    public float getXChartMin() {
        return mXChartMin;
    }

    public float getXChartMax() {
        return mXChartMax;
    }

    public void setOnDrawListener(OnDrawListener drawListener) {
        mDrawListener = drawListener;
    }

    public OnDrawListener getDrawListener() {
        return mDrawListener;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return mHighlightPerDragEnabled;
    }

    /**
     * (fork) kept on line charts too.
     */
    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    public boolean isHighlightFullBarEnabled() {
        return mHighlightFullBarEnabled;
    }

    /**
     * The flag is only stored, and onDraw never reads it. In MPAndroidChart, when the flag is on,
     * each draw refits the y range to the x range in view.
     */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    public boolean isAutoScaleMinMaxEnabled() {
        return mAutoScaleMinMaxEnabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    /**
     * The widest x range shown at once; this stand-in always shows the whole range, so it only
     * keeps the value.
     */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
    }

    public float getVisibleXRangeMaximum() {
        return mVisibleXRangeMaximum;
    }
}
