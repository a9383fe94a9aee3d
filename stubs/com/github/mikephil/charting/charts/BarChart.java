// Stand-in for MPAndroidChart (the app's fork of 2.2.x), written from the app's calls: a chart that draws its data sets as bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Draws each entry as a bar centred on its x index; the slot of a bar is the smallest step
 * between the x indices of the entries (1 at least), less the data set's bar space.
 */
public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawHighlightArrow = false;
    private boolean mDrawValueAboveBar = true;
    private boolean mDrawBarShadow = false;
    private Paint mRenderPaint;
    private Paint mShadowPaint;
    private final DecimalFormat mValueFormat = new DecimalFormat("###,###,##0.0");

    public BarChart(Context context) {
        this(context, null, 0);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRenderPaint.setStyle(Paint.Style.FILL);
        mShadowPaint = new Paint();
        mShadowPaint.setStyle(Paint.Style.FILL);
        mShadowPaint.setColor(Color.rgb(215, 215, 215));
    }

    public BarData getBarData() {
        return mData;
    }

    /**
     * The width of one bar slot in x index units.
     */
    protected float getSlotWidth() {
        float slot = Float.MAX_VALUE;
        if (mData != null) {
            for (BarDataSet set : mData.getDataSets()) {
                List<BarEntry> entries = set.getYVals();
                for (int i = 1; i < entries.size(); i++) {
                    int step = Math.abs(entries.get(i).getXIndex() - entries.get(i - 1).getXIndex());
                    if (step > 0 && step < slot)
                        slot = step;
                }
            }
        }
        return slot == Float.MAX_VALUE ? 1f : slot;
    }

    @Override
    protected float[] calcXRange(float xMin, float xMax) {
        float half = getSlotWidth() / 2f;
        return new float[]{xMin - half, xMax + half};
    }

    private RectF getBarRect(BarDataSet set, Entry e, float slot) {
        float half = slot * (1f - set.getBarSpace()) / 2f;
        float[] pts = new float[]{e.getXIndex() - half, e.getVal(), e.getXIndex() + half, 0f};
        getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
        return new RectF(pts[0], Math.min(pts[1], pts[3]), pts[2], Math.max(pts[1], pts[3]));
    }

    @Override
    protected void drawData(Canvas c) {
        float slot = getSlotWidth();
        // Every data set is drawn over the others, with each bar centred on its own x index and
        // sized from the smallest x step; MPAndroidChart 2.x instead gives each x index one unit
        // and sets the bars of several data sets side by side.
        for (BarDataSet set : mData.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0)
                continue;
            List<BarEntry> entries = set.getYVals();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry e = entries.get(i);
                RectF bar = getBarRect(set, e, slot);
                if (mDrawBarShadow)
                    c.drawRect(bar.left, mViewPortHandler.contentTop(), bar.right, mViewPortHandler.contentBottom(), mShadowPaint);
                mRenderPaint.setColor(set.getColor(i));
                c.drawRect(bar, mRenderPaint);
                if (set.isDrawValuesEnabled()) {
                    // Values take the bar colour and a fixed format in this stub, where
                    // MPAndroidChart 2.x uses the set's value text colour and formatter.
                    mValuePaint.setColor(set.getColor(i));
                    float offset = Utils.convertDpToPixel(4.5f);
                    float y = mDrawValueAboveBar ? bar.top - offset : bar.top + offset + Utils.calcTextHeight(mValuePaint, "8");
                    c.drawText(mValueFormat.format(e.getVal()), bar.centerX(), y, mValuePaint);
                }
            }
        }
    }

    @Override
    protected void drawHighlighted(Canvas c) {
        if (!valuesToHighlight())
            return;
        float slot = getSlotWidth();
        for (Highlight h : mIndicesToHighlight) {
            BarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled())
                continue;
            Entry e = mData.getEntryForHighlight(h);
            if (e == null)
                continue;
            // Highlights are black here; MPAndroidChart 2.x uses the data set's highlight colour.
            mRenderPaint.setColor(Color.BLACK);
            mRenderPaint.setAlpha(set.getHighLightAlpha());
            c.drawRect(getBarRect(set, e, slot), mRenderPaint);
            mRenderPaint.setAlpha(255);
        }
    }

    /**
     * The bar whose slot holds the touch point, if no entry stands at the x index under it.
     */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight h = super.getHighlightByTouchPoint(x, y);
        if (h != null || mData == null)
            return h;
        float slot = getSlotWidth();
        List<BarDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            BarDataSet set = sets.get(i);
            if (!set.isVisible() || !set.isHighlightEnabled())
                continue;
            for (BarEntry e : set.getYVals()) {
                RectF bar = getBarRect(set, e, slot);
                float halfGap = slot * set.getBarSpace() / 2f;
                float[] gap = new float[]{0f, 0f, halfGap, 0f};
                getTransformer(set.getAxisDependency()).pointValuesToPixel(gap);
                float extra = gap[2] - gap[0];
                if (x >= bar.left - extra && x <= bar.right + extra)
                    return new Highlight(e.getXIndex(), i);
            }
        }
        return null;
    }

    /**
     * This stub only stores the flag and draws no arrow, while MPAndroidChart 2.x draws one on a
     * highlighted bar.
     */
    public void setDrawHighlightArrow(boolean enabled) {
        mDrawHighlightArrow = enabled;
    }

    public boolean isDrawHighlightArrowEnabled() {
        return mDrawHighlightArrow;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public boolean isDrawValueAboveBarEnabled() {
        return mDrawValueAboveBar;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }
}
