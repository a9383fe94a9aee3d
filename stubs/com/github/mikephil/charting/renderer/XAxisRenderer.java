// Stand-in for MPAndroidChart (the app's fork of 2.2.x), written from the app's calls: draws the x axis, its labels and grid.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Draws the x axis line, its grid lines and its labels, each label at the x index its XEntry
 * carries; subclasses replace drawLabels.
 */
public class XAxisRenderer {

    protected XAxis mXAxis;
    protected Transformer mTrans;
    protected ViewPortHandler mViewPortHandler;
    protected Paint mAxisLabelPaint;
    protected Paint mGridPaint;
    protected Paint mAxisLinePaint;

    /**
     * the first and the last label index to draw
     */
    protected int mMinX = 0;
    protected int mMaxX = 0;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;

        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(10f));

        mGridPaint = new Paint();
        mGridPaint.setStyle(Paint.Style.STROKE);

        mAxisLinePaint = new Paint();
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintAxisLabels() {
        return mAxisLabelPaint;
    }

    /**
     * Works out the label sizes and the range of labels to draw.
     */
    public void computeAxis() {
        // Sets the range of labels to draw to every label, from 0 to size - 1, whatever part of
        // the chart is visible, unlike MPAndroidChart, which bounds that range by the visible x
        // values.
        List<XEntry> values = mXAxis.getValues();
        mMinX = 0;
        mMaxX = values.size() - 1;
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        int width = 1;
        int lines = 1;
        for (XEntry value : values) {
            String label = value.getLabel() == null ? "" : value.getLabel();
            String[] parts = label.split("\n");
            lines = Math.max(lines, parts.length);
            for (String part : parts)
                width = Math.max(width, Utils.calcTextWidth(mAxisLabelPaint, part));
        }
        mXAxis.mLabelWidth = width;
        mXAxis.mLabelHeight = (int) Math.ceil(Utils.getLineHeight(mAxisLabelPaint) * (lines == 1 ? 1 : 1.2f * lines));
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled())
            return;

        float yoffset = mXAxis.getYOffset();
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());

        switch (mXAxis.getPosition()) {
            case TOP:
                drawLabels(c, mViewPortHandler.contentTop() - yoffset - mXAxis.mLabelHeight, new PointF(0.5f, 0f));
                break;
            case TOP_INSIDE:
                drawLabels(c, mViewPortHandler.contentTop() + yoffset, new PointF(0.5f, 0f));
                break;
            case BOTTOM_INSIDE:
                drawLabels(c, mViewPortHandler.contentBottom() - yoffset - mXAxis.mLabelHeight, new PointF(0.5f, 0f));
                break;
            case BOTH_SIDED:
                drawLabels(c, mViewPortHandler.contentTop() - yoffset - mXAxis.mLabelHeight, new PointF(0.5f, 0f));
                drawLabels(c, mViewPortHandler.contentBottom() + yoffset, new PointF(0.5f, 0f));
                break;
            default:
                drawLabels(c, mViewPortHandler.contentBottom() + yoffset, new PointF(0.5f, 0f));
                break;
        }
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isDrawAxisLineEnabled() || !mXAxis.isEnabled())
            return;

        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());

        XAxis.XAxisPosition position = mXAxis.getPosition();
        if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.TOP_INSIDE
                || position == XAxis.XAxisPosition.BOTH_SIDED) {
            c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentTop(), mAxisLinePaint);
        }
        if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTTOM_INSIDE
                || position == XAxis.XAxisPosition.BOTH_SIDED) {
            c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(),
                    mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mAxisLinePaint);
        }
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled())
            return;

        float[] position = new float[]{0f, 0f};
        mGridPaint.setColor(mXAxis.getGridColor());
        mGridPaint.setStrokeWidth(mXAxis.getGridLineWidth());
        mGridPaint.setPathEffect(mXAxis.getGridDashPathEffect());

        List<XEntry> values = mXAxis.getValues();
        for (int i = mMinX; i < values.size(); i += mXAxis.mAxisLabelModulus) {
            position[0] = values.get(i).getXIndex();
            mTrans.pointValuesToPixel(position);
            if (mViewPortHandler.isInBoundsX(position[0])) {
                c.drawLine(position[0], mViewPortHandler.contentBottom(), position[0],
                        mViewPortHandler.contentTop(), mGridPaint);
            }
        }
    }

    /**
     * Draws each label at its own x index, every mAxisLabelModulus-th one.
     *
     * @param pos the y position of the labels' anchor
     */
    protected void drawLabels(Canvas c, float pos, PointF anchor) {
        float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();
        float[] position = new float[]{0f, 0f};
        List<XEntry> values = mXAxis.getValues();

        for (int i = mMinX; i < values.size(); i += mXAxis.mAxisLabelModulus) {
            position[0] = values.get(i).getXIndex();
            mTrans.pointValuesToPixel(position);

            if (mViewPortHandler.isInBoundsX(position[0])) {
                String label = values.get(i).getLabel();
                if (label == null)
                    continue;

                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    if (i == values.size() - 1 && values.size() > 1) {
                        float width = Utils.calcTextWidth(mAxisLabelPaint, label);
                        if (width > mViewPortHandler.offsetRight() * 2
                                && position[0] + width > mViewPortHandler.getChartWidth())
                            position[0] -= width / 2;
                    } else if (i == 0) {
                        float width = Utils.calcTextWidth(mAxisLabelPaint, label);
                        position[0] += width / 2;
                    }
                }

                drawLabel(c, label, i, position[0], pos, anchor, labelRotationAngleDegrees);
            }
        }
    }

    /**
     * Draws the label text exactly as stored and never passes it through the axis's value
     * formatter, unlike MPAndroidChart, which formats each x label before drawing it.
     */
    protected void drawLabel(Canvas c, String label, int xIndex, float x, float y, PointF anchor, float angleDegrees) {
        // a label of several lines (as computeAxis measures it): each line below the one before
        String[] lines = label.split("\n");
        for (int j = 0; j < lines.length; j++)
            Utils.drawXAxisValue(c, lines[j], x, y + j * 1.2f * Utils.getLineHeight(mAxisLabelPaint), mAxisLabelPaint, anchor, angleDegrees);
    }
}
