/*
 * Shows the details of a scanned data logger: its serial, status, signal, plant, location and
 * first attached inverter. A pull-to-refresh on the scroll view runs doGet, which loads logger
 * detail, last frame and device list in one request. The response is stored in a field, then
 * rendered by updateLogger and updateInverter. The row click handlers read that stored response to
 * open other screens. onResume reads shared-preference dirty flags set by other screens and starts
 * a reload. The isFrist flag makes the first load after a scan jump straight to the inverter
 * screen, until any navigation clears it.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.solarmanpro.bean.InverterEntity;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.LoggerServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetCollectorDetailRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetCollectorDeviceListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetLastFrameRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetScanDataLoggerDetailRet;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.AuthorizationUtil;
import com.draradex.solarmanpro.util.DataLoggerUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.JsonUtil;
import com.draradex.solarmanpro.util.PlantGeoUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.SubToolbar;

import java.util.TimeZone;

public class ScanDataLoggerDetailActivity extends AbstractActivity{
    @BindView(R.id.lyDataLogger)
    LinearLayout lyDataLogger;
    @BindView(R.id.lyPlant)
    LinearLayout lyPlant;
    @BindView(R.id.lyInverter)
    LinearLayout lyInverter;
    @BindView(R.id.lyLocation)
    LinearLayout lyLocation;

    @BindView(R.id.sv)
    PullToRefreshScrollView sv;

    @BindView(R.id.toolbar)
    SubToolbar toolbar;

    @BindView(R.id.tvSn)
    SubTextView tvSn;
    @BindView(R.id.ivDataLoggerStatus)
    ImageView ivDataLoggerStatus;
    @BindView(R.id.ivDataLoggerSignal)
    ImageView ivDataLoggerSignal;
    @BindView(R.id.tvUpdateTime)
    SubTextView tvUpdateTime;
    @BindView(R.id.tvPlantName)
    SubTextView tvPlantName;
    @BindView(R.id.tvloc)
    SubTextView tvloc;
    @BindView(R.id.tv_inverter)
    SubTextView tvInverter;
    @BindView(R.id.tv_bingwang_satus)
    SubTextView tvBingwangSatus;
    @BindView(R.id.tv_inverter_satus)
    SubTextView tvInverterSatus;
    @BindView(R.id.iv_btn_bluetooth)
    SubImageButton ivBtnBluetooth;
    @BindView(R.id.iv_btn_wifi)
    SubImageButton ivBtnWifi;
    @BindView(R.id.iv_btn_loc)
    SubImageButton ivBtnloc;
    @BindView(R.id.ly_operate)
    LinearLayout lyOperate;
    @BindView(R.id.ly_bluetooth)
    LinearLayout lyBluetooth;
    @BindView(R.id.ly_config)
    LinearLayout lyConfig;

    /**
     * Raw scanned value from the intent. doGet extracts the serial through DataLoggerUtil before
     * the request, while onConfig passes this value unchanged.
     */
    private String dataLoggerSn;
    /**
     * Last successful response. It stays null until the first load completes, and every click
     * handler that reads it returns early while it is null.
     */
    private GetScanDataLoggerDetailRet DataLoggerDetailRet;

    private SpanUtils spanUtils;
    /**
     * Null when the launcher passed no action type, because startFrom leaves the extra out.
     */
    private ScanDataLoggerActivity.ActionType actionType;
    /**
     * Starts true and is set to false when navigation starts. updateInverter checks it, so
     * auto-navigation only happens on loads before the user has left this screen.
     */
    private boolean isFrist=true;

    public static void startFrom(Activity activity, String dataLoggerSn, ScanDataLoggerActivity.ActionType actionType){
        Bundle bundle = new Bundle();
        bundle.putString("dataLoggerSn", dataLoggerSn);
        // A null action type is left out of the bundle, so getSerializableExtra in onCreate
        // returns null and auto-navigation stays off.
        if (actionType != null) {
            bundle.putSerializable("actionType", actionType);
        }
        AppUtil.startActivity_(activity, ScanDataLoggerDetailActivity.class,bundle);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getStackManager().pushActivity(this);
        Intent intent = getIntent();
        dataLoggerSn = intent.getStringExtra("dataLoggerSn");
        actionType = (ScanDataLoggerActivity.ActionType) intent.getSerializableExtra("actionType");
        setContentView(R.layout.scan_datalogger_detail_activity);
        // Binding has to come before initView and the listener setup below, because the bound view
        // fields are null until ButterKnife fills them.
        ButterKnife.bind(this);
        initView();
        // The listener is registered before setRefreshing is called, so the refresh started on
        // open reaches doGet. Later pulls reload the same way.
        sv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                doGet();
            }
        });

        sv.setRefreshing();
    }

    /**
     * In tourist mode the plant and logger rows are disabled, the location and bluetooth rows are
     * hidden, and the config row is shown.
     */
    private void initView() {
        if (AuthorizationUtil.isTouristModel()) {
            lyPlant.setEnabled(false);
            lyDataLogger.setEnabled(false);
            lyLocation.setVisibility(View.GONE);
            lyConfig.setVisibility(View.VISIBLE);
            lyBluetooth.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // All five flags are read, but the else-if chain clears only the first one that is set, in
        // this order. Example: if both add-to-plant and plant-dirty are true, this resume
        // refreshes and clears add-to-plant. The next resume refreshes again and clears
        // plant-dirty.
        boolean isScanDataLoggerAddToPlant = SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_SCAN_DATALOGGER_ADD_TO_PLANT, false);
        boolean isScanDataLoggerCollectorListDirty = SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.SCAN_DATALOGGER_COLLECTOR_LIST_DIRTY, false);
        boolean isScanDataLoggerIsInverterListDirty = SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.SCAN_DATALOGGER_INVERTER_LIST_DIRTY, false);
        boolean isScanDataLoggerPlantDirty = SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.SCAN_DATALOGGER_PLANT_DIRTY, false);
        boolean isScanDataLoggerCreatePlant = SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_SCAN_DATALOGGER_CREATE_PLANT, false);
        if (isScanDataLoggerAddToPlant) {
            sv.setRefreshing();
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_SCAN_DATALOGGER_ADD_TO_PLANT, false);
        } else if (isScanDataLoggerCollectorListDirty) {
            sv.setRefreshing();
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.SCAN_DATALOGGER_COLLECTOR_LIST_DIRTY, false);
        } else if (isScanDataLoggerIsInverterListDirty) {
            sv.setRefreshing();
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.SCAN_DATALOGGER_INVERTER_LIST_DIRTY, false);
        } else if (isScanDataLoggerPlantDirty) {
            sv.setRefreshing();
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.SCAN_DATALOGGER_PLANT_DIRTY, false);
        } else if (isScanDataLoggerCreatePlant) {
            sv.setRefreshing();
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_SCAN_DATALOGGER_CREATE_PLANT, false);
        }
    }

    private void doGet() {
        // The serial is taken from the scan result before the request is sent.
        LoggerServiceImpl.getScanDataLoggerDetail(DataLoggerUtil.getDataLoggerSnFromScanResult(dataLoggerSn), this)
                .subscribe(new CommonSubscriber<GetScanDataLoggerDetailRet>(sv) {
                    @Override
                    protected void onRightReturn(GetScanDataLoggerDetailRet ret) {
                        // The response is stored before rendering, so the click handlers work on
                        // the same data the screen shows.
                        DataLoggerDetailRet = ret;
                        updateLogger(ret.getLoggerDetail(), ret.getLastFrame());
                        updateInverter(ret.getLoggerDevices());
                    }
                });
    }

    /**
     * Each display value starts as "--" or the unknown icon and keeps that value when the detail
     * or its wrapper is null. The status icon also stays unknown when there is a wrapper but no
     * last-frame date.
     */
    private void updateLogger(GetCollectorDetailRetBean getCollectorDetailRetBean, GetLastFrameRetBean lastFrameInfo) {
        String lastUpdateTime = "--";
        String dataLoggerSn = "--";
        int dataLoggerStatusId = R.drawable.ic_inverterstatus_unknow;
        int dataLoggerSignalId = R.drawable.ic_inverterstatus_unknow;
        String plantName = "--";
        String loc = "--";

        if (getCollectorDetailRetBean != null && getCollectorDetailRetBean.getDataloggerWapper() != null) {
            if (lastFrameInfo != null && !TextUtils.isEmpty(lastFrameInfo.getLastDate())) {
                // The last-frame date is read as GMT+0 and shown in the device's default time
                // zone, with the dashes changed to slashes for display.
                lastUpdateTime = DateTimeUtil.changeTimeZone(lastFrameInfo.getLastDate(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"), TimeZone.getDefault());
                // Age of the last frame in milliseconds: the current time taken as GMT+0, minus
                // the raw last date. Example: a frame at 10:00:00 seen at 10:20:00 gives 1,200,000
                // ms, which is at least 900,000, so status code 2 is used. At 10:10:00 it gives
                // 600,000 ms, so code 1 is used.
                long diff = DateTimeUtil.changeStringFormat(DateTimeUtil.getCurrentDate(), TimeZone.getTimeZone("GMT+0")).
                        getTime() - DateTimeUtil.getDateFromTimeStr(lastFrameInfo.getLastDate(), "yyyy-MM-dd HH:mm:ss").getTime();
                if (diff >= 15 * 60 * 1000) {//15分钟
                    dataLoggerStatusId = DeviceUtil.getCollectorStatusIcon(2);
                } else {
                    dataLoggerStatusId = DeviceUtil.getCollectorStatusIcon(1);
                }
            }
            dataLoggerSn = getCollectorDetailRetBean.getDataloggerWapper().getDataloggerSn();
            dataLoggerSignalId = DeviceUtil.getCollectorSignalIconByStr(getCollectorDetailRetBean.getDataloggerWapper().getSignalQuality());
            // A location is shown only when both latitude and longitude are non-empty. The format
            // string gets longitude first, then latitude, then the address.
            if (!TextUtils.isEmpty(getCollectorDetailRetBean.getDataloggerWapper().getLat()) && !TextUtils.isEmpty(getCollectorDetailRetBean.getDataloggerWapper().getLon())) {
                String latStr = PlantGeoUtil.convertToSexagesimal(StringUtil.getDoubleValue(getCollectorDetailRetBean.getDataloggerWapper().getLat()));
                String lanStr = PlantGeoUtil.convertToSexagesimal(StringUtil.getDoubleValue(getCollectorDetailRetBean.getDataloggerWapper().getLon()));
                loc = String.format(mAppContext.getString(R.string.scandataloggerdetailactivity_2), lanStr, latStr, getCollectorDetailRetBean.getDataloggerWapper().getAddress());
            }
            // With no plant name the row shows a placeholder and is disabled, so onPlantClicked
            // cannot be reached by tapping it.
            if (TextUtils.isEmpty(getCollectorDetailRetBean.getDataloggerWapper().getPlantName())) {
                plantName = mAppContext.getString(R.string.scandataloggerdetailactivity_4);
                lyPlant.setEnabled(false);
            } else {
                lyPlant.setEnabled(true);
                plantName = getCollectorDetailRetBean.getDataloggerWapper().getPlantName();
            }
        }

        tvSn.setText(dataLoggerSn);
        ivDataLoggerStatus.setImageResource(dataLoggerStatusId);
        ivDataLoggerSignal.setImageResource(dataLoggerSignalId);

        // The device's offset label is added after the converted time only when a time was set.
        // Otherwise just "--" is shown.
        spanUtils = new SpanUtils(this).append(mAppContext.getString(R.string.scandataloggerdetailactivity_1)).setFontSize(12, true).setForegroundColor(mAppContext.getResources().getColor(R.color.text_gray)).append(!lastUpdateTime.equals("--")?lastUpdateTime +" GMT" + DateTimeUtil.getCurTimeOffsetStr():"--").setBold();
        tvUpdateTime.setText(spanUtils.create());

        spanUtils = new SpanUtils(this).append(mAppContext.getString(R.string.scandataloggerdetailactivity_5)).setFontSize(12, true).setForegroundColor(mAppContext.getResources().getColor(R.color.text_gray)).append(plantName).setBold();
        tvPlantName.setText(spanUtils.create());

        spanUtils = new SpanUtils(this).append(mAppContext.getString(R.string.scandataloggerdetailactivity_3)).setFontSize(12, true).setForegroundColor(mAppContext.getResources().getColor(R.color.text_gray)).append(loc).setBold();
        tvloc.setText(spanUtils.create());
        // Done again after the plant-name branch, because that branch can re-enable the plant row
        // for tourists.
        if (AuthorizationUtil.isTouristModel()) {
            lyPlant.setEnabled(false);
            lyDataLogger.setEnabled(false);
        }
    }

    /**
     * Only the first entry of the device list is shown. An empty or null list keeps the "--"
     * defaults and disables the inverter row.
     */
    private void updateInverter(GetCollectorDeviceListRetBean getCollectorDeviceListRetBean) {
        String Invertersn = "--";
        // Default status icon, taken from status code 0.
        int InverStatusId = DeviceUtil.getInverterStatusIcon(0);
        String bingwangStatusStr = "--";
        String InverterSatusStr = "--";
        if (getCollectorDeviceListRetBean != null && getCollectorDeviceListRetBean.getList() != null && getCollectorDeviceListRetBean.getList().size() > 0) {
            GetCollectorDeviceListRetBean.ListBean deviceBean = getCollectorDeviceListRetBean.getList().get(0);
            if (!TextUtils.isEmpty(deviceBean.getSn())) {
                Invertersn = deviceBean.getSn();
            }

            // The state string is turned into an int here, before the status icon is picked.
            InverStatusId = DeviceUtil.getInverterStatusIcon(StringUtil.getIntValue(deviceBean.getState()));
            // Grid status is worked out only when the entry has both a serial and a data payload.
            // The payload is parsed as an InverterEntity.
            if (!TextUtils.isEmpty(deviceBean.getSn()) && !TextUtils.isEmpty(deviceBean.getData())) {
                InverterEntity data = JsonUtil.parseObject(deviceBean.getData(), InverterEntity.class, false, false);
                bingwangStatusStr = DeviceUtil.inverterGridStatusToString(DeviceUtil.parseInverterStatus(data));//逆变器并网状态
            }

            if (!TextUtils.isEmpty(deviceBean.getSn()) && !TextUtils.isEmpty(deviceBean.getData())) {
                InverterEntity retBean = JsonUtil.parseObject(deviceBean.getData(), InverterEntity.class, false, false);
                // Detailed status also needs the parsed entity to be non-null and to have a
                // non-empty inverter status.
                if (retBean != null && !TextUtils.isEmpty(retBean.getInverterStatus())) {
                    InverterSatusStr = DeviceUtil.getInverterDetailedStatusStr(StringUtil.getIntValue(retBean.getInverterStatus()));//逆变器详细状态
                }
            }
        } else {
            lyInverter.setEnabled(false);
        }

        spanUtils = new SpanUtils(this).append(mAppContext.getString(R.string.scandataloggerdetailactivity_6)).setFontSize(12, true).setForegroundColor(mAppContext.getResources().getColor(R.color.text_gray)).appendImage(InverStatusId).append(mAppContext.getString(R.string.scandataloggerdetailactivity_7) + Invertersn).setBold();
        tvInverter.setText(spanUtils.create());

        spanUtils = new SpanUtils(this).append(mAppContext.getString(R.string.scandataloggerdetailactivity_8)).setFontSize(12, true).setForegroundColor(mAppContext.getResources().getColor(R.color.text_gray)).append(bingwangStatusStr).setBold();
        tvBingwangSatus.setText(spanUtils.create());

        spanUtils = new SpanUtils(this).append(mAppContext.getString(R.string.scandataloggerdetailactivity_9)).setFontSize(12, true).setForegroundColor(mAppContext.getResources().getColor(R.color.text_gray)).append(InverterSatusStr).setBold();
        tvInverterSatus.setText(spanUtils.create());

        // Auto-navigation runs only when the screen was opened from a logger scan and isFrist is
        // still set. Exactly one device opens the inverter detail, unless in tourist mode. Two or
        // more devices open the device list through onInverterClicked, which clears isFrist.
        if (actionType!=null&&actionType == ScanDataLoggerActivity.ActionType.SCAN_DATALOGGER && isFrist) {
            //本次操作是来自“扫描dataLogger”,并且是第一次进入该界面
            if (getCollectorDeviceListRetBean != null && getCollectorDeviceListRetBean.getList() != null && !getCollectorDeviceListRetBean.getList().isEmpty()) {
                //有inverter关联，才算活跃
                lyInverter.setEnabled(true);
                if (getCollectorDeviceListRetBean.getList().size()==1) {
                    if (AuthorizationUtil.isTouristModel()){
                        return;
                    }
                    GetCollectorDeviceListRetBean.ListBean listBean = getCollectorDeviceListRetBean.getList().get(0);
                    if (listBean != null) {
                        toInverterDetail(listBean.getDeviceId(), listBean.getName());
                    }
                } else {
                    onInverterClicked();
                }
            }
        }
    }

    /**
     * In tourist mode this returns before isFrist is cleared. Otherwise isFrist is cleared even
     * when no response is stored yet. The collector screen opens only when the serial is
     * non-empty.
     */
    @OnClick({R.id.lyDataLogger})
    void onDataLoggerClicked() {
        if (AuthorizationUtil.isTouristModel()){
            return;
        }
        isFrist=false;
        if (DataLoggerDetailRet == null) {
            return;
        }
        if (DataLoggerDetailRet.getLoggerDetail() == null) {
            return;
        }
        if (DataLoggerDetailRet.getLoggerDetail().getDataloggerWapper() == null) {
            return;
        }
        if (!TextUtils.isEmpty(DataLoggerDetailRet.getLoggerDetail().getDataloggerWapper().getDataloggerSn())) {
            CollectorDetailActivity.startFrom(mPActivity, DataLoggerDetailRet.getLoggerDetail().getDataloggerWapper().getDataloggerSn(), DataLoggerDetailRet.getLoggerDetail().getDataloggerWapper().getDataloggerName());
        }

    }

    /**
     * This handler has no tourist-mode check. It passes the whole stored device list to the
     * devices screen. It is also called directly by updateInverter, which is why isFrist is
     * cleared first.
     */
    @OnClick({R.id.lyInverter})
    void onInverterClicked() {
        isFrist=false;
        if (DataLoggerDetailRet == null) {
            return;
        }
        if (DataLoggerDetailRet.getLoggerDevices() == null) {
            return;
        }
        ScanDataLoggerDevicesActivity.startFrom(mPActivity, DataLoggerDetailRet.getLoggerDevices());
    }

    /**
     * The plant id is stored as a string and turned into a long before the plant screen is opened.
     * Empty ids do nothing.
     */
    @OnClick({R.id.lyPlant})
    void onPlantClicked() {
        if (AuthorizationUtil.isTouristModel()){
            return;
        }
        isFrist=false;
        if (DataLoggerDetailRet == null) {
            return;
        }

        if (DataLoggerDetailRet.getLoggerDetail() == null) {
            return;
        }

        if (DataLoggerDetailRet.getLoggerDetail().getDataloggerWapper() == null) {
            return;
        }
        if (!TextUtils.isEmpty(DataLoggerDetailRet.getLoggerDetail().getDataloggerWapper().getPlantId())) {
            PlantMainActivity.startFrom(mPActivity, StringUtil.getLongValue(DataLoggerDetailRet.getLoggerDetail().getDataloggerWapper().getPlantId()));
        }
    }

    /**
     * A logger with a valid plant id opens the location-only screen. Without one it opens the
     * location-and-connection screen. Both receive the stored logger detail.
     */
    @OnClick({R.id.lyLocation})
    void onLocClicked() {
        if (AuthorizationUtil.isTouristModel()){
            return;
        }
        isFrist=false;

        if (DataLoggerDetailRet == null) {
            return;
        }

        if (DataLoggerDetailRet.getLoggerDetail() == null) {
            return;
        }

        if (DataLoggerDetailRet.getLoggerDetail().getDataloggerWapper() == null) {
            return;
        }
        if (StringUtil.isStringValueValid(DataLoggerDetailRet.getLoggerDetail().getDataloggerWapper().getPlantId())) {
            ScanDataLoggerLocActivity.startByScanLogger(this, DataLoggerDetailRet.getLoggerDetail());
        } else {
            ScanDataLoggerLocAndConActivity.startByScanLogger(this, DataLoggerDetailRet.getLoggerDetail());
        }
    }

    /**
     * isFrist is cleared only after the tourist and empty-id checks pass. If either check returns
     * early, the flag stays set for the next load.
     */
    private void toInverterDetail(String deviceId, String deviceName) {
        if (AuthorizationUtil.isTouristModel()){
            return;
        }
        if (deviceId == null || deviceId.equals("")) {
            return;
        }
        isFrist=false;
        InverterDetailNewActivity.startFrom(mPActivity, deviceId, deviceName);
    }


    /**
     * Passes the raw intent value, not the serial extracted in doGet.
     */
    @OnClick({R.id.ly_config})
    void onConfig(){
        isFrist=false;
        ConfigInputParamActivity.startFromHome(mPActivity,dataLoggerSn,true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 19 with RESULT_OK starts a reload. All other results are ignored.
        if (requestCode == 19 && resultCode == Activity.RESULT_OK) {
            sv.setRefreshing();
        }
    }
}
