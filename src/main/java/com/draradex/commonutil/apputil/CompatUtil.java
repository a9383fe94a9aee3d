package com.draradex.commonutil.apputil;

import android.content.Intent;
import android.provider.Settings;

/**
 * Intents that differ between Android versions.
 */
public class CompatUtil {

    /**
     * Intent of the system's Wi-Fi settings screen, to be started for a result.
     */
    public static Intent openWiFiSettings() {
        // No new-task flag is set, so start it from an Activity, not an application context.
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        return intent;
    }
}
