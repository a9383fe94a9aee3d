package com.draradex.commonutil.apputil;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * Facts about the app as it runs.
 */
public class AppUtils {

    /**
     * Language of the context's resources: "cn" for Chinese, "en" for every other language.
     */
    public static String getLan(Context context) {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The first locale of the user's list is the preferred one.
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        // Every zh locale gives cn, whatever its region.
        if (locale != null && "zh".equals(locale.getLanguage())) {
            return "cn";
        }
        return "en";
    }
}
