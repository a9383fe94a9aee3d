/*
 * Scales by the display's density (scaledDensity for sp) and adds 0.5 before the int cast.
 */
package com.draradex.commonutil.viewutil;

import android.content.Context;

/**
 * Converts between dip, sp and pixels on the screen of the context.
 */
public class SizeUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // For example, 10dp at density 2.75 gives 28. Negative results truncate toward zero
        // instead, so -10dp gives -27.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
