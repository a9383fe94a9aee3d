/*
 * Wraps the Android WifiManager so callers can query Wi-Fi state, turn the radio on, classify
 * access-point security and hold a multicast lock, and exposes Wi-Fi system broadcasts as RxJava 1
 * Observables. Each broadcast-based observe method builds an Observable whose subscription
 * registers a fresh BroadcastReceiver on the stored Context and whose unsubscription unregisters
 * it, so one receiver exists per subscriber and none before subscribe. observeConnectToWiFi chains
 * these pieces: it adds and enables a network configuration, then reuses
 * observeSupplicantStateChanged to wait for the COMPLETED state and emits the connection info once
 * within a timeout.
 */
package com.draradex.rxnetaction.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.draradex.rxassist.RxAssist;
import com.draradex.rxnetaction.wifi.exception.WiFiConnectingException;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * Holds one WifiManager obtained at construction, which every method goes through, and keeps the
 * Context for registering and unregistering receivers.
 */
public class RxWifi {
    private WifiManager wifiManager;
    private Context ctx;
    /**
     * Set only by acquireWifiMulticastLock and null until then, which releaseWifiMulticastLock
     * checks before releasing.
     */
    private WifiManager.MulticastLock multicastLock;

    /**
     * The cast relies on getSystemService returning a WifiManager for WIFI_SERVICE; the Context is
     * held for as long as this object lives, because every receiver is registered and unregistered
     * on it.
     */
    public RxWifi(Context ctx) {
        this.ctx = ctx;
        this.wifiManager = (WifiManager) ctx
                .getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Asks the system to turn Wi-Fi on only when it is off and returns without waiting; the
     * resulting change arrives later through observeWiFiState or observeWiFiStateNow.
     */
    public void enableWiFi() {
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    /**
     * Delegates to the string overload with the scan result's capabilities text, so a null
     * scanResult throws NullPointerException.
     */
    public WiFiSecureType getSecureTypeFromScanResult(ScanResult scanResult) {
        return getSecureTypeFromScanResult(scanResult.capabilities);
    }

    /**
     * Classifies by substring tests in a fixed order where the first match wins: PSK variants
     * before WEP, WEP before EAP, EAP before IEEE8021X, and OPEN for anything else, including an
     * empty string. Tracing the sample above, the text holds WPA2-PSK but not WPA-PSK, because the
     * 2 breaks that substring, so the result is WPA2.
     */
    public WiFiSecureType getSecureTypeFromScanResult(String capabilities) {// [WPA2-PSK-CCMP+TKIP][ESS]
        if (capabilities.contains("WPA-PSK") && !capabilities.contains("WPA2-PSK")) {
            return WiFiSecureType.WPA;
        } else if (capabilities.contains("WPA2-PSK") && !capabilities.contains("WPA-PSK")) {
            return WiFiSecureType.WPA2;
        } else if (capabilities.contains("WPA2-PSK") && capabilities.contains("WPA-PSK")) {
            // Reached when both markers appear, e.g. [WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS], which
            // passes both substring tests.
            return WiFiSecureType.WPAWPA2;
        } else if (capabilities.contains("WEP")) {
            // Only reached when no PSK marker is present, so text naming both WEP and a PSK mode
            // is classified by its PSK mode.
            return WiFiSecureType.WEP;
        } else if (capabilities.contains("WPA-EAP") || capabilities.contains("WPA2-EAP")) {
            return WiFiSecureType.WPA_EAP;
        } else if (capabilities.contains("IEEE8021X")) {
            return WiFiSecureType.IEEE8021X;
        } else {
            // Fallback for any text without the markers tested above.
            return WiFiSecureType.OPEN;
        }
    }

    /**
     * check wifi is enable
     *
     * @return true when wifi is enabled
     */
    public boolean isWiFiEnable() {
        return wifiManager.isWifiEnabled();
    }

    /**
     * get current wifiInfo
     *
     * @return the current connection info
     */
    public WifiInfo getCurrentWifiInfo() {
        return wifiManager.getConnectionInfo();
    }

    /**
     * @return return last scan result.
     */
    public List<ScanResult> getScanResult() {
        return wifiManager.getScanResults();
    }

    /**
     * Each call creates a new lock and overwrites the field, so releaseWifiMulticastLock acts only
     * on the most recently created lock.
     */
    public void acquireWifiMulticastLock() {
        multicastLock = wifiManager.createMulticastLock("multicast.test");
        multicastLock.acquire();
    }

    /**
     * Does nothing if acquire was never called; the field keeps its reference after release.
     */
    public void releaseWifiMulticastLock() {
        if (multicastLock != null) {
            multicastLock.release();
        }
    }

    /**
     * scan wifi , when result coming ,when will receive the result and noitfy
     * the subscriber.
     */
    public Observable<List<ScanResult>> observeWifiAccessPoints() {
        // The scan is requested when this method is called, not on subscribe, so a subscriber sees
        // only result broadcasts that arrive after its receiver is registered.
        wifiManager.startScan();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        return Observable.create(new Observable.OnSubscribe<List<ScanResult>>() {

            @Override
            public void call(final Subscriber<? super List<ScanResult>> subscriber) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {

                    @Override
                    public void onReceive(Context c, Intent intent) {
                        // Emission stops once the subscriber has unsubscribed; each matching
                        // broadcast emits the whole list from getScanResults, so repeated scans
                        // produce repeated full lists.
                        if (intent.getAction().equals(
                                WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) && !subscriber.isUnsubscribed()) {
                            subscriber.onNext(wifiManager.getScanResults());
                        }
                    }
                };
                // Registration happens per subscriber, so two subscribers register two separate
                // receivers on the same Context.
                ctx.registerReceiver(receiver, filter);
                // The Subscription added here runs when the subscriber unsubscribes and undoes the
                // registration just above; this source never calls onCompleted, so unsubscribing
                // is what releases the receiver.
                subscriber.add(RxAssist.unsubscribeInUiThread(new Action0() {
                    @Override
                    public void call() {
                        // unregisterReceiver throws IllegalArgumentException for a receiver that
                        // is not registered; catching and printing it keeps unsubscription from
                        // throwing.
                        try {
                            ctx.unregisterReceiver(receiver);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }));
            }
        });
    }

    /**
     * @return WifiSignalLevel
     */
    public Observable<WifiSignalLevel> observeWifiSignalLevel() {
        // Uses the level count from WifiSignalLevel.getMaxLevel() and converts each emitted
        // integer with WifiSignalLevel.fromLevel.
        return observeWifiSignalLevel(WifiSignalLevel.getMaxLevel()).map(new Func1<Integer, WifiSignalLevel>() {
            @Override
            public WifiSignalLevel call(Integer integer) {
                return WifiSignalLevel.fromLevel(integer);
            }
        });
    }

    /**
     * @param numLevels The number of levels: pass 1 for binary, 100 for a percentage,
     *                  or something in between for a fraction.
     * @return [0 ~ none , (numLevels-1) ~ max]
     */
    public Observable<Integer> observeWifiSignalLevel(final int numLevels) {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        // The trailing defaultIfEmpty(0) emits 0 only if the source completes without an item;
        // otherwise each RSSI broadcast yields one value.
        return Observable.create(new Observable.OnSubscribe<Integer>() {

            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {

                    @Override
                    public void onReceive(Context arg0, Intent arg1) {
                        // The level is recomputed from the current connection info rather than
                        // read from the broadcast; calculateSignalLevel maps the RSSI into
                        // 0..numLevels-1, so with numLevels 5 the strongest signals give 4.
                        int level = WifiManager.calculateSignalLevel(
                                wifiManager.getConnectionInfo().getRssi(), numLevels);
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(level);
                        }
                    }
                };
                ctx.registerReceiver(receiver, filter);
                subscriber.add(RxAssist.unsubscribeInUiThread(new Action0() {
                    @Override
                    public void call() {
                        try {
                            ctx.unregisterReceiver(receiver);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }));
            }
        }).defaultIfEmpty(0);
    }

    /**
     * will emit when wifi connected/disconnected to some network.
     *
     * @return true when connected , false when disconnected
     */
    public Observable<Boolean> observeConnectingSupplicant() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        return Observable.create(new Observable.OnSubscribe<Boolean>() {

            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {

                    @Override
                    public void onReceive(Context arg0, Intent arg1) {
                        // Broadcasts lacking the connected extra are skipped, so the false default
                        // passed to getBooleanExtra is never what gets emitted.
                        if (arg1.hasExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED)
                                && !subscriber.isUnsubscribed()) {
                            boolean state = arg1.getBooleanExtra(
                                    WifiManager.EXTRA_SUPPLICANT_CONNECTED,
                                    false);
                            subscriber.onNext(state);
                        }
                    }
                };
                ctx.registerReceiver(receiver, filter);
                subscriber.add(RxAssist.unsubscribeInUiThread(new Action0() {
                    @Override
                    public void call() {
                        try {
                            ctx.unregisterReceiver(receiver);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }));
            }
        });
    }

    /**
     * observe wifiState , observer the pre-state and now-state;
     *
     * @return WiFiState {@link WifiManager#WIFI_STATE_DISABLING WifiManager.WIFI_STATE_DISABLING},
     * {@link WifiManager#WIFI_STATE_DISABLED WifiManager.WIFI_STATE_DISABLED},
     * {@link WifiManager#WIFI_STATE_ENABLING WifiManager.WIFI_STATE_ENABLING},
     * {@link WifiManager#WIFI_STATE_ENABLED WifiManager.WIFI_STATE_ENABLED},
     * {@link WifiManager#WIFI_STATE_UNKNOWN WifiManager.WIFI_STATE_UNKNOWN}
     */
    public Observable<WiFiState> observeWiFiState() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        return Observable.create(new Observable.OnSubscribe<WiFiState>() {
            @Override
            public void call(final Subscriber<? super WiFiState> subscriber) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {

                    @Override
                    public void onReceive(Context context, Intent intent) {
                        Bundle bundle = intent.getExtras();
                        int wifiState = bundle.getInt(WifiManager.EXTRA_WIFI_STATE);
                        // Bundle.getInt returns 0 for a missing key, so an absent previous state
                        // reads as 0 instead of failing.
                        int previousWifiState = bundle.getInt(WifiManager.EXTRA_PREVIOUS_WIFI_STATE);
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(new WiFiState(wifiState, previousWifiState));
                        }
                    }
                };
                ctx.registerReceiver(receiver, filter);
                subscriber.add(RxAssist.unsubscribeInUiThread(new Action0() {
                    @Override
                    public void call() {
                        try {
                            ctx.unregisterReceiver(receiver);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }));
            }
        });
    }

    /**
     * observe wifiState , only observer the now-state;
     *
     * @return WifiState : {@link WifiManager#WIFI_STATE_DISABLING WifiManager.WIFI_STATE_DISABLING},
     * {@link WifiManager#WIFI_STATE_DISABLED WifiManager.WIFI_STATE_DISABLED},
     * {@link WifiManager#WIFI_STATE_ENABLING WifiManager.WIFI_STATE_ENABLING},
     * {@link WifiManager#WIFI_STATE_ENABLED WifiManager.WIFI_STATE_ENABLED},
     * {@link WifiManager#WIFI_STATE_UNKNOWN WifiManager.WIFI_STATE_UNKNOWN}
     */
    public Observable<Integer> observeWiFiStateNow() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // getExtras() is dereferenced directly, so this relies on every
                        // state-change broadcast carrying extras.
                        int wifiState = intent.getExtras().getInt(WifiManager.EXTRA_WIFI_STATE);
                        if (!subscriber.isUnsubscribed())
                            subscriber.onNext(wifiState);
                    }
                };
                ctx.registerReceiver(receiver, filter);
                subscriber.add(RxAssist.unsubscribeInUiThread(new Action0() {
                    @Override
                    public void call() {
                        try {
                            ctx.unregisterReceiver(receiver);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }));
            }
        });
    }

    /**
     * observe intent {@link WifiManager#SUPPLICANT_STATE_CHANGED_ACTION} and emit
     * the new supplicant state ({@link WifiManager#EXTRA_NEW_STATE}).
     *
     * @return SupplicantState
     */
    public Observable<SupplicantState> observeSupplicantStateChanged() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        return Observable.create(new Observable.OnSubscribe<SupplicantState>() {

            @Override
            public void call(final Subscriber<? super SupplicantState> subscriber) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (intent != null && !subscriber.isUnsubscribed()) {
                            // getParcelableExtra returns null when the extra is absent, and that
                            // null is emitted as is; the COMPLETED filter in observeConnectToWiFi
                            // discards it.
                            SupplicantState sup = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
                            subscriber.onNext(sup);
                        }
                    }
                };
                ctx.registerReceiver(receiver, filter);
                subscriber.add(RxAssist.unsubscribeInUiThread(new Action0() {
                    @Override
                    public void call() {
                        try {
                            ctx.unregisterReceiver(receiver);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }));
            }
        });
    }


    /**
     * Adds the network and enables it, then waits for the supplicant state
     * {@link SupplicantState#COMPLETED SupplicantState.COMPLETED} and emits the
     * current {@link WifiInfo} once.
     *
     * @param timeout seconds to wait for the connection before the observable times out
     */
    public Observable<WifiInfo> observeConnectToWiFi(final String SSID, final String bssid, final String pwd, final boolean isHide, final WiFiSecureType type, final int timeout) {
        // The source emits the network id returned by addNetwork, or forwards an exception from
        // building or adding the configuration as onError; it never calls onCompleted.
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // IllegalArgumentException is a RuntimeException, so both catch branches end in
                // the same onError call.
                try {
                    // Add it to the network list. note: wifimanager's
                    // addNetwork not connect , finally you use wifiManger
                    // enableNetwork -- to connect
                    Logger.d("addNetwork " + SSID + " " + type.toString());
                    subscriber.onNext(wifiManager.addNetwork(Util.formConfiguration(SSID, pwd, isHide, type)));
                } catch (IllegalArgumentException e) {
                    subscriber.onError(e);
                } catch (RuntimeException e) {
                    subscriber.onError(e);
                }
            }
        }).flatMap(new Func1<Integer, Observable<WifiInfo>>() {
            @Override
            public Observable<WifiInfo> call(Integer addNetworkRtnVal) {
                // addNetwork returns -1 when the configuration could not be added, so the chain
                // fails with WiFiConnectingException before any network is enabled.
                if (addNetworkRtnVal == -1) {
                    return Observable.error(new WiFiConnectingException("add nextwork return -1"));
                }
                // Passing true also disables the other configured networks, so the device tries to
                // associate with this one; a false return ends the chain with an error.
                boolean isSuccess = wifiManager.enableNetwork(addNetworkRtnVal, true);
                if (!isSuccess) {
                    return Observable.error(new WiFiConnectingException("enableNextwork  false"));
                }
                // The wait starts only after enableNetwork succeeds, and the receiver is
                // registered when flatMap subscribes to this inner Observable. Events move to the
                // main thread and are narrowed to COMPLETED, then mapped to the current WifiInfo;
                // take(1) ends the chain after the first match, which unsubscribes and unregisters
                // the receiver. timeout fails with TimeoutException if nothing matches in time,
                // e.g. timeout 15 allows 15 seconds from subscription.
                return observeSupplicantStateChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(new Func1<SupplicantState, Boolean>() {
                            @Override
                            public Boolean call(SupplicantState supplicantState) {
                                if (supplicantState == SupplicantState.COMPLETED) {
                                    return true;
                                }
                                return false;
                            }
                        })
                        .map(new Func1<SupplicantState, WifiInfo>() {
                            @Override
                            public WifiInfo call(SupplicantState supplicantState) {
                                // A COMPLETED broadcast is rechecked against getConnectionInfo,
                                // which may already report a different state; the null and state
                                // filters below drop such readings so only a confirmed connection
                                // is emitted.
                                WifiInfo info = wifiManager.getConnectionInfo();
                                if (info != null) {
                                    return info;
                                }
                                return null;
                            }
                        })
                        .filter(new Func1<WifiInfo, Boolean>() {
                            @Override
                            public Boolean call(WifiInfo wifiInfo) {
                                return wifiInfo != null;
                            }
                        })
                        .filter(new Func1<WifiInfo, Boolean>() {
                            @Override
                            public Boolean call(WifiInfo wifiInfo) {
                                // A reading that is not COMPLETED is dropped rather than raised as
                                // an error, so the chain keeps waiting for later broadcasts until
                                // take(1) or the timeout ends it.
                                if (wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                                    return true;
                                } else
                                    return false;
                            }
                        })
                        .take(1)
                        .timeout(timeout, TimeUnit.SECONDS);
            }
        });

    }


    /**
     * @see #observeConnectToWiFi(String, String, String, boolean, WiFiSecureType, int)
     */
    public Observable<WifiInfo> observeConnectToWiFi(String ssid, String pwd, boolean isHide, WiFiSecureType type, int timeout) {
        // Passes null for bssid and otherwise behaves like the six-argument form.
        return observeConnectToWiFi(ssid, null, pwd, isHide, type, timeout);
    }
}
