/*
 * Runs a Wi-Fi provisioning flow from an activity. The phone joins a logger's access point,
 * ConfigHelper hands the router's credentials to the logger, and then the code waits for the phone
 * to land on some network and picks a verification path from the SSID it finds there. startConfig
 * builds one RxJava chain and stores it in configSubscription. startProgress runs a separate
 * counter ticker in progressSubscription, which fails the run once the counter passes 100. When
 * automatic joining fails, the manual-connect helpers pause the ticker, guide the user through
 * dialogs and system settings, and resume it on success. Outcomes reach subclasses through
 * onConfigSucceed, onConfigFailed or onConfigRetry, and by default each of these unsubscribes both
 * chains.
 */
package com.draradex.configlib.baseactivity;

import android.net.wifi.WifiInfo;
import android.os.Bundle;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.configlib.R;
import com.draradex.configlib.bean.LogMesBean;
import com.draradex.configlib.constant.Type;
import com.draradex.configlib.exception.ConnectWiFiBySetException;
import com.draradex.configlib.exception.HaveConnectedNoInternetWiFiException;
import com.draradex.configlib.exception.HaveNotConnectToSomeWiFiException;
import com.draradex.configlib.exception.LoggerConfigRetryException;
import com.draradex.configlib.exception.LoggerConfigTimeoutException;
import com.draradex.configlib.exception.LoggerConfigUnknowException;
import com.draradex.configlib.exception.LoggerSSIDDisapperException;
import com.draradex.configlib.exception.ObservIsConnectedSomeSSIDTimeoutException;
import com.draradex.configlib.help.ConfigHelper;
import com.draradex.configlib.help.WiFiHelper;
import com.draradex.configlib.rxjava.RxDialog;
import com.draradex.configlib.rxjava.transformer.ConfigingShowStatusTf;
import com.draradex.configlib.utils.NetUtils;
import com.draradex.configlib.utils.WiFiUtil;
import com.draradex.rxassist.transformer.CommonTf;
import com.draradex.rxnetaction.wifi.RxWifi;
import com.draradex.rxnetaction.wifi.Util;
import com.draradex.rxnetaction.wifi.WiFiSecureType;
import com.draradex.rxnetaction.wifi.exception.WiFiConnectingException;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 配置的基类
 */
public abstract class BaseConfigingActivity extends AbstractActivity {

    /**
     * Seconds between progress ticks. The ticker fails when the emitted counter reaches 101, which
     * is its 102nd tick, so an unpaused run times out after 102 × 2 = 204 seconds.
     */
    private final int PROGRESS_INTERVAL = 2;
    /**
     * Passed as the first argument to observeWiFiBreakOffAndThenConnSomeSSIDByPolling once the
     * logger has been configured.
     */
    private final int PHONE_TO_AUTOCONNECTWIFI_AFTER_CONFIG_TIMEOUT_DELAY_BEFORE_CHECK = 15;
    /**
     * Passed as the second argument to that same polling observation. The recovery handler below
     * treats its ObservIsConnectedSomeSSIDTimeoutException as a case to recover from.
     */
    private final int PHONE_TO_AUTOCONNECTWIFI_AFTER_CONFIG_TIMEOUT = 40;
    /**
     * Seconds to wait after the phone is seen on the router or logger network before local
     * verification is started.
     */
    private final int DEFALUT_DELAY_FOR_START_LOCAL_VERFY = 15;

    /**
     * Created in onCreate, so startConfig must not run before it. Besides running the
     * configuration, configHelper supplies the command log, chip type and firmware that go into
     * every LogMesBean.
     */
    private ConfigHelper configHelper;
    private WiFiHelper wiFiHelper;

    /**
     * Trail of which verification branch ran in this run, as the markers verfy1 to verfy8. It is
     * appended after configHelper's log whenever a LogMesBean is built, and it is null until the
     * first startConfig.
     */
    private StringBuffer logBuffer;

    /**
     * Handle to the main provisioning chain, so that handleCloseRxjavaObservable can stop it from
     * the ticker's timeout or from any result hook.
     */
    private Subscription configSubscription;
    /**
     * Handle to the current ticker. startProgress replaces it on every call, which includes each
     * resume.
     */
    private Subscription progressSubscription;

    /**
     * Counter emitted by the ticker. Only startConfig resets it, so a pause followed by a resume
     * continues from the same value and the 204-second budget is shared across pauses.
     */
    private long currentProgress = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helpers are built only after the base activity has finished its own setup, and both
        // of them take this activity.
        super.onCreate(savedInstanceState);

