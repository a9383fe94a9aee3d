/*
 * Shows a picture that is panned with one finger and pinched to zoom. All placement lives in
 * mMatrix, and every change is pushed to the view with setImageMatrix. Loading a bitmap or a
 * layout change first fits the picture to the crop box; touch moves and pinch scales then change
 * the matrix. Each change is followed by keepClipRectCovered, so the box stays filled. clip()
 * draws the drawable through that same matrix, so its output matches what is on screen. The box
 * size comes from ClipView's static fields, read each time it is needed.
 */
package com.draradex.solarmanpro.clipimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows the picture to cut: it can be moved with one finger and zoomed with two, and it always
 * covers the crop box that ClipView draws in the middle (ClipView.select_rect_w x select_rect_h).
 * clip() returns the part of the picture inside that box.
 */
public class ClipImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Relative to the smallest scale that still covers the box, not an absolute zoom: if that
     * scale is 0.5, the upper limit is 2.0.
     */
    private static final float MAX_SCALE = 4.0f;

    /**
     * The only record of pan and zoom. Both the on-screen picture and clip() read from it.
     */
    private final Matrix mMatrix = new Matrix();
    /**
     * Scratch buffer for getValues, reused so no array is allocated on each pinch.
     */
    private final float[] mValues = new float[9];
    private ScaleGestureDetector mScaleDetector;
    private float mLastX;
    private float mLastY;
    /**
     * The finger count of the last event. A change in count resets the drag anchor.
     */
    private int mLastPointerCount;
    /**
     * Still true while a fit was asked for before the view had a size, so the next onLayout does
     * it.
     */
    private boolean mFirstLayout = true;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // MATRIX scale type is needed for setImageMatrix to take effect. Any other type would
        // ignore mMatrix.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, this);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Marks a pending fit. If the view has no size yet, fitToClipRect returns early and
        // onLayout retries.
        mFirstLayout = true;
        fitToClipRect();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed || mFirstLayout) {
            fitToClipRect();
        }
    }

    /**
     * The crop box in view coordinates, centred as ClipView draws it.
     */
    private RectF getClipRect() {
        // A box larger than the view is cut to the view, and 0 or less means the whole view. For
        // example, a 600x600 box in a 1080x1500 view starts at left 240, top 450.
        int w = ClipView.select_rect_w > 0 ? Math.min(ClipView.select_rect_w, getWidth()) : getWidth();
        int h = ClipView.select_rect_h > 0 ? Math.min(ClipView.select_rect_h, getHeight()) : getHeight();
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2f;
        return new RectF(left, top, left + w, top + h);
    }

    /**
     * Scales the picture so that it just covers the crop box, and centres it.
     */
    private void fitToClipRect() {
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        mFirstLayout = false;
        int dw = getDrawable().getIntrinsicWidth();
        int dh = getDrawable().getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            return;
        }
        RectF clip = getClipRect();
        // The larger ratio makes the picture cover the box on both axes. For a 2000x1000 picture
        // and a 600x600 box, the ratios are 0.3 and 0.6, so the scale is 0.6. The picture becomes
        // 1200x600: it fills the box's height exactly and overflows its width.
        float scale = Math.max(clip.width() / dw, clip.height() / dh);
        mMatrix.reset();
        mMatrix.postScale(scale, scale);
        // Centres the scaled picture in the view. Because the box is also centred, the picture is
        // centred on the box.
        mMatrix.postTranslate((getWidth() - dw * scale) / 2f, (getHeight() - dh * scale) / 2f);
        setImageMatrix(mMatrix);
    }

    private RectF getImageRect() {
        RectF rect = new RectF();
        if (getDrawable() != null) {
            rect.set(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            // Maps the drawable's bounds through mMatrix, giving the picture's current rectangle
            // in view coordinates.
            mMatrix.mapRect(rect);
        }
        return rect;
    }

    /**
     * Moves the picture back so that no part of the crop box is left uncovered.
     */
    private void keepClipRectCovered() {
        RectF image = getImageRect();
        RectF clip = getClipRect();
        float dx = 0;
        float dy = 0;
        // Fixes one side per axis. That is enough only because the scale never drops below the
        // cover scale, so the picture is at least as wide and tall as the box. For example,
        // image.left 260 with clip.left 240 gives dx -20.
        if (image.left > clip.left) {
            dx = clip.left - image.left;
        } else if (image.right < clip.right) {
            dx = clip.right - image.right;
        }
        if (image.top > clip.top) {
            dy = clip.top - image.top;
        } else if (image.bottom < clip.bottom) {
            dy = clip.bottom - image.bottom;
        }
        mMatrix.postTranslate(dx, dy);
    }

    /**
     * Reads only the X scale. Every postScale here uses the same factor on both axes and there is
     * no rotation, so it stands for both.
     */
    private float getScale() {
        mMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return true;
        }
        // The detector sees each event first so it can raise onScale. The same event then drives
        // the pan below, so a pinch also moves the picture with the fingers' midpoint.
        mScaleDetector.onTouchEvent(event);
        int pointerCount = event.getPointerCount();
        float x = 0;
        float y = 0;
        // The average of all pointers. With two fingers, the pan follows their midpoint.
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= pointerCount;
        y /= pointerCount;
        // When the finger count changes, the centroid can jump, for instance by 200 px when a
        // second finger lands. Resetting the anchor keeps that jump from being applied as a drag.
        if (pointerCount != mLastPointerCount) {
            mLastX = x;
            mLastY = y;
            mLastPointerCount = pointerCount;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Pans by the centroid's movement since the last event, then clamps before the
                // matrix is shown.
                mMatrix.postTranslate(x - mLastX, y - mLastY);
                keepClipRectCovered();
                setImageMatrix(mMatrix);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the count makes the next touch-down reset the anchor, so a new drag
                // does not continue from the old finger position.
                mLastPointerCount = 0;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (getDrawable() == null) {
            return true;
        }
        float factor = detector.getScaleFactor();
        RectF clip = getClipRect();
        // The same cover scale fitToClipRect uses, recomputed from the current box and drawable.
        float minScale = Math.max(clip.width() / getDrawable().getIntrinsicWidth(), clip.height() / getDrawable().getIntrinsicHeight());
        float scale = getScale();
        // Clamps the step so the result stays within minScale and minScale x MAX_SCALE. With
        // minScale 0.6, scale 0.6 and factor 0.8, the product 0.48 is too small, so factor becomes
        // 1.0. The upper bound here is 2.4.
        if (scale * factor < minScale) {
            factor = minScale / scale;
        } else if (scale * factor > minScale * MAX_SCALE) {
            factor = minScale * MAX_SCALE / scale;
        }
        // Scaling around the focus point keeps the spot under the fingers in place. Shrinking can
        // still uncover the box's edge, which the next call fixes.
        mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        keepClipRectCovered();
        setImageMatrix(mMatrix);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true makes the detector go on and deliver onScale for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /**
     * The part of the picture inside the crop box, at the size the box has on the screen; null
     * when there is no picture or the view has no size yet.
     */
    public Bitmap clip() {
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        RectF clip = getClipRect();
        // The output has the box's size in screen pixels, rounded, not the picture's own
        // resolution.
        Bitmap bitmap = Bitmap.createBitmap(Math.round(clip.width()), Math.round(clip.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifting by the box's corner makes that corner the bitmap's origin. Applying mMatrix
        // next draws the picture exactly as it sits on screen.
        canvas.translate(-clip.left, -clip.top);
        canvas.concat(mMatrix);
        getDrawable().draw(canvas);
        return bitmap;
    }
}
