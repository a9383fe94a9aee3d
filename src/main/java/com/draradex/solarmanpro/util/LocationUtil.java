/*
 * Wraps an AMap location client that is set up for a single high-accuracy fix with an address, and
 * passes each result to every registered listener. The constructor configures the client and hooks
 * its callback. Callers then add listeners, call startLocation, and call destroyLocation when
 * done. The listener list is shared by the callback, addOnLocationListener and destroyLocation.
 */
package com.draradex.solarmanpro.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德定位：开始一次定位并把结果交给所有监听者
 */
public class LocationUtil {

    public interface OnLocationListener {
        void onLocationReceived(AMapLocation aMapLocation);
    }

    private AMapLocationClient locationClient;
    /**
     * Listeners are kept in the order they were added; a listener added twice is called twice.
     */
    private final List<OnLocationListener> listeners = new ArrayList<OnLocationListener>();

    /**
     * The client is bound to the application context, so the caller (a service) is not held.
     */
    public LocationUtil(Context context) {
        locationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        // Once-location mode makes each startLocation yield one fix rather than a stream of
        // updates.
        option.setOnceLocation(true);
        // The network timeout is in milliseconds, so this is 30 seconds.
        option.setHttpTimeOut(30 * 1000);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // The loop runs over a copy, so a listener that adds listeners or calls
                // destroyLocation during the callback does not disturb the iteration.
                for (OnLocationListener listener : new ArrayList<OnLocationListener>(listeners)) {
                    listener.onLocationReceived(aMapLocation);
                }
            }
        });
    }

    public void startLocation() {
        // After destroyLocation the client is null, and starting again does nothing instead of
        // failing.
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    public void addOnLocationListener(OnLocationListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Stops locating and frees the client; the object is of no further use.
     */
    public void destroyLocation() {
        // The listeners are cleared first so that no result reaches them after destruction; a
        // second call to destroyLocation is harmless.
        listeners.clear();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
