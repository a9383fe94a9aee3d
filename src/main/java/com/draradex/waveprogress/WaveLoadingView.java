/*
 * Setters store a value, clamping or replacing null where needed, and call invalidate, so onDraw
 * paints from the current state on the next frame. onDraw works inside the padded box. It computes
 * the largest circle that fits with the border stroke inside it and clips to that circle. It then
 * fills a closed path whose top edge is a sine curve at the height set by the level. After that it
 * draws the border unclipped and the centred title, coloured by whether the title sits below or
 * above the water line.
 */
package com.draradex.waveprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round gauge filled with water to a level (0 to 100 percent), the top of the water drawn as a
 * wave, with a title in its middle.
 */
public class WaveLoadingView extends View {
    private static final int DEFAULT_WAVE_COLOR = 0xFF2E9BFF;
    private static final int DEFAULT_BORDER_COLOR = 0xFF2E9BFF;
    private static final int DEFAULT_TITLE_COLOR = Color.WHITE;

    /**
     * The paints and paths are reused on every draw. titlePaint's colour is set again each time in
     * onDraw.
     */
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();

    private int progressValue;
    private int titleColor = DEFAULT_TITLE_COLOR;
    private String centerTitle = "";

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stroke width is 2 dp, through density. The title size is 22 sp, through
        // scaledDensity.
        float density = getResources().getDisplayMetrics().density;
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setColor(DEFAULT_WAVE_COLOR);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(DEFAULT_BORDER_COLOR);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(22 * getResources().getDisplayMetrics().scaledDensity);
        titlePaint.setFakeBoldText(true);
    }

    /**
     * Water level in percent; values outside 0 to 100 are clamped.
     */
    public void setProgressValue(int progressValue) {
        // For example, 150 becomes 100 and -5 becomes 0.
        this.progressValue = Math.max(0, Math.min(100, progressValue));
        invalidate();
    }

    public int getProgressValue() {
        return progressValue;
    }

    public void setCenterTitle(String centerTitle) {
        // Null is stored as "", so onDraw can call length() without a check.
        this.centerTitle = centerTitle == null ? "" : centerTitle;
        invalidate();
    }

    public String getCenterTitle() {
        return centerTitle;
    }

    public void setWaveColor(int color) {
        wavePaint.setColor(color);
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setCenterTitleColor(int color) {
        titleColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // A view with no room after padding draws nothing.
        if (w <= 0 || h <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        // The stroke width is taken off so the border fits. For a 200×100 box with a 2 px stroke,
        // radius = 50 - 2 = 48.
        float radius = Math.min(w, h) / 2f - borderPaint.getStrokeWidth();

        // save and restore limit the circular clip to the water fill.
        canvas.save();
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);

        // The water line, from the bottom of the circle (0 %) to its top (100 %).
        float top = cy + radius - 2 * radius * progressValue / 100f;
        // At 0 % or 100 % the surface is flat. Otherwise the wave's height is radius/12, which is
        // 4 px for radius 48.
        float amplitude = progressValue == 0 || progressValue == 100 ? 0 : radius / 12f;
        float left = cx - radius;
        float right = cx + radius;
        wavePath.reset();
        // The path starts at the bottom-left of the circle's bounding square, follows the wave in
        // 2 px steps, drops to the bottom-right and closes. The clip trims it to the circle.
        wavePath.moveTo(left, cy + radius);
        for (float x = left; x <= right; x += 2) {
            // The angle runs from 0 to 2π across the diameter, so the surface always shows exactly
            // one sine period.
            double angle = 2 * Math.PI * (x - left) / (2 * radius);
            wavePath.lineTo(x, (float) (top + amplitude * Math.sin(angle)));
        }
        wavePath.lineTo(right, cy + radius);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();

        // The border is drawn after restore, so the clip does not cut it.
        canvas.drawCircle(cx, cy, radius, borderPaint);

        if (centerTitle.length() > 0) {
            Paint.FontMetrics fm = titlePaint.getFontMetrics();
            // ascent is negative and descent positive, so this baseline centres the text's glyph
            // box on cy. Because y grows downward, baseline > top means the baseline lies under
            // the water line.
            float baseline = cy - (fm.ascent + fm.descent) / 2f;
            // Over the water the title has its own colour, above the water the wave colour.
            titlePaint.setColor(baseline > top ? titleColor : wavePaint.getColor());
            canvas.drawText(centerTitle, cx, baseline, titlePaint);
        }
    }
}
