/*
 * Background service that starts location updates when it is started and stores the outcome of
 * each successful fix as an int under SharedPreKey.LOCATION in shared preferences. The
 * LocationUtil is created in onCreate and released and cleared in onDestroy.
 */
package com.draradex.solarmanpro.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.util.LocationUtil;

/** 
 * 描述 ：后台定位服务
 */

public class LocationService extends Service{

    private LocationUtil locationUtil;

    @Override
    public void onCreate() {
        super.onCreate();
        locationUtil = new LocationUtil(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(locationUtil == null){
            locationUtil = new LocationUtil(this);
        }
        locationUtil.startLocation();
        locationUtil.addOnLocationListener(new LocationUtil.OnLocationListener() {
            @Override
            public void onLocationReceived(AMapLocation aMapLocation) {
                if(aMapLocation != null){
                    if(aMapLocation.getErrorCode() == 0){

                        int status = 1;
                        // A fix with a non-zero error code is ignored and leaves the stored value
                        // unchanged. A successful fix stores 1, or 2 when the city code is null,
                        // empty or "1900".
                        if(aMapLocation.getCityCode() == null || aMapLocation.getCityCode().equals("")
                                || "1900".equals(aMapLocation.getCityCode())){
                            status = 2;
                        }
                        SharedPrefUtil.putInt(MyApplication.getAppContext(), SharedPreKey.LOCATION, status);
                    }
                }
            }
        });
        // Returns the default start mode of Service; onBind returns null, so the service is used
        // only through start requests.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if(locationUtil != null){
            locationUtil.destroyLocation();
            locationUtil = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
