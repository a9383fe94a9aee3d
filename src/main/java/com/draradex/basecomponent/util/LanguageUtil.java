/*
 * Applies an integer language code to a Context's resources so that resource lookups resolve in
 * the chosen locale. attachBaseContext picks a path by platform level. From Android N it builds
 * and returns a new context from an updated configuration. Below N it rewrites the existing
 * resources' configuration in place and returns the same context. On N and above, code 0 resolves
 * through getSystemPreferredLanguage, which reads a stored language code rather than the device
 * locale.
 */
package com.draradex.basecomponent.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.commonutil.apputil.SharedPrefUtil;

import java.util.Locale;

/**
 * Language codes: 0 follows the system, 1 simplified Chinese, 2 English, 7 French.
 */
public class LanguageUtil {
    public static Context  attachBaseContext(Context context,int language) {
       if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            return   createConfigurationResources(context,language);
       }else {
           applyLanguage(context,language);
           return context;
       }
    }

    private static Context createConfigurationResources(Context context,int language) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // This starting value is also the fallback, so any code other than 0, 1, 2 or 7 keeps this
        // locale.
        Locale locale = getSystemPreferredLanguage(context);
        if (language == 1) {
           locale = Locale.SIMPLIFIED_CHINESE;
        } else if (language == 2) {
            locale = Locale.ENGLISH;
        } else if (language == 7){
            locale = Locale.FRANCE;
        } else if (language == 0) {
            locale = getSystemPreferredLanguage(context);
        }
        configuration.setLocale(locale);
        // Setting the locale list as well as the single locale keeps both in agreement; for
        // example, code 7 yields a list holding only France.
        configuration.setLocales(new LocaleList(locale));
        // Callers must use the returned context, because the context passed in keeps its earlier
        // resources.
        context = context.createConfigurationContext(configuration);
        return context;
    }

    public static void applyLanguage(Context context,int language) {
        if (context != null) {
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            DisplayMetrics dm = resources.getDisplayMetrics();
            // Below API 17 the public locale field is written instead of calling setLocale. In
            // both branches an unknown code leaves the current locale unchanged.
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (language == 0) {
                   configuration.setLocale(Locale.getDefault());
                } else if (language == 1) {
                    configuration.setLocale(Locale.SIMPLIFIED_CHINESE);
                } else if (language == 2) {
                    configuration.setLocale(Locale.ENGLISH);
                } else if (language == 7) {
                    configuration.setLocale(Locale.FRANCE);
                }
            } else {
                if (language == 0) {
                    configuration.locale = Locale.getDefault();
                } else if (language == 1) {
                    configuration.locale = Locale.SIMPLIFIED_CHINESE;
                } else if (language == 2) {
                    configuration.locale = Locale.ENGLISH;
                } else if (language == 7) {
                    configuration.locale = Locale.FRANCE;
                }
            }
            // This pushes the edited configuration into the Resources object. A null context skips
            // everything.
            resources.updateConfiguration(configuration, dm);
        }
    }

    public static Locale getSystemPreferredLanguage(Context context) {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            // A missing key defaults to 0. Only 1 and 7 map to their own locales, so 0, 2 and any
            // other value give English.
            int language = SharedPrefUtil.getInt(context, SharedPreKey.LAN_DEFAULT,0);
            if (language == 1)
                return Locale.SIMPLIFIED_CHINESE;
            else if (language == 7)
                return Locale.FRANCE;
            else
                return Locale.ENGLISH;
        }else {
            // Below N this returns the JVM default locale.
            return Locale.getDefault();
        }
    }
}
