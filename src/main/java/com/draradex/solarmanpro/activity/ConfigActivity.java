/*
 * Runs the logger configuration flow provided by DefaultConfigingActivity and decides where to go
 * afterwards. It can be started from a plant detail screen, with a plant id, or from home, without
 * one; the id chooses which screen successToNext returns to. After success or a retry, if the
 * phone is still joined to a network whose SSID looks like AP_ followed by digits, a dialog offers
 * the Wi-Fi settings. onVerfyByNetObservable checks the logger's last frame on the server and
 * treats a changed frame time as proof of success. Both config success and failure are sent to
 * ACRA as silent reports carrying logger details.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.ginlong.pro.R;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.configlib.activity.DefaultConfigingActivity;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.bean.LogMesBean;
import com.draradex.configlib.exception.WrapperConfigErrorException;
import com.draradex.configlib.exception.WrapperConfigSuccessException;
import com.draradex.rxnetaction.wifi.RxWifi;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.exception.ConfigServerVerfyNoEnoughDataException;
import com.draradex.solarmanpro.http.api.ServiceImpl.LoggerServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetLastFrameRetBean;
import com.draradex.solarmanpro.rxjava.transformer.LoggerStatusCheckTransformer;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.orhanobut.logger.Logger;

import org.acra.ACRA;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ConfigActivity extends DefaultConfigingActivity {
    /**
     * 0 means no plant id was supplied, which is the home entry point.
     */
    private long plantId;

    /**
     * Carries both the config parameters and the plant id that later selects PlantMainActivity.
     */
    public static void startFromPlantDetail(Activity pActivity, long plantId, ConfigParam configParam) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("configParam", configParam);
        bundle.putLong("plantId", plantId);
        ActivityUtils.startActivity_(pActivity, ConfigActivity.class, bundle);

    }

    /**
     * Omits plantId, so onCreate reads the default 0.
     */
    public static void startFromHome(Activity pActivity, ConfigParam configParam) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("configParam", configParam);
        ActivityUtils.startActivity_(pActivity, ConfigActivity.class, bundle);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with the stack manager so that popTopActivitys calls made here can act on
        // this screen.
        ActivityManager.getStackManager().pushActivity(this);
        plantId = getIntent().getLongExtra("plantId", 0);
    }

    @Override
    protected void onFailed() {
        super.onFailed();
        ActivityUtils.finish_(this);
    }

    @Override
    protected void onConfigRetry() {
        super.onConfigRetry();
        //判断网络
        RxWifi rxWifi = new RxWifi(this);
        WifiInfo wifiConnectInfo = rxWifi.getCurrentWifiInfo();
        // Android may report the SSID wrapped in quotes, so the pattern accepts an optional quote
        // at each end: "AP_1234" with or without quotes matches, while "Home" or "AP_x1" does not.
        // Only a completed association counts; otherwise the stack manager is asked to pop with
        // ScanDataLoggerActivity.
        if (wifiConnectInfo != null && wifiConnectInfo.getSupplicantState() == SupplicantState.COMPLETED && !TextUtils.isEmpty(wifiConnectInfo.getSSID()) && wifiConnectInfo.getSSID().matches("\"?AP_[0-9]+\"?")) {
            showWiFiTip(wifiConnectInfo.getSSID());
        } else
            ActivityManager.getStackManager().popTopActivitys(ScanDataLoggerActivity.class);
    }

    @Override
    protected void onSuccess() {
        super.onSuccess();
        //判断网络
        RxWifi rxWifi = new RxWifi(this);
        WifiInfo wifiConnectInfo = rxWifi.getCurrentWifiInfo();
        // Same network check as onConfigRetry; without an AP_ network, flow continues straight to
        // successToNext.
        if (wifiConnectInfo != null && wifiConnectInfo.getSupplicantState() == SupplicantState.COMPLETED && !TextUtils.isEmpty(wifiConnectInfo.getSSID()) && wifiConnectInfo.getSSID().matches("\"?AP_[0-9]+\"?")) {
            showWiFiTip(wifiConnectInfo.getSSID());
        } else
            successToNext();

    }

    /**
     * The positive button only opens the system Wi-Fi settings and leaves this screen in place;
     * the negative button continues with successToNext.
     */
    private void showWiFiTip(String ssid) {
        new CustomAlertDialog.Builder(this)
                .setTitle(String.format(mAppContext.getString(R.string.configresultactivity_9), ssid))
                .setPositiveButton(mAppContext.getString(R.string.configresultactivity_10),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                startActivity(intent);
                            }
                        })
                .setNegativeButton(mAppContext.getString(R.string.configresultactivity_11),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                successToNext();
                            }
                        })
                .create()
                .show();
    }

    private void successToNext() {
        // The plant id picks the target: 0 gives MainActivity, any other value PlantMainActivity.
        if (plantId == 0)
            ActivityManager.getStackManager().popTopActivitys(MainActivity.class);
        else
            ActivityManager.getStackManager().popTopActivitys(PlantMainActivity.class);
    }

    //用于记录首次第一次校验服务器更新数据的时间，后续查询，与第一次查询时间对比
    private long loggerFirstUpdateTime = 0;

    @Override
    protected Observable<Boolean> onVerfyByNetObservable() {
        // Queries the logger's last frame by serial number and compares frame times across calls.
        // The first call only records the time and fails; a later call succeeds when its time
        // differs: first "2020-01-01 10:00:00", later "2020-01-01 10:05:00" gives a 300000 ms
        // difference and emits true, while the same time emits the error again.
        return LoggerServiceImpl.getloggerLastFrame(configParam.getLoggerSn(), false, this)
                .flatMap(new Func1<GetLastFrameRetBean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(GetLastFrameRetBean getLastFrameRetBean) {
                        //第一次查询只记录更新时间，不算成功
                        if (loggerFirstUpdateTime == 0) {
                            // If this parse yields 0, the field stays 0 and the next call is again
                            // treated as the first.
                            loggerFirstUpdateTime = DateTimeUtil.getMillisFromString(getLastFrameRetBean.getLastDate(), "yyyy-MM-dd HH:mm:ss");
                            return Observable.error(new ConfigServerVerfyNoEnoughDataException());
                        }
                        long secondLoggerUpdataTime = DateTimeUtil.getMillisFromString(getLastFrameRetBean.getLastDate(), "yyyy-MM-dd HH:mm:ss");
                        long timeDiff = secondLoggerUpdataTime - loggerFirstUpdateTime;
                        // Any change counts, including an earlier time, because only non-zero is
                        // tested.
                        if (timeDiff!=0){
                            Logger.d("verfy success by  server");
                            return Observable.just(true);
                        } else {
                            return Observable.error(new ConfigServerVerfyNoEnoughDataException());
                        }
                    }
                })
                .compose(new LoggerStatusCheckTransformer<Boolean>())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.d("verfy failed by  server");
                    }
                });
    }

    @Override
    protected void onConfigFailed(Throwable e, LogMesBean mesBean) {
        // Attaches command flow, chip type, firmware version, logger serial and user id as custom
        // data, then files a silent report so the failure is recorded without crashing the app.
        super.onConfigFailed(e, mesBean);
        UserBean userBean = UserDao.getInStance().getUserBean();
        ACRA.getErrorReporter().putCustomData("commandFlow", mesBean.getCommondFlow());
        ACRA.getErrorReporter().putCustomData("chipType", "" + mesBean.getChipType());
        ACRA.getErrorReporter().putCustomData("firmwareVersion", mesBean.getFirmwareVersion());
        // An empty serial is sent when configParam is null.
        ACRA.getErrorReporter().putCustomData("loggersn", configParam != null ? configParam.getLoggerSn() : "");
        // "0" is sent when no user is stored.
        ACRA.getErrorReporter().putCustomData("uid", userBean == null ? "0" : "" + userBean.getUid());
        ACRA.getErrorReporter().handleSilentException(new WrapperConfigErrorException());
    }

    @Override
    protected void onConfigSucceed(LogMesBean mesBean) {
        super.onConfigSucceed(mesBean);
        UserBean userBean = UserDao.getInStance().getUserBean();
        ACRA.getErrorReporter().putCustomData("commandFlow", mesBean.getCommondFlow());
        ACRA.getErrorReporter().putCustomData("chipType", "" + mesBean.getChipType());
        ACRA.getErrorReporter().putCustomData("firmwareVersion", mesBean.getFirmwareVersion());
        ACRA.getErrorReporter().putCustomData("loggersn", configParam != null ? configParam.getLoggerSn() : "");
        ACRA.getErrorReporter().putCustomData("uid", userBean == null ? "0" : "" + userBean.getUid());
        ACRA.getErrorReporter().handleSilentException(new WrapperConfigSuccessException());
    }
}
