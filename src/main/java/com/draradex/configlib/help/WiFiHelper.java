/*
 * Wraps Android Wi-Fi work as RxJava Observables tied to one AbstractActivity. It covers joining a
 * network (with a polling fallback), sending the user to the system Wi-Fi settings and checking on
 * return which SSID is joined, and scanning access points after a location-permission request and
 * switching Wi-Fi on. It can also wait for a network to vanish from scans, or for the phone to
 * join some network. Every method reads connection state through the single RxWifi built in the
 * constructor. The polling methods tick once a second on the main thread, finish at the first
 * matching WifiInfo and turn a timeout into ObservIsConnectedSomeSSIDTimeoutException.
 */
package com.draradex.configlib.help;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.CompatUtil;
import com.draradex.configlib.R;
import com.draradex.configlib.activity.DefaultInputParamActivity;
import com.draradex.configlib.exception.ConnectWiFiBySetException;
import com.draradex.configlib.exception.HaveNotConnectToSomeWiFiException;
import com.draradex.configlib.exception.ObservIsConnectedSomeSSIDTimeoutException;
import com.draradex.configlib.rxjava.transformer.ConfigRetryTf;
import com.draradex.configlib.rxjava.transformer.ConnectWiFiBySetRetryTf;
import com.draradex.configlib.rxjava.transformer.ProgressClosedByNextAndTerminateTf;
import com.draradex.configlib.rxjava.transformer.WiFiProgressClosedByNextAndTerminateTf;
import com.draradex.configlib.utils.WiFiUtil;
import com.draradex.rxassist.transformer.CommonTf;
import com.draradex.rxnetaction.wifi.RxWifi;
import com.draradex.rxnetaction.wifi.Util;
import com.draradex.rxnetaction.wifi.WiFiSecureType;
import com.draradex.solarmanpro.rxjava.transformer.PermissionTransformer;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

public class WiFiHelper {
    /**
     * The activity is used for lifecycle binding, starting the settings screen for a result,
     * permission requests, string resources and the Wi-Fi system service.
     */
    private final AbstractActivity ctx;
    private final RxWifi rxWifi;
    /**
     * In seconds: the default connect timeout, and also the fixed polling window used after a
     * direct connect attempt fails.
     */
    private final int CONNECT_WIFI_TIMEOUT = 5;//s

    public WiFiHelper(AbstractActivity ctx) {
        this.ctx = ctx;
        rxWifi = new RxWifi(ctx);
    }

