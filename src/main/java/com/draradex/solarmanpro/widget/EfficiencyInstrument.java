/*
 * Draws the upper half of a circle as a grey track with a green arc over it sized by a ratio, then
 * two centred, wrapped text blocks stacked at the circle's middle line. The setters clamp the
 * ratio or replace null text and call invalidate, so onDraw always paints from the fields.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A small gauge of a plant's output against its capacity: a half ring filled by the ratio, the
 * first text (the percentage) inside it and the second (the capacity) below.
 */
public class EfficiencyInstrument extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ratioPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint text1Paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint text2Paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    /**
     * Output over capacity, drawn between 0 and 1.
     */
    private float ratio = 0;
    private CharSequence text1 = "--";
    private CharSequence text2 = "--";

    public EfficiencyInstrument(Context context) {
        this(context, null);
    }

    public EfficiencyInstrument(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(dp(5));
        bgPaint.setColor(Color.parseColor("#FFE0E0E0"));
        ratioPaint.setStyle(Paint.Style.STROKE);
        ratioPaint.setStrokeWidth(dp(5));
        ratioPaint.setColor(Color.parseColor("#FF43A047"));
        text1Paint.setTextSize(dp(14));
        text1Paint.setColor(Color.parseColor("#FF333333"));
        text2Paint.setTextSize(dp(11));
        text2Paint.setColor(Color.parseColor("#FF999999"));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wants 80dp by 70dp when the parent leaves the size open.
        setMeasuredDimension(resolveSize((int) dp(80), widthMeasureSpec), resolveSize((int) dp(70), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = bgPaint.getStrokeWidth();
        // Only the top half is drawn, so twice the height less 40dp bounds the diameter and leaves
        // room for text below; at 80 by 70dp with a 5dp stroke, min(80, 100) - 10 gives 70dp and
        // left is 5dp.
        float diameter = Math.min(getWidth(), getHeight() * 2 - dp(40)) - stroke * 2;
        // Very small views would give a negative diameter; it is held at 0.
        if (diameter < 0) diameter = 0;
        float left = (getWidth() - diameter) / 2;
        arcRect.set(left, stroke, left + diameter, stroke + diameter);
        canvas.drawArc(arcRect, 180, 180, false, bgPaint);
        // From 180 degrees (nine o'clock) clockwise over the top; ratio 0.5 stops at twelve
        // o'clock.
        canvas.drawArc(arcRect, 180, 180 * ratio, false, ratioPaint);
        // The first text's top sits one text size above the circle's middle line and the second
        // starts 4dp below it; at the example size the middle is at 40dp, so text1 starts at 26dp
        // and text2 at 44dp.
        drawCentered(canvas, text1, text1Paint, stroke + diameter / 2 - text1Paint.getTextSize());
        drawCentered(canvas, text2, text2Paint, stroke + diameter / 2 + dp(4));
    }

    private void drawCentered(Canvas canvas, CharSequence text, TextPaint paint, float top) {
        // A StaticLayout the width of the view centres each line and wraps long text; save and
        // restore keep the translation from reaching later drawing.
        StaticLayout layout = new StaticLayout(text, paint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        canvas.save();
        canvas.translate(0, top);
        layout.draw(canvas);
        canvas.restore();
    }

    public void setRatio(float ratio) {
        this.ratio = Math.max(0, Math.min(1, ratio));
        invalidate();
    }

    public void setText1(CharSequence text1) {
        this.text1 = text1 == null ? "" : text1;
        invalidate();
    }

    public void setText2(CharSequence text2) {
        this.text2 = text2 == null ? "" : text2;
        invalidate();
    }
}
