/*
 * Maps integer ids of built-in home-screen modules to a label, an icon and a launch action, and
 * answers whether a module is supported, newly added or usable without login. Labels and icons
 * come from fixed switches, so an id missing there falls back to innerapphelper_14 or
 * btn_home_all. startTo and isNewAddAppModule share two SharedPreferences flags: the badge check
 * reads them with a default of true, and launching module 5 or 12 writes false, so a module counts
 * as new only until it is first opened. isAvailableApp accepts exactly the ids that startTo
 * handles; every other id reaches its toast branch.
 */
package com.draradex.solarmanpro.help;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ginlong.pro.R;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.activity.AccountStatisticActivity;
import com.draradex.solarmanpro.activity.AppListActivity;
import com.draradex.solarmanpro.activity.CtrlDeviceListActivity;
import com.draradex.solarmanpro.activity.DeviceActivity;
import com.draradex.solarmanpro.activity.OrderHomePageActivity;
import com.draradex.solarmanpro.activity.ScanDataLoggerActivity;
import com.draradex.solarmanpro.activity.WarningsActivity;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.BuildinAppBean;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.util.ToastUtil;

import java.util.ArrayList;

public class InnerAppHelper {

    /**
     * Ids 1 to 13 use the innerapphelper string with the same number, id 14 uses
     * innerapphelper_16, and every other id, including 15, gets innerapphelper_14.
     */
    public static String parseAppNameByAppId(int appId) {

        String name;
        switch (appId) {
            case 1:
                name = MyApplication.getAppContext().getString(R.string.innerapphelper_1);
                break;
            case 2:
                name = MyApplication.getAppContext().getString(R.string.innerapphelper_2);
                break;
            case 3:
                name = MyApplication.getAppContext().getString(R.string.innerapphelper_3);
                break;
            case 4:
                name = MyApplication.getAppContext().getString(R.string.innerapphelper_4);
                break;
            case 5:
                name = MyApplication.getAppContext().getString(R.string.innerapphelper_5);
                break;
            case 6:
                name = MyApplication.getAppContext().getString(R.string.innerapphelper_6);
                break;
            case 7:
                name = MyApplication.getAppContext().getString(R.string.innerapphelper_7);
                break;
            case 8:
                name = MyApplication.getAppContext().getString(R.string.innerapphelper_8);
                break;
            case 9:
                name = MyApplication.getAppContext().getString(R.string.innerapphelper_9);
                break;
            case 10:
                name = MyApplication.getAppContext().getString(R.string.innerapphelper_10);
                break;
            case 11:
                name = MyApplication.getAppContext().getString(R.string.innerapphelper_11);
                break;
            case 12:
                name = MyApplication.getAppContext().getString(R.string.innerapphelper_12);
                break;
            case 13:
                name = MyApplication.getAppContext().getString(R.string.innerapphelper_13);
                break;
            case 14:
                name = MyApplication.getAppContext().getString(R.string.innerapphelper_16);
                break;
            default:
                name = MyApplication.getAppContext().getString(R.string.innerapphelper_14);
                break;
        }

        return name;
    }

    /**
     * Starts from btn_home_all, so any id outside 1 to 14, such as 15, keeps that icon.
     */
    public static int parseAppDrawableResByAppId(int appId) {
        int res = R.drawable.btn_home_all;
        switch (appId) {
            case 1:
                res = R.drawable.btn_home_plant;
                break;
            case 2:
                res = R.drawable.btn_home_device;
                break;
            case 3:
                res = R.drawable.btn_home_alert;
                break;
            case 4:
                res = R.drawable.btn_home_intention;
                break;
            case 5:
                res = R.drawable.btn_home_bluetooth;
                break;
            case 6:
                res = R.drawable.btn_home_config;
                break;
            case 7:
                res = R.drawable.btn_home_control;
                break;
            case 8:
                res = R.drawable.btn_home_chongzhi;
                break;
            case 9:
                res = R.drawable.btn_home_bijiao;
                break;
            case 10:
                res = R.drawable.btn_home_chanpinku;
                break;
            case 11:
                res = R.drawable.btn_home_zuwang;
                break;
            case 12:
                res = R.drawable.btn_home_gongdan;
                break;
            case 13:
                res = R.drawable.btn_home_upgrade;
                break;
            case 14:
                res = R.drawable.btn_scan_datalogger;
                break;
        }

        return res;
    }