    /**
     * On any error from the direct connect attempt, this falls back to polling for up to 5 seconds
     * for any connection. The fallback can therefore emit the WifiInfo of a network other than
     * ssid. connectTimeOut reaches only the direct attempt. The stream is unsubscribed when the
     * activity is destroyed.
     */
    public Observable<WifiInfo> connectWiFiObservable(String ssid, String pwd, String bssid, WiFiSecureType secureType, int connectTimeOut) {
        return rxWifi.observeConnectToWiFi(ssid, pwd, bssid, false, secureType, connectTimeOut)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends WifiInfo>>() {
                    @Override
                    public Observable<? extends WifiInfo> call(Throwable throwable) {
                        return observeWiFiIsConnectedSomeSSIDByPolling(CONNECT_WIFI_TIMEOUT);
                    }
                }).compose(new CommonTf<WifiInfo>()).compose(new ConfigRetryTf<WifiInfo>()).compose(ctx.<WifiInfo>bindUntilEvent(ActivityEvent.DESTROY));

    }  private boolean haveAppearNotCOMPLETED = false;


    /**
     * Uses CONNECT_WIFI_TIMEOUT (5 s) for the direct attempt as well.
     */
    public Observable<WifiInfo> connectWiFiObservable(String ssid, String pwd, String bssid, WiFiSecureType secureType) {
        return connectWiFiObservable(ssid, pwd, bssid, secureType, CONNECT_WIFI_TIMEOUT);
    }


    /**
     * Emits the Result once the user comes back from the system Wi-Fi settings; nothing here looks
     * at the result code.
     */
    public Observable<Result<AbstractActivity>> changeWiFiBySettingObservable() {
        Intent intent = CompatUtil.openWiFiSettings();
        return RxActivityResult.on(ctx).startIntent(intent);
    }

    /**
     * Outcomes after returning from settings: true when joined to targetSSID;
     * ConnectWiFiBySetException carrying the joined and the wanted SSID when on another network;
     * HaveNotConnectToSomeWiFiException when on none. Errors go to ConnectWiFiBySetRetryTf.
     */
    public Observable<Boolean> changeWiFiBySettingObservable(final String targetSSID) {
        return changeWiFiBySettingObservable().flatMap(new Func1<Result<AbstractActivity>, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Result<AbstractActivity> result) {
                // Wrapping the check in just(1).flatMap defers reading WifiInfo until
                // subscription, so each resubscription by the retry transformer reads the
                // connection state afresh.
                return Observable.just(1).flatMap(new Func1<Integer, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Integer integer) {
                        WifiInfo wifiInfo = rxWifi.getCurrentWifiInfo();

                        if (WiFiUtil.isConnectToSSID(wifiInfo, targetSSID)) {
                            return Observable.just(true);
                        }

                        if (WiFiUtil.isConnectToSomeWiFi(wifiInfo)) {
                            String realSSID = null;

                            // If wifiInfo is null, realSSID stays null in the exception.
                            if (wifiInfo != null) {
                                realSSID = Util.convertToNoQuotedString(wifiInfo.getSSID());
                            }

                            return Observable.error(new ConnectWiFiBySetException(realSSID, targetSSID));
                        } else {
                            return Observable.error(new HaveNotConnectToSomeWiFiException());
                        }

                    }
                }).compose(new ConnectWiFiBySetRetryTf<Boolean>());
            }
        }).compose(new WiFiProgressClosedByNextAndTerminateTf<Boolean>(ctx));
    }

    /**
     * targetSSID1 is checked before targetSSID2, so if both match the first one wins. Being on any
     * other network is not an error here: that network's SSID is emitted instead. Only a missing
     * connection fails. The progress transformer is also applied to the settings result before the
     * check.
     */
    public Observable<String> changeWiFiBySettingObservable(final String targetSSID1, final String targetSSID2) {
        return changeWiFiBySettingObservable()
                .compose(new ProgressClosedByNextAndTerminateTf<Result<AbstractActivity>>(ctx))
                .flatMap(new Func1<Result<AbstractActivity>, Observable<String>>() {
            @Override
            public Observable<String> call(Result<AbstractActivity> result) {

                return Observable.just(1).flatMap(new Func1<Integer, Observable<String>>() {
                    @Override
                    public Observable<String> call(Integer integer) {
                        WifiInfo wifiInfo = rxWifi.getCurrentWifiInfo();

                        if (WiFiUtil.isConnectToSSID(wifiInfo, targetSSID1)) {
                            return Observable.just(targetSSID1);
                        }

                        if (WiFiUtil.isConnectToSSID(wifiInfo, targetSSID2)) {
                            return Observable.just(targetSSID2);
                        }

                        if (WiFiUtil.isConnectToSomeWiFi(wifiInfo)) {

                            // The emitted SSID goes through the same conversion used elsewhere in
                            // this helper before comparing SSIDs.
                            return Observable.just(Util.convertToNoQuotedString(wifiInfo.getSSID()));
                        } else {
                            return Observable.error(new HaveNotConnectToSomeWiFiException());
                        }

                    }
                }).compose(new ConnectWiFiBySetRetryTf<String>());
            }
        }).compose(new WiFiProgressClosedByNextAndTerminateTf<String>(ctx));
    }

    /**
     * Emits a single true once the fourth scan list without targetDeviceSSID arrives. Lists that
     * still contain it are filtered out and do not count toward skip(3). Example: lists with,
     * without, without, with, without, without — the skip drops the 2nd, 3rd and 5th lists and
     * emits on the 6th. It never emits false.
     */
    public Observable<Boolean> observableSSIDIsDisapper(final String targetDeviceSSID) {

        final WifiManager systemService = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        return scanWiFiObservable().filter(new Func1<List<ScanResult>, Boolean>() {
            @Override
            public Boolean call(List<ScanResult> scanResults) {
                // The flag is cleared by any matching entry, so an empty scan list counts as the
                // network having disappeared.
                boolean apIsDisappear = true;

                // Each incoming list starts another system scan, so results keep arriving until
                // first() unsubscribes.
                systemService.startScan();
                for (ScanResult scanResult : scanResults) {
                    String apName = Util.convertToNoQuotedString(scanResult.SSID);

                    if (apName.equals(targetDeviceSSID)) {

                        apIsDisappear = false;
                    }
                }
                return apIsDisappear;
            }
        }).skip(3).first().map(new Func1<List<ScanResult>, Boolean>() {
            @Override
            public Boolean call(List<ScanResult> scanResults) {
                return true;
            }
        });

    }

    /**
     * Each subscription requests ACCESS_FINE_LOCATION. Denials are handled by
     * PermissionTransformer with the dialog strings and package name below. Then Wi-Fi is switched
     * on if needed, and the chain subscribes to access-point updates from RxWifi.
     */
    public Observable<List<ScanResult>> scanWiFiObservable() {
        Observable<List<ScanResult>> observable = new RxPermissions(ctx).requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .compose(PermissionTransformer.retryTransformer(ctx,
                        ctx.getString(R.string.configlib_permission_1),
                        ctx.getString(R.string.configlib_permission_2),
                        ctx.getString(R.string.configlib_permission_3),

                        ctx.getString(R.string.configlib_permission_4),
                        ctx.getString(R.string.configlib_permission_1),
                        ctx.getString(R.string.configlib_permission_5),

                        ctx.getString(R.string.configlib_customalertdialog_3),
                        ctx.getString(R.string.configlib_customalertdialog_4),

                        DefaultInputParamActivity.proPackageName))
                .flatMap(new Func1<Permission, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(Permission permission) {

                        // Runs once for each Permission emitted by requestEach; only one
                        // permission is requested here.
                        if (!rxWifi.isWiFiEnable()) {

                            rxWifi.enableWiFi();//wifi is closed,open it.

                            // The 3-second delay gives the radio time to switch on before
                            // access-point observation starts.
                            return Observable.just(1).delay(3, TimeUnit.SECONDS);
                        } else {
                            return Observable.just(1);
                        }
                    }
                }).flatMap(new Func1<Integer, Observable<List<ScanResult>>>() {
                    @Override
                    public Observable<List<ScanResult>> call(Integer integer) {
                        return rxWifi.observeWifiAccessPoints();
                    }
                });

        return observable;
    }

    /**
     * @param timeOut (unit:second)
     */
    @Deprecated
    public Observable<WifiInfo> observeWiFiIsConnectedSomeSSID(int timeOut) {
        // Waits for a supplicant COMPLETED state that follows at least one non-COMPLETED state,
        // and that arrives while some network is connected. It then emits the current WifiInfo.
        // The timeout bounds the whole wait from subscription.
        return rxWifi.observeSupplicantStateChanged().filter(new Func1<SupplicantState, Boolean>() {
            @Override
            public Boolean call(SupplicantState state) {
                Logger.d("----" + state);

                if (state != SupplicantState.COMPLETED) {//State of the connection has changed
                    // The flag is a field of the helper and is only ever set to true, so it
                    // carries over between calls and subscriptions.
                    haveAppearNotCOMPLETED = true;
                }

                if (state == SupplicantState.COMPLETED && haveAppearNotCOMPLETED) {

                    if (WiFiUtil.isConnectToSomeWiFi(rxWifi.getCurrentWifiInfo())) {

                        return true;
                    } else {

                        return false;
                    }
                } else {

                    return false;
                }

            }
        })
                .first()
                .flatMap(new Func1<SupplicantState, Observable<WifiInfo>>() {
                    @Override
                    public Observable<WifiInfo> call(SupplicantState supplicantState) {

                        return Observable.just(rxWifi.getCurrentWifiInfo());
                    }
                })
                .timeout(timeOut, TimeUnit.SECONDS)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends WifiInfo>>() {
                            @Override
                            public Observable<? extends WifiInfo> call(Throwable throwable) {
                                if (throwable instanceof TimeoutException) {
                                    return Observable.error(new ObservIsConnectedSomeSSIDTimeoutException());
                                } else {
                                    return Observable.error(throwable);
                                }
                            }
                        }
                );

    }


    /**
     * Checks the connection once a second until some network is connected, then emits that
     * WifiInfo and completes through take(1). The timeout bounds the time to that first emission.
     * Example: with timeOutSeconds 5, the checks at about 1, 2, 3 and 4 seconds can succeed; the
     * tick at 5 seconds races the timeout.
     */
    public Observable<WifiInfo> observeWiFiIsConnectedSomeSSIDByPolling(int timeOutSeconds) {
        return Observable.interval(1, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Long, Observable<WifiInfo>>() {
                    @Override
                    public Observable<WifiInfo> call(Long aLong) {
                        final WifiInfo currentWifiInfo = rxWifi.getCurrentWifiInfo();

                        if (WiFiUtil.isConnectToSomeWiFi(currentWifiInfo)) {

                            return Observable.just(currentWifiInfo);
                        } else {
                            // never() rather than empty() so a disconnected tick adds nothing and
                            // does not end the stream.
                            return Observable.never();
                        }
                    }
                }).take(1).timeout(timeOutSeconds, TimeUnit.SECONDS)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends WifiInfo>>() {
                    @Override
                    public Observable<? extends WifiInfo> call(Throwable throwable) {
                        if (throwable instanceof TimeoutException) {
                            return Observable.error(new ObservIsConnectedSomeSSIDTimeoutException());
                        } else {
                            return Observable.error(throwable);
                        }
                    }
                });
    }

    /**
     * @param timeOutSeconds polling timeout
     */
    public Observable<WifiInfo> observeWiFiBreakOffAndThenConnSomeSSIDByPolling(final int timedelay, final int timeOutSeconds) {


        return Observable.just(1).flatMap(new Func1<Integer, Observable<String>>() {
            @Override
            public Observable<String> call(Integer integer) {
                WifiInfo currentWifiInfo = rxWifi.getCurrentWifiInfo();
                if (WiFiUtil.isConnectToSomeWiFi(currentWifiInfo)) {
                    Observable.timer(timedelay,TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
                    return Observable.just(Util.convertToNoQuotedString(currentWifiInfo.getSSID()));
                } else {
                    // The null emitted here stands for "no previous network" in the polling step.
                    return Observable.timer(timedelay, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).map(new Func1<Long, String>() {
                        @Override
                        public String call(Long aLong) {
                            return null;
                        }
                    });
                }
            }
        }).flatMap(new Func1<String, Observable<WifiInfo>>() {
            @Override
            public Observable<WifiInfo> call(final String lastSSID) {
                // Polls each second in the same way as observeWiFiIsConnectedSomeSSIDByPolling,
                // but with an extra condition that depends on lastSSID.
                return Observable.interval(1, TimeUnit.SECONDS)
                        .onBackpressureDrop()
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Func1<Long, Observable<WifiInfo>>() {
                            @Override
                            public Observable<WifiInfo> call(Long aLong) {
                                final WifiInfo currentWifiInfo = rxWifi.getCurrentWifiInfo();
                                Logger.d("lastSSID" + lastSSID + "   wifiinfo:" + currentWifiInfo);

                                // With a previous SSID, only a connection to a different SSID ends
                                // the wait. Example: starting on network A, reconnecting to A
                                // keeps polling, while joining B emits B's WifiInfo. Both sides of
                                // the comparison go through the same SSID conversion.
                                if (lastSSID != null && WiFiUtil.isConnectToSomeWiFi(currentWifiInfo) && !Util.convertToNoQuotedString(currentWifiInfo.getSSID()).equals(lastSSID)) {

                                    return Observable.just(currentWifiInfo);
                                } else if (lastSSID == null && WiFiUtil.isConnectToSomeWiFi(currentWifiInfo)) {

                                    return Observable.just(currentWifiInfo);
                                } else {
                                    return Observable.never();
                                }
                            }
                        }).take(1).timeout(timeOutSeconds, TimeUnit.SECONDS)
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends WifiInfo>>() {
                            @Override
                            public Observable<? extends WifiInfo> call(Throwable throwable) {
                                // Timeouts while polling become
                                // ObservIsConnectedSomeSSIDTimeoutException, matching the other
                                // polling methods.
                                if (throwable instanceof TimeoutException) {
                                    return Observable.error(new ObservIsConnectedSomeSSIDTimeoutException());
                                } else {
                                    return Observable.error(throwable);
                                }
                            }
                        });
            }
        });
    }


}
