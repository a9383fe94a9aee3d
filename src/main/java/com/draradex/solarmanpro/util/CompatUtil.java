package com.draradex.solarmanpro.util;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

/**
 * 版本兼容工具
 */
public class CompatUtil {

    /**
     * Intent of the system's settings screen of the app with this package name (to grant a
     * permission there).
     */
    public static Intent openApplicationSettings(String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: scheme names the app whose settings page opens.
        intent.setData(Uri.parse("package:" + packageName));
        return intent;
    }

    /**
     * Sets the view's background; null clears it.
     */
    public static void setViewBackGround(View view, Drawable drawable) {
        // setBackground exists from API 16; older versions only have setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }
}
