// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode.core.QRCodeView), written from the app's calls: a scanner view whose camera frames are a picture file.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * A scanner view. The camera is a stand-in: its frames are the picture file named by the system
 * property "qrcode.frame" (read anew for each frame, so a test may change it). With no property
 * the camera shows nothing; a property naming a file that can't be read is a camera that fails
 * to open. While spotting, each frame is decoded with ZXing (QR codes and bar codes); a code
 * found goes to the delegate and spotting stops until startSpot is called again; otherwise the
 * next frame is read a moment later.
 */
public abstract class QRCodeView extends RelativeLayout {

    public static final String FRAME_PROPERTY = "qrcode.frame";
    /**
     * In this stub a frame is read from a file and decoded every 500 ms; the library instead
     * decodes the preview frames the device camera delivers.
     */
    private static final long FRAME_INTERVAL_MS = 500;

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;
    protected final ImageView mPreview;
    protected final ScanBoxView mScanBoxView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mCameraOpen = false;
    private boolean mSpotAble = false;
    private boolean mFlashlightOn = false;

    private final Runnable mFrameTask = new Runnable() {
        @Override
        public void run() {
            onPreviewFrame();
        }
    };

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        mPreview = new ImageView(context);
        mPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(View.GONE);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    private static File frameFile() {
        String path = System.getProperty(FRAME_PROPERTY);
        return path == null || path.length() == 0 ? null : new File(path);
    }

    /**
     * Opens the camera and shows its picture; a frame file that can't be read makes the open
     * fail, which the delegate is told.
     */
    public void startCamera() {
        if (mCameraOpen)
            return;
        File file = frameFile();
        if (file != null && !file.canRead()) {
            if (mDelegate != null)
                mDelegate.onScanQRCodeOpenCameraError();
            return;
        }
        mCameraOpen = true;
        showFrame(file);
    }

    private void showFrame(File file) {
        if (file == null) {
            mPreview.setImageDrawable(null);
            return;
        }
        try {
            FramePicture picture = FramePicture.read(file);
            mPreview.setImageBitmap(Bitmap.createBitmap(picture.opaquePixels(), picture.width, picture.height,
                    Bitmap.Config.ARGB_8888));
        } catch (IOException | RuntimeException e) {
            mPreview.setImageDrawable(null);
        }
    }

    public void stopCamera() {
        stopSpotAndHiddenRect();
        mCameraOpen = false;
        mFlashlightOn = false;
        mPreview.setImageDrawable(null);
    }

    /**
     * Starts decoding the camera's frames.
     */
    public void startSpot() {
        mSpotAble = true;
        if (!mCameraOpen)
            startCamera();
        mHandler.removeCallbacks(mFrameTask);
        if (mCameraOpen)
            mHandler.post(mFrameTask);
    }

    public void stopSpot() {
        mSpotAble = false;
        mHandler.removeCallbacks(mFrameTask);
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
        hiddenScanRect();
    }

    public void showScanRect() {
        mScanBoxView.setVisibility(View.VISIBLE);
    }

    public void hiddenScanRect() {
        mScanBoxView.setVisibility(View.GONE);
    }

    /**
     * In this stub this only sets a flag, and only while the camera is open; in the library it
     * switches on the camera's torch.
     */
    public void openFlashlight() {
        if (mCameraOpen)
            mFlashlightOn = true;
    }

    public void closeFlashlight() {
        mFlashlightOn = false;
    }

    public boolean isFlashlightOn() {
        return mFlashlightOn;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    private void onPreviewFrame() {
        if (!mSpotAble || !mCameraOpen)
            return;
        File file = frameFile();
        String result = null;
        if (file != null && file.canRead()) {
            showFrame(file);
            try {
                result = processData(FramePicture.read(file));
            } catch (IOException | RuntimeException e) {
                result = null;
            }
        }
        if (result != null && result.length() > 0) {
            mSpotAble = false;
            if (mDelegate != null)
                mDelegate.onScanQRCodeSuccess(result);
        } else {
            mHandler.postDelayed(mFrameTask, FRAME_INTERVAL_MS);
        }
    }

    /**
     * The text of the code in the frame, or null if none is found.
     */
    private String processData(FramePicture picture) {
        // In this stub, decoding is done here with ZXing for every subclass; in the library each
        // subclass supplies its own decoding, and ZBarView uses ZBar.
        LuminanceSource source = new RGBLuminanceSource(picture.width, picture.height, picture.opaquePixels());
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (NotFoundException e) {
            try {
                reader.reset();
                Result result = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
                return result.getText();
            } catch (ReaderException e2) {
                return null;
            }
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    /**
     * The dimmed surround and the square to hold the code in.
     */
    protected static class ScanBoxView extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mFrame = new RectF();

        public ScanBoxView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // In this stub the box size, colours and corners are fixed; the library's scan box
            // takes them from the view's layout attributes.
            float size = Math.min(getWidth(), getHeight()) * 0.65f;
            float left = (getWidth() - size) / 2f;
            float top = (getHeight() - size) / 2f;
            mFrame.set(left, top, left + size, top + size);

            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0x33000000);
            canvas.drawRect(0, 0, getWidth(), mFrame.top, mPaint);
            canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mPaint);
            canvas.drawRect(mFrame.right, mFrame.top, getWidth(), mFrame.bottom, mPaint);
            canvas.drawRect(0, mFrame.bottom, getWidth(), getHeight(), mPaint);

            float density = getResources().getDisplayMetrics().density;
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(density);
            mPaint.setColor(Color.WHITE);
            canvas.drawRect(mFrame, mPaint);

            float corner = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
            mPaint.setStrokeWidth(3 * density);
            mPaint.setColor(0xFF4CAF50);
            canvas.drawLine(mFrame.left, mFrame.top, mFrame.left + corner, mFrame.top, mPaint);
            canvas.drawLine(mFrame.left, mFrame.top, mFrame.left, mFrame.top + corner, mPaint);
            canvas.drawLine(mFrame.right, mFrame.top, mFrame.right - corner, mFrame.top, mPaint);
            canvas.drawLine(mFrame.right, mFrame.top, mFrame.right, mFrame.top + corner, mPaint);
            canvas.drawLine(mFrame.left, mFrame.bottom, mFrame.left + corner, mFrame.bottom, mPaint);
            canvas.drawLine(mFrame.left, mFrame.bottom, mFrame.left, mFrame.bottom - corner, mPaint);
            canvas.drawLine(mFrame.right, mFrame.bottom, mFrame.right - corner, mFrame.bottom, mPaint);
            canvas.drawLine(mFrame.right, mFrame.bottom, mFrame.right, mFrame.bottom - corner, mPaint);
            canvas.drawLine(mFrame.left, mFrame.centerY(), mFrame.right, mFrame.centerY(), mPaint);
        }
    }
}
