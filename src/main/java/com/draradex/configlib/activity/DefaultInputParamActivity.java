/*
 * Collects the Wi-Fi router name and password that a logger should join, checks them, and starts
 * the configuring screen with a ConfigParam built from them. onCreate reads the logger SN from the
 * intent, binds the views and wires the router button: each click either hides the open scan list
 * or scans for routers and fills the list, and falls back to a dialog that sends the user to
 * system Wi-Fi settings. onNextClicked reads the fields and either uses the picked ScanResult or
 * asks the base class to scan, which answers through onRouterInfoComplete or onRouterInfoTimeout.
 * checkWiFiSSIDAndPwd then warns about risky values before toNextActivity derives auth and
 * encryption and hands off through onNext. currentScanResult is shared state: a list pick sets it,
 * and editing the SSID or switching Wi-Fi through settings clears it.
 */
package com.draradex.configlib.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.commonwidget.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.configlib.R;
import com.draradex.configlib.R2;
import com.draradex.configlib.adapter.RouterScanresultAdapter;
import com.draradex.configlib.baseactivity.BaseInputParamActivity;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.dialog.RouterTipDialog;
import com.draradex.configlib.help.WiFiHelper;
import com.draradex.configlib.rxjava.transformer.ProgressClosedByNextAndTerminateTf;
import com.draradex.configlib.rxjava.transformer.WifiScanTf;
import com.draradex.configlib.utils.ConfigUtil;
import com.draradex.configlib.utils.WiFiUtil;
import com.draradex.rxassist.transformer.CommonTf;
import com.draradex.rxnetaction.wifi.RxWifi;
import com.draradex.rxnetaction.wifi.Util;
import com.draradex.rxnetaction.wifi.WiFiSecureType;
import com.draradex.rxwidget.RxDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import rx_activity_result.Result;

//需要继承BaseInputParamActivity实现抽象方法
public class DefaultInputParamActivity extends BaseInputParamActivity {

    /**
     * Logger serial number from the "loggerSn" extra; it is shown in the toolbar, used to derive
     * the logger's own SSID, and given to the base class through onGetLoggerSn.
     */
    protected String loggerSn;

    /**
     * Static, so one value is shared by every instance, and each onCreate overwrites it with its
     * own "packageName" extra.
     */
    public static String proPackageName;

