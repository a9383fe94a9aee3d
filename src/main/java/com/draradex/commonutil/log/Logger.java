package com.draradex.commonutil.log;

import android.util.Log;

/**
 * Debug log of the modules, written under one tag.
 */
public class Logger {
    public static final String TAG = "devlog";

    public static void d(String msg) {
        // valueOf logs a null message as the text "null" instead of passing null to Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
