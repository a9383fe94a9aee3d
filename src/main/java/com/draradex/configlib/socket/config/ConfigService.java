/*
 * Drives the offline setup of a WiFi logger with AT-style text commands sent to port 48899 at the
 * logger address from ConfigConstant, each wrapped as an RxJava 1 Observable. Each command method
 * builds a request bean and hands it to ConfigApi. It then composes ConfigLogTf with the shared
 * logBuffer, a timeout (all but sendZ), CommonTf, and ConfigRetryTf (all but sendZ). While
 * isObservableWifiChanged is set, commands that merge in the WiFi watcher fail with
 * LoggerConfigWiFiChangedException once the phone leaves the logger's SSID;
 * scanLoggerWhenWithWiFiChangedObservable sets the flag and sendZ clears it. Two checks follow
 * configuration: verfyByRouter probes over the router's network, and verfyByLogger chains scan,
 * +ok, WSLK and WANN to read the logger's link state.
 */
package com.draradex.configlib.socket.config;

import android.content.Context;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;

import com.draradex.commonutil.netutil.NetUtils;
import com.draradex.configlib.constant.ConfigConstant;
import com.draradex.configlib.exception.LoggerConfigUnknowException;
import com.draradex.configlib.exception.LoggerConfigWiFiChangedException;
import com.draradex.configlib.exception.LoggerConfigWslkException;
import com.draradex.configlib.rxjava.transformer.ConfigLogTf;
import com.draradex.configlib.rxjava.transformer.ConfigRetryTf;
import com.draradex.configlib.rxjava.transformer.ConfigWslkTf;
import com.draradex.configlib.socket.api.netty.ConfigApi;
import com.draradex.configlib.socket.api.netty.retbean.AtCommandSendBean;
import com.draradex.configlib.socket.api.netty.retbean.AtCommandWithExpRetBean;
import com.draradex.configlib.socket.api.netty.retbean.AtRetBean;
import com.draradex.configlib.socket.api.netty.retbean.BaseRetBean;
import com.draradex.configlib.socket.api.netty.retbean.CollectorBean;
import com.draradex.configlib.socket.api.netty.retbean.WANNRetBean;
import com.draradex.configlib.socket.api.netty.retbean.WSLKRetBean;
import com.draradex.configlib.utils.WiFiUtil;
import com.draradex.rxassist.transformer.CommonTf;
import com.draradex.rxnetaction.wifi.RxWifi;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ConfigService {

    private ConfigApi offlineApi;

    private Context ctx;

    private RxWifi rxWifi;

    /**
     * Arms the WiFi watcher: its filter passes nothing while this is false. Commands merged with
     * getWifiStatusObservable can therefore only fail on a WiFi drop between
     * scanLoggerWhenWithWiFiChangedObservable, which sets it, and the emission of sendZ, which
     * clears it.
     */
    private boolean isObservableWifiChanged = false;

    /**
     * SSID of the logger's own WiFi, set through setLoggerSSID; the watcher treats a disconnect as
     * leaving the logger only when the current connection is not this SSID.
     */
    private String loggerSSID;

    /**
     * Shared by every ConfigLogTf in this class and appended to directly by sendVer. setLoggerSSID
     * replaces it with a fresh buffer, so a reference taken earlier from getLogBuffer keeps only
     * the old record.
     */
    private StringBuffer logBuffer;//记录配置的指令

    /**
     * Used in seconds by each timeout(...) call. In scanLogger and verfyByRouter, one 7-second
     * window spans both the first probe and its fallback.
     */
    private final int RX_TIMEOUT_APPEND_AFTER_NETTY_TIMEOUT = 7;//netty超时之外附加的配置超时时间

    /**
     * Set only by sendVer, to the reply value, or to "no version ret" when no reply object came
     * back; null until sendVer has emitted.
     */
    private String firmVersion;//记录固件的版本号

    public ConfigService(Context ctx) {
        this.ctx = ctx;
        offlineApi = new ConfigApi();
        rxWifi = new RxWifi(ctx);
        logBuffer = new StringBuffer();
    }

    public StringBuffer getLogBuffer() {
        return logBuffer;
    }

    public String getFirmVersion() {
        return firmVersion;
    }

    /**
     * Also starts a new log buffer, so calling this marks the start of a fresh configuration
     * record.
     */
    public void setLoggerSSID(String loggerSSID) {
        this.loggerSSID = loggerSSID;
        logBuffer = new StringBuffer();
    }

    /**
     * 返回一个用于监听wifi连接状态模式变化的Observable,发射结束事件，检测到wifi状态变化
     * 这个监听是在发送配置指令时，离开logger会抛出一个异常，异常为配置异常，结束由发送指令产生的链接本身
     *
     * @return
     */
    private <T> Observable<T> getWifiStatusObservable() {
        // Emits no items. The filter passes only a DISCONNECTED supplicant state seen while the
        // watcher is armed and the phone is no longer on loggerSSID; first() takes the first such
        // event, and flatMap turns it into a LoggerConfigWiFiChangedException error that ends any
        // stream it is merged into. The filter reads isObservableWifiChanged and loggerSSID at
        // each event rather than at subscription, so changing them affects watchers already
        // subscribed.
        return rxWifi.observeSupplicantStateChanged()
                .filter(new Func1<SupplicantState, Boolean>() {
                    @Override
                    public Boolean call(SupplicantState supplicantState) {
                        WifiInfo wifiInfo = rxWifi.getCurrentWifiInfo();
                        return supplicantState == SupplicantState.DISCONNECTED && isObservableWifiChanged && !WiFiUtil.isConnectToSSID(wifiInfo, loggerSSID);
                    }
                })
                .first()
                .flatMap(new Func1<SupplicantState, Observable<T>>() {
                    @Override
                    public Observable<T> call(SupplicantState supplicantState) {
                        return Observable.error(new LoggerConfigWiFiChangedException("leave logger wifi，when configing"));
                    }
                });
    }

    /**
     * 寻找网关，同时监听是否离开logger wifi
     *
     * @return
     */
    public Observable<CollectorBean> scanLoggerWhenWithWiFiChangedObservable() {
        // The flag is set when this method is called, at assembly, not when the result is
        // subscribed; plain scanLogger neither sets the flag nor merges a watcher.
        isObservableWifiChanged = true;
        return scanLogger().mergeWith(getWifiStatusObservable());
    }

    /**
     * 寻找网关
     *
     * @return
     */
    public Observable<CollectorBean> scanLogger() {


        //Logger版本和指令不一样，需要做区分
        AtCommandSendBean atCommandSendBean1 = new AtCommandSendBean(ConfigConstant.getLoggerIp(ctx), 48899, "WIFIKIT-214028-READ");
        // Each probe bean carries 5 as its own request timeout, separate from the Rx timeout
        // applied to the whole chain below.
        atCommandSendBean1.setTimeout(5);
        // Second probe text, for loggers that do not answer the first; it is only sent after the
        // first chain errors.
        AtCommandSendBean atCommandSendBean3 = new AtCommandSendBean(ConfigConstant.getLoggerIp(ctx), 48899, "HF-A11ASSISTHREAD");
        atCommandSendBean3.setTimeout(5);


        // Order is WIFIKIT probe first, then on any error the HF-A11 probe. ConfigRetryTf is given
        // the explicit arguments 10 and 2, unlike the no-argument form most other commands use.
        return offlineApi.sendScanCommandOnce(atCommandSendBean1)
                .compose(new ConfigLogTf<CollectorBean>(logBuffer, "WIFIKIT-214028-READ"))
                .compose(new CommonTf<CollectorBean>())
                .onErrorResumeNext(offlineApi.sendScanCommandOnce(atCommandSendBean3)
                        .compose(new ConfigLogTf<CollectorBean>(logBuffer, "HF-A11ASSISTHREAD"))
                        .compose(new CommonTf<CollectorBean>())
                )
                .timeout(RX_TIMEOUT_APPEND_AFTER_NETTY_TIMEOUT, TimeUnit.SECONDS)
                .compose(new CommonTf<CollectorBean>())
                .compose(new ConfigRetryTf<CollectorBean>(10, 2));
    }

    /**
     * 发送+ok
     *
     * @return
     */
    public Observable<Boolean> sendOk() {
        // Sent with no expected reply. The timeout is applied before mergeWith, so it limits only
        // the command and not the WiFi watcher; the same order holds in the commands below.
        return offlineApi.sendAtCommandWithoutRet(new AtCommandSendBean(ConfigConstant.getLoggerIp(ctx), 48899, "+ok"))
                .compose(new ConfigLogTf<Boolean>(logBuffer, "+ok"))
                .timeout(RX_TIMEOUT_APPEND_AFTER_NETTY_TIMEOUT, TimeUnit.SECONDS)
                .mergeWith(getWifiStatusObservable())
                .compose(new CommonTf<Boolean>())
                .compose(new ConfigRetryTf<Boolean>());
    }

    /**
     * 查询版本
     *
     * @return
     */
    public Observable<BaseRetBean> sendVer() {
        // The expected reply is "HF". sendAtCommandWithValeRet returns the reply as an AtRetBean,
        // which the map below turns into a status bean.
        AtCommandWithExpRetBean atCommandWithExpRetBean = new AtCommandWithExpRetBean(ConfigConstant.getLoggerIp(ctx), 48899, "HF", "AT+VER\n\r");
        return offlineApi.sendAtCommandWithValeRet(atCommandWithExpRetBean)//validate
                .map(new Func1<AtRetBean, BaseRetBean>() {
                    @Override
                    public BaseRetBean call(AtRetBean atRetBean) {
                        BaseRetBean baseRetBean = new BaseRetBean();
                        // The version is recorded whether or not the check passes; for example, a
                        // reply lacking "HF" still sets firmVersion to that text but yields status
                        // -1.
                        firmVersion = atRetBean != null ? atRetBean.getValue() : "no version ret";
                        logBuffer.append(atRetBean != null ? atRetBean.getValue() : "no version ret");
                        // Status 1 only for a non-null reply whose value contains "HF"; a null
                        // reply gives -1.
                        if (atRetBean != null && atRetBean.getValue().contains("HF")) {
                            baseRetBean.setStatus(1);//成功
                        } else {
                            baseRetBean.setStatus(-1);//失败
                        }
                        return baseRetBean;
                    }
                })
                .compose(new ConfigLogTf<BaseRetBean>(logBuffer, "AT+VER\n\r"))
                .timeout(RX_TIMEOUT_APPEND_AFTER_NETTY_TIMEOUT, TimeUnit.SECONDS)
                .mergeWith(getWifiStatusObservable())
                .compose(new CommonTf<BaseRetBean>())
                .compose(new ConfigRetryTf<BaseRetBean>());
    }

    /**
     * 发送目标路由器ssid
     *
     * @param ssid
     * @return
     */
    public Observable<BaseRetBean> sendWSSSID(String ssid) {
        // The SSID is inserted verbatim, so "Home" gives "AT+WSSSID=Home\n\r"; the expected reply
        // is "+ok".
        String command = String.format("AT+WSSSID=%s\n\r", ssid);
        AtCommandWithExpRetBean atCommandWithExpRetBean = new AtCommandWithExpRetBean(ConfigConstant.getLoggerIp(ctx), 48899, "+ok", command);
        return offlineApi.sendAtCommand(atCommandWithExpRetBean)//+ok
                .compose(new ConfigLogTf<BaseRetBean>(logBuffer, command))
                .timeout(RX_TIMEOUT_APPEND_AFTER_NETTY_TIMEOUT, TimeUnit.SECONDS)
                .mergeWith(getWifiStatusObservable())
                .compose(new CommonTf<BaseRetBean>())
                .compose(new ConfigRetryTf<BaseRetBean>());
    }

    /**
     * 打开路由
     *
     * @return
     */
    public Observable<BaseRetBean> sendFAPSTA_ON() {
        // Fixed command with "+ok" as the expected reply, built on the same chain as sendWSSSID.
        AtCommandWithExpRetBean atCommandWithExpRetBean = new AtCommandWithExpRetBean(ConfigConstant.getLoggerIp(ctx), 48899, "+ok", "AT+FAPSTA=on\n\r");
        return offlineApi.sendAtCommand(atCommandWithExpRetBean)//+ok
                .compose(new ConfigLogTf<BaseRetBean>(logBuffer, "AT+FAPSTA=on\n\r"))
                .timeout(RX_TIMEOUT_APPEND_AFTER_NETTY_TIMEOUT, TimeUnit.SECONDS)
                .mergeWith(getWifiStatusObservable())
                .compose(new CommonTf<BaseRetBean>())
                .compose(new ConfigRetryTf<BaseRetBean>());
    }

    /**
     * 配置工作模式为sta
     *
     * @return
     */
    public Observable<BaseRetBean> sendWMODE_STA() {
        AtCommandWithExpRetBean atCommandWithExpRetBean = new AtCommandWithExpRetBean(ConfigConstant.getLoggerIp(ctx), 48899, "+ok", "AT+WMODE=STA\n\r");
        return offlineApi.sendAtCommand(atCommandWithExpRetBean)//+ok
                .compose(new ConfigLogTf<BaseRetBean>(logBuffer, "AT+WMODE=STA\n\r"))
                .timeout(RX_TIMEOUT_APPEND_AFTER_NETTY_TIMEOUT, TimeUnit.SECONDS)
                .mergeWith(getWifiStatusObservable())
                .compose(new CommonTf<BaseRetBean>())
                .compose(new ConfigRetryTf<BaseRetBean>());
    }

    /**
     * 查询目标路由器工作模式
     *
     * @param expWmodeRet
     * @return
     */
    public Observable<BaseRetBean> queryWMODEIS(final String expWmodeRet) {
        // Unlike the set commands, the caller's expWmodeRet is passed as the expected reply in
        // place of "+ok".
        AtCommandWithExpRetBean atCommandWithExpRetBean = new AtCommandWithExpRetBean(ConfigConstant.getLoggerIp(ctx), 48899, expWmodeRet, "AT+WMODE\n\r");
        return offlineApi.sendAtCommand(atCommandWithExpRetBean)
                .compose(new ConfigLogTf<BaseRetBean>(logBuffer, "AT+WMODE\n\r"))
                .timeout(RX_TIMEOUT_APPEND_AFTER_NETTY_TIMEOUT, TimeUnit.SECONDS)
                .mergeWith(getWifiStatusObservable())
                .compose(new CommonTf<BaseRetBean>())
                .compose(new ConfigRetryTf<BaseRetBean>());
    }

    /**
     * 发送路由器配置密码，启用路由
     *
     * @param atuh 路由器密码类型
     * @param ssid ssid路由器名称
     * @param key  路由器密码
     * @return
     */
    public Observable<BaseRetBean> sendWSKEY(String atuh, String ssid, String key) {
        // Fields are joined with commas in the order auth, ssid, key; for example, "A", "Home",
        // "k" gives "AT+WSKEY=A,Home,k\n\r".
        String command = String.format("AT+WSKEY=%s,%s,%s\n\r", atuh, ssid, key);
        AtCommandWithExpRetBean atCommandWithExpRetBean = new AtCommandWithExpRetBean(ConfigConstant.getLoggerIp(ctx), 48899, "+ok", command);

        return offlineApi.sendAtCommand(atCommandWithExpRetBean)//+ok
                .compose(new ConfigLogTf<BaseRetBean>(logBuffer, String.format("AT+WSKEY=%s,%s\n\r", atuh, ssid)))//router 密码不记入日志
                .timeout(RX_TIMEOUT_APPEND_AFTER_NETTY_TIMEOUT, TimeUnit.SECONDS)
                .mergeWith(getWifiStatusObservable())
                .compose(new CommonTf<BaseRetBean>())
                .compose(new ConfigRetryTf<BaseRetBean>());
    }

    /**
     * 发送重启命令
     *
     * @return
     */
    public Observable<Boolean> sendZ() {
        // Has no timeout and no ConfigRetryTf, unlike the other commands. The WiFi watcher is
        // still merged, so a drop that arrives before this emits can still fail the call.
        AtCommandSendBean bean = new AtCommandSendBean(ConfigConstant.getLoggerIp(ctx), 48899, "AT+Z\n\r");
        return offlineApi.sendAtCommandWithoutRet(bean)
                .compose(new ConfigLogTf<Boolean>(logBuffer, "AT+Z"))
                .mergeWith(getWifiStatusObservable())
                .compose(new CommonTf<Boolean>())
                .doOnNext(new Action1<Boolean>() {
                    // Disarms the watcher once the restart command has emitted, so the WiFi loss
                    // that follows the logger restarting is no longer turned into an error by
                    // watchers still subscribed.
                    @Override
                    public void call(Boolean aBoolean) {
                        isObservableWifiChanged = false;
                    }
                });
    }

    /**
     * 发送wslk
     *
     * @return
     */
    public Observable<WSLKRetBean> sendWSLK() {
        // No WiFi watcher is merged here; inside verfyByLogger, the sendOk step earlier in the
        // chain carries one.
        AtCommandSendBean bean = new AtCommandSendBean(ConfigConstant.getLoggerIp(ctx), 48899, "AT+WSLK\n\r");
        return offlineApi.sendWSLK(bean)
                .compose(new ConfigLogTf<WSLKRetBean>(logBuffer, "AT+WSLK"))
                .timeout(RX_TIMEOUT_APPEND_AFTER_NETTY_TIMEOUT, TimeUnit.SECONDS)
                .compose(new CommonTf<WSLKRetBean>())
                .compose(new ConfigRetryTf<WSLKRetBean>());
    }

    /**
     * 发送WANN
     *
     * @return
     */
    public Observable<WANNRetBean> sendWANN() {
        // Same chain as sendWSLK; the WANNRetBean carries the address, mask and gateway that
        // verfyByLogger checks.
        AtCommandSendBean bean = new AtCommandSendBean(ConfigConstant.getLoggerIp(ctx), 48899, "AT+WANN\n\r");
        return offlineApi.sendWANN(bean)
                .compose(new ConfigLogTf<WANNRetBean>(logBuffer, "AT+WANN"))
                .timeout(RX_TIMEOUT_APPEND_AFTER_NETTY_TIMEOUT, TimeUnit.SECONDS)
                .compose(new CommonTf<WANNRetBean>())
                .compose(new ConfigRetryTf<WANNRetBean>());
    }

    /**
     * 验证结果
     * 批量验证
     *
     * @param atRet
     * @return
     */
    public Observable<BaseRetBean> verfyByRouter(final String atRet) {
        // Verification goes to the subnet broadcast address because, once on the router, the
        // logger's own address is not known; a saved logger address stands in for the broadcast.
        InetAddress inetAddress;
        // Picks the target: when the configured logger IP equals ConfigConstant.LOGGER_IP, the
        // broadcast address from NetUtils is used; otherwise the configured address is resolved by
        // name.
        try {
            inetAddress = ConfigConstant.LOGGER_IP.equals(ConfigConstant.getLoggerIp(ctx)) ? NetUtils.getBroadcastAddress(ctx) : InetAddress.getByName(ConfigConstant.getLoggerIp(ctx));
        } catch (UnknownHostException e) {
            // A resolution failure is returned as an error Observable rather than thrown, so the
            // caller receives it through onError.
            return Observable.error(e);
        }

        // Both beans carry the caller's atRet as the expected reply and a 5-second request
        // timeout; atRet is also passed separately to sendVertify.
        final AtCommandWithExpRetBean atCommandSendBean = new AtCommandWithExpRetBean(inetAddress.getHostAddress(), 48899, atRet, "WIFIKIT-214028-READ");
        atCommandSendBean.setTimeout(5);
        final AtCommandWithExpRetBean atCommandSendBean1 = new AtCommandWithExpRetBean(inetAddress.getHostAddress(), 48899, atRet, "HF-A11ASSISTHREAD");
        atCommandSendBean1.setTimeout(5);

        // Order here is the reverse of scanLogger: the HF-A11 probe goes first, and WIFIKIT
        // follows on error. The 7-second timeout spans both, and ConfigRetryTf receives 10, 5 and
        // a LoggerConfigUnknowException instance.
        return offlineApi.sendVertify(atCommandSendBean1, atRet)
                .compose(new ConfigLogTf<BaseRetBean>(logBuffer, "HF-A11ASSISTHREAD"))
                .compose(new CommonTf<BaseRetBean>())
                .onErrorResumeNext(offlineApi.sendVertify(atCommandSendBean, atRet)
                        .compose(new ConfigLogTf<BaseRetBean>(logBuffer, "WIFIKIT-214028-READ"))
                        .compose(new CommonTf<BaseRetBean>())
                )
                .timeout(RX_TIMEOUT_APPEND_AFTER_NETTY_TIMEOUT, TimeUnit.SECONDS)
                .compose(new CommonTf<BaseRetBean>())
                .compose(new ConfigRetryTf<BaseRetBean>(10, 5, new LoggerConfigUnknowException("unknow")));
    }

    /**
     * Runs scan, +ok, a 500 ms pause, WSLK and then WANN in sequence, each step subscribed from
     * the previous one's emission. The result is a status bean, 1 when the logger reports a
     * non-zero address, mask and gateway and -1 otherwise; other errors still propagate.
     */
    public Observable<BaseRetBean> verfyByLogger() {
        return scanLogger()
                .flatMap(new Func1<CollectorBean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(CollectorBean collectorBean) {
                        return sendOk();
                    }
                })
                .delay(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Boolean, Observable<BaseRetBean>>() {
                    @Override
                    public Observable<BaseRetBean> call(Boolean aBoolean) {
                        return sendWSLK()
                                .flatMap(new Func1<WSLKRetBean, Observable<Boolean>>() {
                                    @Override
                                    public Observable<Boolean> call(WSLKRetBean wslkRetBean) {
                                        // "Disconnected" or "RF Off" is taken as no router link,
                                        // so WANN is skipped and the else branch below emits
                                        // status -1.
                                        if (wslkRetBean.getMessage().equals("Disconnected") || wslkRetBean.getMessage().equals("RF Off")) {
                                            return Observable.just(false);
                                        } else {
                                            return Observable.just(true);
                                        }
                                    }
                                })
                                .compose(new CommonTf<Boolean>())
                                .flatMap(new Func1<Boolean, Observable<BaseRetBean>>() {
                                    @Override
                                    public Observable<BaseRetBean> call(Boolean aBoolean) {
                                        if (aBoolean) {
                                            return sendWANN()
                                                    .flatMap(new Func1<WANNRetBean, Observable<BaseRetBean>>() {
                                                        @Override
                                                        public Observable<BaseRetBean> call(WANNRetBean wannRetBean) {
                                                            if (!wannRetBean.getAddress().equals("0.0.0.0,0.0") && !wannRetBean.getMask().equals("0.0.0.0") && !wannRetBean.getGateway().equals("0.0.0.0")) {
                                                                BaseRetBean bean = new BaseRetBean();
                                                                bean.setStatus(1);
                                                                return Observable.just(bean);
                                                            }
                                                            return Observable.error(new LoggerConfigWslkException("current logger ip: " +wannRetBean.getAddress()));
                                                        }
                                                    })//validate
                                                    .compose(new ConfigWslkTf<BaseRetBean>())
                                                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends BaseRetBean>>() {
                                                        @Override
                                                        public Observable<? extends BaseRetBean> call(Throwable throwable) {
                                                            if (throwable instanceof LoggerConfigWslkException) {
                                                                BaseRetBean bean = new BaseRetBean();
                                                                bean.setStatus(-1);
                                                                return Observable.just(bean);
                                                            } else {
                                                                return Observable.error(throwable);
                                                            }
                                                        }
                                                    });

                                        } else {
                                            // No-link branch: status -1 is emitted directly
                                            // without querying WANN.
                                            BaseRetBean bean = new BaseRetBean();
                                            bean.setStatus(-1);
                                            return Observable.just(bean);
                                        }
                                    }
                                })
                                .compose(new CommonTf<BaseRetBean>());
                    }
                });
    }
}
