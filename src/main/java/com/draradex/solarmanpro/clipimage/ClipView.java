/*
 * Draws the crop frame over the image. It dims everything outside a centred rectangle with
 * translucent black (alpha 0xaa) and outlines the rectangle with 2-pixel white lines. The
 * rectangle size lives in static fields, set to defaults by the two-argument constructor and
 * replaced by setWidthAndHeight, which also triggers a redraw.
 */
package com.draradex.solarmanpro.clipimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.draradex.solarmanpro.util.MeasureUtil;

/**
 * 用于绘制裁剪框，作为覆盖在图片上的覆盖物
 */
public class ClipView extends View {
    /**
     * These are static, so every ClipView instance shares one frame size, and the last constructor
     * or setWidthAndHeight call wins.
     */
    public static int select_rect_w;/*全局变量：矩形框的宽度*/
    public static int select_rect_h;/*全局变量：矩形框的高度*/
    public int BORDERDISTANCE = 0;// 边框与左右的肩部距离

    private Paint mPaint;


    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // These defaults are written after the three-argument constructor returns and only on the
        // one- and two-argument paths; calling the three-argument form directly keeps whatever
        // static values were there before.
        select_rect_w = MeasureUtil.getScreenWidth(this.getContext());// 初始化在屏幕中的矩形宽
        select_rect_h = MeasureUtil.dip2px(this.getContext(), 180); // 初始化在屏幕中的矩形高

    }

    public ClipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
    }


    public void setWidthAndHeight(int width, int hight) {
        select_rect_w = width;// 设置在屏幕中的矩形宽
        select_rect_h = hight; // 设置在屏幕中的矩形高
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int width = getWidth();
        final int height = getHeight();
        // With a 1080x1920 view and a 1080x450 frame, BORDERDISTANCE is 0 and the frame spans y
        // 735 to 1185. Integer division drops the half pixel when the size difference is odd.
        BORDERDISTANCE = (width - select_rect_w) / 2;// 设置矩形边框与左右屏幕边框的距离
        mPaint.setColor(0xaa000000);// 设置paint 颜色

        // 画上下左右的阴影部分（在矩形边框外）
        canvas.drawRect(0, 0, width, (height - select_rect_h) / 2, mPaint);/*上*/
        canvas.drawRect(0, (height + select_rect_h) / 2, width, height, mPaint);/*下*/
        canvas.drawRect(0, (height - select_rect_h) / 2, BORDERDISTANCE, (height + select_rect_h) / 2, mPaint);/*左*/
        canvas.drawRect(select_rect_w + BORDERDISTANCE, (height - select_rect_h) / 2, width, (height + select_rect_h) / 2,
                mPaint);/*右*/

        mPaint.setColor(0xffffffff);
        mPaint.setStrokeWidth(2.0F);

        // 画矩形边框
        canvas.drawLine(BORDERDISTANCE, (height - select_rect_h) / 2, width - BORDERDISTANCE, (height - select_rect_h) / 2,
                mPaint);/* 上*/
        canvas.drawLine(BORDERDISTANCE, (height + select_rect_h) / 2, width - BORDERDISTANCE, (height + select_rect_h) / 2,
                mPaint);/*下*/
        canvas.drawLine(BORDERDISTANCE, (height - select_rect_h) / 2, BORDERDISTANCE, (height + select_rect_h) / 2,
                mPaint);/* 左*/
        canvas.drawLine(width - BORDERDISTANCE, (height - select_rect_h) / 2, width - BORDERDISTANCE,
                (height + select_rect_h) / 2, mPaint);/*右*/
    }
}
