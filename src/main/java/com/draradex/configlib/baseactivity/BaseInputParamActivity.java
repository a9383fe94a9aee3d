/*
 * Base screen for entering network parameters: it keeps the device's WiFi switched on, reports the
 * current connection's SSID to the subclass once, and scans for a router's signal details.
 * scanRouterInfo runs a single RxJava chain that enables WiFi if needed, takes the subclass's
 * chosen ScanResult or else scans for the router, and hands level, frequency, capabilities and
 * BSSID to onRouterInfoComplete. Both scan helpers also record the secure type of the logger
 * hotspot found in the same scan into loggerSecureType, which subclasses read afterwards. Errors
 * go to one handler that splits permission refusals, timeouts and anything else.
 */
package com.draradex.configlib.baseactivity;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Bundle;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.configlib.R;
import com.draradex.configlib.exception.ScanWiFiTimeoutException;
import com.draradex.configlib.help.WiFiHelper;
import com.draradex.configlib.rxjava.transformer.ProgressClosedByTerminateTf;
import com.draradex.configlib.utils.ConfigUtil;
import com.draradex.configlib.utils.WiFiUtil;
import com.draradex.rxnetaction.wifi.RxWifi;
import com.draradex.rxnetaction.wifi.Util;
import com.draradex.rxnetaction.wifi.WiFiSecureType;
import com.draradex.solarmanpro.exception.PermissionRefuseException;
import com.draradex.solarmanpro.exception.PermissionRefusedNeverAskException;
import com.tencent.bugly.crashreport.CrashReport;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public abstract class BaseInputParamActivity extends AbstractActivity {
    /**
     * Guards onResume so that onSSIDInit runs only for the first resume of this instance, not
     * after returning from another screen.
     */
    private boolean isInit = false;
    /**
     * Seconds given to timeout() in both scan helpers; in scanWifiQueryCurrentAndLoggerWiFiInfo it
     * bounds the wait for the single matching result.
     */
    private final int SCAN_WIFI_TIMEOUT = 8;//扫描wifi超时时间
    private RxWifi rxWifi;
    /**
     * Set by parseLoggerSecureType only when a scan contains the logger SSID, so it stays null or
     * keeps its earlier value if the hotspot was never seen or a chosen ScanResult skipped the
     * scan.
     */
    protected WiFiSecureType loggerSecureType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onResume and every scan helper dereference rxWifi, so nothing may
        // call them before onCreate.
        rxWifi = new RxWifi(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so WiFi is switched back on even if the user turned it off while
        // away from this screen.
        if (!rxWifi.isWiFiEnable()) {
            rxWifi.enableWiFi();
        }
        if (!isInit) {
            isInit = true;
            WifiInfo info = rxWifi.getCurrentWifiInfo();
            // When not connected, an empty string is passed rather than null, so onSSIDInit
            // overrides can compare it without a null check.
            if (WiFiUtil.isConnectToSomeWiFi(info)) {
                onSSIDInit(info.getSSID());
            } else {
                onSSIDInit("");
            }
        }
    }

    /**
     * 扫描路由器信息
     */
    protected void scanRouterInfo(final String routerSSID) {
        Observable.just(1)
                .flatMap(new Func1<Integer, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(Integer integer) {
                        // If WiFi had to be enabled, the chain waits 3 seconds before scanning;
                        // when it is already on, the value passes straight through with no delay.
                        if (!rxWifi.isWiFiEnable()) {
                            rxWifi.enableWiFi();
                            return Observable.just(1)
                                    .delay(3, TimeUnit.SECONDS);
                        }
                        return Observable.just(1);
                    }
                })
                .flatMap(new Func1<Integer, Observable<ScanResult>>() {
                    @Override
                    public Observable<ScanResult> call(Integer integer) {
                        // A router the subclass has already chosen skips scanning entirely, and in
                        // that case loggerSecureType is not refreshed.
                        ScanResult sr = onGetChoosedRouterScanresult();
                        if (sr != null) {
                            return Observable.just(sr);
                        }
                        // The logger hotspot SSID is derived from the logger serial number so the
                        // scan can pick out that hotspot's secure type.
                        String loggerSsid = ConfigUtil.getSSIDFromSn(onGetLoggerSn());
                        return scanWifiQueryCurrentAndLoggerWiFiInfo(routerSSID, loggerSsid);
                    }
                })
                .compose(new ProgressClosedByTerminateTf<ScanResult>(this))
                .compose(mPActivity.<ScanResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<ScanResult>() {
                               @Override
                               public void call(ScanResult scanResult) {
                                   onRouterInfoComplete(scanResult.level, scanResult.frequency, scanResult.capabilities, scanResult.BSSID);
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Both permission exceptions close the screen after the toast,
                                // since scanning cannot continue without permission.
                                if (throwable instanceof PermissionRefuseException
                                        || throwable instanceof PermissionRefusedNeverAskException) {
                                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.configlib_permission_5), -1);
                                    ActivityUtils.finish_(mPActivity);
                                } else if (throwable instanceof TimeoutException) {
                                    onRouterInfoTimeout();
                                    CrashReport.postCatchedException(new ScanWiFiTimeoutException());
                                } else {
                                    ToastUtil.showViewToastShort(mAppContext, "scan wifi error", -1);
                                }
                            }
                        });
    }


    /**
     * 扫描wifi，解析logger热点的安全类型，并查找路由器的扫描结果
     */
    protected Observable<ScanResult> scanWifiQueryCurrentAndLoggerWiFiInfo(final String routerSSID, final String loggerSSID) {
        // Each scan list first updates loggerSecureType, is flattened into single results, and
        // filtered to the router SSID; first() then ends the stream at the first match. For
        // example, with routerSSID "Home", a result whose SSID is "\"Home\"" passes once its
        // quotes are stripped.
        return new WiFiHelper(this)
                .scanWiFiObservable()
                .flatMap(new Func1<List<ScanResult>, Observable<ScanResult>>() {
                    @Override
                    public Observable<ScanResult> call(List<ScanResult> scanResults) {
                        parseLoggerSecureType(scanResults, loggerSSID);
                        return Observable.from(scanResults);
                    }
                })
                .filter(new Func1<ScanResult, Boolean>() {
                    @Override
                    public Boolean call(ScanResult scanResult) {
                        if (scanResult != null
                                && scanResult.SSID != null
                                && Util.convertToNoQuotedString(scanResult.SSID).equals(routerSSID)) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .distinctUntilChanged(new Func2<ScanResult, ScanResult, Boolean>() {
                    @Override
                    public Boolean call(ScanResult scanResult, ScanResult scanResult2) {
                        return scanResult.SSID.equals(scanResult2.SSID);
                    }
                })
                .first()
                .timeout(SCAN_WIFI_TIMEOUT, TimeUnit.SECONDS);
    }

    /**
     * 扫描一次wifi，解析logger热点的安全类型，并返回除logger热点（AP_开头）和空SSID以外的扫描结果
     */
    protected Observable<ScanResult> scanRouterQueryLoggerInfo(final String loggerSSID) {
        // Unlike scanWifiQueryCurrentAndLoggerWiFiInfo, first() is applied to the scan lists, so
        // only one scan is used and every router in it is emitted. The timeout then errors if the
        // gap before any emitted item exceeds SCAN_WIFI_TIMEOUT seconds.
        return new WiFiHelper(this)
                .scanWiFiObservable()
                .first()
                .flatMap(new Func1<List<ScanResult>, Observable<ScanResult>>() {
                    @Override
                    public Observable<ScanResult> call(List<ScanResult> scanResults) {
                        parseLoggerSecureType(scanResults, loggerSSID);
                        return Observable.from(scanResults);
                    }
                })
                .filter(new Func1<ScanResult, Boolean>() {
                    @Override
                    public Boolean call(ScanResult scanResult) {
                        if (scanResult != null
                                && scanResult.SSID != null
                                && (Util.convertToNoQuotedString(scanResult.SSID).matches("AP_[0-9]+")
                                || Util.convertToNoQuotedString(scanResult.SSID).trim().equals(""))) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                })
                .distinctUntilChanged(new Func2<ScanResult, ScanResult, Boolean>() {
                    @Override
                    public Boolean call(ScanResult scanResult, ScanResult scanResult2) {
                        return scanResult.SSID.equals(scanResult2.SSID);
                    }
                })
                .timeout(SCAN_WIFI_TIMEOUT, TimeUnit.SECONDS);
    }

    /**
     * Walks the whole list without stopping, so if several results carry the logger SSID the last
     * one decides loggerSecureType.
     */
    private void parseLoggerSecureType(List<ScanResult> scanResults, String loggerSSID) {
        for (ScanResult sr : scanResults) {
            if (sr != null && sr.SSID != null) {
                if (Util.convertToNoQuotedString(sr.SSID).equals(loggerSSID)) {
                    loggerSecureType = rxWifi.getSecureTypeFromScanResult(sr);
                }
            }
        }
    }

    /**
     * 返回扫描到的路由器信息
     *
     * @param level        路由器信号强度
     * @param freq         路由器频率
     * @param capabilities 路由器认证加密类型
     * @param bssid        路由器bssid
     */
    protected abstract void onRouterInfoComplete(int level, int freq, String capabilities, String bssid);

    /**
     * 搜索不到路由器信息
     */
    protected abstract void onRouterInfoTimeout();

    /**
     * 获取logger的sn号
     *
     * @return logger的sn号
     */
    protected abstract String onGetLoggerSn();

    /**
     * 返回选择的路由器
     */
    protected abstract ScanResult onGetChoosedRouterScanresult();

    /**
     * 获取ssid初始化的时候
     */
    protected void onSSIDInit(String loggerSSID) {
    }

}
