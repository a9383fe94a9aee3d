/*
 * X-axis renderer that places each label at its own XEntry x index instead of at evenly spaced
 * slots. Each index is converted to pixels, and only labels inside the viewport's horizontal
 * bounds are drawn. A label is split on newlines, and any line after the first is drawn lower than
 * the axis position pos.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XFixedXAxisRenderer extends XAxisRenderer{


    public XFixedXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }


    @Override
    protected void drawLabels(Canvas c, float pos, PointF anchor) {

        float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();

        // Only the x slot is used; the y slot stays 0 because only the horizontal pixel position
        // is needed.
        float[] position = new float[]{0 , 0};

        // The loop starts at mMinX, which the base renderer sets, and runs to the last axis value.
        for (int i = mMinX ; i <= mXAxis.getValues().size() - 1 ; i++) {

            position[0] = mXAxis.getValues().get(i).getXIndex();
            mTrans.pointValuesToPixel(position);
            if (mViewPortHandler.isInBoundsX(position[0])) {

                String label = mXAxis.getValues().get(i).getLabel();
                String labelArray[] = label.split("\n");

                for (int j = 0 ; j < labelArray.length ; j ++){

                    String line = labelArray[j];

                    /* avoid clipping of the last and the first label */
                    if (mXAxis.isAvoidFirstLastClippingEnabled()){
                        // The last label moves left by half its width only when it is wider than
                        // twice the right offset and would run past the chart width. The first
                        // line of the first label moves right by half its width. These shifts
                        // change position[0], so later lines of the same label start from the
                        // shifted x.
                        if(i == mXAxis.getValues().size() - 1 && mXAxis.getValues().size() > 1) {
                            float width = Utils.calcTextWidth(mAxisLabelPaint, line);

                            if(width > mViewPortHandler.offsetRight() * 2
                                    && position[0] + width > mViewPortHandler.getChartWidth())
                                position[0] -= width / 2;

                        } else if(i == 0 && j == 0) {
                            float width = Utils.calcTextWidth(mAxisLabelPaint, line);
                            position[0] += width / 2;
                        }
                    }

                    float offset = pos;
                    if (j > 0) {

                        // The line height is ascent plus descent, plus the stroke width for
                        // stroked styles. Each line after the first is drawn 1.2 line heights
                        // below pos; for example, ascent -10 and descent 3 give 13, so the offset
                        // is pos + 15.6.
                        float lineSpace = -mAxisLabelPaint.ascent() + mAxisLabelPaint.descent();
                        if ((mAxisLabelPaint.getStyle() == Paint.Style.FILL_AND_STROKE)
                                || (mAxisLabelPaint.getStyle() == Paint.Style.STROKE)) {
                            lineSpace += mAxisLabelPaint.getStrokeWidth();
                        }
                        offset = offset + (0.2f * lineSpace + lineSpace);
                    }
                    drawLabel(c, line , i, position[0], offset, anchor,
                            labelRotationAngleDegrees);
                }

            }

        }

    }
}
