/*
 * Takes the typed text, reduces it to a logger serial with the same helper used for scan results,
 * and then acts according to actionType. For the two add modes it adds the logger to plantId on
 * the server; for plant creation it checks the logger and remembers its serial; for a plain scan
 * it checks the logger and opens its detail page; for configuration it goes straight to the
 * parameter page. plantId and actionType come from startFrom and keep their defaults when the
 * extras are missing.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.AuthorizationUtil;
import com.draradex.solarmanpro.util.DataLoggerUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

/**
 * 手动输入: the logger's serial number typed in when its barcode cannot be scanned. The number then
 * goes the same way as a scanned one in ScanDataLoggerActivity, chosen by the same ActionType.
 */
public class InputDataLoggerActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.et)
    SubEditText et;
    @BindView(R.id.btnConfirm)
    SubTextView btnConfirm;

    /**
     * -1 means no plant; the SCAN_CONFIG branch uses it to tell a start from home apart from a
     * start on a plant page.
     */
    private long plantId = -1;
    /**
     * Never null after onCreate, which the switch in onConfirm needs, since switching on a null
     * enum throws.
     */
    private ScanDataLoggerActivity.ActionType actionType = ScanDataLoggerActivity.ActionType.SCAN_DATALOGGER;
    private PlantServiceImpl plantService;

    public static void startFrom(Activity activity, long plantId, ScanDataLoggerActivity.ActionType actionType) {
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", plantId);
        bundle.putSerializable("actionType", actionType);
        AppUtil.startActivity_(activity, InputDataLoggerActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_datalogger_activity);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            plantId = bundle.getLong("plantId", -1);
            // Only a present value replaces the default.
            if (bundle.getSerializable("actionType") != null) {
                actionType = (ScanDataLoggerActivity.ActionType) bundle.getSerializable("actionType");
            }
        }
        plantService = new PlantServiceImpl(mPActivity);
        tvTitle.setText(getString(R.string.inputdataloggeractivity_1));
    }

    @OnClick(R.id.btnConfirm)
    void onConfirm() {
        final String input = et.getText().toString().trim();
        final String sn = DataLoggerUtil.getDataLoggerSnFromScanResult(input);
        // Both blank input and text the helper cannot read as a serial end here with a toast and
        // no request.
        if (TextUtils.isEmpty(sn)) {
            ToastUtil.showViewToastShort(mAppContext, getString(R.string.inputdataloggeractivity_3), -1);
            return;
        }
        // An action type with no case below does nothing on confirm.
        switch (actionType) {
            case ADD_LOGGER_PLANT:
            case ADD_LOGGER_ADD:
                // The two add modes differ only in which page the stack is popped back to after
                // success.
                plantService.addDevice(plantId, sn, 99, 1).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean baseRetBean) {
                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.adddevicescanfrag_6), -1);
                        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.COLLECTOR_LIST_ADD, true);
                        // Back to the page the adding started from, closing the scanner too.
                        if (actionType == ScanDataLoggerActivity.ActionType.ADD_LOGGER_ADD) {
                            ActivityManager.getStackManager().popTopActivitys(ChoosePlantWhenAddLoggerActivity.class);
                        } else {
                            ActivityManager.getStackManager().popTopActivitys(PlantMainActivity.class);
                        }
                        // This input page is closed as well, after the pops.
                        AppUtil.finish_(mPActivity);
                    }
                });
                break;
            case SCAN_TO_CREATE_PLANT:
                plantService.checkCollector(sn).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean retBean) {
                        // The serial is handed on through shared preferences under DATAlOGGER_SN,
                        // because PlantCreateParamActivity.startFrom takes no serial.
                        SharedPrefUtil.putString(mAppContext, SharedPreKey.DATAlOGGER_SN, sn);
                        PlantCreateParamActivity.startFrom(mPActivity);
                    }
                });
                break;
            case SCAN_DATALOGGER:
                // One subscriber serves both checks, so the detail page opens the same way
                // whichever server call succeeds.
                CommonSubscriber<BaseRetBean> subscriber = new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean baseRetBean) {
                        ScanDataLoggerDetailActivity.startFrom(mPActivity, sn, actionType);
                    }
                };
                // Tourist mode uses its own check call.
                if (AuthorizationUtil.isTouristModel()) {
                    plantService.doDataloggerCheckTourist(sn).subscribe(subscriber);
                } else {
                    plantService.doDataloggerCheck(sn).subscribe(subscriber);
                }
                break;
            case SCAN_CONFIG:
                // No server check happens for configuration; the serial goes straight to the
                // parameter page.
                if (plantId == -1) {
                    ConfigInputParamActivity.startFromHome(mPActivity, sn);
                } else {
                    ConfigInputParamActivity.startFromPlantDetail(mPActivity, plantId, sn);
                }
                break;
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }
}