    /**
     * activity is used by every branch, including the default toast, so it must be non-null;
     * fragment and apps are read only for id 15, which forwards them to AppListActivity.
     */
    public static void startTo(int appId, Activity activity, Fragment fragment, ArrayList<BuildinAppBean> apps) {
        switch (appId) {
            case 1:
                UserBean loginUser = UserDao.getInStance().getUserBean();
                if (loginUser != null) {
                    loginUser.getUid();
                    loginUser.getCompanyId();
                }
                AccountStatisticActivity.startFrom(activity);
                break;
            case 2:
                DeviceActivity.startFrom(activity);
                break;
            case 3:
                WarningsActivity.startFrom(activity);
                break;
            // Writing false to IS_FIRST_ADD_BLUETOOTH is what makes isNewAddAppModule stop
            // reporting module 5 as new.
            case 5:
                // 首次进入蓝牙调试模块的页面
                SharedPrefUtil.putBoolean(activity, SharedPreKey.IS_FIRST_ADD_BLUETOOTH, false);

                UserBean userBean = UserDao.getInStance().getUserBean();
                // The uid sent is -1 when no user is stored or the stored uid is 0; e.g. a stored
                // uid of 0 is sent as -1, while 42 is sent unchanged.
                long uid = -1;
                if (userBean != null) {
                    uid = userBean.getUid();

                    if (uid == 0) {
                        uid = -1;
                    }
                }

                // Navigation goes through ARouter by route path rather than a direct class
                // reference, carrying the uid as a long extra named uid.
                ARouter.getInstance()
                    .build("/com/draradex/component/bluetooth/activity/BluetoothScanAndConnectActivity")
                    .withLong("uid", uid)
                            .navigation();
                break;
            case 6:
                // Ids 6 and 14 both open ScanDataLoggerActivity and differ only in which start
                // method, and so which action, is used.
                ScanDataLoggerActivity.startByScanConfigAction(activity);
                break;
            case 7:
                CtrlDeviceListActivity.startFrom(activity);
                break;
            case 12:
                // 首次进入工单模块
                SharedPrefUtil.putBoolean(activity, SharedPreKey.IS_FIRST_ADD_ORDER, false);

                // The IS_FIRST_ADD_ORDER flag is cleared before the order home page opens, so
                // isNewAddAppModule no longer flags module 12.
                OrderHomePageActivity.startFrom(activity);
                break;
            case 14:
                ScanDataLoggerActivity.startByScanDataLoggerAction(activity);
                break;
            case 15:
                AppListActivity.startFrom(activity, fragment, apps);
                break;
            default:
                // Reached for every id that isAvailableApp rejects; the toast is shown on the
                // activity's application context.
                ToastUtil.showViewToastShort(activity.getApplicationContext(), MyApplication.getAppContext().getString(R.string.innerapphelper_15), -1);
                break;
        }
    }

    /**
     * Only ids 5 and 12 can be new; their flag defaults to true, so a module never opened through
     * startTo reports true, and every other id reports false.
     */
    public static boolean isNewAddAppModule(int appId, Context context) {
        boolean newModule = false;

        switch (appId) {
            // 1.蓝牙调试模块
            case 5:
                newModule = SharedPrefUtil.getBoolean(context, SharedPreKey.IS_FIRST_ADD_BLUETOOTH, true);
                break;
            // 2.工单模块
            case 12:
                newModule = SharedPrefUtil.getBoolean(context, SharedPreKey.IS_FIRST_ADD_ORDER, true);
                break;
        }

        return newModule;
    }

    /**
     * 是否是目前支持的模块
     */
    public static boolean isAvailableApp(int appId) {
        // The accepted ids are the same as the cases of startTo, so a module added to one switch
        // has to be added to the other to be launchable.
        boolean isAvailable;

        switch (appId) {
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
            case 12:
            case 14:
            case 15:
                isAvailable = true;
                break;
            default:
                isAvailable = false;
                break;
        }

        return isAvailable;
    }

    /**
     * 是否为不需要登录用户校验的模块
     *
     * @return true：不需要校验，false：需要校验
     */
    public static boolean isSupportTouristModel(int appId) {
        // Only ids 5, 6 and 14 skip the login check, and all three are also accepted by
        // isAvailableApp.
        boolean isSupport;

        switch (appId) {
            case 5: // 蓝牙调试模块
            case 6: // 配置模块
            case 14: // 数采数据直连模块
                isSupport = true;
                break;
            default:
                isSupport = false;
                break;
        }

        return isSupport;
    }

}
