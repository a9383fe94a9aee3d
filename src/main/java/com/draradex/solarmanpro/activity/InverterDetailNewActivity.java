/*
 * Shows one inverter's detail screen: the launching screen's extras and a parameter table from an
 * asset set up the state, and the detail request is then started through the pull-to-refresh view.
 * Each response refills the header, the info row and the energy figures, and rebuilds the tab list
 * from whichever real-time lists the device reports. Two tab layouts are kept in step, and the
 * second is shown pinned once the page scrolls past a set position. The "more" button opens a grid
 * of actions whose entries depend on plantId, collectorSn and isCanDelete. Public getters let
 * other components read the latest response state.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonSlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.GridPopEntity;
import com.draradex.solarmanpro.bean.InverterParamBean;
import com.draradex.solarmanpro.bean.InverterParamsBean;
import com.draradex.solarmanpro.bean.TabEntity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.solarmanpro.event.DeleteDeviceEvent;
import com.draradex.solarmanpro.fragment.AmmeterFragment;
import com.draradex.solarmanpro.fragment.BMSFragment;
import com.draradex.solarmanpro.fragment.BypassFragment;
import com.draradex.solarmanpro.fragment.EPMFragment;
import com.draradex.solarmanpro.fragment.GeneratorGridFragment;
import com.draradex.solarmanpro.fragment.InverterBatteryFragment;
import com.draradex.solarmanpro.fragment.InverterElecPowerFragment;
import com.draradex.solarmanpro.fragment.InverterElectricityFragment;
import com.draradex.solarmanpro.fragment.InverterHistoryFragment;
import com.draradex.solarmanpro.fragment.InverterPowerGridFragment;
import com.draradex.solarmanpro.fragment.InverterTempGridFragment;
import com.draradex.solarmanpro.fragment.InverterUPSFragment;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.InverterServiceImpl;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterDetailRetBean;
import com.draradex.solarmanpro.pop.GridPop;
import com.draradex.solarmanpro.pop.TipRightPop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.FileUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.draradex.solarmanpro.view.InverterInfoItemView;
import com.draradex.solarmanpro.widget.AlwaysMarqueeTextView;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Keeps the state of one detail screen: afterView fills it from the extras and the current user,
 * and every successful detail response overwrites the device, datalogger, serial and tab fields.
 */
