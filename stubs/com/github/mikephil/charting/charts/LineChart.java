// Stand-in for MPAndroidChart (the app's fork of 2.2.x), written from the app's calls: a chart that draws its data sets as lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    private Paint mRenderPaint;
    private Paint mHighlightPaint;
    private final DecimalFormat mValueFormat = new DecimalFormat("###,###,##0.0");

    public LineChart(Context context) {
        this(context, null, 0);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mHighlightPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mHighlightPaint.setColor(Color.rgb(255, 187, 115));
    }

    public LineData getLineData() {
        return mData;
    }

    @Override
    protected void drawData(Canvas c) {
        for (LineDataSet set : mData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0)
                drawDataSet(c, set);
        }
    }

    private float[] toPixels(LineDataSet set) {
        List<Entry> entries = set.getYVals();
        float[] pts = new float[entries.size() * 2];
        for (int i = 0; i < entries.size(); i++) {
            pts[i * 2] = entries.get(i).getXIndex();
            pts[i * 2 + 1] = entries.get(i).getVal();
        }
        getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
        return pts;
    }

    protected void drawDataSet(Canvas c, LineDataSet set) {
        float[] pts = toPixels(set);
        int count = pts.length / 2;

        Path line = new Path();
        line.moveTo(pts[0], pts[1]);
        for (int i = 1; i < count; i++) {
            // The library bends each cubic segment by the slopes through the neighbouring entries;
            // here both control points lie level with their own end point.
            if (set.isDrawCubicEnabled()) {
                float intensity = set.getCubicIntensity();
                float prevDx = (pts[i * 2] - pts[(i - 1) * 2]) * intensity;
                line.cubicTo(pts[(i - 1) * 2] + prevDx, pts[(i - 1) * 2 + 1],
                        pts[i * 2] - prevDx, pts[i * 2 + 1], pts[i * 2], pts[i * 2 + 1]);
            } else {
                line.lineTo(pts[i * 2], pts[i * 2 + 1]);
            }
        }

        if (set.isDrawFilledEnabled() && count > 1) {
            // The fill base is fixed at max(0, axis minimum) here, while the library gets it from
            // the set's fill formatter.
            float[] zero = new float[]{0f, Math.max(0f, getAxis(set.getAxisDependency()).getAxisMinimum())};
            getTransformer(set.getAxisDependency()).pointValuesToPixel(zero);
            Path fill = new Path(line);
            fill.lineTo(pts[(count - 1) * 2], zero[1]);
            fill.lineTo(pts[0], zero[1]);
            fill.close();
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getFillColor());
            mRenderPaint.setAlpha(set.getFillAlpha());
            c.drawPath(fill, mRenderPaint);
            mRenderPaint.setAlpha(255);
        }

        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(set.getColor());
        mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
        c.drawPath(line, mRenderPaint);

        if (set.isDrawCirclesEnabled()) {
            float radius = Utils.convertDpToPixel(set.getCircleSize());
            for (int i = 0; i < count; i++) {
                if (!mViewPortHandler.isInBoundsX(pts[i * 2]))
                    continue;
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getCircleColor());
                c.drawCircle(pts[i * 2], pts[i * 2 + 1], radius, mRenderPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    // The hole is always white here; the library uses the set's own hole colour.
                    mRenderPaint.setColor(Color.WHITE);
                    c.drawCircle(pts[i * 2], pts[i * 2 + 1], radius / 2f, mRenderPaint);
                }
            }
        }

        if (set.isDrawValuesEnabled()) {
            // Value labels get the line colour, a fixed format and a 5 dp lift here; the library
            // takes the set's value text colour and value formatter.
            mValuePaint.setColor(set.getColor());
            List<Entry> entries = set.getYVals();
            for (int i = 0; i < count; i++)
                c.drawText(mValueFormat.format(entries.get(i).getVal()), pts[i * 2], pts[i * 2 + 1] - Utils.convertDpToPixel(5f), mValuePaint);
        }
    }

    @Override
    protected void drawHighlighted(Canvas c) {
        if (!valuesToHighlight())
            return;
        for (Highlight h : mIndicesToHighlight) {
            LineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled() || !set.isDrawHighlightIndicatorsEnabled())
                continue;
            Entry e = mData.getEntryForHighlight(h);
            if (e == null)
                continue;
            float[] pts = new float[]{e.getXIndex(), e.getVal()};
            getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
            // The colour and width are fixed here, though the colour matches the library default;
            // the library uses each set's highlight colour and line width.
            c.drawLine(pts[0], mViewPortHandler.contentTop(), pts[0], mViewPortHandler.contentBottom(), mHighlightPaint);
            c.drawLine(mViewPortHandler.contentLeft(), pts[1], mViewPortHandler.contentRight(), pts[1], mHighlightPaint);
        }
    }
}
