/*
 * Draws a gauge in a square: a grey 270-degree track with round ends, a blue arc over it whose
 * sweep follows a percentage, and three lines of text at the centre. The setters store a value,
 * turning null text into an empty string and clamping the percentage, then call invalidate so
 * onDraw repaints from the fields.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * An open ring (270 degrees) whose coloured part shows a percentage, with a title, a value and its
 * unit written inside.
 */
public class ColorArcProgressBar extends View {

    /**
     * Canvas angles run clockwise from three o'clock, so the track starts at lower left (135) and
     * ends at lower right (405, that is 45), leaving a 90-degree gap at the bottom.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;

    private final Paint bgArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint contentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    /**
     * Percentage shown, kept between 0 and 100.
     */
    private int currentValues = 0;
    private String title = "";
    private String content = "";
    private String unit = "";

    public ColorArcProgressBar(Context context) {
        this(context, null);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = dp(10);
        bgArcPaint.setStyle(Paint.Style.STROKE);
        bgArcPaint.setStrokeWidth(stroke);
        bgArcPaint.setStrokeCap(Paint.Cap.ROUND);
        bgArcPaint.setColor(Color.parseColor("#FFE0E0E0"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF1E88E5"));
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(dp(13));
        titlePaint.setColor(Color.parseColor("#FF999999"));
        contentPaint.setTextAlign(Paint.Align.CENTER);
        contentPaint.setTextSize(dp(24));
        contentPaint.setColor(Color.parseColor("#FF333333"));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize takes the parent's exact size when it sets one, otherwise 180dp, capped by
        // any upper bound the parent gives.
        int size = (int) dp(180);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = bgArcPaint.getStrokeWidth();
        // The ring is inset by twice the stroke so the stroke, centred on the path, fits with its
        // round caps: a 180dp square with a 10dp stroke gives a 160dp circle starting 10dp from
        // each edge.
        float diameter = Math.min(getWidth(), getHeight()) - stroke * 2;
        float left = (getWidth() - diameter) / 2;
        float top = (getHeight() - diameter) / 2;
        arcRect.set(left, top, left + diameter, top + diameter);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, bgArcPaint);
        // Sweep is 270 × percent / 100, so 40 gives 108 degrees; the float divisor keeps
        // fractions.
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * currentValues / 100f, false, progressPaint);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The y values are baselines: title 20dp above centre, value 10dp and unit 32dp below; the
        // unit reuses the small grey title paint.
        canvas.drawText(title, cx, cy - dp(20), titlePaint);
        canvas.drawText(content, cx, cy + dp(10), contentPaint);
        canvas.drawText(unit, cx, cy + dp(32), titlePaint);
    }

    /**
     * @param values the percentage; values outside 0..100 are drawn as 0 or 100
     */
    public void setCurrentValues(int values) {
        currentValues = Math.max(0, Math.min(100, values));
        invalidate();
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
        invalidate();
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
        invalidate();
    }

    public void setUnit(String unit) {
        this.unit = unit == null ? "" : unit;
        invalidate();
    }
}
