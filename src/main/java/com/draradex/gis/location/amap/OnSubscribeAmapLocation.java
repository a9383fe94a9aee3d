/*
 * Wraps an AMap location request as an Observable. Each subscription builds a client with the
 * stored options and starts it. The first callback's location is emitted, then the stream
 * completes. createObservable turns a null result or a nonzero error code into
 * LocationFailedException, and ending the subscription destroys the client.
 */
package com.draradex.gis.location.amap;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.draradex.gis.exception.LocationFailedException;
import com.draradex.gis.location.OnSubscribeLocation;
import com.draradex.rxassist.RxAssist;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;

public class OnSubscribeAmapLocation extends OnSubscribeLocation<AMapLocation> {
    private final Context ctx;

    public static Observable<AMapLocation> createObservable(Context ctx, AMapLocationClientOption option) {
        return Observable.create(new OnSubscribeAmapLocation(ctx, option))
                .flatMap(new Func1<AMapLocation, Observable<AMapLocation>>() {
                    @Override
                    public Observable<AMapLocation> call(AMapLocation aMapLocation) {
                        // Error code 0 counts as success. Otherwise the message joins the code and
                        // info with no separator, so code 4 with info "net" becomes "4net".
                        if (aMapLocation == null) {
                            return Observable.error(new LocationFailedException("return null"));
                        } else if (aMapLocation.getErrorCode() != 0) {
                            return Observable.error(new LocationFailedException(aMapLocation.getErrorCode() + aMapLocation.getErrorInfo()));
                        } else {
                            return Observable.just(aMapLocation);
                        }
                    }
                });
    }

    /**
     * Builds a one-shot, high-accuracy request with address lookup, Wi-Fi scan and cache on, GPS
     * not preferred, and a 30 000 ms HTTP timeout. first() then keeps only the first emitted
     * location.
     */
    public static Observable<AMapLocation> createObservable(Context ctx) {
        AMapLocationClientOption clientOption = new AMapLocationClientOption();
        clientOption.setNeedAddress(true);
        clientOption.setOnceLocation(true);
        clientOption.setOnceLocationLatest(false);
        clientOption.setGpsFirst(false);
        clientOption.setWifiScan(true);
        clientOption.setLocationCacheEnable(true);
        clientOption.setHttpTimeOut(30 * 1000);
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        return createObservable(ctx, clientOption).first();
    }

    private OnSubscribeAmapLocation(Context ctx, AMapLocationClientOption amapOption) {
        this.ctx = ctx;
        this.amapOption = amapOption;
    }

    /**
     * Options applied to every client created in doLocation.
     */
    private final AMapLocationClientOption amapOption;

    @Override
    protected void doLocation(final Subscriber<? super AMapLocation> subscriber) {
        // A new client is made per subscription, using the application context.
        final AMapLocationClient aMapLocationClient = new AMapLocationClient(ctx.getApplicationContext());
        aMapLocationClient.setLocationOption(amapOption);
        aMapLocationClient.setLocationListener(new AMapLocationListener() {

            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // The isUnsubscribed check keeps callbacks from emitting after the subscription
                // has ended.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(aMapLocation);
                    subscriber.onCompleted();
                }
            }
        });

        aMapLocationClient.startLocation();

        // Adding the destroy action to the subscriber ties the client's lifetime to the
        // subscription, so it is torn down on unsubscribe or completion.
        subscriber.add(RxAssist.unsubscribeInUiThread(new Action0() {
            @Override
            public void call() {
                aMapLocationClient.onDestroy();
            }
        }));
    }
}
