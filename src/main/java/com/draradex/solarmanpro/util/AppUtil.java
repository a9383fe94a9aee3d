/*
 * Static helpers that pass page opening and closing on to ActivityUtils, report the language and
 * locale the app runs in, give the device type used for work orders, and query the package
 * manager. No state is kept. getAppLocale depends on MyApplication having an application context,
 * and it falls back to the system default until it does.
 */
package com.draradex.solarmanpro.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.commonutil.apputil.AppUtils;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.constant.OrderEquipmentType;

import java.util.Locale;

/**
 * 应用相关工具：打开/关闭页面、语言、版本、已安装的应用
 */
public class AppUtil {

    /**
     * 打开页面，bundle作为参数
     */
    public static void startActivity_(Activity from, Class<? extends Activity> to, Bundle bundle) {
        ActivityUtils.startActivity_(from, to, bundle);
    }

    public static void startActivity_(Activity from, Intent intent) {
        ActivityUtils.startActivity_(from, intent);
    }

    public static void startActivityForResult_(Activity from, Class<? extends Activity> to, Bundle bundle, int requestCode) {
        ActivityUtils.startActivityForResult_(from, to, bundle, requestCode);
    }

    /**
     * 结果返回给fragment（为null时返回给activity）
     */
    public static void startActivityForResult_(Activity from, Fragment fragment, Class<? extends Activity> to, Bundle bundle, int requestCode) {
        ActivityUtils.startActivityForResult_(from, fragment, to, bundle, requestCode);
    }

    public static void finish_(Activity activity) {
        ActivityUtils.finish_(activity);
    }

    /**
     * 以指定的进入/退出动画关闭页面（0为无动画）
     */
    public static void finish_(Activity activity, int enterAnim, int exitAnim) {
        ActivityUtils.finish_(activity, enterAnim, exitAnim);
    }

    /**
     * Language the context's resources are in: 1 for Chinese, 2 for every other language (the
     * codes saved under SharedPreKey.LAN_DEFAULT).
     */
    public static int getLanInt(Context context) {
        // The literal is compared first, so a null from getLan gives 2 rather than an exception.
        // Example: "cn" gives 1, while "en" or any other code gives 2.
        return "cn".equals(getLan(context)) ? 1 : 2;
    }

    /**
     * Language the context's resources are in: "cn" for Chinese, "en" for every other language.
     */
    public static String getLan(Context context) {
        return AppUtils.getLan(context);
    }

    /**
     * Locale the app's resources are in, for dates and week day names.
     */
    public static Locale getAppLocale() {
        Context context = MyApplication.getAppContext();
        // Before the application context is set, the default locale of the runtime is used.
        if (context == null) {
            return Locale.getDefault();
        }
        // From API 24 the configuration holds a list of locales, whose first entry is the primary
        // one. Older versions only have the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return context.getResources().getConfiguration().locale;
    }

    /**
     * Kind of device a work order is handled on: this app runs on a phone.
     */
    public static String getDeviceType() {
        return String.valueOf(OrderEquipmentType.ORDER_PHONE);
    }

    /**
     * 判断某个应用是否已安装
     *
     * @param packageName 应用包名
     */
    public static boolean isAvilible(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // Flags 0 fetch no extra details: only whether the lookup throws matters, and
            // NameNotFoundException means the app is not installed.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 应用的版本名，读不到时为空串
     */
    public static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName can be null when the package declares none; an empty string lets callers
            // append it without a null check.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