public class InverterDetailNewActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.tvDate)
    AlwaysMarqueeTextView tvDate;
    @BindView(R.id.scrollView)
    SubScrollView scrollView;
    @BindView(R.id.btnMore)
    SubImageButton btnMore;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.tvSn)
    SubTextView tvSn;
    @BindView(R.id.tvName)
    SubTextView tvName;
    @BindView(R.id.tvPower)
    SubTextView tvPower;
    @BindView(R.id.tvBrand)
    SubTextView tvBrand;

    @BindView(R.id.lyRoot)
    RelativeLayout lyRoot;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    @BindView(R.id.tab)
    CommonSlidingTabLayout tab;
    @BindView(R.id.tab_)
    CommonSlidingTabLayout tab_;
    @BindView(R.id.frContent)
    FrameLayout frContent;

    @BindView(R.id.btnAlert)
    SubImageButton btnAlert;
    @BindView(R.id.lyInfo)
    LinearLayout lyInfo;

    @BindView(R.id.lyPower)
    LinearLayout lyPower;
    @BindView(R.id.tvDayEnergy)
    SubTextView tvDayEnergy;
    @BindView(R.id.tvMonthEnergy)
    SubTextView tvMonthEnergy;
    @BindView(R.id.tvYearEnergy)
    SubTextView tvYearEnergy;
    @BindView(R.id.tvTotalEnergy)
    SubTextView tvTotalEnergy;
    /**
     * May be null when the screen was not opened with a plant; upDateUI then takes it from the
     * response, and its presence decides the plant entry, the delete dialog and the device-linked
     * order.
     */
    private String plantId;

    /**
     * Maps a parameter key to its localized name and unit; it is built once in parseRealViewStruct
     * and stays empty if the asset is missing or cannot be parsed.
     */
    private Map<String, InverterParamBean> inverterParamsMaps;
    private String deviceId;
    private String deviceName;
    private String companyId;
    /**
     * Only sets the status icon before the first response arrives; it defaults to 2 when the extra
     * is absent.
     */
    private int deviceState;

    /**
     * Filled from the response; while it is null or empty, the edit action returns early and the
     * collector entry is left out of the popup.
     */
    private String collectorSn;
    private String deviceSn;

    /**
     * Fixed once in initView from the plantId passed at launch, so a plantId learned later from
     * the response does not enable deletion.
     */
    private boolean isCanDelete = false;

    /**
     * Null until the first successful response; the delete, station, order and alert paths each
     * check it before use.
     */
    private GetInverterDetailRetBean.DeviceWapperBean deviceWapperBean;
    private GetInverterDetailRetBean.DataloggerWapperBean dataloggerWapperBean;
    private String[] mTitles = null;
    /**
     * Parallel lists: the title at index i belongs to the fragment at index i, and both are
     * replaced together on every response.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Defaults to true and is forwarded to the plant, collector and alert screens opened from
     * here.
     */
    private boolean isCanCreateOrder = true;
    private TipRightPop tipRightPop;
    private GridPop mGridPop;
    /**
     * Request code that onActivityResult matches to refresh after an edit.
     */
    private static final int REQ_EDIT = 18;

    // 详情页
    public static void startFrom(Activity activity, String deviceId, String deviceName) {
        // Keys not put here fall back in afterView: plantId stays null, deviceState becomes 2 and
        // isCanCreateOrder becomes true.
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("deviceName", deviceName);
        AppUtil.startActivity_(activity, InverterDetailNewActivity.class, bundle);
    }

    public static void startFrom(Activity activity, String deviceId, String deviceName, boolean isCanCreateOrder) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("deviceName", deviceName);
        bundle.putBoolean("isCanCreateOrder", isCanCreateOrder);
        AppUtil.startActivity_(activity, InverterDetailNewActivity.class, bundle);
    }

    /**
     * The only launch variant that passes plantId, so it is the only one that makes deletion
     * available.
     */
    public static void startFrom(Activity activity, String plantId, String deviceId, String deviceName, boolean isCanCreateOrder) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putString("deviceId", deviceId);
        bundle.putString("deviceName", deviceName);
        bundle.putBoolean("isCanCreateOrder", isCanCreateOrder);
        AppUtil.startActivity_(activity, InverterDetailNewActivity.class, bundle);
    }

    // 详情页   工单
    public static void startFromByOrder(Activity activity, String deviceId,
                                        String deviceName) {
        // Same as the two-argument startFrom, except that isCanCreateOrder is forced to false.
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("deviceName", deviceName);
        bundle.putBoolean("isCanCreateOrder", false);
        AppUtil.startActivity_(activity, InverterDetailNewActivity.class, bundle);
    }

    /**
     * The state text is turned into an int through StringUtil.getIntValue. The companyId extra is
     * not read by afterView, which takes the company from the logged-in user instead.
     */
    public static void startFrom(Activity activity, String companyId, String deviceId, String deviceName, String deviceStateText) {

        Bundle bundle = new Bundle();
        bundle.putString("companyId", companyId);
        bundle.putString("deviceId", deviceId);
        bundle.putString("deviceName", deviceName);
        bundle.putInt("deviceState", StringUtil.getIntValue(deviceStateText));
        AppUtil.startActivity_(activity, InverterDetailNewActivity.class, bundle);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and binding must come before
        // afterView, because afterView writes to the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inverter_detail_new_activity);
        ButterKnife.bind(this);
        afterView();
    }

    private void afterView() {
        // Expects an extras bundle; every startFrom variant supplies one.
        Bundle bundle = this.getIntent().getExtras();
        plantId = bundle.getString("plantId");
        deviceId = bundle.getString("deviceId", "");
        deviceName = bundle.getString("deviceName", "");
        deviceState = bundle.getInt("deviceState", 2);
        isCanCreateOrder = bundle.getBoolean("isCanCreateOrder", true);

        // With no logged-in user the company is empty, and doGetDetail then ends the refresh
        // without sending a request.
        UserBean userBean = UserDao.getInStance().getUserBean();
        if (userBean != null) {
            companyId = userBean.getCompanyId() + "";
        } else {
            companyId = "";
        }

        // Builds the parameter map before initView starts the first refresh.
        parseRealViewStruct();

        initView();
    }

    /**
     * Needs both a loaded device and a plantId, the same preconditions that delInverter checks
     * again; the negative button's listener is empty.
     */
    private void showDeleteDialog() {
        if (deviceWapperBean == null) {
            return;
        }
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mPActivity);
        builder.setTitle(mAppContext.getString(R.string.delete_inverter_dialog_title))
                .setNegativeButton(mAppContext.getString(R.string.delete_inverter_dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setPositiveButton(mAppContext.getString(R.string.delete_inverter_dialog_delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                delInverter();
            }
        }).create().show();
    }


    /**
     * Sends the delete with the plant id, the device id from the response, and 1. On success it
     * shows a toast, sets the dirty flag for the scanned datalogger inverter list in shared
     * preferences, posts DeleteDeviceEvent with the id and current name, and closes the screen.
     */
    private void delInverter() {
        if (deviceWapperBean == null) {
            return;
        }
        if (TextUtils.isEmpty(plantId)) {
            return;
        }
        new PlantServiceImpl(mPActivity).delInverter(plantId, deviceWapperBean.getDeviceId(), 1).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean retBean) {


                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.inverterdetailactivity_10), -1);

                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.SCAN_DATALOGGER_INVERTER_LIST_DIRTY, true);
                //通知删除逆变器
                EventBus.getDefault().post(new DeleteDeviceEvent(deviceWapperBean.getDeviceId(), deviceName));
                AppUtil.finish_(mPActivity);
            }
        });
    }

    //获取逆变器参数
    private void parseRealViewStruct() {

        //解析JSON
        inverterParamsMaps = new HashMap<>();

        // A null or empty asset string leaves inverterParamsMaps empty, so getInverterParamsMaps
        // never returns null after onCreate.
        String realViewStruct = FileUtil.getStringFromAssert(mAppContext, "inverterCommonParams.txt");
        if (realViewStruct == null || "".equals(realViewStruct)) {
            return;
        }

        try {
            // A JSONException thrown here skips the loop, so the map ends up empty instead of
            // partly filled.
            InverterParamsBean inverterParamsBean = JSONObject.parseObject(realViewStruct, InverterParamsBean.class);

            // A language code of 2 selects the English name; every other code selects the Chinese
            // one.
            int language = AppUtil.getLanInt(mAppContext);

            if (inverterParamsBean == null || inverterParamsBean.getParts() == null || inverterParamsBean.getParts().isEmpty()) {
                return;
            }

            if (inverterParamsMaps == null) {
                inverterParamsMaps = new HashMap<>();
            }

            for (InverterParamsBean.PartsBean partsBean : inverterParamsBean.getParts()) {
                // Parts with a null or empty key are skipped; if a key repeats, the later part
                // replaces the earlier one in the map.
                if (partsBean.getKey() == null || partsBean.getKey().equals("")) {
                    continue;
                }

                String name;

                if (language == 2) {
                    name = partsBean.getEn();
                } else {
                    name = partsBean.getZh();
                }

                String unit = partsBean.getUnit();
                InverterParamBean inverterParamBean = new InverterParamBean(name, unit);
                inverterParamsMaps.put(partsBean.getKey(), inverterParamBean);
            }

        } catch (JSONException e) {
            ExceptionUtil.handleException(e);
        }


    }

    public Map<String, InverterParamBean> getInverterParamsMaps() {
        return inverterParamsMaps;
    }

    private void initView() {
        // Shows the launch name, or the generic inverter label when it is blank, until the
        // response supplies the server's name.
        tvName.setText(StringUtil.formatStr(deviceName, getResources().getString(R.string.device_inverter)));
        ivStatus.setImageResource(DeviceUtil.getInverterStatusIcon(deviceState));

        // Selecting a tab on the main layout calls onUpdate on the fragment at that index, guarded
        // by a size check, and then mirrors the selection onto the pinned copy.
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (mFragments != null && mFragments.size() > position){
                    ((AbstractFragment)mFragments.get(position)).onUpdate();
                }
                tab_.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // The pinned copy only mirrors its selection back to the main layout; the fragments are
        // attached to the main layout alone.
        tab_.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tab.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        scrollView.setTogglePos(275);
        // Scroll state 1 shows the pinned tabs and matches their horizontal offset to the main
        // tabs. State -1 copies the pinned offset back to the main tabs if the pinned ones were
        // visible, then hides them.
        scrollView.setOnScrollOverTogglePosListener(new SubScrollView.ScrollOverTogglePosListener() {
            @Override
            public void onScrollOverTogglePos(int scrollState) {
                if (scrollState == 1) {
                    tab_.setVisibility(View.VISIBLE);
                    tab_.smoothScrollTo(tab.getScrollX(), 0);
                } else if (scrollState == -1) {
                    if (tab_.getVisibility() == View.VISIBLE) {
                        tab.smoothScrollTo(tab_.getScrollX(), 0);
                    }
                    tab_.setVisibility(View.GONE);
                }
            }
        });
        // This listener is the only caller of doGetDetail, so both pull-to-refresh and gotoRefresh
        // load data through it.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RefreshInnerNestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                doGetDetail();
            }
        });
        isCanDelete = false;
        if (!TextUtils.isEmpty(plantId)) {
            isCanDelete = true;
        }
        // Tapping the tip popup dismisses it if it is showing.
        tipRightPop = new TipRightPop(InverterDetailNewActivity.this, getResources().getString(R.string.ord_create_order_tips), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (tipRightPop != null && tipRightPop.isShowing()) {
                    tipRightPop.dismiss();
                }
            }
        });
        // Starts the first load through the refresh view, so the spinner and the request share one
        // path.
        gotoRefresh();
    }

    private void doGetDetail() {
        // Without a company or a device id there is nothing to ask for, so the spinner is stopped
        // here; otherwise it would stay spinning.
        if (companyId.equals("") || deviceId.equals("")) {
            scrollView.onRefreshComplete();
            return;
        }
        int language = AppUtil.getLanInt(mAppContext);
        // The device id string is converted to a long by StringUtil.getLongValue before the
        // request; the language code picks the language of the returned labels.
        InverterServiceImpl.getInverterDetail(StringUtil.getLongValue(deviceId), language, mPActivity).subscribe(new CommonSubscriber<GetInverterDetailRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(GetInverterDetailRetBean retBean) {
                Logger.d(retBean);
                // A null body keeps the previous device, datalogger and UI state unchanged.
                if (retBean != null) {
                    deviceWapperBean = retBean.getDeviceWapper();
                    dataloggerWapperBean = retBean.getDataloggerWapper();
                    upDateUI();
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                scrollView.onRefreshComplete();
            }
        });

    }


    /**
     * Fills an empty plantId from deviceWapperBean only when the response carries a device.
     */
    private void upDateUI() {
        if ((plantId == null || plantId.equals("")) && deviceWapperBean != null) {
            plantId = deviceWapperBean.getPlantId();
        }

        if (deviceWapperBean != null) {
            collectorSn = deviceWapperBean.getDataloggerSn();
            deviceSn = deviceWapperBean.getSn();
            // The response gives the state as a string, which is converted to an int to pick the
            // status icon.
            ivStatus.setImageResource(DeviceUtil.getInverterStatusIcon(StringUtil.getIntValue(deviceWapperBean.getState())));
            tvSn.setText(StringUtil.formatStr(deviceWapperBean.getSn()));
            // deviceName is overwritten so that later edits, the delete event and device orders
            // use the server name, or the generic label when it is blank.
            deviceName = StringUtil.formatStr(deviceWapperBean.getDeviceName(), getResources().getString(R.string.device_inverter));
            tvName.setText(StringUtil.formatStr(deviceWapperBean.getDeviceName(), getResources().getString(R.string.device_inverter)));

            // A missing update date shows "--". When DeviceUtil cannot compute an elapsed time, a
            // fixed string is shown; otherwise the time is put into the format string.
            if (deviceWapperBean.getUpdateDate() == null || deviceWapperBean.getUpdateDate().equals("")) {
                tvDate.setText("--");
            } else {
                String updateTime = DeviceUtil.calculateUpdateTime(deviceWapperBean.getUpdateDate(), TimeZone.getDefault());
                if (updateTime == null) {
                    tvDate.setText(mAppContext.getString(R.string.inverter_detail_new_activity_16));
                } else {
                    tvDate.setText(String.format(mAppContext.getString(R.string.inverter_detail_new_activity_17), updateTime));
                }
            }

            // Each info item gets one third of the screen width minus 30dp. For example, a
            // 1080px-wide screen at density 3 gives (1080 - 90) / 3 = 330px per item.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    (MeasureUtil.getScreenWidth(mAppContext) - MeasureUtil.dip2px(mAppContext, 30)) / 3, ViewGroup.LayoutParams.WRAP_CONTENT);

            String brandCn = deviceWapperBean.getBrandCn();
            String brandEn = deviceWapperBean.getBrandEn();
            // Language code 1 shows the Chinese brand and any other code the English one.
            // parseRealViewStruct instead tests for 2, so codes other than 1 and 2 give English
            // brands but Chinese parameter names.
            if (AppUtil.getLanInt(mAppContext) == 1) {
                tvBrand.setText(StringUtil.formatStr(brandCn, "--"));
            } else {
                tvBrand.setText(StringUtil.formatStr(brandEn, "--"));
            }


            //控件复用处理
            lyInfo.removeAllViews();
            // info 3 行
            if (deviceWapperBean.getData() != null && !deviceWapperBean.getData().equals("")) {

                // Each getInverterValue call parses the whole data string again; a null result
                // means either a missing key or unparseable data.
                String inverterLiveTemperature = getInverterValue(deviceWapperBean.getData(), "1ez");
                String inverterTemperature = getInverterValue(deviceWapperBean.getData(), "1df");
                String inverterOperationPeroid = getInverterValue(deviceWapperBean.getData(), "1eo");

                // An info item is added only for a non-empty value, so the row holds between zero
                // and three items.
                if (inverterLiveTemperature != null && !inverterLiveTemperature.equals("")) {
                    InverterInfoItemView itemView = InverterInfoItemView.build(mPActivity, InverterInfoItemView.class);
                    itemView.update(mAppContext.getString(R.string.inverter_detail_new_activity_3), DeviceUtil.getInverterParamsDescribeByKey("1ez", inverterLiveTemperature, "", ""));
                    lyInfo.addView(itemView, params);

                }
                if (inverterTemperature != null && !inverterTemperature.equals("")) {
                    InverterInfoItemView itemView = InverterInfoItemView.build(mPActivity, InverterInfoItemView.class);
                    // Passes the same unit string as both unit arguments for this key.
                    itemView.update(mAppContext.getString(R.string.inverter_detail_new_activity_4), DeviceUtil.getInverterParamsDescribeByKey("1df", inverterTemperature, "℃", "℃"));
                    lyInfo.addView(itemView, params);

                }
                if (inverterOperationPeroid != null && !inverterOperationPeroid.equals("")) {
                    InverterInfoItemView itemView = InverterInfoItemView.build(mPActivity, InverterInfoItemView.class);
                    // The run time value is parsed as a double before UnitUtil formats it as a
                    // duration.
                    itemView.update(mAppContext.getString(R.string.inverter_detail_new_activity_5), UnitUtil.parseRunTimeWithFormat(StringUtil.getDoubleValue(inverterOperationPeroid)));
                    lyInfo.addView(itemView, params);

                }


                //layout_power
                String currentGeneralPower = getInverterValue(deviceWapperBean.getData(), "1ao");
                String energyDay = getInverterValue(deviceWapperBean.getData(), "1bd");
                String energyMonth = getInverterValue(deviceWapperBean.getData(), "1be");

                String energyYear = getInverterValue(deviceWapperBean.getData(), "1bf");
                String totalEnergy = getInverterValue(deviceWapperBean.getData(), "1bc");
                // These five texts are set only when the data string is non-empty; otherwise they
                // keep the values from the previous response.
                tvPower.setText(DeviceUtil.getInverterParamsDescribeByKey("1ao", currentGeneralPower, "W", "W"));
                tvDayEnergy.setText(DeviceUtil.getInverterParamsDescribeByKey("1bd", energyDay, "kWh", "kWh"));
                tvMonthEnergy.setText(DeviceUtil.getInverterParamsDescribeByKey("1be", energyMonth, "kWh", "kWh"));
                tvYearEnergy.setText(DeviceUtil.getInverterParamsDescribeByKey("1bf", energyYear, "kWh", "kWh"));
                tvTotalEnergy.setText(DeviceUtil.getInverterParamsDescribeByKey("1bc", totalEnergy, "kWh", "kWh"));


            }
            // New lists and an emptied container ensure the tabs reflect only this response and
            // none from an earlier refresh.
            mTabEntities = new ArrayList<>();
            mFragments = new ArrayList<>();
            frContent.removeAllViews();
            // Tabs are added in a fixed order, each fragment together with its title so indices
            // stay aligned; a section appears only when its real-time list is non-null and
            // non-empty.
            if (deviceWapperBean.getRealTimeDataPower() != null && !deviceWapperBean.getRealTimeDataPower().isEmpty()) {
                mFragments.add(new InverterElecPowerFragment());
                mTabEntities.add(new TabEntity(mAppContext.getString(R.string.inverter_detail_new_activity_11), -1, -1));

            }
            // The grid, meter and bypass sections use helper checks that also drop a list made of
            // one specific key.
            if (isNeedGridTab(deviceWapperBean.getRealTimeDataElect())) {
                mFragments.add(new InverterPowerGridFragment());
                mTabEntities.add(new TabEntity(mAppContext.getString(R.string.inverter_detail_new_activity_12), -1, -1));

            }
            if (deviceWapperBean.getRealTimeDataUseElect() != null && !deviceWapperBean.getRealTimeDataUseElect().isEmpty()) {
                mFragments.add(new InverterElectricityFragment());
                mTabEntities.add(new TabEntity(mAppContext.getString(R.string.inverter_detail_new_activity_13), -1, -1));
            }
            if (deviceWapperBean.getRealTimeDataBattery() != null && !deviceWapperBean.getRealTimeDataBattery().isEmpty()) {
                mFragments.add(new InverterBatteryFragment());
                mTabEntities.add(new TabEntity(mAppContext.getString(R.string.inverter_detail_new_activity_14), -1, -1));
            }
            if (deviceWapperBean.getRealTimeGenerator() != null && !deviceWapperBean.getRealTimeGenerator().isEmpty()) {
                mFragments.add(new GeneratorGridFragment());
                mTabEntities.add(new TabEntity(mAppContext.getString(R.string.inverter_detail_new_activity_18), -1, -1));
            }
            if (isNeedMeterTab(deviceWapperBean.getRealTimeDataElectricMeter())) {
                mFragments.add(new AmmeterFragment());
                mTabEntities.add(new TabEntity(mAppContext.getString(R.string.inverter_detail_new_activity_19), -1, -1));
            }
            if (deviceWapperBean.getRealTimeDataBMS() != null && !deviceWapperBean.getRealTimeDataBMS().isEmpty()) {
                mFragments.add(new BMSFragment());
                mTabEntities.add(new TabEntity(mAppContext.getString(R.string.inverter_detail_new_activity_20), -1, -1));
            }
            if (isNeedBypassTab(deviceWapperBean.getRealTimeDataBypass())) {
                mFragments.add(new BypassFragment());
                mTabEntities.add(new TabEntity(mAppContext.getString(R.string.inverter_detail_new_activity_21), -1, -1));
            }
            if (deviceWapperBean.getRealTimeDataUPS() != null && !deviceWapperBean.getRealTimeDataUPS().isEmpty()) {
                mFragments.add(new InverterUPSFragment());
                // The UPS and EPM tab titles are literal strings, not localized resources.
                mTabEntities.add(new TabEntity("UPS", -1, -1));
            }
            if (deviceWapperBean.getRealTimeDataEPMManage() != null && !deviceWapperBean.getRealTimeDataEPMManage().isEmpty()) {
                mFragments.add(new EPMFragment());
                mTabEntities.add(new TabEntity("EPM", -1, -1));
            }
            if (deviceWapperBean.getRealTimeDataTemp() != null && !deviceWapperBean.getRealTimeDataTemp().isEmpty()) {
                mFragments.add(new InverterTempGridFragment());
                mTabEntities.add(new TabEntity(mAppContext.getString(R.string.inverterrealtimefragment_5), -1, -1));
            }

            // The history tab is always added last, so the tab list never ends up empty.
            mFragments.add(new InverterHistoryFragment());
            mTabEntities.add(new TabEntity(mAppContext.getString(R.string.inverter_detail_new_activity_15), -1, -1));


            // Only the main layout receives the fragments and the container id; the pinned layout
            // gets titles alone, because it only mirrors selection.
            tab.setTabData(mTabEntities, this, R.id.frContent, mFragments);
            tab_.setTabData(mTabEntities);

            // Re-applies the current index to both layouts after the data is replaced, so the same
            // tab position stays selected across refreshes.
            tab.setCurrentTab(tab.getCurrentTab());
            tab_.setCurrentTab(tab.getCurrentTab());
            // Instead of calling onUpdate right away, waits 300 ms, then calls it on the main
            // thread for whichever tab is current at that moment. The size check guards against
            // the list having been replaced in between.
            Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    int position = tab.getCurrentTab();
                    if (mFragments != null && mFragments.size() > position){
                        ((AbstractFragment)mFragments.get(position)).onUpdate();
                    }
                }
            });

        }

        // formatPopData always contains the edit entry, so the list is never empty and the button
        // is shown.
        if (formatPopData() == null || formatPopData().isEmpty()) {
            btnMore.setVisibility(View.GONE);

        } else {
            btnMore.setVisibility(View.VISIBLE);

            if (isCanCreateOrder) {
                boolean isShowCreateOrderTip = SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_SHOW_CREATE_ORDER_TIP_INVERTER, true);
            }
        }

    }

    // 是否有GridTab
    private boolean isNeedGridTab(List<GetInverterDetailRetBean.DeviceWapperBean.RealTimeDataElectBean> data) {
        // A null or empty list gives no tab. A list holding only an entry keyed "2tp" also gives
        // none, for example [2tp] gives false while [2tp, x] gives true.
        if (data == null || data.isEmpty()) {
            return false;
        }
        if (data.size() == 1 && data.get(0) != null && "2tp".equals(data.get(0).getKey())) {
            return false;
        }
        return true;
    }

    // 是否有Tab
    private boolean isNeedMeterTab(List<GetInverterDetailRetBean.DeviceWapperBean.RealTimeDataElectricMeterEntity> data) {
        // Same rule as isNeedGridTab, and it drops the same single "2tp" key.
        if (data == null || data.isEmpty()) {
            return false;
        }
        if (data.size() == 1 && data.get(0) != null && "2tp".equals(data.get(0).getKey())) {
            return false;
        }
        return true;
    }

    // 是否有Tab
    private boolean isNeedBypassTab(List<GetInverterDetailRetBean.DeviceWapperBean.RealTimeDataBypassEntity> data) {
        // Same single-entry rule, but the key that suppresses the tab is "2vf".
        if (data == null || data.isEmpty()) {
            return false;
        }
        if (data.size() == 1 && data.get(0) != null && "2vf".equals(data.get(0).getKey())) {
            return false;
        }
        return true;
    }


    /**
     * Returns null for a null key, for null or empty data, and for unparseable data, whose
     * exception is passed to ExceptionUtil. A key that is absent from the JSON also yields null
     * from getString.
     */
    private String getInverterValue(String data, String key) {
        if (key == null) {
            return null;
        }

        if (data == null || data.equals("")) {
            return null;
        }

        try {
            JSONObject jsonObject = JSON.parseObject(data);
            return jsonObject.getString(key);

        } catch (JSONException e) {
            ExceptionUtil.handleException(e);
        }

        return null;
    }


    private void gotoRefresh() {
        // Ends any refresh still in progress first, so that setRefreshing starts a new cycle
        // instead of joining the running one.
        if (scrollView.isRefreshing()) {
            scrollView.onRefreshComplete();
        }
        scrollView.setRefreshing();
    }

    /**
     * Returns null before the first successful response; afterwards it returns the object from the
     * latest response.
     */
    public GetInverterDetailRetBean.DeviceWapperBean getDeviceWapperBean() {

        return deviceWapperBean;
    }

    public GetInverterDetailRetBean.DataloggerWapperBean getDataloggerWapperBean() {
        return dataloggerWapperBean;
    }

    public String getCompanyId() {
        return companyId;
    }

    /**
     * Returns the deviceId extra as received, or "" when the extra was absent.
     */
    public String getDeviceId_2() {
        return deviceId;
    }

    private void showPop() {
        // Dismisses any popup that is already open before building a new one, so that only one is
        // ever shown.
        if (mGridPop != null && mGridPop.isShowing()) {
            mGridPop.dismiss();
        }
        // The list is captured as final, so clicks index into the same entries the popup displays;
        // the click handler bounds-checks the position and dismisses the popup after dispatching.
        final List<GridPopEntity> entities = formatPopData();
        if (entities == null || entities.isEmpty()) {
            return;
        }
        mGridPop = new GridPop(mPActivity, entities, -1, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (entities != null && entities.size() > position) {
                    toItemClick(entities.get(position).getType());
                }
                mGridPop.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGridPop.dismiss();
            }
        });
        // Anchored to the bottom of the root layout.
        mGridPop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
    }

    private void toItemClick(int type) {
        // The type numbers are those assigned in formatPopData: 1 edit, 2 plant, 3 collector, 4
        // delete. Type 5 starts an order.
        switch (type) {
            //编辑设备
            case 1:
                toEditDevice();
                break;
            //电站
            case 2:
                toStation();
                break;
            //采集器
            case 3:
                toCollector();
                break;
            //删除
            case 4:
                showDeleteDialog();
                break;
            case 5:
                addOrder();
                break;
        }

    }

    private void toEditDevice() {
        // Editing needs the collector serial from the response; before that, the tap does nothing.
        if (collectorSn == null || collectorSn.equals("") ) {
            return;
        }
        // plantId is passed as it stands and may still be null when neither the launch extras nor
        // the response supplied one.
        EditDeviceActivity.startFrom(mPActivity, deviceId, StringUtil.formatStr(deviceName, getResources().getString(R.string.device_inverter)), plantId
                , collectorSn);
    }

    private void toStation() {

        // Needs a non-empty plant id and a non-null plant name from the response; otherwise it
        // shows a toast and stays on this screen.
        if (deviceWapperBean == null || deviceWapperBean.getPlantId() == null || deviceWapperBean.getPlantId().equals("") || deviceWapperBean.getPlantName() == null) {
            ToastUtil.showShort(mAppContext, mAppContext.getResources().getString(R.string.inverter_detail_new_activity_tips1));
            return;
        }
        PlantMainActivity.startFrom(mPActivity, StringUtil.getLongValue(deviceWapperBean.getPlantId()), isCanCreateOrder);
    }


    private void toCollector() {
        // Requires a datalogger serial from the response, otherwise it shows a toast. Its name and
        // state are forwarded together with companyId.
        if (dataloggerWapperBean == null || dataloggerWapperBean.getDataloggerSn() == null || dataloggerWapperBean.getDataloggerSn().equals("")) {
            ToastUtil.showShort(mAppContext, mAppContext.getResources().getString(R.string.inverter_detail_new_activity_tips2));
            return;
        }
        CollectorDetailActivity.startFrom(mPActivity, companyId, dataloggerWapperBean.getDataloggerSn(), dataloggerWapperBean.getDataloggerName(), dataloggerWapperBean.getState(), isCanCreateOrder);

    }


    private void addOrder() {

        // Without a plantId, or before the device has loaded, a blank order form opens. Otherwise
        // the form is pre-filled with the plant, the device and 1, with a null plant name or
        // address passed as "".
        if (plantId == null || plantId.equals("")) {
            OrderCreateActivity.startFrom(mPActivity);

        } else {
            if (deviceWapperBean == null) {
                OrderCreateActivity.startFrom(mPActivity);
                return;
            }
            OrderCreateActivity.startFromByDevice(mPActivity, plantId, deviceWapperBean.getPlantName() == null ? "" : deviceWapperBean.getPlantName(), deviceWapperBean.getAddress() == null ? "" : deviceWapperBean.getAddress(), deviceId, 1, deviceName, deviceSn);
        }
    }

    /**
     * Builds entries in the order edit, plant, collector, delete. For example, with a plantId, no
     * collector serial and isCanDelete true, the types are [1, 2, 4]. A plantId filled in from the
     * response adds the plant entry but not the delete entry.
     */
    private List<GridPopEntity> formatPopData() {
        List<GridPopEntity> entities = new ArrayList<>();
        entities.add(new GridPopEntity(1, getResources().getString(R.string.popupwindow_invert_edit_1), R.drawable.btn_inverter_edit));
        if (plantId != null && !plantId.equals("")) {
            entities.add(new GridPopEntity(2, getResources().getString(R.string.popupwindow_invert_edit_4), R.drawable.btn_inverter_satation));
        }
        if (!(collectorSn == null || collectorSn.equals(""))) {
            entities.add(new GridPopEntity(3, getResources().getString(R.string.popupwindow_invert_edit_5), R.drawable.btn_inverter_collector));
        }
        if (isCanDelete) {
            entities.add(new GridPopEntity(4, getResources().getString(R.string.popupwindow_invert_edit_2), R.drawable.btn_inverter_delete));

        }
        return entities;
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        // Closes the screen through AppUtil instead of calling finish directly.
        AppUtil.finish_(mPActivity);
    }

    @OnClick(R.id.btnMore)
    void onMore() {
        showPop();
    }

    @OnClick(R.id.btnAlert)
    void onAlarm() {
        // 告警词条
        InverterAlertsActivity.startTo(this, deviceId, plantId, deviceWapperBean == null ? "" : deviceWapperBean.getPlantName(), deviceSn, isCanCreateOrder);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An edit result with RESULT_OK shows the returned "ret" name at once, with the generic
        // label as fallback, and then reloads. A null intent still triggers the reload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_EDIT:
                    if (data != null) {
                        String name = data.getStringExtra("ret");
                        tvName.setText(StringUtil.formatStr(name, getResources().getString(R.string.device_inverter)));
                    }
                    gotoRefresh();
                    break;
            }
        }
    }
}
