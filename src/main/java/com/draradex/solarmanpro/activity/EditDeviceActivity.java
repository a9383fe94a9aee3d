/*
 * Shows the inverter name passed in by startFrom and hands editing over to SingleEditTextActivity,
 * together with the device id and the logger serial. When a result with request code
 * REQUEST_EDIT_NAME comes back, the new name replaces the shown one and the same intent becomes
 * this page's own result, so the page that opened it receives the "ret" extra too.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

/**
 * 编辑设备: the editable settings of an inverter, opened from its detail page. The name is changed
 * through SingleEditTextActivity, which saves it for the device and its logger and posts an
 * EditDeviceEvent.
 */
public class EditDeviceActivity extends AbstractActivity {

    /**
     * Equal to 18, the same value startFrom uses as this activity's own request code.
     */
    private static final int REQUEST_EDIT_NAME = 0x12;

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.lyName)
    LinearLayout lyName;
    @BindView(R.id.tvName)
    SubTextView tvName;

    private String deviceId;
    private String deviceName;
    private String plantId;
    private String collectorSn;

    public static void startFrom(Activity activity, String deviceId, String deviceName, String plantId, String collectorSn) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("deviceName", deviceName);
        bundle.putString("plantId", plantId);
        bundle.putString("collectorSn", collectorSn);
        // The detail pages read the new name ("ret") back under request code 18.
        AppUtil.startActivityForResult_(activity, EditDeviceActivity.class, bundle, 18);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_device_activity);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Each missing extra becomes an empty string rather than null; if there are no extras
            // at all, the fields stay null.
            deviceId = bundle.getString("deviceId", "");
            deviceName = bundle.getString("deviceName", "");
            plantId = bundle.getString("plantId", "");
            collectorSn = bundle.getString("collectorSn", "");
        }
        tvTitle.setText(getString(R.string.editdeviceactivity_1));
        tvName.setText(StringUtil.formatStr(deviceName));
    }

    @OnClick(R.id.lyName)
    void onName() {
        SingleEditTextActivity.startFromInverterDetail(mPActivity, getString(R.string.editdeviceactivity_2), deviceName,
                SingleEditTextActivity.EditType.EDIT_INVERTER_NAME, deviceId, collectorSn);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must hold; a cancelled edit, another request or a missing intent leaves
        // both the name and this page's result untouched.
        if (requestCode == REQUEST_EDIT_NAME && resultCode == RESULT_OK && data != null) {
            deviceName = data.getStringExtra("ret");
            tvName.setText(StringUtil.formatStr(deviceName));
            // Passing the received intent on unchanged keeps its "ret" extra for the caller;
            // without this call the caller would get the default cancelled result.
            setResult(RESULT_OK, data);
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }
}
