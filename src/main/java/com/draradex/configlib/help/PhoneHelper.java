/*
 * Dials a number once the CALL_PHONE permission has been requested through RxPermissions. The
 * request goes through PermissionTransformer.retryTransformer, which gets the prompt strings and a
 * package name. Each Permission that reaches the subscriber opens the dialer with the number
 * filled in. Refusal errors show a toast and then still fail the stream, and the error consumer
 * prints them.
 */
package com.draradex.configlib.help;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.configlib.R;
import com.draradex.configlib.activity.DefaultInputParamActivity;
import com.draradex.solarmanpro.exception.PermissionRefuseException;
import com.draradex.solarmanpro.exception.PermissionRefusedNeverAskException;
import com.draradex.solarmanpro.rxjava.transformer.PermissionTransformer;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class PhoneHelper {

    /**
     * 拨打电话功能
     *
     * @param ctx
     * @param phoneNumber
     */
    public static void callPhone(final AbstractActivity ctx, final String phoneNumber) {

        // Every call creates a new RxPermissions bound to the given activity.
        RxPermissions rxPermissions = new RxPermissions(ctx);
        // requestEach emits one Permission result for CALL_PHONE, which then passes through the
        // retry transformer.
        rxPermissions.requestEach(Manifest.permission.CALL_PHONE)
                .compose(PermissionTransformer.retryTransformer(ctx, ctx.getString(R.string.configlib_phone_1), ctx.getString(R.string.configlib_phone_2), ctx.getString(R.string.configlib_phone_3),
                        ctx.getString(R.string.configlib_phone_4), ctx.getString(R.string.configlib_phone_1), ctx.getString(R.string.configlib_phone_5), ctx.getString(R.string.configlib_phone_6), ctx.getString(R.string.configlib_phone_7), DefaultInputParamActivity.proPackageName))
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Permission>>() {
                    @Override
                    public Observable<? extends Permission> call(Throwable throwable) {
                        // Only the two refusal exceptions show the toast; any other error passes
                        // on without one.
                        if (throwable instanceof PermissionRefuseException || throwable instanceof PermissionRefusedNeverAskException) {
                            ToastUtil.showViewToastShort(ctx, ctx.getString(R.string.configlib_phone_8), -1);
                        }
                        // Passing the error back on means the dialer is not opened, and the error
                        // consumer below receives it.
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        // ACTION_DIAL opens the dialer with the number filled in; it does not
                        // place the call itself.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                        // NEW_TASK starts the dialer in its own task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
