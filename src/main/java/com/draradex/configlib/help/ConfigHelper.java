/*
 * Runs Wi-Fi configuration of a logger as a single RxJava chain over one ConfigService. The chain
 * scans for the logger once the phone's Wi-Fi changes, sends OK, then asks for the version. The
 * status of the version reply picks the chip type, which decides the order of the mode, SSID, key
 * and Z commands. Every step reports its own status string through ConfigingShowStatusTf to the
 * caller's listener. Two pieces of state are shared across calls. deviceMac is set in the chain
 * and later read by verfyByRouterObservable, so that method must run after configObservable has
 * emitted its scan result. curLoggerChipType also stays set for callers to read afterwards.
 */
package com.draradex.configlib.help;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.configlib.R;
import com.draradex.configlib.constant.Type;
import com.draradex.configlib.rxjava.transformer.ConfigRetryTf;
import com.draradex.configlib.rxjava.transformer.ConfigingShowStatusTf;
import com.draradex.configlib.socket.api.netty.retbean.BaseRetBean;
import com.draradex.configlib.socket.api.netty.retbean.CollectorBean;
import com.draradex.configlib.socket.config.ConfigService;
import com.draradex.rxassist.transformer.CommonTf;
import com.draradex.rxnetaction.wifi.WiFiSecureType;
import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class ConfigHelper {
    /**
     * Filled only when the scan emits a CollectorBean; until then it is null, and
     * verfyByRouterObservable would pass null.
     */
    private String deviceMac;
    /**
     * Built once in the constructor; every command, the log buffer and the firmware version come
     * from this same instance.
     */
    private ConfigService configService;
    private final AbstractActivity ctx;

    /**
     * Stays null until the version reply is handled; it is set to A11 when that reply's status is
     * anything but 1, and to LPB when it is 1.
     */
    private Type.LoggerChipType curLoggerChipType = null;

    public Type.LoggerChipType getCurLoggerChipType() {
        return curLoggerChipType;
    }

    /**
     * Gives back the log buffer that ConfigService keeps.
     */
    public StringBuffer getlogger() {
        return configService.getLogBuffer();
    }


    public String getFirmware() {
        return configService.getFirmVersion();
    }

    /**
     * mAct serves both as the ConfigService context and as the source of the progress strings.
     */
    public ConfigHelper(AbstractActivity mAct) {
        this.configService = new ConfigService(mAct);
        this.ctx = mAct;
    }

    public Observable<Boolean> configObservable(final String ssid,
                                                String name,
                                                final String auth,
                                                final String encry,
                                                final String pwd,
                                                WiFiSecureType securityType,
                                                String wifi,
                                                final ConfigingShowStatusTf.ConfigProgressListener listener) {
        // The logger SSID is set before the scan observable is built below, so the scan runs with
        // this value.
        configService.setLoggerSSID(wifi);

        return configService.scanLoggerWhenWithWiFiChangedObservable()
                .compose(new ConfigingShowStatusTf<CollectorBean>(ctx, listener, ctx.getString(R.string.configlib_configingactivity_7)))

                .flatMap(new Func1<CollectorBean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(CollectorBean collectorBean) {
                        // The MAC is saved here so that verfyByRouterObservable can use it later.
                        deviceMac = collectorBean.getMac();
                        return configService.sendOk();
                    }
                })

                .delay(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Boolean, Observable<BaseRetBean>>() {
                    @Override
                    public Observable<BaseRetBean> call(Boolean v) {
                        // Runs 500 ms after sendOk emits, because of the delay above.
                        return configService.sendVer()
                                .compose(new ConfigingShowStatusTf<BaseRetBean>(ctx, listener, ctx.getString(R.string.configlib_configingactivity_8)));
                    }
                })

                .compose(new CommonTf<BaseRetBean>())
                .compose(new ConfigRetryTf<>(3, 1))

                .flatMap(new Func1<BaseRetBean, Observable<BaseRetBean>>() {
                    // CommonTf and ConfigRetryTf(3, 1), composed just above, wrap the whole chain
                    // upstream of this point: scan, OK and version.
                    @Override
                    public Observable<BaseRetBean> call(BaseRetBean v) {
                        //判断模块类型
                        if (v.getStatus() != 1) {
                            // Example: a version status of 0 or 2 takes this A11 branch, which
                            // sends FAPSTA_ON, then WMODE_STA, then WSSSID. A status of 1 skips to
                            // the LPB branch, which sends WSSSID straight away.
                            curLoggerChipType = Type.LoggerChipType.A11;
                            return configService.sendFAPSTA_ON()
                                    .compose(new ConfigingShowStatusTf<BaseRetBean>(ctx, listener, ctx.getString(R.string.configlib_configingactivity_10)))
                                    .flatMap(new Func1<BaseRetBean, Observable<BaseRetBean>>() {
                                        @Override
                                        public Observable<BaseRetBean> call(BaseRetBean v) {
                                            return configService.sendWMODE_STA()
                                                    .compose(new ConfigingShowStatusTf<BaseRetBean>(ctx, listener, ctx.getString(R.string.configlib_configingactivity_11)))
                                                    .flatMap(new Func1<BaseRetBean, Observable<BaseRetBean>>() {
                                                        @Override
                                                        public Observable<BaseRetBean> call(BaseRetBean v) {
                                                            return configService.sendWSSSID(ssid)
                                                                    .compose(new ConfigingShowStatusTf<BaseRetBean>(ctx, listener, ctx.getString(R.string.configlib_configingactivity_12)));
                                                        }
                                                    });
                                        }
                                    });

                        } else {
                            // LPB gets its WMODE_STA later, after the key has been sent.
                            curLoggerChipType = Type.LoggerChipType.LPB;
                            return configService.sendWSSSID(ssid)
                                    .compose(new ConfigingShowStatusTf<BaseRetBean>(ctx, listener, ctx.getString(R.string.configlib_configingactivity_9)));
                        }
                    }
                })

                .flatMap(new Func1<BaseRetBean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(BaseRetBean v) {
                        // Both chip types send the key, using auth, encry and pwd, once the SSID
                        // reply arrives.
                        return configService.sendWSKEY(auth, encry, pwd)
                                .compose(new ConfigingShowStatusTf<BaseRetBean>(ctx, listener, ctx.getString(R.string.configlib_configingactivity_13)))
                                .flatMap(new Func1<BaseRetBean, Observable<Boolean>>() {
                                    @Override
                                    public Observable<Boolean> call(BaseRetBean v) {
                                        // This reads the field set earlier in the same chain. A11
                                        // was already put into STA mode above, so it only needs Z;
                                        // LPB gets WMODE_STA first and then Z. Either way, the
                                        // Boolean that sendZ emits becomes the result of
                                        // configObservable.
                                        if (curLoggerChipType == Type.LoggerChipType.A11) {
                                            return configService.sendZ()
                                                    .compose(new ConfigingShowStatusTf<Boolean>(ctx, listener, ctx.getString(R.string.configlib_configingactivity_14)));
                                        } else {
                                            return configService.sendWMODE_STA()
                                                    .compose(new ConfigingShowStatusTf<BaseRetBean>(ctx, listener, ctx.getString(R.string.configlib_configingactivity_17)))
                                                    .flatMap(new Func1<BaseRetBean, Observable<Boolean>>() {
                                                        @Override
                                                        public Observable<Boolean> call(BaseRetBean v) {
                                                            return configService.sendZ()
                                                                    .compose(new ConfigingShowStatusTf<Boolean>(ctx, listener, ctx.getString(R.string.configlib_configingactivity_16)));
                                                        }
                                                    });
                                        }
                                    }
                                });


                    }

                });


    }


    /**
     * Asks for verification with the saved deviceMac and maps status 1 to true; any other status
     * maps to false.
     */
    public Observable<Boolean> verfyByRouterObservable(ConfigingShowStatusTf.ConfigProgressListener listener) {
        return configService.verfyByRouter(deviceMac)
                .compose(new ConfigingShowStatusTf<BaseRetBean>(ctx, listener, ctx.getString(R.string.configlib_configingactivity_26)))
                .compose(new CommonTf<BaseRetBean>())
                .map(new Func1<BaseRetBean, Boolean>() {
                    @Override
                    public Boolean call(BaseRetBean baseRetBean) {
                        if (baseRetBean.getStatus() == 1) {
                            Logger.d("verfy success by  router");
                            return true;
                        }
                        Logger.d("verfy failed by  router");
                        return false;
                    }
                });
    }

    /**
     * Like verfyByRouterObservable, but it asks the logger directly, needs no MAC and uses the
     * same progress string.
     */
    public Observable<Boolean> verfyByLoggerObservable(ConfigingShowStatusTf.ConfigProgressListener listener) {
        return configService.verfyByLogger()
                .compose(new ConfigingShowStatusTf<BaseRetBean>(ctx, listener, ctx.getString(R.string.configlib_configingactivity_26)))
                .compose(new CommonTf<BaseRetBean>())
                .map(new Func1<BaseRetBean, Boolean>() {
                    @Override
                    public Boolean call(BaseRetBean baseRetBean) {
                        if (baseRetBean.getStatus() == 1) {
                            Logger.d("verfy success by  logger");
                            return true;
                        }
                        Logger.d("verfy failed by  logger");
                        return false;
                    }
                });
    }
}
