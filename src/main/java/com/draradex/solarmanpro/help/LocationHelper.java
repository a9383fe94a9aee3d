/*
 * Gets the device location as an RxJava Observable after asking for location and storage
 * permissions. Both locObservable overloads build the same chain: request three permissions, pass
 * the results through PermissionTransformer.retryTransformer, keep the final permission result,
 * then subscribe to an AMap location observable on the io scheduler and deliver on the main
 * thread. Errors from that chain become items rather than being passed on: a refused permission
 * shows a toast and may finish the activity, a failed fix yields a fallback location, and anything
 * else yields null. The overloads differ only in their toast texts and in whether a refusal
 * finishes the activity.
 */
package com.draradex.solarmanpro.help;

import android.Manifest;

import com.amap.api.location.AMapLocation;
import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.gis.exception.LocationFailedException;
import com.draradex.gis.location.amap.OnSubscribeAmapLocation;
import com.draradex.solarmanpro.exception.PermissionRefuseException;
import com.draradex.solarmanpro.exception.PermissionRefusedNeverAskException;
import com.draradex.solarmanpro.rxjava.transformer.PermissionTransformer;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LocationHelper {


    /**
     * Subscribers receive a real fix, the fallback location or null, since errors from the
     * permission and location steps are caught below; after a refusal the activity is finished
     * before null is emitted.
     */
    public static Observable<AMapLocation> locObservable(final AbstractActivity ctx) {
        // requestEach emits one Permission result per listed permission; the retry handling, with
        // a count of 1 and four prompt strings, is delegated to PermissionTransformer before
        // last() keeps only the final result.
        return new RxPermissions(ctx).requestEach(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .compose(PermissionTransformer.retryTransformer(ctx, 1
                        , ctx.getString(R.string.plantlocationactivity_1)
                        , ctx.getString(R.string.plantlocationactivity_2)
                        , ctx.getString(R.string.plantlocationactivity_3)
                        , ctx.getString(R.string.plantlocationactivity_4)
                ))
                .observeOn(AndroidSchedulers.mainThread())
                .last()
                .flatMap(new Func1<Permission, Observable<AMapLocation>>() {
                    // Runs once, for the single result kept by last(), so exactly one location
                    // request is started.
                    @Override
                    public Observable<AMapLocation> call(Permission permission) {
                        // The location request is subscribed on the io scheduler; the next
                        // observeOn brings its result and any error back to the main thread for
                        // the toasts and activity calls.
                        return OnSubscribeAmapLocation.createObservable(ctx)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends AMapLocation>>() {
                    @Override
                    public Observable<? extends AMapLocation> call(Throwable throwable) {
                        // Both refusal exception types get the same handling: a toast, then the
                        // activity is finished, and control falls through to the null item at the
                        // end.
                        if (throwable instanceof PermissionRefuseException ||
                                throwable instanceof PermissionRefusedNeverAskException) {
                            ToastUtil.showViewToastShort(ctx, ctx.getString(R.string.locate_failure_msg), -1);
                            AppUtil.finish_(ctx);
                        } else if (throwable instanceof LocationFailedException) {
                            // A failed fix is reported through ExceptionUtil and replaced by a
                            // synthetic location with provider name network, an empty address and
                            // fixed coordinates picked by the language code: code 1 selects one
                            // pair and every other code the other.
                            ExceptionUtil.handleException((LocationFailedException) throwable);
                            ToastUtil.showViewToastShort(ctx, ctx.getString(R.string.locate_failure_msg), -1);
                            AMapLocation aMapLocation = new AMapLocation("network");
                            int lanInt = AppUtil.getLanInt(ctx);
                            if (lanInt == 1) {
                                aMapLocation.setLatitude(31.508301);
                                aMapLocation.setLongitude(120.362177);
                            } else {
                                aMapLocation.setLatitude(52.5200066);
                                aMapLocation.setLongitude(13.404954);
                            }
                            aMapLocation.setAddress("");
                            return Observable.just(aMapLocation);
                        }
                        // Both the refusal case and any error of another kind resume with a single
                        // null item, so subscribers must accept a null location.
                        return Observable.just(null);

                    }
                });
    }

    /**
     * Builds the same chain as the one-argument version; a refusal shows plantlocationactivity_13
     * and finishes the activity only when isFinish is true, and a failed fix shows
     * plantlocationactivity_17.
     */
    public static Observable<AMapLocation> locObservable(final AbstractActivity ctx,final boolean isFinish) {
        return new RxPermissions(ctx).requestEach(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .compose(PermissionTransformer.retryTransformer(ctx, 1
                        , ctx.getString(R.string.plantlocationactivity_1)
                        , ctx.getString(R.string.plantlocationactivity_2)
                        , ctx.getString(R.string.plantlocationactivity_3)
                        , ctx.getString(R.string.plantlocationactivity_4)
                ))
                .observeOn(AndroidSchedulers.mainThread())
                .last()
                .flatMap(new Func1<Permission, Observable<AMapLocation>>() {
                    @Override
                    public Observable<AMapLocation> call(Permission permission) {
                        return OnSubscribeAmapLocation.createObservable(ctx)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends AMapLocation>>() {
                    @Override
                    public Observable<? extends AMapLocation> call(Throwable throwable) {
                        if (throwable instanceof PermissionRefuseException ||
                                throwable instanceof PermissionRefusedNeverAskException) {
                            ToastUtil.showViewToastShort(ctx, ctx.getString(R.string.plantlocationactivity_13), -1);
                            // With isFinish false the activity stays open, and the subscriber
                            // receives null after the toast.
                            if (isFinish == true)
                            AppUtil.finish_(ctx);
                        } else if (throwable instanceof LocationFailedException) {
                            ExceptionUtil.handleException((LocationFailedException) throwable);
                            ToastUtil.showViewToastShort(ctx, ctx.getString(R.string.plantlocationactivity_17), -1);
                            // The fallback location is built exactly as in the one-argument
                            // overload, with coordinates chosen by the same language code test.
                            AMapLocation aMapLocation = new AMapLocation("network");
                            int lanInt = AppUtil.getLanInt(ctx);
                            if (lanInt == 1) {
                                aMapLocation.setLatitude(31.508301);
                                aMapLocation.setLongitude(120.362177);
                            } else {
                                aMapLocation.setLatitude(52.5200066);
                                aMapLocation.setLongitude(13.404954);
                            }
                            aMapLocation.setAddress("");
                            return Observable.just(aMapLocation);
                        }
                        return Observable.just(null);

                    }
                });
    }
}
