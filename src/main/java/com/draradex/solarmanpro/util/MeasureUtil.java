/*
 * Converts between dp and px with the display density, and reads the screen size and status bar
 * height, all from the given context's resources.
 */
package com.draradex.solarmanpro.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 尺寸测量工具：屏幕宽高、状态栏高度、dp与px换算
 */
public class MeasureUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5
        // + 0.5, which gives 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The same rounding works in reverse: 28 px at density 2.75 is 10.18 + 0.5, which gives 10
        // dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 状态栏高度（像素），系统未给出时为0
     */
    public static int getStatusHeight(Context context) {
        // This looks up the platform's own dimension by name; getIdentifier returns 0 when no such
        // resource exists.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
