package com.draradex.configlib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the phone.
 */
public class NetUtils {

    /**
     * True when the phone has a connected network (Wi-Fi or mobile data).
     */
    public static boolean isConnected(Context context) {
        // The application context keeps no activity alive. The service lookup may give null, which
        // counts as not connected.
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // This is only a link; reaching the internet is not checked, so a Wi-Fi without internet
        // may still count.
        return info != null && info.isConnected();
    }
}
