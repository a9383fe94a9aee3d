// Stand-in for the app's fork of Android-PullToRefresh (com.handmark.pulltorefresh), written from the app's calls: its dp-to-pixel helper.
package com.handmark.pulltorefresh.util;

import android.content.Context;

public class ViewUtil {

    /**
     * Converts dp to whole pixels, rounding to the nearest.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
