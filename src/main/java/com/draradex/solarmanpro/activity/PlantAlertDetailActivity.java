/*
 * Fills the alarm detail layout from an alarm entity received in the intent and lets the user open
 * the related plant or device. onCreate reads the entity and the isCanCreateOrder flag, hides the
 * more button and calls updateUI, which formats each field through pickLanguage, getDeviceInfo and
 * the AlarmUtil and StringUtil helpers. toStation and toDevice re-check the entity before opening
 * PlantMainActivity, CollectorDetailActivity or InverterDetailNewActivity, and pass the flag on to
 * them.
 */
package com.draradex.solarmanpro.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.http.api.retBean.GetAlarmListRetBean;
import com.draradex.solarmanpro.util.AlarmUtil;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.TimeZone;

/**
 * Detail of one alarm picked from a plant, inverter or logger alarm list. The list hands over the
 * whole alarm, so nothing is requested here; it fills the same layout as WarningDetailActivity.
 */
public class PlantAlertDetailActivity extends AbstractActivity {

    @BindView(R.id.lyRoot)
    ScrollView lyRoot;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.tvName)
    SubTextView tvName;
    @BindView(R.id.tvWarnTitle)
    SubTextView tvWarnTitle;
    @BindView(R.id.tvDescribe)
    SubTextView tvDescribe;
    @BindView(R.id.tvCode)
    SubTextView tvCode;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvStationName)
    SubTextView tvStationName;
    @BindView(R.id.lyStation)
    LinearLayout lyStation;
    @BindView(R.id.tvDeviceName)
    SubTextView tvDeviceName;
    @BindView(R.id.lyDevice)
    LinearLayout lyDevice;
    @BindView(R.id.tvMethod)
    SubTextView tvMethod;
    @BindView(R.id.tvDate)
    SubTextView tvDate;
    @BindView(R.id.btnMore)
    SubImageButton btnMore;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    /**
     * Null when the intent carries no alarm; updateUI and both tap handlers then do nothing.
     */
    private GetAlarmListRetBean.AlarmEntity entity;
    // 从工单跳转过来不许创建工单
    private boolean isCanCreateOrder = true;

    public static void startFrom(AbstractActivity activity, GetAlarmListRetBean.AlarmEntity entity, boolean isCanCreateOrder) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("alarm", entity);
        bundle.putBoolean("isCanCreateOrder", isCanCreateOrder);
        AppUtil.startActivity_(activity, PlantAlertDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wraning_detail_activity);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        // Without extras the entity stays null and the flag keeps its default of true.
        if (bundle != null) {
            entity = bundle.getParcelable("alarm");
            isCanCreateOrder = bundle.getBoolean("isCanCreateOrder", true);
        }
        // No menu entries are offered for a listed alarm.
        btnMore.setVisibility(View.GONE);
        updateUI();
    }

    private void updateUI() {
        if (entity == null) {
            return;
        }
        // Description and handling method may carry two language versions; an empty description
        // shows a fixed string, an empty method shows --.
        tvDescribe.setText(pickLanguage(entity.getAlarmContext(), mAppContext.getString(R.string.warningdetailactivity_3)));
        tvMethod.setText(pickLanguage(entity.getDealMethod(), "--"));
        tvCode.setText(StringUtil.formatStr(entity.getCode()));
        // Type is parsed with 1 as the fallback value passed to StringUtil.getIntValue, level
        // below with 3; text and background both come from AlarmUtil for the same number.
        tvType.setText(AlarmUtil.getAlarmTypeByType(StringUtil.getIntValue(entity.getType(), 1)));
        tvType.setBackgroundResource(AlarmUtil.getAlarmTypeBgByType(StringUtil.getIntValue(entity.getType(), 1)));
        tvLevel.setText(AlarmUtil.getAlarmLevelByLevel(StringUtil.getIntValue(entity.getLevel(), 3)));
        tvLevel.setBackgroundResource(AlarmUtil.getAlarmLevelBgByLevel(StringUtil.getIntValue(entity.getLevel(), 3)));
        // getColor turns the colour resource picked by AlarmUtil into the colour value for the
        // level text.
        tvLevel.setTextColor(getResources().getColor(AlarmUtil.getAlarmLevelColorByLevel(StringUtil.getIntValue(entity.getLevel(), 3))));
        // A fixed string is passed as formatStr's fallback for the plant name.
        tvStationName.setText(StringUtil.formatStr(entity.getPlantName(), mAppContext.getString(R.string.warningdetailactivity_4)));
        // The station row is clickable only with a valid plant id, since a disabled view delivers
        // no clicks; toStation repeats the check.
        lyStation.setEnabled(StringUtil.isStringValueValid(entity.getPlantId()));
        tvDeviceName.setText(getDeviceInfo());
        // Both times are read as yyyy-MM-dd HH:mm:ss in GMT+0 and shown as yyyy/MM/dd HH:mm:ss in
        // the device's zone; at UTC+8, 00:00:00 becomes 08:00:00.
        tvDate.setText(String.format(getResources().getString(R.string.warning_formatter2),
                DateTimeUtil.changeStringFormat(entity.getCreateTime(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"), "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault()),
                DateTimeUtil.changeStringFormat(entity.getUpdateTime(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"), "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault())));
    }

    /**
     * Texts hold two language versions joined by "|": language 1 takes the second, any other the
     * first; any other number of parts is shown as it is.
     */
    private String pickLanguage(String text, String emptyText) {
        if (text == null || text.equals("")) {
            return emptyText;
        }
        // split takes a regex, so the bar is escaped; "A|B" gives two parts, while "A|" gives one
        // because trailing empty parts are dropped, and is then shown unsplit.
        String[] split = text.split("\\|");
        if (split.length == 2) {
            return StringUtil.formatStr(AppUtil.getLanInt(mPActivity) == 1 ? split[1] : split[0]);
        }
        return text;
    }

    /**
     * Type 99 shows the logger serial, type 1 the device name (or type name) and serial, the
     * others the type name and serial.
     */
    private String getDeviceInfo() {
        // Called only from updateUI after its null check, so entity is non-null here.
        int deviceTypeInt = StringUtil.getIntValue(entity.getDeviceType());
        if (deviceTypeInt == 99) {
            return DeviceUtil.getDeviceTypeNameByType(deviceTypeInt) + " " + StringUtil.formatStr(entity.getDataloggerSn());
        } else if (deviceTypeInt == 1) {
            return StringUtil.formatStr(entity.getDeviceName(), DeviceUtil.getDeviceTypeNameByType(deviceTypeInt)) + " " + StringUtil.formatStr(entity.getDeviceSn());
        } else {
            return DeviceUtil.getDeviceTypeNameByType(deviceTypeInt) + " " + StringUtil.formatStr(entity.getDeviceSn());
        }
    }

    @OnClick(R.id.lyStation)
    void toStation() {
        // Same validity test as the enabled state set in updateUI.
        if (entity == null || !StringUtil.isStringValueValid(entity.getPlantId())) {
            return;
        }
        PlantMainActivity.startFrom(mPActivity, StringUtil.getLongValue(entity.getPlantId()), isCanCreateOrder);
    }

    @OnClick(R.id.lyDevice)
    void toDevice() {
        // A null type is rejected before it is parsed.
        if (entity == null || entity.getDeviceType() == null) {
            return;
        }
        int deviceTypeInt = StringUtil.getIntValue(entity.getDeviceType());
        // Type 99 opens the logger by serial and type 1 the inverter by device id; a missing
        // serial or id leaves the tap without effect, and every other type only shows a toast.
        if (deviceTypeInt == 99) {
            if (entity.getDataloggerSn() != null) {
                CollectorDetailActivity.startFrom(mPActivity, entity.getDataloggerSn(), entity.getDataloggerName(), isCanCreateOrder);
            }
        } else if (deviceTypeInt == 1) {
            if (entity.getDeviceId() != null) {
                InverterDetailNewActivity.startFrom(mPActivity, entity.getDeviceId(), entity.getDeviceName(), isCanCreateOrder);
            }
        } else {
            ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.warningdetailactivity_5), -1);
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }
}
