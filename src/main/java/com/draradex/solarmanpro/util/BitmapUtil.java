/*
 * Helps load photos without using too much memory and show them upright. Both decode methods first
 * read only the picture's size, pick a power-of-two sample size with calculateInSampleSize, and
 * then decode for real. readPictureDegree gives the EXIF rotation of a file, and rotaingImageView
 * turns a bitmap by that angle. The caller chains these steps.
 */
package com.draradex.solarmanpro.util;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片解码、旋转工具
 */
public class BitmapUtil {

    /**
     * 读取图片拍摄时的旋转角度（EXIF），读不到为0
     *
     * @param path 图片路径
     * @return 0、90、180或270
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        if (path == null) {
            return degree;
        }
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // ORIENTATION_NORMAL as the default means a picture with no orientation tag gives 0.
            // Flipped or transposed orientations also fall to the default and give 0.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            // An unreadable file is passed to ExceptionUtil and gives 0 instead of throwing.
            ExceptionUtil.handleException(e);
        }
        return degree;
    }

    /**
     * 旋转图片；角度为0或图片为null时原样返回
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        // The modulo makes 360, -360 and 720 no-ops too. Other negative angles go on to
        // postRotate.
        if (bitmap == null || angle % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The source is recycled only when a different bitmap came back, so the bitmap passed in
        // must not be used after this call.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Decodes the picture at the content uri, scaled down by a power of two so it is not much
     * larger than reqWidth x reqHeight.
     */
    public static Bitmap decodeSampledBitmapFromUri(Uri uri, ContentResolver resolver, int reqWidth, int reqHeight) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, the first pass fills only outWidth and outHeight. It
        // consumes the stream, so the uri is opened a second time for the real decode.
        InputStream in = resolver.openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        close(in);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        in = resolver.openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        close(in);
        return bitmap;
    }

    /**
     * Decodes the picture file, scaled down by a power of two so it is not much larger than
     * reqWidth x reqHeight.
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A file can be read twice by path, so no stream handling is needed here.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The largest power of two that keeps both sides at least as large as requested.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Without this check, a request of 0 would keep the loop condition true forever, since any
        // quotient is at least 0.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        // A picture no larger than requested keeps sample size 1 and is never scaled up.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Example: 4000x3000 requested at 1000x750 gives halves 2000x1500. Size 1 passes, size
            // 2 gives 1000x750 and still passes, and size 4 gives 500x375 and stops. The result is
            // 4, which decodes to 1000x750.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * A failure to close is passed to ExceptionUtil and not thrown, so an already decoded bitmap
     * is still returned.
     */
    private static void close(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                ExceptionUtil.handleException(e);
            }
        }
    }
}
