/*
 * Shows a screen explaining a device connection error in two styled texts, each with tappable
 * links. Links labelled by CommandUtil.parseCommandDescByType return to the caller through
 * setResult and finish. Those with command type 101 go through handleCheckCollectorError; those
 * with 103, 108 and 109 go through handleCheckDeviceError. Phone-number links go through toPhone,
 * which asks for CALL_PHONE with RxPermissions before opening the dialer. The tvGoCheck1 and
 * tvGoCheck2 buttons return the same results with command type -1. Views and button clicks are
 * wired by BluetoothDeviceConnectErrorActivity_ViewBinding.
 */
package com.draradex.component.bluetooth.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.view.View;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.component.bluetooth.R;
import com.draradex.component.bluetooth.utils.CommandUtil;
import com.draradex.component.bluetooth.view.MyTextClickSpan;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

public class BluetoothDeviceConnectErrorActivity extends AbstractActivity {

    private SpanUtils spanUtils;

    /**
     * Package-private view fields, filled by the view binding class in ButterKnife.bind and set
     * back to null by its unbind.
     */
    SubImageButton btnBack;

    SubTextView tvTitle;

    SubTextView tvTips1;

    SubTextView tvGoCheck1;

    SubTextView tvTips2;

    SubTextView tvGoCheck2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.component_ble_device_connect_error_activity);

        // Must come after setContentView, since the view binding searches the decor view for these
        // ids.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        // First text: a heading line at 15 font size in title_bg_color, then a 13 font size
        // sentence. The middle of the sentence is the description for command type 101, made
        // clickable, and a closing appendLine with a 20dp line height ends it.
        spanUtils = new SpanUtils(mAppContext)
                .appendLine(getResources().getString(R.string.component_ble_bluetooth_device_connect_error_activity_2))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.title_bg_color)).setFontSize(15, true).setLineHeight(SizeUtils.dip2px(mAppContext, 30))
                .append(getResources().getString(R.string.component_ble_bluetooth_device_connect_error_activity_3))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black)).setFontSize(13, true)
                .append(CommandUtil.parseCommandDescByType(101, mAppContext)).setFontSize(13, true).setClickSpan(new MyTextClickSpan(ContextCompat.getColor(mAppContext, R.color.title_bg_color),
                true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Returns to the caller with the collector-error action and 101 as the
                        // triggered command type.
                        handleCheckCollectorError(101);
                    }
                }))
                .append(getResources().getString(R.string.component_ble_bluetooth_device_connect_error_activity_4))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black)).setFontSize(13, true)
                .appendLine().setLineHeight(SizeUtils.dip2px(mAppContext, 20));

        tvTips1.setMovementMethod(LinkMovementMethod.getInstance());        //设置可点击的链接的响应方式
        tvTips1.setHighlightColor(Color.TRANSPARENT);                       //设置点击之后的背景颜色

        tvTips1.setText(spanUtils.create());                                //将SpannableStringBuilder设置给TextView


        // Second text, in numbered-style blocks separated by bare appendLine calls with a 10dp
        // line height. It holds a heading, three clickable command descriptions for types 103, 108
        // and 109, and two clickable copies of the phone number. The setClickSpan calls come after
        // setFontSize and setLineHeight in the same segment, so the click applies to that appended
        // piece.
        spanUtils = new SpanUtils(mAppContext)
                .appendLine(getResources().getString(R.string.component_ble_bluetooth_device_connect_error_activity_6))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.title_bg_color)).setFontSize(15, true).setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                .appendLine(getResources().getString(R.string.component_ble_bluetooth_device_connect_error_activity_7))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black)).setFontSize(15, true).setLineHeight(SizeUtils.dip2px(mAppContext, 20)).appendLine().setLineHeight(SizeUtils.dip2px(mAppContext, 10))
                .append(getResources().getString(R.string.component_ble_bluetooth_device_connect_error_activity_8))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black)).setFontSize(13, true).setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                .append(CommandUtil.parseCommandDescByType(103, mAppContext)).setFontSize(13, true).setLineHeight(SizeUtils.dip2px(mAppContext, 20)).setClickSpan(new MyTextClickSpan(ContextCompat.getColor(mAppContext, R.color.title_bg_color),
                true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each device-error link passes its own command type, so the caller can
                        // tell 103, 108 and 109 apart from the plain button's -1.
                        handleCheckDeviceError(103);
                    }
                }))
                .append(getResources().getString(R.string.component_ble_bluetooth_device_connect_error_activity_9))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black)).setFontSize(13, true).setLineHeight(SizeUtils.dip2px(mAppContext, 20)).append("4000000000").setFontSize(13, true)
                .setClickSpan(new MyTextClickSpan(ContextCompat.getColor(mAppContext, R.color.title_bg_color),
                        true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both number links pass the same literal to toPhone.
                        toPhone("4000000000");
                    }
                })).setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                .appendLine(getResources().getString(R.string.component_ble_bluetooth_device_connect_error_activity_10))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black)).setFontSize(13, true).setLineHeight(SizeUtils.dip2px(mAppContext, 20)).appendLine().setLineHeight(SizeUtils.dip2px(mAppContext, 10))
                .append(getResources().getString(R.string.component_ble_bluetooth_device_connect_error_activity_11))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black)).setFontSize(13, true).setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                .append(CommandUtil.parseCommandDescByType(108, mAppContext)).setFontSize(13, true).setLineHeight(SizeUtils.dip2px(mAppContext, 20)).setClickSpan(new MyTextClickSpan(ContextCompat.getColor(mAppContext, R.color.title_bg_color),
                        true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleCheckDeviceError(108);
                    }
                }))
                .appendLine(getResources().getString(R.string.component_ble_bluetooth_device_connect_error_activity_12))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black)).setFontSize(13, true).setLineHeight(SizeUtils.dip2px(mAppContext, 20)).appendLine().setLineHeight(SizeUtils.dip2px(mAppContext, 10))
                .append(getResources().getString(R.string.component_ble_bluetooth_device_connect_error_activity_13))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black)).setFontSize(13, true).setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                .append(CommandUtil.parseCommandDescByType(109, mAppContext)).setFontSize(13, true).setLineHeight(SizeUtils.dip2px(mAppContext, 20)).setClickSpan(new MyTextClickSpan(ContextCompat.getColor(mAppContext, R.color.title_bg_color),
                        true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleCheckDeviceError(109);
                    }
                }))
                .appendLine(getResources().getString(R.string.component_ble_bluetooth_device_connect_error_activity_14))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black)).setFontSize(13, true).setLineHeight(SizeUtils.dip2px(mAppContext, 20)).appendLine().setLineHeight(SizeUtils.dip2px(mAppContext, 10))
                .appendLine(getResources().getString(R.string.component_ble_bluetooth_device_connect_error_activity_15))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black)).setFontSize(13, true).setLineHeight(SizeUtils.dip2px(mAppContext, 20)).appendLine().setLineHeight(SizeUtils.dip2px(mAppContext, 10))
                .append(getResources().getString(R.string.component_ble_bluetooth_device_connect_error_activity_16))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black)).setFontSize(13, true).setLineHeight(SizeUtils.dip2px(mAppContext, 20)).append("4000000000").setFontSize(13, true).setLineHeight(SizeUtils.dip2px(mAppContext, 20)).setClickSpan(new MyTextClickSpan(ContextCompat.getColor(mAppContext, R.color.title_bg_color),
                        true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toPhone("4000000000");
                    }
                }))
                .appendLine(getResources().getString(R.string.component_ble_bluetooth_device_connect_error_activity_17))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black)).setFontSize(13, true).setLineHeight(SizeUtils.dip2px(mAppContext, 20));

        tvTips2.setMovementMethod(LinkMovementMethod.getInstance());        //设置可点击的链接的响应方式
        tvTips2.setHighlightColor(Color.TRANSPARENT);                       //设置点击之后的背景颜色

        tvTips2.setText(spanUtils.create());                                //将SpannableStringBuilder设置给TextView

    }

    /**
     * Does nothing for a null or empty number. Otherwise it requests CALL_PHONE and, depending on
     * the Boolean result, either opens the dialer or shows a toast.
     */
    private void toPhone(final String phone) {
        if (phone == null || phone.equals("")) {

        } else {
            // RxPermissions.request emits true only when every requested permission is granted.
            // With the single CALL_PHONE permission here, that means true exactly when it is
            // granted.
            RxPermissions rxPermissions = new RxPermissions(mPActivity);
            rxPermissions
                    .request(Manifest.permission.CALL_PHONE)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                // All requested permissions are granted
                                requestPermissionsSuccess(phone);
                            } else {
                                // At least one permission is denied
                                requestPermissionsFailure();
                            }
                        }
                    });
        }
    }

    /**
     * Opens the dialer with a tel: URI in a new task; for example "4000000000" becomes
     * tel:4000000000.
     */
    private void requestPermissionsSuccess(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Shows a short toast with a string resource defined for the master control screen.
     */
    private void requestPermissionsFailure() {
        ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.component_ble_bluetooth_master_control_activity_8));
    }

    /**
     * Click target for tvGoCheck1. The -1 marks that no specific command link was tapped.
     */
    void onCheckCollectorError() {
        handleCheckCollectorError(-1);
    }

    /**
     * Click target for tvGoCheck2, passing -1 as above.
     */
    void onCheckDeviceError() {
        handleCheckDeviceError(-1);
    }

    /**
     * Puts actionType READ_COLLECTOR_CONNECT_ERROR_DEFAULT and the given commandTypeTriggered into
     * a result intent. It sets RESULT_OK and finishes, so the starting activity receives both
     * extras in its result.
     */
    private void handleCheckCollectorError(int commandTypeTriggered) {
        Intent dataIntent = new Intent();
        dataIntent.putExtra("actionType", BluetoothMasterControlActivity.ActionType.READ_COLLECTOR_CONNECT_ERROR_DEFAULT);
        dataIntent.putExtra("commandTypeTriggered", commandTypeTriggered);
        setResult(Activity.RESULT_OK, dataIntent);
        finish();
    }

    /**
     * Same as handleCheckCollectorError but with READ_DEVICE_CONNECT_ERROR_DEFAULT as actionType.
     * Here commandTypeTriggered is 103, 108, 109 or -1.
     */
    private void handleCheckDeviceError(int commandTypeTriggered) {
        Intent dataIntent = new Intent();
        dataIntent.putExtra("actionType", BluetoothMasterControlActivity.ActionType.READ_DEVICE_CONNECT_ERROR_DEFAULT);
        dataIntent.putExtra("commandTypeTriggered", commandTypeTriggered);
        setResult(Activity.RESULT_OK, dataIntent);
        finish();
    }

    /**
     * Click target for btnBack, set up by the view binding class.
     */
    void onBack() {
        ActivityUtils.finish_(mPActivity);
    }

}
