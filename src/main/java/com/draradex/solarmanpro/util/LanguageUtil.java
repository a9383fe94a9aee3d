/*
 * Applies the app's language choice to a Context, using the int code 0 for the preferred language,
 * 1 for Simplified Chinese and 2 for English. On Android 7.0 and later, attachBaseContext returns
 * a new Context built from an edited Configuration. On older releases it rewrites the given
 * context's Resources in place and returns that same context. On 7.0 and later, the "preferred"
 * language is read from the saved LAN_DEFAULT setting, not from the system.
 */
package com.draradex.solarmanpro.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.commonutil.apputil.SharedPrefUtil;

import java.util.Locale;

public class LanguageUtil {
    /**
     * 按语言设置返回要使用的context
     *
     * @param context
     * @return
     */
    public static Context attachBaseContext(Context context, int language) {
        // Android 7.0及以上 的切换语言
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createConfigurationResources(context, language);
        } else {
            applyLanguage(context, language);
            return context;
        }
    }

    /**
     * TargetApi only silences lint; the version check in attachBaseContext keeps older releases
     * away from this method.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private static Context createConfigurationResources(Context context, int language) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale;
        // For any code other than 0, 1 or 2, the locale stays at this preferred-language value.
        Locale systemLan = getSystemPreferredLanguage(context);
        locale = systemLan;
        // Code 0 gives the same locale as systemLan, read again from the saved setting.
        if (language == 0) {
            locale = getSystemPreferredLanguage(context);
        } else if (language == 1) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (language == 2) {
            locale = Locale.ENGLISH;
        }
        configuration.setLocale(locale);
        // Setting the LocaleList as well keeps getLocales() in step with the single locale set on
        // the line above.
        configuration.setLocales(new LocaleList(locale));//在Android7.0及以上，使用setLocales(LocaleList)
        return context.createConfigurationContext(configuration);
    }

    /**
     * 切换语言,作用于当前的page
     *
     * @param context
     * @param language
     */
    public static void applyLanguage(Context context, int language) {
        // A null context is ignored. For an unknown code the configuration is left as it was, but
        // it is still pushed back through updateConfiguration.
        if (context != null) {
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            DisplayMetrics dm = resources.getDisplayMetrics();
            // setLocale exists only from API 17, so older releases must assign the public locale
            // field instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (language == 0) {
                    configuration.setLocale(Locale.getDefault());
                } else if (language == 1) {
                    configuration.setLocale(Locale.SIMPLIFIED_CHINESE);
                } else if (language == 2) {
                    configuration.setLocale(Locale.ENGLISH);
                }
            } else {
                if (language == 0) {
                    configuration.locale = Locale.getDefault();
                } else if (language == 1) {
                    configuration.locale = Locale.SIMPLIFIED_CHINESE;
                } else if (language == 2) {
                    configuration.locale = Locale.ENGLISH;
                }
            }
            //使用新的locale
            resources.updateConfiguration(configuration, dm);
        }
    }

    /**
     * Android 7.0及以上根据保存的语言设置返回中文或英文,否则返回系统默认语言
     *
     * @param context
     * @return
     */
    public static Locale getSystemPreferredLanguage(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Any saved value other than 1, including the default 0 when nothing is stored, yields
            // English.
            int posi = SharedPrefUtil.getInt(context, SharedPreKey.LAN_DEFAULT, 0);
            if (posi == 1) {
                return Locale.SIMPLIFIED_CHINESE;
            } else {
                return Locale.ENGLISH;
            }
        }
        return Locale.getDefault();
    }
}