    /**
     * The bundle keys here must match the ones onCreate reads back.
     */
    public static void startFrom(Activity activity, String loggerSn, String packageName) {
        Bundle bundle = new Bundle();
        bundle.putString("loggerSn", loggerSn);
        bundle.putString("packageName", packageName);
        ActivityUtils.startActivity_(activity, DefaultInputParamActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Read before initView runs, because initView puts this value in the toolbar.
        loggerSn = intent.getStringExtra("loggerSn");
        proPackageName = intent.getStringExtra("packageName");

        setContentView(R.layout.input_param_activity);
        // Must follow setContentView so the bound views exist before initView and the click chain
        // use them.
        ButterKnife.bind(this);
        initView();
        // 添加Wifi选择的点击监听, 扫描并设置WiFi列表的数据
        RxView.clicks(tvChangeRouter)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Void, Observable<Boolean>>() {
                    // A click while the list is showing only hides it and emits false; no scan
                    // starts.
                    @Override
                    public Observable<Boolean> call(Void aVoid) {
                        //显示列表 那么就隐藏，也就不需要在扫描wifi
                        if (lv.getVisibility() == View.VISIBLE) {
                            lv.setVisibility(View.GONE);
                            return Observable.just(false);
                        }
                        return Observable.just(true);
                    }
                })
                .flatMap(new Func1<Boolean, Observable<List<ScanResult>>>() {
                    @Override
                    public Observable<List<ScanResult>> call(Boolean hasScan) {
                        // Scans for the SSID derived from the logger SN; toList gathers every
                        // emitted result into a single list once the scan completes, and first
                        // passes on just that list.
                        if (hasScan) {
                            String ssidFromSn = ConfigUtil.getSSIDFromSn(loggerSn);
                            return scanRouterQueryLoggerInfo(ssidFromSn)
                                    .toList()
                                    .first()
                                    .compose(new WifiScanTf<List<ScanResult>>(mPActivity));
                        }
                        // Emits nothing, so the subscriber is not called and the list stays
                        // hidden.
                        return Observable.empty();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    // Runs before the retry below, so a failed scan also empties a list that is
                    // still visible.
                    @Override
                    public void call(Throwable throwable) {
                        //在错误的时候，清除原有的WiFi列表
                        if (lv.getVisibility() == View.VISIBLE) {
                            scanResultArrayAdapter.setDatas(null);
                        }
                    }
                })
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> observable) {
                        // Every error maps to an immediate resubscribe to the click stream, so
                        // later clicks still work after a failed scan.
                        return observable.flatMap(new Func1<Throwable, Observable<?>>() {
                            @Override
                            public Observable<?> call(Throwable throwable) {
                                return Observable.just(1);
                            }
                        });
                    }
                })
                .compose(new CommonTf<List<ScanResult>>())
                .compose(mPActivity.<List<ScanResult>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<List<ScanResult>>() {
                    @Override
                    public void call(List<ScanResult> scanResults) {
                        // An empty scan hides the list and offers to switch Wi-Fi by hand instead.
                        if (scanResults == null || scanResults.size() == 0) {
                            //关闭列表展示
                            lv.setVisibility(View.GONE);

                            showDialogToChooseSSIDBySet();
                        } else {
                            scanResultArrayAdapter.setDatas(scanResults);
                            lv.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors that get past the retry also fall back to the manual Wi-Fi
                        // dialog.
                        showDialogToChooseSSIDBySet();
                    }
                });

    }

    /**
     * The negative button goes through onCancelConfig, which finishes the screen unless a subclass
     * overrides it; the positive button's listener does nothing.
     */
    protected void onLoggerIsConfiged() {
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(mAppContext.getString(R.string.configlib_config_dialog_30))
                .setMessage(mAppContext.getString(R.string.configlib_config_dialog_29))
                .setNegativeButton(mAppContext.getString(R.string.configlib_configing_activity_2), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onCancelConfig();
                    }
                })
                .setPositiveButton(mAppContext.getString(R.string.configlib_config_dialog_40),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                .create()
                .show();
    }

    /**
     * 扫描无效的时候弹出对话框选择手动切换WiFi
     */
    private void showDialogToChooseSSIDBySet() {

        // Whatever the dialog emits is passed to the flatMap below, which ignores the Boolean
        // value.
        RxDialog.showOKAndCancelDialog(mPActivity
                , getString(R.string.configlib_config_dialog_30)
                , getString(R.string.configlib_config_dialog_44)
                , getString(R.string.configlib_config_dialog_37)
                , null)
                .flatMap(new Func1<Boolean, Observable<WifiInfo>>() {
                    @Override
                    public Observable<WifiInfo> call(Boolean aBoolean) {
                        // Opens the system Wi-Fi settings; once the user comes back, polling
                        // watches for a connection, and the progress transformer closes when a
                        // result or termination arrives.
                        return new WiFiHelper(mPActivity)
                                .changeWiFiBySettingObservable()
                                .flatMap(new Func1<Result<AbstractActivity>, Observable<WifiInfo>>() {
                                    @Override
                                    public Observable<WifiInfo> call(Result<AbstractActivity> t) {
                                        //轮询Wifi连接状态，用户切换WiFi后会自动进行下一步
                                        return new WiFiHelper(mPActivity)
                                                .observeWiFiIsConnectedSomeSSIDByPolling(10)
                                                .compose(new ProgressClosedByNextAndTerminateTf<WifiInfo>(mPActivity));
                                    }
                                });
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(Observable<? extends Throwable> observable) {
                        // Every error resubscribes from the dialog, so a failed switch shows the
                        // dialog again.
                        return observable.flatMap(new Func1<Throwable, Observable<Integer>>() {
                            @Override
                            public Observable<Integer> call(Throwable throwable) {
                                return Observable.just(1);
                            }
                        });
                    }
                })
                .compose(mPActivity.<WifiInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<WifiInfo>() {
                    @Override
                    public void call(WifiInfo wifiInfo) {
                        // The connected network came from settings, not from the list, so no
                        // picked ScanResult matches it any more.
                        currentScanResult = null;
                        // Wi-Fi APIs may report the SSID wrapped in quotes; they are stripped
                        // before showing it.
                        etSSID.setText(Util.convertToNoQuotedString(wifiInfo.getSSID()));
                        lv.setVisibility(View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 向BaseInputParamActivity提供logger的SN
     */
    @Override
    protected String onGetLoggerSn() {
        return loggerSn;
    }

    /**
     * Router picked from the scan list; null when nothing was picked or the SSID was edited
     * afterwards.
     */
    private ScanResult currentScanResult;

    @Override
    protected ScanResult onGetChoosedRouterScanresult() {
        // Gives the base class the picked router, or null.
        return currentScanResult;
    }

    /**
     * Blank input is caught by the trim below: an SSID of only spaces becomes empty and shows a
     * toast.
     */
    public void onNextClicked() {
        final String ssid = etSSID.getText().toString().trim();
        final String pwd = etPwd.getText().toString().trim();

        if (TextUtils.isEmpty(ssid)) {
            ToastUtil.showViewToastShort(mAppContext
                    , getString(R.string.configlib_configinputrouterparamactivity_14), -1);
            return;
        }

        // The whole unquoted SSID must be "AP_" followed by digits; "AP_12345" matches, while
        // "AP_12a" and "MyAP_1" do not, so only the first asks the user to confirm first.
        if (Util.convertToNoQuotedString(ssid).matches("AP_[0-9]+")) {
            new CustomAlertDialog.Builder(this)
                    .setTitle(String.format(getString(R.string.configlib_config_dialog_38), ssid))
                    .setCancelOnTouchOutSide(false)
                    .setCancelByBackKey(false)
                    .setNegativeButton(getString(R.string.configlib_config_dialog_39)
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                    .setPositiveButton(getString(R.string.configlib_config_dialog_40),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Same branch as the non-AP path below: use the picked
                                    // router's scan data if there is one, otherwise scan for the
                                    // typed SSID.
                                    if (currentScanResult != null) {
                                        checkWiFiSSIDAndPwd(ssid, pwd
                                                , currentScanResult.level
                                                , currentScanResult.frequency
                                                , currentScanResult.capabilities
                                                , currentScanResult.BSSID
                                        );
                                    } else {
                                        // Reads the field again rather than using the captured
                                        // ssid; scanRouterInfo later answers through
                                        // onRouterInfoComplete or onRouterInfoTimeout.
                                        scanRouterInfo(etSSID.getText().toString().trim());
                                    }
                                }
                            })

                    .create()
                    .show();
        } else {
            if (currentScanResult != null) {
                checkWiFiSSIDAndPwd(ssid, pwd
                        , currentScanResult.level
                        , currentScanResult.frequency
                        , currentScanResult.capabilities
                        , currentScanResult.BSSID
                );
            } else {
                // The base class scans for this SSID and reports back through onRouterInfoComplete
                // or onRouterInfoTimeout.
                scanRouterInfo(etSSID.getText().toString().trim());
            }
        }
    }

    /**
     * Each failed check adds one numbered warning, so tipStep always equals strings.size(); if the
     * list is empty the flow goes straight on to toNextActivity.
     */
    private void checkWiFiSSIDAndPwd(String ssid, String pwd,
                                     int level, int frequency, String capabilities, String bssid) {
        int tipStep = 0;
        List<String> strings = new ArrayList<>();
        SpanUtils spanUtils = new SpanUtils(this)
                .appendLine(getString(R.string.configlib_config_dialog_46))
                .setForegroundColor(getResources().getColor(R.color.text_dark_gray))
                .appendLine();

        // A level of 0 means no signal data, as passed from onActivityResult, so the signal check
        // is skipped; otherwise the level is scaled to 0..100 and anything under 14 counts as
        // weak.
        if (level != 0) {
            if (WiFiUtil.calculateSignalLevel(level, 100) < 14) {
                tipStep++;
                strings.add(tipStep + "." + getString(R.string.configlib_config_dialog_13));
            }
        }

        // Frequency 0 also means unknown and skips the 5 GHz warning.
        if (frequency != 0) {
            if (WiFiUtil.is5GHz(frequency)) {
                tipStep++;
                strings.add(tipStep + "." + getString(R.string.configlib_config_dialog_31));
            }
        }

        // Flags whitespace or any listed punctuation anywhere in the SSID, for example "My Wifi"
        // or "home-net", and also any SSID over 30 characters.
        Pattern p = Pattern.compile("[\\s!@#\\$%&\\*\\(\\)_\\+\\-=\\[\\]\\{\\}\\|;:'\",\\./\\<\\>\\?]");
        Matcher m = p.matcher(ssid);
        if (m.find() || ssid.length() > 30) {  // 判断是否含有特殊字符或者长度大于30
            tipStep++;
            strings.add(tipStep + "." + getString(R.string.configlib_config_dialog_14));
        }

        // Same character class as for the SSID, applied to the password, but with no length limit.
        Pattern passwdP = Pattern.compile("[\\s!@#\\$%&\\*\\(\\)_\\+\\-=\\[\\]\\{\\}\\|;:'\",\\./\\<\\>\\?]");
        Matcher passwdM = passwdP.matcher(pwd);
        if (passwdM.find()) {  // 判断是否含有特殊字符
            tipStep++;
            strings.add(tipStep + "." + getString(R.string.configlib_config_dialog_45));
        }

        // Secure type is worked out from the scan capabilities string; enterprise or mixed
        // WPA/WPA2 types get a warning.
        WiFiSecureType routerWiFiSecureType = new RxWifi(this).getSecureTypeFromScanResult(capabilities);
        if (routerWiFiSecureType == WiFiSecureType.WPA_EAP
                || routerWiFiSecureType == WiFiSecureType.WPAWPA2
                || routerWiFiSecureType == WiFiSecureType.IEEE8021X) {
            tipStep++;
            strings.add(tipStep + "." + getString(R.string.configlib_config_dialog_42));
        }

        // An empty password is flagged only when the type is known and not OPEN; a null type does
        // not warn.
        if (TextUtils.isEmpty(pwd)
                && routerWiFiSecureType != null
                && routerWiFiSecureType != WiFiSecureType.OPEN
                ) {
            tipStep++;
            strings.add(tipStep + "." + getString(R.string.configlib_configinputrouterparamactivity_13));
        }

        if (tipStep > 0) {
            // Every entry except the last ends with ";" and the last ends with "."; for example, a
            // weak 5 GHz router gives "1.<weak>;" then "2.<5 GHz>.".
            for (int i = 0; i < strings.size(); i++) {
                if (strings.size() > 1) {
                    if (i != strings.size() - 1) {
                        spanUtils.appendLine(strings.get(i) + ";");
                    } else {
                        spanUtils.appendLine(strings.get(i) + ".");
                    }
                } else {
                    spanUtils.appendLine(strings.get(i) + ".");
                }
            }

            showIncorrentTip(tipStep, spanUtils, capabilities, bssid);
        } else {
            toNextActivity(ssid, pwd, capabilities, bssid);
        }
    }

    /**
     * The checks and the tipStep guard mean this only opens when at least one warning exists.
     */
    private void showIncorrentTip(int tipStep, SpanUtils spanUtils, final String capabilities, final String bssid) {
        if (tipStep != 0) {
            // Tapping outside the dialog or pressing back cannot close it, so the user has to
            // choose a button.
            new CustomAlertDialog.Builder(this)
                    .setTitle(getString(R.string.configlib_config_dialog_11))
                    .setMessage(spanUtils.create())
                    .setCancelOnTouchOutSide(false)
                    .setCancelByBackKey(false)
                    .setNegativeButton(getString(R.string.configlib_config_dialog_47)
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).setPositiveButton(getString(R.string.configlib_config_dialog_40), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Continues with the values now in the fields, not the ones checked, and with
                    // the capabilities and BSSID found earlier.
                    String pwd = etPwd.getText().toString().trim();
                    String ssid = etSSID.getText().toString().trim();
                    toNextActivity(ssid, pwd, capabilities, bssid);
                }
            })
                    .create()
                    .show();
        }
    }

    @Override
    protected void onRouterInfoComplete(int level, int frequency, String capabilities, String bssid) {
        // Called once the base class scan finds the router; the current field values are checked
        // against its signal, band and security data.
        checkWiFiSSIDAndPwd(etSSID.getText().toString().trim(), etPwd.getText().toString().trim(), level, frequency, capabilities, bssid);
    }

    /**
     * 扫描不到路由器跳转手动输入信息的activity
     */
    @Override
    protected void onRouterInfoTimeout() {
        // No router data was found, so the user picks the auth type by hand in another screen.
        ChooseRouterAuthActivity.startFrom(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 1 and RESULT_OK gives only a capabilities string, read under
        // the key "capablity" as spelled; level and frequency are 0 so those checks are skipped,
        // and BSSID is null.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            checkWiFiSSIDAndPwd(etSSID.getText().toString().trim()
                    , etPwd.getText().toString().trim()
                    , 0
                    , 0
                    , data.getStringExtra("capablity")
                    , null);
        }
    }

    /**
     * 跳转数据发送的Activity
     */
    private void toNextActivity(String ssid, String pwd, String capabilities, String bssid) {
        // Secure type is worked out from the capabilities string the same way as in
        // checkWiFiSSIDAndPwd.
        WiFiSecureType wiFiSecureType = (new RxWifi(this)).getSecureTypeFromScanResult(capabilities);
        String routerAuth = "WPA2PSK";
        String routerEncry = "AES";
        // If ConfigUtil throws IllegalArgumentException the defaults WPA2PSK and AES stay; if only
        // the encryption lookup throws, the resolved auth is kept with AES.
        try {
            routerAuth = ConfigUtil.getDeviceAuth(capabilities);
            routerEncry = ConfigUtil.getDeviceEncry(mAppContext, capabilities, pwd);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Logger SSID is derived from the SN, loggerSecureType is the inherited field, and the
        // router SSID is sent without quotes.
        onNext(createConfigParam(ConfigUtil.getSSIDFromSn(onGetLoggerSn())
                , onGetLoggerSn()
                , loggerSecureType
                , Util.convertToNoQuotedString(ssid)
                , bssid
                , pwd
                , wiFiSecureType
                , routerAuth
                , routerEncry));
    }

    /**
     * Hook for subclasses; by default it opens the configuring screen with the finished
     * parameters.
     */
    protected void onNext(ConfigParam configParam) {
        DefaultConfigingActivity.startFrom(mPActivity, configParam);
    }

    protected void onCancelConfig() {
        finish();
    }

    /**
     * Only copies each argument into a new ConfigParam; no value is checked here.
     */
    protected ConfigParam createConfigParam(String loggerSSID
            , String loggerSN
            , WiFiSecureType loggerSecureType
            , String routerSSID
            , String routerBssid
            , String routerPwd
            , WiFiSecureType routerWifiSecuType
            , String routerAuth
            , String routerEncry
    ) {
        ConfigParam configParam = new ConfigParam();
        configParam.setLoggerSn(loggerSN);
        configParam.setLoggerSSID(loggerSSID);
        configParam.setLoggerWifiSecureType(loggerSecureType);
        configParam.setRouterSSID(routerSSID);
        configParam.setRouterBSSID(routerBssid);
        configParam.setRouterAuth(routerAuth);
        configParam.setRouterEncry(routerEncry);
        configParam.setRouterPwd(routerPwd);
        configParam.setRouterSecureType(routerWifiSecuType);
        return configParam;
    }

    @Override
    protected void onSSIDInit(String string) {
        super.onSSIDInit(string);
        // The SSID the base class supplies is shown without surrounding quotes.
        etSSID.setText(Util.convertToNoQuotedString(string));
    }

    //-------- UI -----------//

    @BindView(R2.id.tvChangeRouter)
    TextView tvChangeRouter;

    @BindView(R2.id.etSSID)
    SubEditText etSSID;

    @BindView(R2.id.etPwd)
    EditText etPwd;

    @BindView(R2.id.lv)
    ListView lv;

    @BindView(R2.id.toolbar)
    SubToolbar toolbar;

    /**
     * Created in initView; it holds the router list shown in lv.
     */
    private RouterScanresultAdapter scanResultArrayAdapter;

    @BindView(R2.id.tvRouterAsk)
    TextView tvRouterAsk;

    private void initView() {
        // Depends on loggerSn being read before initView is called.
        toolbar.setMidText("SN:" + loggerSn);

        SpanUtils s = new SpanUtils(mPActivity)
                .append(getString(R.string.configlib_config_route_require_activity_1))
                .setFontSize(14, true)
                .setUnderline()
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        new RouterTipDialog()
                                .singletonShow(mPActivity.getSupportFragmentManager(), "FragmentDialog");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        //这里是设置textview 里面的字体的颜色
                        try {
                            // Makes the tap highlight transparent and keeps the link gray and
                            // underlined; errors while loading colors are only printed.
                            tvRouterAsk.setHighlightColor(getResources().getColor(android.R.color.transparent));
                            ds.setColor(getResources().getColor(R.color.text_gray));
                            ds.setUnderlineText(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        tvRouterAsk.setText(s.create());
        // Without a movement method the ClickableSpan would not receive taps.
        tvRouterAsk.setMovementMethod(new LinkMovementMethod());

        etSSID.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int lacation, String s) {
                // Any edit means the SSID may no longer match the picked router, so its scan data
                // is dropped.
                currentScanResult = null;
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds ScanResult items, so the cast follows what was given through
                // setDatas.
                ScanResult scanResult = (ScanResult) scanResultArrayAdapter.getItem(position);

                // Setting the text fires the watcher above, which clears currentScanResult, so
                // the chosen result is stored after the text is set.
                etSSID.setText(scanResult.SSID);
                currentScanResult = scanResult;
                // Closing the list after a pick means the next router-button click scans again.
                lv.setVisibility(View.GONE);
            }
        });

        scanResultArrayAdapter = new RouterScanresultAdapter(mPActivity);
        lv.setAdapter(scanResultArrayAdapter);
    }

}
