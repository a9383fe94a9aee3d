/*
 * Shows a screen of tips for a failed Bluetooth scan and connection, with a tappable phone number
 * that opens the dialer. onCreate builds two styled texts with SpanUtils and puts them in tvTips1
 * and tvTips2. A tap on the number pushes it into subjectPhone. A pipeline subscribed to that
 * subject in the same onCreate requests the phone permission through PermissionHelper and then
 * starts an ACTION_DIAL intent. The views and the back handler are wired by
 * BluetoothConnectFailedActivity_ViewBinding.
 */
package com.draradex.component.bluetooth.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.component.bluetooth.R;
import com.draradex.component.bluetooth.helper.PermissionHelper;
import com.draradex.component.bluetooth.view.MyTextClickSpan;
import com.tbruyelle.rxpermissions.Permission;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class BluetoothConnectFailedActivity extends AbstractActivity {

    /**
     * Carries tapped phone numbers from the click span to the dial pipeline. A PublishSubject only
     * delivers to subscribers present when onNext runs. That works here because the subscription
     * is made later in the same onCreate, before any click can happen.
     */
    private Subject<String, String> subjectPhone = PublishSubject.create();

    /**
     * Package-private so that BluetoothConnectFailedActivity_ViewBinding, in the same package, can
     * assign it. It stays null until ButterKnife.bind runs.
     */
    SubTextView tvTips1;

    SubTextView tvTips2;

    /**
     * Reused for both texts. Each block builds a fresh SpanUtils, and create() is called on it
     * before the field is overwritten.
     */
    private SpanUtils spanUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.component_ble_connect_failed_activity);

        // Must follow setContentView, because the binding looks views up under the window's decor
        // view. Calling it earlier would fail to find tvTips1 and tvTips2 and leave them null for
        // the code below.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        // Six scan-failure tip strings at 13 font size with a 20dp line height. The first five end
        // with appendLine and the last uses append, so no trailing line break is added.
        spanUtils = new SpanUtils(mAppContext)

                .appendLine(getResources().getString(R.string.component_ble_bluetooth_scan_failed_tips_1)).setFontSize(13, true).setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                .appendLine(getResources().getString(R.string.component_ble_bluetooth_scan_failed_tips_2)).setFontSize(13, true).setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                .appendLine(getResources().getString(R.string.component_ble_bluetooth_scan_failed_tips_3)).setFontSize(13, true).setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                .appendLine(getResources().getString(R.string.component_ble_bluetooth_scan_failed_tips_4)).setFontSize(13, true).setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                .appendLine(getResources().getString(R.string.component_ble_bluetooth_scan_failed_tips_5)).setFontSize(13, true).setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                .append(getResources().getString(R.string.component_ble_bluetooth_scan_failed_tips_6)).setFontSize(13, true).setLineHeight(SizeUtils.dip2px(mAppContext, 20));

        tvTips1.setMovementMethod(LinkMovementMethod.getInstance());        //设置可点击的链接的响应方式
        tvTips1.setHighlightColor(Color.TRANSPARENT);                       //设置点击之后的背景颜色
        tvTips1.setText(spanUtils.create());                                //将SpannableStringBuilder设置给TextView

        // The fourth tip is added with append followed by a bare appendLine(), which gives the
        // same break as appendLine(text) would. After the fifth tip, the number is appended with a
        // MyTextClickSpan, so a tap on that range runs the listener below.
        spanUtils = new SpanUtils(mPActivity)
                .appendLine(getResources().getString(R.string.component_ble_bluetooth_connect_failed_tips_1)).setFontSize(13, true).setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                .appendLine(getResources().getString(R.string.component_ble_bluetooth_connect_failed_tips_2)).setFontSize(13, true).setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                .appendLine(getResources().getString(R.string.component_ble_bluetooth_connect_failed_tips_3)).setFontSize(13, true).setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                .append(getResources().getString(R.string.component_ble_bluetooth_connect_failed_tips_4)).setFontSize(13, true).setLineHeight(SizeUtils.dip2px(mAppContext, 20)).appendLine()
                .appendLine(getResources().getString(R.string.component_ble_bluetooth_connect_failed_tips_5)).setFontSize(13, true).setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                .append("4000000000").setClickSpan(new MyTextClickSpan(getResources().getColor(R.color.title_bg_color),
                true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emits the number; the permission request and dialing happen in the
                // subscription further down.
                subjectPhone.onNext("4000000000");
            }
        }));

        tvTips2.setMovementMethod(LinkMovementMethod.getInstance());        //设置可点击的链接的响应方式
        tvTips2.setHighlightColor(Color.TRANSPARENT);                       //设置点击之后的背景颜色

        tvTips2.setText(spanUtils.create());                                //将SpannableStringBuilder设置给TextView


        // For each number emitted, subscribes to PermissionHelper.observePhonePermission. Each
        // Permission it emits is mapped back to the same number without reading the Permission,
        // and the subscriber then opens the dialer with that number.
        subjectPhone.flatMap(new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(final String phoneNumber) {
                return PermissionHelper.observePhonePermission(mPActivity, getPackageName())
                        .flatMap(new Func1<Permission, Observable<String>>() {
                            @Override
                            public Observable<String> call(Permission permission) {
                                return Observable.just(phoneNumber);
                            }
                        });
            }
        }).subscribe(new Action1<String>() {
            @Override
            public void call(String phoneNumber) {
                // ACTION_DIAL with a tel: URI opens the dialer with the number pre-filled, for
                // example tel:4000000000.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * Bound to the btnBack click by the view binding class.
     */
    void onBack() {
        ActivityUtils.finish_(mPActivity);
    }
}
