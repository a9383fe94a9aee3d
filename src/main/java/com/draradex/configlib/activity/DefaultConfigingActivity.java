/*
 * Runs one device configuration and shows its states on a single layout. onCreate reads a
 * ConfigParam from the intent and passes its logger and router fields to the inherited
 * startConfig. The base class then calls back here with progress text, a percentage, auto-connect
 * failures and a final success or failure, and each callback changes the panels, texts and wave
 * view. isSucceed is set only on success, and it decides whether the next button calls onSuccess
 * or onFailed, which are both empty here. The two auto-connect failure hooks return a throttled
 * click stream of btnSettingWifi to the base class.
 */
package com.draradex.configlib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.configlib.R;
import com.draradex.configlib.baseactivity.BaseConfigingActivity;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.bean.LogMesBean;
import com.draradex.configlib.dialog.ConfigFailedTipDialog;
import com.draradex.configlib.dialog.NormalTipDialog;
import com.draradex.configlib.rxjava.transformer.ConfigingShowStatusTf;
import com.draradex.rxnetaction.wifi.WiFiSecureType;
import com.draradex.waveprogress.WaveLoadingView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class DefaultConfigingActivity extends BaseConfigingActivity {

    WaveLoadingView waveLoadingView;

    TextView tvProcess;

    LinearLayout lyWiFiIncorrect;

    LinearLayout lyResult;

    ImageView ivResult;

    TextView tvResultTip1;

    TextView tvResultTip2;

    TextView tvIncorrectDialogTitle;

    TextView tvIncorrectDialogTip;

    TextView tvTargetSSID;

    TextView tvLoggerWiFiHelp;

    Button btnNext;

    Button btnSettingWifi;

    Button btnLogger;

    SubToolbar toolbar;

    //传进来的参数
    protected ConfigParam configParam;


    /**
     * Stores the parameter under "configParam", the key onCreate reads back; no result is
     * requested.
     */
    public static void startFrom(Activity source, ConfigParam configParam) {
        Bundle args = new Bundle();
        args.putParcelable("configParam", configParam);
        ActivityUtils.startActivity_(source, DefaultConfigingActivity.class, args);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity must be started with this extra, as startFrom does; without it configParam
        // is null and the startConfig call below throws.
        configParam = getIntent().getParcelableExtra("configParam");

        setContentView(R.layout.configing_activity);
        // Binding must come after setContentView and before startConfig, because the progress
        // listener and the failure callbacks write to the bound views.
        ButterKnife.bind(this);

        // The logger network is joined as OPEN with no password, and the router is given its SSID,
        // auth, encryption, password and secure type from configParam; each progress text goes
        // straight to tvProcess.
        startConfig(configParam.getLoggerSSID(), null, null, WiFiSecureType.OPEN, configParam.getRouterSSID(), null, configParam.getRouterAuth(), configParam.getRouterEncry(), configParam.getRouterPwd(), configParam.getRouterSecureType(), new ConfigingShowStatusTf.ConfigProgressListener() {
            @Override
            public void onProgressListener(String progressTxt) {
                tvProcess.setText(progressTxt);
            }
        });

        // The toolbar title is "SN:" followed by the logger serial number.
        toolbar.setMidText("SN:" + configParam.getLoggerSn());
    }

    void onLogger() {
        // Opens LoggerActivity with the string form of the base class's onLoggerLoad() result.
        LoggerActivity.startFrom(this, onLoggerLoad().toString());
    }

    protected void onSuccess() {

    }

    protected void onFailed() {

    }

    void onNextClicked() {
        // isSucceed stays false until onConfigSucceed runs, so a tap before any result, or after a
        // failure, goes to onFailed.
        if (isSucceed) {
            onSuccess();
        } else {
            onFailed();
        }
    }

    void onCancelClicked() {
        // The base class handles cancelling first, then the screen closes.
        handleCancel();
        ActivityUtils.finish_(this);
    }

    /**
     * Shows the wrong-WiFi panel with logger texts and an underlined help link. The link opens a
     * NormalTipDialog that shows four paragraphs, each followed by a blank line. Returns clicks on
     * btnSettingWifi, keeping only the first click in each one-second window.
     */
    @Override
    protected Observable<Void> onAutoConnectLoggerFailed(String targetLoggerSSID) {
        //连接失败
        SpanUtils setPwdTip = new SpanUtils(this).append(getString(R.string.configlib_configinputrouterparamactivity_9))
                .setFontSize(12, true).setUnderline()
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        String title = getString(R.string.configlib_config_dialog_23);
                        SpanUtils content = new SpanUtils(mPActivity)
                                .append(getString(R.string.configlib_config_dialog_27)).appendLine().appendLine()
                                .append(getString(R.string.configlib_config_dialog_24)).appendLine().appendLine()
                                .append(getString(R.string.configlib_config_dialog_25)).appendLine().appendLine()
                                .append(getString(R.string.configlib_config_dialog_28)).appendLine().appendLine();

                        NormalTipDialog tipDialog = new NormalTipDialog(title, R.color.text_blue, content.create());
                        tipDialog.singletonShow(mPActivity.getSupportFragmentManager(), "FragmentDialog");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        try {
                            // A transparent highlight stops a tap from painting a background
                            // behind the link. The try/catch keeps drawing going if a colour
                            // lookup throws.
                            tvLoggerWiFiHelp.setHighlightColor(getResources().getColor(android.R.color.transparent));
                            ds.setColor(getResources().getColor(R.color.white));
                            ds.setUnderlineText(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        btnSettingWifi.setText(getString(R.string.configlib_configinputrouterparamactivity_8));
        tvIncorrectDialogTitle.setText(getString(R.string.configlib_config_dialog_50));
        tvIncorrectDialogTip.setText(getString(R.string.configlib_config_dialog_51));
        tvLoggerWiFiHelp.setText(setPwdTip.create());
        // A LinkMovementMethod is required for the ClickableSpan to get taps at all.
        tvLoggerWiFiHelp.setMovementMethod(new LinkMovementMethod());
        tvLoggerWiFiHelp.setVisibility(View.VISIBLE);
        lyWiFiIncorrect.setVisibility(View.VISIBLE);
        tvTargetSSID.setText(targetLoggerSSID);

        return RxView.clicks(btnSettingWifi).throttleFirst(1, TimeUnit.SECONDS);
    }

    /**
     * Uses the same panel as the logger failure, but with router texts, and hides the logger help
     * link.
     */
    @Override
    protected Observable<Void> onAutoConnectRouterFailed(String targetRouterSSID) {
        //路由器信息错误

        btnSettingWifi.setText(getString(R.string.configlib_configinputrouterparamactivity_15));
        tvIncorrectDialogTitle.setText(getString(R.string.configlib_config_dialog_48));
        tvIncorrectDialogTip.setText(getString(R.string.configlib_config_dialog_49));
        tvLoggerWiFiHelp.setVisibility(View.GONE);
        tvTargetSSID.setText(targetRouterSSID);
        lyWiFiIncorrect.setVisibility(View.VISIBLE);

        return RxView.clicks(btnSettingWifi).throttleFirst(1, TimeUnit.SECONDS);
    }

    @Override
    protected void onConnectWiFiBySysSetSucceed() {
        // Once the system settings connection succeeds, the wrong-WiFi panel is hidden.
        lyWiFiIncorrect.setVisibility(View.GONE);
    }

    @Override
    protected void onConnectWiFiBySysSetFailed(String message, String targetSSID) {
        //未实现系统配网
    }

    /**
     * Written only by onConfigSucceed and read by onNextClicked, so it never goes back to false
     * during this activity.
     */
    private boolean isSucceed = false;

    @Override
    protected Observable<Boolean> onVerfyByNetObservable() {
        // Emits nothing and never completes, so this screen supplies no result for network
        // verification.
        return Observable.never();
    }

    /**
     * super runs first, then the flag is set and the wrong-WiFi panel is swapped for the success
     * result.
     */
    @Override
    protected void onConfigSucceed(LogMesBean logInfo) {
        super.onConfigSucceed(logInfo);

        isSucceed = true;

        lyWiFiIncorrect.setVisibility(View.GONE);
        lyResult.setVisibility(View.VISIBLE);
        ivResult.setImageResource(R.drawable.ic_config_success);
        tvResultTip1.setText(getString(R.string.configlib_configingactivity_20));
        tvResultTip2.setText(getString(R.string.configlib_configingactivity_21));
        btnNext.setText(getString(R.string.configlib_configingactivity_22));
        // Progress value 0 with the "100%" title matches the inverted mapping in onProgressing,
        // where 100 percent gives value 0.
        waveLoadingView.setCenterTitle("100%");
        waveLoadingView.setProgressValue(0);
    }

    @Override
    protected void onConfigFailed(Throwable throwable, LogMesBean logInfo) {
        super.onConfigFailed(throwable, logInfo);

        lyWiFiIncorrect.setVisibility(View.GONE);
        lyResult.setVisibility(View.VISIBLE);
        ivResult.setImageResource(R.drawable.ic_config_failed);
        tvResultTip1.setText(getString(R.string.configlib_configingactivity_23));

        // The failure tip is an underlined link that opens a ConfigFailedTipDialog.
        SpanUtils failedTip = new SpanUtils(this).append(getString(R.string.configlib_configingactivity_24))
                .setFontSize(12, true).setUnderline()
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ConfigFailedTipDialog tipDialog = new ConfigFailedTipDialog();
                        tipDialog.singletonShow(mPActivity.getSupportFragmentManager(), "FragmentDialog");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        try {
                            tvResultTip2.setHighlightColor(getResources().getColor(android.R.color.transparent));
                            ds.setColor(getResources().getColor(R.color.text_gray));
                            ds.setUnderlineText(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        tvResultTip2.setText(failedTip.create());
        tvResultTip2.setMovementMethod(new LinkMovementMethod());
        btnNext.setText(getString(R.string.configlib_configingactivity_25));
        waveLoadingView.setCenterTitle("100%");
        waveLoadingView.setProgressValue(0);
    }

    @Override
    protected void onProgressTimeout(Throwable throwable, LogMesBean logInfo) {
        // Only delegates, so a timeout leaves this layout unchanged.
        super.onProgressTimeout(throwable, logInfo);
    }

    @Override
    protected void onProgressing(Long progress) {
        super.onProgressing(progress);

        waveLoadingView.setCenterTitle(progress + "%");
        // The wave value is the inverse of the percent: for example, progress 30 gives the title
        // "30%" and value 70, and 100 gives value 0.
        waveLoadingView.setProgressValue(100 - progress.intValue());
    }
}
