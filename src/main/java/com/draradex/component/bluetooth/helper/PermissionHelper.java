/*
 * Wraps RxPermissions requests for three cases: location, phone state plus SMS, and phone state
 * alone. Each runs through the shared PermissionTransformer retry step with a set of string
 * resources and a caller tag. Results are moved to the main thread. A refusal shows a short toast
 * before the same error is passed on, so subscribers still see the failure and must handle it.
 */
package com.draradex.component.bluetooth.helper;

import android.Manifest;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.component.bluetooth.R;
import com.draradex.solarmanpro.exception.PermissionRefuseException;
import com.draradex.solarmanpro.exception.PermissionRefusedNeverAskException;
import com.draradex.solarmanpro.rxjava.transformer.PermissionTransformer;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class PermissionHelper {

    /**
     * requestEach emits one Permission per requested permission, here a single fine-location
     * result. This method passes different strings in the second and sixth argument positions (_2
     * and _5), while the other two methods pass the same string in both.
     */
    public static Observable<Permission> observeLocationPermission(final AbstractActivity ctx, String tag) {

        RxPermissions rxPermissions = new RxPermissions(ctx);
        // observeOn comes before onErrorResumeNext, so the toast below is shown from the main
        // thread.
        return rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .compose(PermissionTransformer.retryTransformer(ctx,
                        ctx.getString(R.string.component_ble_component_ble_permission_1),
                        ctx.getString(R.string.component_ble_component_ble_permission_2),
                        ctx.getString(R.string.component_ble_component_ble_permission_3),
                        ctx.getString(R.string.component_ble_component_ble_permission_4),
                        ctx.getString(R.string.component_ble_component_ble_permission_1),
                        ctx.getString(R.string.component_ble_component_ble_permission_5),
                        ctx.getString(R.string.component_ble_component_ble_permission_6),
                        ctx.getString(R.string.component_ble_component_ble_permission_7),
                        tag
                ))
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Permission>>() {
                    @Override
                    public Observable<? extends Permission> call(Throwable throwable) {
                        // Only the two refusal exceptions trigger the toast; any other error is
                        // passed on without one.
                        if (throwable instanceof PermissionRefuseException ||
                                throwable instanceof PermissionRefusedNeverAskException) {
                            ToastUtil.showViewToastShort(ctx, ctx.getString(R.string.component_ble_component_ble_permission_8));
                        }
                        return Observable.error(throwable);
                    }
                });
    }


    /**
     * Two permissions are requested, so requestEach can emit twice, and last() keeps only the
     * final emission. If the transformer lets nothing through, last() fails with
     * NoSuchElementException, which gets no toast.
     */
    public static Observable<Permission>observePhoneSmsPermission(final AbstractActivity ctx, String tag) {

        RxPermissions rxPermissions = new RxPermissions(ctx);
        return rxPermissions.requestEach(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS)
                .compose(PermissionTransformer.retryTransformer(ctx,
                        ctx.getString(R.string.component_ble_component_ble_permission_1),
                        ctx.getString(R.string.component_ble_component_ble_permission_9),
                        ctx.getString(R.string.component_ble_component_ble_permission_3),
                        ctx.getString(R.string.component_ble_component_ble_permission_4),
                        ctx.getString(R.string.component_ble_component_ble_permission_1),
                        ctx.getString(R.string.component_ble_component_ble_permission_9),
                        ctx.getString(R.string.component_ble_component_ble_permission_6),
                        ctx.getString(R.string.component_ble_component_ble_permission_7),
                        tag
                ))
                .last()
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Permission>>() {
                    @Override
                    public Observable<? extends Permission> call(Throwable throwable) {
                        if (throwable instanceof PermissionRefuseException ||
                                throwable instanceof PermissionRefusedNeverAskException) {
                            // Shares toast string _10 with the phone-only request.
                            ToastUtil.showViewToastShort(ctx, ctx.getString(R.string.component_ble_component_ble_permission_10));
                        }
                        return Observable.error(throwable);
                    }
                });
    }

    /**
     * Same chain as the SMS variant but with READ_PHONE_STATE alone. last() still turns an empty
     * result into an error.
     */
    public static Observable<Permission>observePhonePermission(final AbstractActivity ctx, String tag) {

        RxPermissions rxPermissions = new RxPermissions(ctx);
        return rxPermissions.requestEach(Manifest.permission.READ_PHONE_STATE)
                .compose(PermissionTransformer.retryTransformer(ctx,
                        ctx.getString(R.string.component_ble_component_ble_permission_1),
                        ctx.getString(R.string.component_ble_component_ble_permission_11),
                        ctx.getString(R.string.component_ble_component_ble_permission_3),
                        ctx.getString(R.string.component_ble_component_ble_permission_4),
                        ctx.getString(R.string.component_ble_component_ble_permission_1),
                        ctx.getString(R.string.component_ble_component_ble_permission_11),
                        ctx.getString(R.string.component_ble_component_ble_permission_6),
                        ctx.getString(R.string.component_ble_component_ble_permission_7),
                        tag
                ))
                .last()
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Permission>>() {
                    @Override
                    public Observable<? extends Permission> call(Throwable throwable) {
                        if (throwable instanceof PermissionRefuseException ||
                                throwable instanceof PermissionRefusedNeverAskException) {
                            ToastUtil.showViewToastShort(ctx, ctx.getString(R.string.component_ble_component_ble_permission_10));
                        }
                        // Rethrowing the original throwable lets callers tell a refusal from other
                        // failures by type.
                        return Observable.error(throwable);
                    }
                });
    }
}