        wiFiHelper = new WiFiHelper(this);
        configHelper = new ConfigHelper(this);
    }

    /**
     * Resets the per-run state, starts the ticker and subscribes the whole chain: join the logger,
     * send the configuration, watch how the phone reconnects, then verify. Each run ends in
     * exactly one subscriber callback. onNext with true, or onError with
     * LoggerSSIDDisapperException, means success. onError with LoggerConfigRetryException means
     * retry. Every other result means failure.
     */
    protected void startConfig(final String loggerSSID, final String loggerBSSID, final String loggerPWD, final WiFiSecureType loggerSecure
            , final String routerSSID, final String routerBSSID, final String routerProtocol, final String routerEncrtType, final String routerPWD, final WiFiSecureType routerSecure
            , final ConfigingShowStatusTf.ConfigProgressListener listener) {
        logBuffer = new StringBuffer();
        currentProgress = 0;

        // The ticker starts before the chain so that the timeout also covers the first Wi-Fi
        // connection attempt.
        startProgress();

        // The first step asks WiFiHelper to join the logger's access point with its SSID, BSSID,
        // password and security type.
        configSubscription =
                wiFiHelper.connectWiFiObservable(loggerSSID, loggerBSSID, loggerPWD, loggerSecure)
                        .flatMap(new Func1<WifiInfo, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(WifiInfo wifiInfo) {
                                // 这里返回 wifiinfo 有3种情况 1. 返回 ssid 不为 null 并且 不为 unknownid 2. ssid 为 unknownid 3.为 null
                                // 在第二点和第三点的情况下应该 直接调用 手动连接 wifi
                                String currentSSID = null;
                                // wifiInfo can be null, and WifiInfo reports the SSID wrapped in
                                // double quotes, so the SSID is unquoted before it is compared
                                // with loggerSSID.
                                if (wifiInfo != null) {
                                    currentSSID = Util.convertToNoQuotedString(wifiInfo.getSSID());
                                }

                                // A null SSID, an unknown SSID or any other network all fall back
                                // to the manual flow. That flow emits true once the user has
                                // switched networks in system settings.
                                if (currentSSID == null || !currentSSID.equals(loggerSSID)) {
                                    // 告诉用户 需要连接到 loggerSSID
                                    return manualConnectToLoggerWiFi(loggerSSID);
                                }

                                // The phone is already on the logger's network, so the chain goes
                                // straight on to configuration.
                                return Observable.just(true);
                            }
                        })
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends Boolean>>() {
                            @Override
                            public Observable<? extends Boolean> call(Throwable throwable) {
                                // Only connection-in-progress errors and the two timeout types
                                // lead to the manual flow. Any other error skips the whole rest of
                                // the chain and reaches the subscriber's onError.
                                boolean canManualConnect = (throwable instanceof WiFiConnectingException)
                                        || (throwable instanceof ObservIsConnectedSomeSSIDTimeoutException)
                                        || (throwable instanceof TimeoutException);

                                // 自动连接logger的wifi失败或超时 需要 手动连接一次logger的 wifi
                                if (canManualConnect) {
                                    return manualConnectToLoggerWiFi(loggerSSID);
                                }

                                return Observable.error(throwable);
                            }
                        })
                        .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(Boolean aBoolean) {
                                // The incoming Boolean is ignored. The configuration step sends
                                // the router's SSID, BSSID, protocol, encryption type, password
                                // and security to the logger, and the chip type is read only after
                                // this step has emitted.
                                return configHelper.configObservable(routerSSID, routerBSSID, routerProtocol, routerEncrtType, routerPWD, routerSecure, loggerSSID, listener);
                            }
                        })
                        .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(Boolean aBoolean) {
                                // 开始连接 router 或 尝试其他方式来验证 配网是否成功

                                boolean isNewLpb = (configHelper.getCurLoggerChipType() != null && configHelper.getCurLoggerChipType() == Type.LoggerChipType.LPB);
                                // Two sources are merged here. One polls how the phone reconnects
                                // after the logger changes state. The other, only for LPB chips,
                                // fails with LoggerSSIDDisapperException as soon as the logger
                                // SSID vanishes. For any other chip the watcher is empty, so only
                                // the polling result matters.
                                return wiFiHelper
                                        .observeWiFiBreakOffAndThenConnSomeSSIDByPolling(
                                                PHONE_TO_AUTOCONNECTWIFI_AFTER_CONFIG_TIMEOUT_DELAY_BEFORE_CHECK,
                                                PHONE_TO_AUTOCONNECTWIFI_AFTER_CONFIG_TIMEOUT)
                                        .mergeWith(onVerfyBynewLpb(loggerSSID, isNewLpb))
                                        .flatMap(new Func1<WifiInfo, Observable<Boolean>>() {
                                            @Override
                                            public Observable<Boolean> call(WifiInfo wifiInfo) {
                                                // 1.系统连接的是 router
                                                if (WiFiUtil.isConnectToSSID(wifiInfo, routerSSID)) {
                                                    // The phone is on the router's network. After the
                                                    // delay, router-side verification and the subclass's
                                                    // internet verification run in parallel. With the
                                                    // default hooks the first Boolean to arrive decides
                                                    // the run, because those hooks unsubscribe both
                                                    // chains.
                                                    return Observable.timer(DEFALUT_DELAY_FOR_START_LOCAL_VERFY, TimeUnit.SECONDS)
                                                            .compose(new CommonTf<Long>())
                                                            .flatMap(new Func1<Long, Observable<Boolean>>() {
                                                                @Override
                                                                public Observable<Boolean> call(Long aLong) {
                                                                    // The log entry and the buffer marker record which
                                                                    // branch ran, so the failure report shows the path
                                                                    // that was taken.
                                                                    Logger.d("verfy: 1");
                                                                    logBuffer.append("verfy1\n");
                                                                    return configHelper.verfyByRouterObservable(listener).mergeWith(onVerfyByNetObservable());
                                                                }
                                                            });
                                                }
                                                // 2.系统连接的是 logger
                                                else if (WiFiUtil.isConnectToSSID(wifiInfo, loggerSSID)) {
                                                    // The phone is still on, or back on, the logger's
                                                    // own access point, so verification goes through the
                                                    // logger, again alongside internet verification.
                                                    return Observable.timer(DEFALUT_DELAY_FOR_START_LOCAL_VERFY, TimeUnit.SECONDS)
                                                            .compose(new CommonTf<Long>())
                                                            .flatMap(new Func1<Long, Observable<Boolean>>() {
                                                                @Override
                                                                public Observable<Boolean> call(Long aLong) {
                                                                    Logger.d("verfy: 2");
                                                                    logBuffer.append("verfy2\n");
                                                                    return configHelper.verfyByLoggerObservable(listener).mergeWith(onVerfyByNetObservable());
                                                                }
                                                            });
                                                }
                                                // 3.系统没连接任何wifi
                                                else {
                                                    // 3.1 本身是没连接wifi 但是有网
                                                    if (NetUtils.isConnected(mPActivity) || WiFiUtil.isConnectToSomeWiFi(wifiInfo)) {
                                                        // 此时 应该余留的只是 走验证方式2
                                                        Logger.d("verfy: 3");
                                                        // The phone is on neither network but has a
                                                        // connection, or is on some other Wi-Fi. Only
                                                        // internet verification is left, and
                                                        // ConfigingShowStatusTf reports status text to the
                                                        // listener while it runs.
                                                        logBuffer.append("verfy3\n");
                                                        return onVerfyByNetObservable()
                                                                .compose(new ConfigingShowStatusTf<Boolean>(mPActivity, listener,
                                                                        mAppContext.getString(R.string.configlib_configingactivity_26)));
                                                    }
                                                    // 3.2 手机本身就处于无网状态
                                                    else {
                                                        // No connection at all. This error goes to the
                                                        // recovery handler below, which tries to join the
                                                        // router itself.
                                                        return Observable.error(new HaveConnectedNoInternetWiFiException());
                                                    }
                                                }
                                            }
                                        })
                                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends Boolean>>() {
                                            // Recovers only from a polling timeout or from having
                                            // no internet. LoggerSSIDDisapperException,
                                            // configuration errors and everything else fall
                                            // through to the final rethrow and reach onError
                                            // unchanged.
                                            @Override
                                            public Observable<? extends Boolean> call(Throwable throwable) {
                                                // 如果走到这里的情况有3 一把是 本身手机处于 无网状态 2.系统回连 router回连的是 手机已连的wifi 这里应该走验证方式3
                                                // 3.系统回连 router 回连到的是 本身已连的手机 或无网
                                                Logger.d(throwable);

                                                // 遇到本身的在这个情况里面已经走验证3方式
                                                boolean isFacedNetNoVerfy =
                                                        (throwable instanceof ObservIsConnectedSomeSSIDTimeoutException) || (throwable instanceof HaveConnectedNoInternetWiFiException);

                                                // 当处于处于网状态下 提示1
                                                if (isFacedNetNoVerfy) {
                                                    // Connectivity may have returned since the branch
                                                    // was chosen, so it is checked again. If it is
                                                    // present, only internet verification runs.
                                                    if (NetUtils.isConnected(mPActivity)) {
                                                        Logger.d("verfy: 4");
                                                        logBuffer.append("verfy4\n");
                                                        return onVerfyByNetObservable()
                                                                .compose(new ConfigingShowStatusTf<Boolean>(mPActivity, listener,
                                                                        mAppContext.getString(R.string.configlib_configingactivity_26)));
                                                    }
                                                    // 手机处于无网状态下 提示 2
                                                    else {
                                                        // There is still no connection, so the phone tries
                                                        // to join the router itself. The status text is
                                                        // shown during the attempt, and the result then
                                                        // chooses verification the same way as before.
                                                        return wiFiHelper.connectWiFiObservable(routerSSID, routerBSSID, routerPWD, routerSecure)
                                                                .compose(new ConfigingShowStatusTf<WifiInfo>(mPActivity, listener,
                                                                        mAppContext.getString(R.string.configlib_configingactivity_19)))
                                                                .flatMap(new Func1<WifiInfo, Observable<Boolean>>() {
                                                                    @Override
                                                                    public Observable<Boolean> call(WifiInfo wifiInfo) {
                                                                        String currentSSID = null;
                                                                        // 这里返回 wifiinfo 有3种情况 1. 返回 ssid 不为 null 并且 不为 unknownid 2. ssid 为 unknownid 3.为 null
                                                                        // 在第二点和第三点的情况下应该 直接调用 手动连接 wifi
                                                                        if (wifiInfo != null) {
                                                                            currentSSID = Util.convertToNoQuotedString(wifiInfo.getSSID());
                                                                        }

                                                                        // Same rule as for the logger: any mismatch or
                                                                        // missing SSID sends the user to the manual flow,
                                                                        // which asks them to switch to the router.
                                                                        if (currentSSID == null || !currentSSID.equals(routerSSID)) {
                                                                            // 提示手动连接
                                                                            return manualConnectToVerfyableWiFi(routerSSID, loggerSSID);
                                                                        }

                                                                        return Observable.just(true);
                                                                    }
                                                                })
                                                                .onErrorResumeNext(new Func1<Throwable, Observable<Boolean>>() {
                                                                    @Override
                                                                    public Observable<Boolean> call(Throwable throwable) {
                                                                        // Mirrors the logger-side rule. Only
                                                                        // connection-in-progress errors and timeouts lead to
                                                                        // the manual router prompt.
                                                                        boolean canManualConnect = (throwable instanceof WiFiConnectingException)
                                                                                || (throwable instanceof ObservIsConnectedSomeSSIDTimeoutException)
                                                                                || (throwable instanceof TimeoutException);

                                                                        // 自动连接routerSSID的wifi失败或超时 需要手动连接一次routerSSID的 wifi
                                                                        if (canManualConnect) {
                                                                            return manualConnectToVerfyableWiFi(routerSSID, loggerSSID);
                                                                        }

                                                                        return Observable.error(throwable);
                                                                    }
                                                                })

                                                                // 根据当前实际连接的wifi 选择验证方式
                                                                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                                                    @Override
                                                                    public Observable<Boolean> call(Boolean aBoolean) {
                                                                        // The Wi-Fi state is read again here, because the
                                                                        // manual path emits only true and carries no
                                                                        // WifiInfo.
                                                                        WifiInfo currentWifiInfo = new RxWifi(mPActivity).getCurrentWifiInfo();

                                                                        if (WiFiUtil.isConnectToSSID(currentWifiInfo, routerSSID)) {
                                                                            // Router branch, identical to the earlier one except
                                                                            // for its marker verfy5.
                                                                            return Observable.timer(DEFALUT_DELAY_FOR_START_LOCAL_VERFY, TimeUnit.SECONDS)
                                                                                    .compose(new CommonTf<Long>())
                                                                                    .flatMap(new Func1<Long, Observable<Boolean>>() {
                                                                                        @Override
                                                                                        public Observable<Boolean> call(Long aLong) {
                                                                                            Logger.d("verfy: 5");
                                                                                            logBuffer.append("verfy5\n");
                                                                                            return configHelper.verfyByRouterObservable(listener).mergeWith(onVerfyByNetObservable());
                                                                                        }
                                                                                    });
                                                                        }
                                                                        // 2.系统连接的是 logger
                                                                        else if (WiFiUtil.isConnectToSSID(currentWifiInfo, loggerSSID)) {
                                                                            // Logger branch, identical to the earlier one except
                                                                            // for its marker verfy6.
                                                                            return Observable.timer(DEFALUT_DELAY_FOR_START_LOCAL_VERFY, TimeUnit.SECONDS)
                                                                                    .compose(new CommonTf<Long>())
                                                                                    .flatMap(new Func1<Long, Observable<Boolean>>() {
                                                                                        @Override
                                                                                        public Observable<Boolean> call(Long aLong) {
                                                                                            Logger.d("verfy: 6");
                                                                                            logBuffer.append("verfy6\n");
                                                                                            return configHelper.verfyByLoggerObservable(listener).mergeWith(onVerfyByNetObservable());
                                                                                        }
                                                                                    });
                                                                        }
                                                                        // 3.系统没连接任何wifi
                                                                        else {
                                                                            // 3.1 本身是没连接wifi 但是有网
                                                                            if (NetUtils.isConnected(mPActivity) || WiFiUtil.isConnectToSomeWiFi(currentWifiInfo)) {
                                                                                // 此时 应该余留的只是 走验证方式2
                                                                                Logger.d("verfy: 7");
                                                                                // Other-network or connected branch, marked verfy7.
                                                                                // If there is no connection, it raises the
                                                                                // no-internet error again so that the handlers below
                                                                                // can act.
                                                                                logBuffer.append("verfy7\n");
                                                                                return onVerfyByNetObservable()
                                                                                        .compose(new ConfigingShowStatusTf<Boolean>(mPActivity, listener,
                                                                                                mAppContext.getString(R.string.configlib_configingactivity_26)));
                                                                            }
                                                                            // 3.2 手机本身就处于无网状态
                                                                            else {
                                                                                return Observable.error(new HaveConnectedNoInternetWiFiException());
                                                                            }
                                                                        }
                                                                    }
                                                                })

                                                                // 无网错误时 若此时手机已有网 则走网络验证
                                                                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Boolean>>() {
                                                                    @Override
                                                                    public Observable<? extends Boolean> call(Throwable throwable) {
                                                                        // Only the no-internet error can be recovered here,
                                                                        // and only when the phone has a connection by now.
                                                                        // In that case internet verification runs, marked
                                                                        // verfy8.
                                                                        boolean canRecovery = false;
                                                                        if (throwable instanceof HaveConnectedNoInternetWiFiException) {
                                                                            canRecovery = true;
                                                                        }

                                                                        if (canRecovery) {
                                                                            if (NetUtils.isConnected(mPActivity)) {
                                                                                Logger.d("verfy: 8");
                                                                                logBuffer.append("verfy8\n");
                                                                                return onVerfyByNetObservable()
                                                                                        .compose(new ConfigingShowStatusTf<Boolean>(mPActivity, listener,
                                                                                                mAppContext.getString(R.string.configlib_configingactivity_26)));
                                                                            }
                                                                            // 手机处于无网状态下 提示 2
                                                                            else {
                                                                                // Still no connection: the error is rethrown so that
                                                                                // the retryWhen below can resubscribe the
                                                                                // router-join attempt.
                                                                                return Observable.error(throwable);
                                                                            }
                                                                        }

                                                                        return Observable.error(throwable);
                                                                    }
                                                                })
                                                                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                                                                    // Each no-internet error resubscribes the
                                                                    // router-join sub-chain from connectWiFiObservable
                                                                    // onward, and there is no attempt limit here. Any
                                                                    // other error goes on to the outer handler, and from
                                                                    // there to onError.
                                                                    @Override
                                                                    public Observable<?> call(Observable<? extends Throwable> observable) {
                                                                        return observable.flatMap(new Func1<Throwable, Observable<?>>() {
                                                                            @Override
                                                                            public Observable<?> call(Throwable throwable) {
                                                                                if (throwable instanceof HaveConnectedNoInternetWiFiException) {
                                                                                    return Observable.just(1);
                                                                                }

                                                                                return Observable.error(throwable);
                                                                            }
                                                                        });
                                                                    }
                                                                });
                                                    }
                                                }

                                                // Anything that is neither a polling timeout nor a
                                                // no-internet error is passed on to the subscriber.
                                                return Observable.error(throwable);
                                            }
                                        });
                            }
                        })
                        .compose(new CommonTf<Boolean>())
                        .compose(mPActivity.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Subscriber<Boolean>() {
                            // Completion by itself reports nothing. A result comes only through
                            // onNext or onError; otherwise the ticker's timeout ends the run.
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // The report records the chip type as its enum ordinal, or -1 when
                                // the chip is unknown. It also carries configHelper's command log
                                // followed by the branch markers, the firmware version, and a null
                                // serial number.
                                Logger.d(e);

                                //*** 创建临时的 日记记录

                                LogMesBean mesBean = new LogMesBean();
                                mesBean.setChipType(configHelper.getCurLoggerChipType() == null ? -1 : configHelper.getCurLoggerChipType().ordinal());
                                if (logBuffer != null) {
                                    mesBean.setCommondFlow(configHelper.getlogger().append(logBuffer).toString());
                                } else {
                                    mesBean.setCommondFlow(configHelper.getlogger().toString());
                                }
                                mesBean.setFirmwareVersion(configHelper.getFirmware());

                                mesBean.setLoggerSn(null);

                                // 1.新LPB的loggerssid消失 视为配置成功
                                if (e instanceof LoggerSSIDDisapperException) {
                                    // For LPB chips, the vanishing logger SSID is the success
                                    // signal. It arrives as an error only because the watcher ends
                                    // the merged stream that way.
                                    BaseConfigingActivity.this.onConfigSucceed(mesBean);
                                }
                                // 2.当用户点击取消了连接 logger手动连接的 dialog
                                else if (e instanceof LoggerConfigRetryException) {
                                    // The user cancelled the manual logger-connection dialog, so
                                    // the run is offered as a retry rather than reported as a
                                    // failure.
                                    BaseConfigingActivity.this.onConfigRetry();
                                } else {
                                    BaseConfigingActivity.this.onConfigFailed(e, mesBean);
                                }
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                //*** 创建临时的 日记记录
                                LogMesBean mesBean = new LogMesBean();
                                mesBean.setChipType(configHelper.getCurLoggerChipType() == null ? -1 : configHelper.getCurLoggerChipType().ordinal());
                                if (logBuffer != null) {
                                    mesBean.setCommondFlow(configHelper.getlogger().append(logBuffer).toString());
                                } else {
                                    mesBean.setCommondFlow(configHelper.getlogger().toString());
                                }
                                mesBean.setFirmwareVersion(configHelper.getFirmware());
                                mesBean.setLoggerSn(null);

                                // A false result from any verification counts as a failure,
                                // reported with LoggerConfigUnknowException.
                                if (aBoolean) {
                                    BaseConfigingActivity.this.onConfigSucceed(mesBean);
                                } else {
                                    BaseConfigingActivity.this.onConfigFailed(new LoggerConfigUnknowException(), mesBean);
                                }
                            }
                        });
    }

    /**
     * 创建 连接LOGGER WIFI 失败 提示
     */
    private String createConnectLoggerFailedTip(final String loggerSSID, Throwable throwable) {
        // Builds a three-line message: the SSID the phone is on, the logger SSID it should join,
        // and an instruction line. SpanUtils is used only to assemble the text.
        SpanUtils spanUtils = new SpanUtils(mPActivity);

        if (throwable instanceof ConnectWiFiBySetException) {
            ConnectWiFiBySetException exception = (ConnectWiFiBySetException) throwable;

            // The unquoted current SSID selects the first line's text. For example, AP_12 matches
            // AP_ followed by digits and uses dialog_52, while Home uses dialog_34. Both append
            // the SSID as reported.
            if (Util.convertToNoQuotedString(exception.getCurrentSSID()).matches("AP_[0-9]+")) {
                spanUtils.appendLine(getString(R.string.configlib_config_dialog_52) + exception.getCurrentSSID());
            } else {
                spanUtils.appendLine(getString(R.string.configlib_config_dialog_34) + exception.getCurrentSSID());
            }
            spanUtils.appendLine(getString(R.string.configlib_config_dialog_35) + loggerSSID);
            spanUtils.appendLine(getString(R.string.configlib_config_dialog_36));
        } else {
            // Without a ConnectWiFiBySetException the current SSID is unknown, so the first line
            // has no value after its label.
            spanUtils.appendLine(getString(R.string.configlib_config_dialog_34) + "");
            spanUtils.appendLine(getString(R.string.configlib_config_dialog_35) + loggerSSID);
            spanUtils.appendLine(getString(R.string.configlib_config_dialog_36));
        }

        // The result is converted to a plain String, so any span styling is dropped before the
        // dialog shows it.
        return spanUtils.create().toString();
    }

    /**
     * 自动连接时 无法连接到logger的wifi时 手动去连接 /newlpb 连接时也会用到这个功能
     */
    private Observable<Boolean> manualConnectToLoggerWiFi(final String loggerSSID) {
        // The ticker is paused while the user is involved, so time spent in settings and dialogs
        // does not count toward the timeout.
        pauseProgress();

        // The hook runs first. Its default emits one null at once, and a subclass may emit later,
        // for example after a prompt. The user is then sent to system settings to choose the
        // logger SSID.
        return onAutoConnectLoggerFailed(loggerSSID)
                .flatMap(new Func1<Void, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Void aVoid) {
                        return wiFiHelper.changeWiFiBySettingObservable(loggerSSID);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    // Reports the failed settings attempt to the subclass before the dialog
                    // appears. When the phone has left the access-point screen, loggerSSID is
                    // passed as the current SSID and the target is empty.
                    @Override
                    public void call(Throwable throwable) {
                        // 1.system ap 设置错误
                        if (throwable instanceof ConnectWiFiBySetException) {
                            onConnectWiFiBySysSetFailed(((ConnectWiFiBySetException) throwable).getCurrentSSID(), ((ConnectWiFiBySetException) throwable).getTargetSSID());
                        }
                        // 已经切换到了非AP界面
                        else if (throwable instanceof HaveNotConnectToSomeWiFiException) {
                            onConnectWiFiBySysSetFailed(loggerSSID, "");
                        }
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Boolean>>() {
                    @Override
                    public Observable<? extends Boolean> call(Throwable throwable) {
                        // One RxDialog instance serves every retry, so the message set on error is
                        // the text shown the next time the dialog appears. A true answer becomes
                        // LoggerConfigRetryException, which onError routes to onConfigRetry.
                        final RxDialog rxDialog = new RxDialog();
                        return rxDialog
                                .showOKAndCancelDialog(mPActivity, getString(R.string.configlib_config_dialog_30)
                                        , createConnectLoggerFailedTip(loggerSSID, throwable), getString(R.string.configlib_config_dialog_43), getString(R.string.configlib_config_dialog_37))
                                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                    @Override
                                    public Observable<Boolean> call(Boolean aBoolean) {
                                        // 如果是 true 表示用户选择的是 取消！
                                        if (aBoolean) {
                                            return Observable.error(new LoggerConfigRetryException());
                                        }
                                        return wiFiHelper.changeWiFiBySettingObservable(loggerSSID);
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnError(new Action1<Throwable>() {
                                    // The dialog text is updated on the main thread with the
                                    // details of the new failure, before retryWhen shows the
                                    // dialog again.
                                    @Override
                                    public void call(Throwable throwable) {
                                        rxDialog.setMsg(createConnectLoggerFailedTip(loggerSSID, throwable));
                                    }
                                })
                                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<Integer>>() {
                                    @Override
                                    public Observable<Integer> call(Observable<? extends Throwable> observable) {
                                        return observable.flatMap(new Func1<Throwable, Observable<Integer>>() {
                                            @Override
                                            public Observable<Integer> call(Throwable throwable) {
                                                // Only settings-screen failures show the dialog
                                                // again, with no limit. The user's cancel and any
                                                // other error leave this flow as errors.
                                                boolean isRetry = (throwable instanceof ConnectWiFiBySetException) || (throwable instanceof HaveNotConnectToSomeWiFiException);
                                                if (isRetry) {
                                                    return Observable.just(1);
                                                }
                                                return Observable.error(throwable);
                                            }
                                        });
                                    }
                                });
                    }
                })
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // Only a true result counts as a successful switch, so a false value
                        // passes on without the success hook and without resuming the ticker.
                        if (aBoolean) {
                            onConnectWiFiBySysSetSucceed();
                            resumeProgress();
                        }
                    }
                });
    }

    /**
     * 自动连接时 无法连接到要验证routerWIFI的wifi时 手动去连接 /newlpb 连接时也会用到这个功能
     *
     * @return 是否成功
     */
    private Observable<Boolean> manualConnectToVerfyableWiFi(final String routerSSID, final String loggerSSID) {
        // Pauses the ticker for the same reason as the logger-side manual flow.
        pauseProgress();

        // The subclass hook runs before the settings screen, and it has the same default of a
        // single immediate null. Here the settings observable is given both SSIDs and emits a
        // String.
        return onAutoConnectRouterFailed(routerSSID)
                .flatMap(new Func1<Void, Observable<String>>() {
                    @Override
                    public Observable<String> call(Void aVoid) {
                        return wiFiHelper.changeWiFiBySettingObservable(routerSSID, loggerSSID);
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends String>>() {
                    @Override
                    public Observable<? extends String> call(Throwable throwable) {
                        // On a settings failure, a fixed dialog_41 message is shown with a null
                        // second button label. The settings screen is then opened again, whatever
                        // the user's answer.
                        boolean canRetry = (throwable instanceof HaveNotConnectToSomeWiFiException)
                                || (throwable instanceof ConnectWiFiBySetException);

                        if (canRetry) {
                            // This call uses the static dialog from the rxwidget package, not the
                            // instance-based RxDialog used in the logger flow, so its message
                            // cannot be updated between retries.
                            return com.draradex.rxwidget.RxDialog
                                    .showOKAndCancelDialog(mPActivity, getString(R.string.configlib_config_dialog_30), getString(R.string.configlib_config_dialog_41), getString(R.string.configlib_config_dialog_37), null)
                                    .flatMap(new Func1<Boolean, Observable<String>>() {
                                        @Override
                                        public Observable<String> call(Boolean aBoolean) {
                                            return wiFiHelper.changeWiFiBySettingObservable(routerSSID, loggerSSID);
                                        }
                                    })
                                    .retryWhen(new Func1<Observable<? extends Throwable>, Observable<Integer>>() {
                                        @Override
                                        public Observable<Integer> call(Observable<? extends Throwable> observable) {
                                            return observable.flatMap(new Func1<Throwable, Observable<Integer>>() {
                                                @Override
                                                public Observable<Integer> call(Throwable throwable) {
                                                    // The retry rule is the same as in the logger flow:
                                                    // settings failures loop back to the dialog, and
                                                    // every other error propagates.
                                                    boolean isRetry = (throwable instanceof ConnectWiFiBySetException) || (throwable instanceof HaveNotConnectToSomeWiFiException);
                                                    if (isRetry) {
                                                        return Observable.just(1);
                                                    }
                                                    return Observable.error(throwable);
                                                }
                                            });
                                        }
                                    });
                        }

                        return Observable.error(throwable);
                    }
                })
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String ssid) {
                        // Any emitted SSID counts as success, which restores the ticker. The
                        // verification choice afterwards rereads the actual network anyway.
                        onConnectWiFiBySysSetSucceed();
                        resumeProgress();
                    }
                }).map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        // The SSID is dropped. Callers need only a signal to continue, and the
                        // caller chooses verification from a fresh WifiInfo.
                        return true;
                    }
                });
    }

    protected void pauseProgress() {
        // Unsubscribes the current ticker and leaves currentProgress untouched, so a later resume
        // continues the same count.
        if (progressSubscription != null && !progressSubscription.isUnsubscribed()) {
            progressSubscription.unsubscribe();
        }
    }

    /**
     * Starts a new interval, so the first tick after a resume comes another full interval later.
     */
    protected void resumeProgress() {
        startProgress();
    }

    /**
     * Hook that receives each counter value, from 0 up to 100. The default ignores it.
     */
    protected void onProgressing(Long progress) {
    }

    protected void startProgress() {
        // The value is post-incremented, so the first tick emits 0 and the counter is already 1
        // when that tick arrives.
        progressSubscription =
                Observable.interval(PROGRESS_INTERVAL, TimeUnit.SECONDS)
                        .onBackpressureBuffer(1000000L)
                        .map(new Func1<Long, Long>() {
                            @Override
                            public Long call(Long aLong) {
                                return currentProgress++;
                            }
                        })
                        .concatMap(new Func1<Long, Observable<Long>>() {
                            @Override
                            public Observable<Long> call(Long aLong) {
                                // concatMap keeps the ticks in order. The first value above 100 is
                                // 101, which turns into LoggerConfigTimeoutException and stops the
                                // ticker.
                                if (aLong > 100L) {
                                    return Observable.error(new LoggerConfigTimeoutException("config timeout2*100"));
                                }
                                return Observable.just(aLong);
                            }
                        })
                        .compose(new CommonTf<Long>())
                        .compose(mPActivity.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                onProgressing(aLong);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Builds the same report as the main chain's handlers, so a
                                // timeout failure carries the command log and the branch markers
                                // collected so far.
                                LogMesBean mesBean = new LogMesBean();
                                mesBean.setChipType(configHelper.getCurLoggerChipType() == null ? -1 : configHelper.getCurLoggerChipType().ordinal());
                                if (logBuffer != null) {
                                    mesBean.setCommondFlow(configHelper.getlogger().append(logBuffer).toString());
                                } else {
                                    mesBean.setCommondFlow(configHelper.getlogger().toString());
                                }
                                mesBean.setFirmwareVersion(configHelper.getFirmware());

                                mesBean.setLoggerSn(null);
                                onProgressTimeout(throwable, mesBean);
                            }
                        });
    }

    /**
     * By default a timeout stops both chains before the failure hook runs, so the main chain
     * cannot report a second result afterwards.
     */
    protected void onProgressTimeout(Throwable throwable, LogMesBean mesBean) {
        handleCloseRxjavaObservable();
        onConfigFailed(throwable, mesBean);
    }

    /**
     * Gives subclasses configHelper's log with the branch markers appended, or the log alone
     * before the first run.
     */
    protected StringBuffer onLoggerLoad() {
        if (logBuffer != null) {
            return configHelper.getlogger().append(logBuffer);
        }
        return configHelper.getlogger();
    }


    /**
     * Each default result hook only closes both chains, so a subclass that overrides a hook should
     * call super to keep the ticker and the chain from running on.
     */
    protected void onConfigSucceed(LogMesBean mesBean) {
        handleCloseRxjavaObservable();
    }

    protected void onConfigFailed(Throwable throwable, LogMesBean mesBean) {
        handleCloseRxjavaObservable();
    }

    protected void onConfigRetry() {
        handleCloseRxjavaObservable();
    }

    /**
     * Verification over the internet, supplied by the subclass. It is merged with the local
     * verifications, or used on its own when the phone is on another network.
     */
    protected abstract Observable<Boolean> onVerfyByNetObservable();

    /**
     * A cancel path for subclasses. It stops both chains without calling any result hook.
     */
    protected void handleCancel() {
        handleCloseRxjavaObservable();
    }

    /**
     * The default emits one null immediately, so the flow goes straight to system settings. An
     * error from an override skips settings and goes directly to the retry dialog.
     */
    protected Observable<Void> onAutoConnectLoggerFailed(final String loggerSSID) {
        return Observable.just(null);
    }

    /**
     * The default also emits one null immediately. An error from an override reaches the retry
     * dialog only if it is one of the two settings-failure types.
     */
    protected Observable<Void> onAutoConnectRouterFailed(final String routerSSID) {
        return Observable.just(null);
    }

    /**
     * Called after a manual switch in settings succeeds, just before the ticker resumes.
     */
    protected void onConnectWiFiBySysSetSucceed() {

    }

    /**
     * Called with the current and target SSIDs when the manual logger switch in settings fails.
     */
    protected void onConnectWiFiBySysSetFailed(String currentSSID, String destSSID) {

    }


    private void handleCloseRxjavaObservable() {
        // The isUnsubscribed checks let this run repeatedly, for example from the timeout and then
        // from a result hook, with no extra effect.
        if (progressSubscription != null && !progressSubscription.isUnsubscribed()) {
            progressSubscription.unsubscribe();
        }
        if (configSubscription != null && !configSubscription.isUnsubscribed()) {
            configSubscription.unsubscribe();
        }
    }


    // 对于新LPB 只有观察到 logger 的ssid 消失 才算是配置成功
    private <T> Observable<T> onVerfyBynewLpb(String needObservedSSID, boolean isNewLpb) {
        // For LPB chips the logger SSID is watched. Every emission is turned into an error, so the
        // merged stream ends with it, and that error is later read as success.
        if (isNewLpb) {
            return wiFiHelper.observableSSIDIsDisapper(needObservedSSID)
                    .flatMap(new Func1<Boolean, Observable<T>>() {
                        @Override
                        public Observable<T> call(Boolean aBoolean) {
                            return Observable.error(new LoggerSSIDDisapperException());
                        }
                    });
        }

        // For any other chip an empty stream completes at once, and the merge keeps emitting the
        // polling results alone.
        return Observable.empty();
    }
}
