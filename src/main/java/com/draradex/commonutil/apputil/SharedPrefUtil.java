package com.draradex.commonutil.apputil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings in one private preferences file.
 */
public class SharedPrefUtil {
    /**
     * Name of the preferences file; every key of the app lives in it.
     */
    public static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        // MODE_PRIVATE: only this app can read the file.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory copy at once and writes the file in the background, so a
        // read right after sees the value.
        getSp(context).edit().putString(key, value).apply();
    }

    /**
     * Returns an empty string when the key is not set.
     */
    public static String getString(Context context, String key) {
        // An empty stored value and a missing key look the same here; use contains to tell them
        // apart.
        return getSp(context).getString(key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    /**
     * Returns 0 when the key is not set.
     */
    public static int getInt(Context context, String key) {
        // Reading a key stored with another type throws ClassCastException.
        return getSp(context).getInt(key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        getSp(context).edit().putLong(key, value).apply();
    }

    /**
     * Returns 0 when the key is not set.
     */
    public static long getLong(Context context, String key) {
        return getSp(context).getLong(key, 0L);
    }

    public static long getLong(Context context, String key, long defValue) {
        return getSp(context).getLong(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Returns false when the key is not set.
     */
    public static boolean getBoolean(Context context, String key) {
        return getSp(context).getBoolean(key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }

    public static boolean contains(Context context, String key) {
        return getSp(context).contains(key);
    }

    public static void clear(Context context) {
        // Wipes every key the app keeps, since all of them share FILE_NAME.
        getSp(context).edit().clear().apply();
    }
}
