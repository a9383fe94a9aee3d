package com.draradex.solarmanpro.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ginlong.pro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具：压缩上传的图片、天气图标
 */
public class ImageUtil {
    /**
     * Longest side of a compressed picture, in pixels.
     */
    private static final int MAX_SIDE = 1280;
    /**
     * JPEG quality on the 0 to 100 scale that Bitmap.compress takes.
     */
    private static final int JPEG_QUALITY = 80;

    /**
     * Writes the picture at srcPath to dstPath as a JPEG, scaled down so its longest side is at
     * most 1280 pixels. The target's folder is created when missing; on failure no file is written.
     */
    public static void compressPicture(String srcPath, String dstPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no pixels, so the sample size is known
        // before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        // For a file that cannot be read, side is not positive, sampleSize stays 1, and the second
        // decode returns null.
        int side = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // The sample size stays a power of two and never brings the longest side below 1280. For
        // 5000 px: halving gives 2500, which is at least 1280, so the size becomes 2; a quarter
        // would give 1250, so the loop stops there.
        while (side / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (Math.max(width, height) > MAX_SIDE) {
            // For example, 2500 x 1875 scales by 0.512 to 1280 x 960.
            float scale = (float) MAX_SIDE / Math.max(width, height);
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(width * scale), Math.round(height * scale), true);
            // createScaledBitmap can return the same bitmap. Recycling it in that case would
            // destroy the picture about to be written.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File dst = new File(dstPath);
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is ignored. If the folder cannot be made, opening the stream
            // fails and is handled below.
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(dst);
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            out.flush();
        } catch (IOException e) {
            ExceptionUtil.handleException(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    ExceptionUtil.handleException(e);
                }
            }
            // Recycling in finally frees the pixels on every path once a bitmap was decoded.
            bitmap.recycle();
        }
    }

    /**
     * Icon of the weather named by the weather service's picture name; matched the same way as
     * StringUtil.getWeatherDesc, the first match winning.
     */
    public static int getWeatherIcon(String weather) {
        if (weather == null) {
            return R.drawable.weather_unknow;
        }
        if (weather.contains("cloudy")) {
            return R.drawable.weather_cloud;
        } else if (weather.contains("sunny")) {
            return R.drawable.weather_sun;
        } else if (weather.contains("foggy")) {
            return R.drawable.weather_fog;
        } else if (weather.contains("snow-s")) {
            return R.drawable.weather_snow;
        } else if (weather.contains("rainy-s")) {
            return R.drawable.weather_rain;
        } else if (weather.contains("rainy-l")) {
            return R.drawable.weather_rain;
        } else if (weather.contains("thunder")) {
            return R.drawable.weather_thunder;
        }
        return R.drawable.weather_unknow;
    }
}
