// Stand-in for Android-Image-Cropper 2.x (com.theartofdev.edmodo.cropper), written from the app's calls: shows a picture with a crop window the user moves.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the picture fitted to the view with a crop window over it: dragging inside the window
 * moves it, dragging its lower right corner resizes it (keeping the aspect ratio when one is
 * fixed). getCroppedImage cuts the window's part out of the picture.
 */
public class CropImageView extends View {

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    public enum CropShape {
        RECTANGLE, OVAL
    }

    private Bitmap mBitmap;
    private final Matrix mImageMatrix = new Matrix();
    private final RectF mImageRect = new RectF();
    private final RectF mCropWindow = new RectF();
    private Guidelines mGuidelines = Guidelines.ON_TOUCH;
    private CropShape mCropShape = CropShape.RECTANGLE;
    private float mAspectRatio = 0f;
    private boolean mTouching = false;
    private boolean mResizing = false;
    private float mLastX, mLastY;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGuidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackgroundPaint = new Paint();
    private final Path mPath = new Path();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.argb(170, 255, 255, 255));
        mBorderPaint.setStrokeWidth(3f * getResources().getDisplayMetrics().density);
        mGuidelinePaint.setStyle(Paint.Style.STROKE);
        mGuidelinePaint.setColor(Color.argb(170, 255, 255, 255));
        mGuidelinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mBackgroundPaint.setColor(Color.argb(119, 0, 0, 0));
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        layoutImage();
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        mGuidelines = guidelines;
        invalidate();
    }

    public void setCropShape(CropShape cropShape) {
        mCropShape = cropShape;
        invalidate();
    }

    /**
     * Keeps the crop window at this width to height ratio.
     */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        mAspectRatio = aspectRatioY > 0 ? (float) aspectRatioX / aspectRatioY : 0f;
        layoutImage();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    private void layoutImage() {
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0)
            return;
        RectF src = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        RectF dst = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        mImageMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        mImageMatrix.mapRect(mImageRect, src);

        float w = mImageRect.width() * 0.8f;
        float h = mImageRect.height() * 0.8f;
        if (mAspectRatio > 0) {
            if (w / h > mAspectRatio)
                w = h * mAspectRatio;
            else
                h = w / mAspectRatio;
        }
        mCropWindow.set(mImageRect.centerX() - w / 2, mImageRect.centerY() - h / 2,
                mImageRect.centerX() + w / 2, mImageRect.centerY() + h / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null)
            return;
        canvas.drawBitmap(mBitmap, mImageMatrix, null);

        mPath.reset();
        mPath.addRect(mImageRect, Path.Direction.CW);
        if (mCropShape == CropShape.OVAL)
            mPath.addOval(mCropWindow, Path.Direction.CCW);
        else
            mPath.addRect(mCropWindow, Path.Direction.CCW);
        canvas.drawPath(mPath, mBackgroundPaint);

        if (mGuidelines == Guidelines.ON || (mGuidelines == Guidelines.ON_TOUCH && mTouching)) {
            float thirdW = mCropWindow.width() / 3f;
            float thirdH = mCropWindow.height() / 3f;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(mCropWindow.left + thirdW * i, mCropWindow.top, mCropWindow.left + thirdW * i,
                        mCropWindow.bottom, mGuidelinePaint);
                canvas.drawLine(mCropWindow.left, mCropWindow.top + thirdH * i, mCropWindow.right,
                        mCropWindow.top + thirdH * i, mGuidelinePaint);
            }
        }
        if (mCropShape == CropShape.OVAL)
            canvas.drawOval(mCropWindow, mBorderPaint);
        else
            canvas.drawRect(mCropWindow, mBorderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null)
            return false;
        float x = event.getX();
        float y = event.getY();
        float touchRadius = 24f * getResources().getDisplayMetrics().density;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mResizing = Math.hypot(x - mCropWindow.right, y - mCropWindow.bottom) < touchRadius;
                mTouching = mResizing || mCropWindow.contains(x, y);
                mLastX = x;
                mLastY = y;
                invalidate();
                return mTouching;
            case MotionEvent.ACTION_MOVE:
                if (!mTouching)
                    return false;
                float dx = x - mLastX;
                float dy = y - mLastY;
                if (mResizing)
                    resizeBy(dx, dy);
                else
                    moveBy(dx, dy);
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                mResizing = false;
                invalidate();
                return true;
            default:
                return false;
        }
    }

    private void moveBy(float dx, float dy) {
        dx = Math.max(mImageRect.left - mCropWindow.left, Math.min(dx, mImageRect.right - mCropWindow.right));
        dy = Math.max(mImageRect.top - mCropWindow.top, Math.min(dy, mImageRect.bottom - mCropWindow.bottom));
        mCropWindow.offset(dx, dy);
    }

    private void resizeBy(float dx, float dy) {
        float minSize = 40f * getResources().getDisplayMetrics().density;
        float w = Math.max(minSize, Math.min(mCropWindow.width() + dx, mImageRect.right - mCropWindow.left));
        float h = Math.max(minSize, Math.min(mCropWindow.height() + dy, mImageRect.bottom - mCropWindow.top));
        if (mAspectRatio > 0) {
            if (w / h > mAspectRatio)
                w = h * mAspectRatio;
            else
                h = w / mAspectRatio;
        }
        mCropWindow.right = mCropWindow.left + w;
        mCropWindow.bottom = mCropWindow.top + h;
    }

    /**
     * The crop window in the picture's own pixels.
     */
    public Rect getCropRect() {
        if (mBitmap == null)
            return null;
        Matrix inverse = new Matrix();
        mImageMatrix.invert(inverse);
        RectF mapped = new RectF();
        inverse.mapRect(mapped, mCropWindow);
        Rect rect = new Rect();
        mapped.round(rect);
        rect.intersect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        return rect;
    }

    /**
     * The part of the picture inside the crop window.
     */
    public Bitmap getCroppedImage() {
        Rect rect = getCropRect();
        if (rect == null || rect.isEmpty())
            return null;
        return Bitmap.createBitmap(mBitmap, rect.left, rect.top, rect.width(), rect.height());
    }
}
