/*
 * Shows the details of one alarm and lets the user move on to its plant, its device, or a new work
 * order. A static starter puts alarmId, deviceType and optionally isCanCreateOrder into the
 * extras. onCreate binds the views, then initView reads those extras and the stored user's
 * company, and doGet asks AlarmServiceImpl for the detail. On a usable reply the wrapper is kept
 * in wapperBean, and updateUI fills the views and copies plantId. Until that reply arrives,
 * wapperBean and plantId are null, so toStation, toDevice and addOrder check them before
 * navigating. toStation and toDevice pass isCanCreateOrder on to the next screen.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.bean.GridPopEntity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.AlarmServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetWarningDetailRetBean;
import com.draradex.solarmanpro.pop.GridPop;
import com.draradex.solarmanpro.pop.TipRightPop;
import com.draradex.solarmanpro.util.AlarmUtil;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class WarningDetailActivity extends AbstractActivity {

    /**
     * Starts this screen with only alarmId and deviceType; with no isCanCreateOrder extra,
     * initView falls back to true, so order creation stays allowed.
     */
    public static void startFrom(Activity fromActivity, String alarmId, int deviceType) {
        Bundle bundle = new Bundle();
        bundle.putString("alarmId", alarmId);
        bundle.putInt("deviceType", deviceType);
        AppUtil.startActivity_(fromActivity, WarningDetailActivity.class, bundle);
    }

    /**
     * Same as the two-argument starter but lets the caller set isCanCreateOrder, which initView
     * reads and toStation and toDevice pass on.
     */
    public static void startFrom(Activity fromActivity, String alarmId, int deviceType, boolean isCanCreateOrder) {
        Bundle bundle = new Bundle();
        bundle.putString("alarmId", alarmId);
        bundle.putInt("deviceType", deviceType);
        bundle.putBoolean("isCanCreateOrder", isCanCreateOrder);
        AppUtil.startActivity_(fromActivity, WarningDetailActivity.class, bundle);
    }

    /**
     * Always puts isCanCreateOrder as false, so this screen and the plant, collector or inverter
     * screens it opens all receive false.
     */
    public static void startFromByOrder(Activity fromActivity, String alarmId, int deviceType) {
        Bundle bundle = new Bundle();
        bundle.putString("alarmId", alarmId);
        bundle.putInt("deviceType", deviceType);
        bundle.putBoolean("isCanCreateOrder", false);
        AppUtil.startActivity_(fromActivity, WarningDetailActivity.class, bundle);
    }

    //从工单跳转过来不许创建工单
    private boolean isCanCreateOrder = true;

    SubTextView tvCode, tvStationName, tvDeviceName;
    SubTextView tvName, tvWarnTitle, tvMethod, tvDescribe, tvDate;
    TextView tvType;
    TextView tvLevel;
    SubImageButton btnBack, btnMore;
    LinearLayout lyStation, lyDevice;
    RelativeLayout toolbar;
    ScrollView lyRoot;

    private String alarmId;
    private int deviceType;

    /**
     * Null until doGet's request returns a non-null wrapper; the methods that read it check for
     * null first.
     */
    private GetWarningDetailRetBean.AlarmWapperBean wapperBean; // 详情bean

    private UserBean userBean;
    private String companyId;
    private GridPop mGridPop;

    private TipRightPop tipRightPop;

    /**
     * Copied from wapperBean in updateUI; while it is null or empty, addOrder opens a blank order
     * form.
     */
    private String plantId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wraning_detail_activity);
        // Binding must come before initView, since initView sets btnMore's visibility and that
        // field is assigned only by the binding.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        userBean = UserDao.getInStance().getUserBean();
        if (userBean != null) {
            // companyId stays null when no user is stored, and doGet then sends no request.
            companyId = userBean.getCompanyId() + "";
        }
        Bundle bundle = getIntent().getExtras();
        // getString with a default returns "" when the extra is absent, which doGet treats as
        // nothing to load.
        alarmId = bundle.getString("alarmId", "");
        deviceType = bundle.getInt("deviceType", 0);
        isCanCreateOrder = bundle.getBoolean("isCanCreateOrder", true);

        if (formatPopData() == null || formatPopData().isEmpty()) {
            btnMore.setVisibility(View.GONE);
        } else {
            btnMore.setVisibility(View.VISIBLE);
        }


        // 提示
        tipRightPop = new TipRightPop(this, getResources().getString(R.string.ord_create_order_tips), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tipRightPop != null && tipRightPop.isShowing()) {
                    tipRightPop.dismiss();
                }
            }
        });

        doGet();
    }

    private void doGet() {
        if (companyId == null || companyId.equals("")) {
            return;
        }
        if (alarmId == null || alarmId.equals("")) {
            return;
        }

        // The language code goes with the request and is read again in updateUI to choose which
        // half of a two-part text to show.
        int lanInt = AppUtil.getLanInt(mAppContext);
        // The string id is converted to a long for the service; the reply arrives in
        // onRightReturn, where a null body or wrapper leaves the screen unchanged.
        AlarmServiceImpl.getWarningDetail(StringUtil.getLongValue(alarmId), deviceType, lanInt, mPActivity)
                .subscribe(new CommonSubscriber<GetWarningDetailRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetWarningDetailRetBean result) {
                        if (result == null || result.getAlarmWapper() == null) {
                            return;
                        }

                        // Stored before updateUI because updateUI, getDeviceInfo and the click
                        // handlers all read the field rather than the result.
                        wapperBean = result.getAlarmWapper();
                        updateUI();
                    }
                });
    }

    private void updateUI() {
        if (wapperBean != null) {
            plantId = wapperBean.getPlantId();
            if (wapperBean.getAlarmContext() != null && !wapperBean.getAlarmContext().equals("")) {
                // The text may hold two variants joined by a literal pipe; the regex needs the
                // escape because a bare | would split between every character. With lanInt 1,
                // "a|b" shows b, and any other code shows a. "a|b|c" has three parts, and "a|"
                // loses its trailing empty part, so both of those are shown raw.
                String[] split = wapperBean.getAlarmContext().split("\\|");
                if (split.length == 2) {
                    if (AppUtil.getLanInt(mPActivity) == 1) {
                        tvDescribe.setText(StringUtil.formatStr(split[1]));
                    } else {
                        tvDescribe.setText(StringUtil.formatStr(split[0]));
                    }
                } else {
                    tvDescribe.setText(wapperBean.getAlarmContext());
                }
            } else {
                tvDescribe.setText(mAppContext.getString(R.string.warningdetailactivity_3));
            }
            tvCode.setText(StringUtil.formatStr(wapperBean.getCode()));
            // Type and level are each parsed with the same fallback argument in all their calls,
            // so the label, background and text color describe the same value.
            tvType.setText(AlarmUtil.getAlarmTypeByType(StringUtil.getIntValue(wapperBean.getType(), 1)));
            tvType.setBackgroundResource(AlarmUtil.getAlarmTypeBgByType(StringUtil.getIntValue(wapperBean.getType(), 1)));
            tvLevel.setText(AlarmUtil.getAlarmLevelByLevel(StringUtil.getIntValue(wapperBean.getLevel(), 3)));
            tvLevel.setBackgroundResource(AlarmUtil.getAlarmLevelBgByLevel(StringUtil.getIntValue(wapperBean.getLevel(), 3)));
            tvLevel.setTextColor(getResources().getColor(AlarmUtil.getAlarmLevelColorByLevel(StringUtil.getIntValue(wapperBean.getLevel(), 3))));
            tvStationName.setText(StringUtil.formatStr(wapperBean.getPlantName(), mAppContext.getString(R.string.warningdetailactivity_4)));
            // The station row reaches toStation only while isStringValueValid accepts the plant
            // id.
            lyStation.setEnabled(StringUtil.isStringValueValid(wapperBean.getPlantId()));

            // getDeviceInfo is called twice, once for the text and once to decide whether the
            // device row is tappable; it uses wapperBean's own device type, not the deviceType
            // extra.
            tvDeviceName.setText(getDeviceInfo());
            lyDevice.setEnabled(StringUtil.isStringValueValid(getDeviceInfo()));

            if (wapperBean.getDealMethod() != null && !wapperBean.getDealMethod().equals("")) {
                String[] split = wapperBean.getDealMethod().split("\\|");
                if (split.length == 2) {
                    if (AppUtil.getLanInt(mPActivity) == 1) {
                        tvMethod.setText(StringUtil.formatStr(split[1]));
                    } else {
                        tvMethod.setText(StringUtil.formatStr(split[0]));
                    }
                } else {
                    tvMethod.setText(StringUtil.formatStr(wapperBean.getDealMethod()));
                }
            } else {
                // "--" marks a missing handling method, whereas a missing description uses a
                // string resource.
                tvMethod.setText("--");
            }


            // Both timestamps are parsed as GMT+0 and shown in the device's default zone; for
            // example, 10:00:00 from the server shows as 18:00:00 on a device set to GMT+8.
            tvDate.setText(String.format(getResources().getString(R.string.warning_formatter2),
                    DateTimeUtil.changeStringFormat(wapperBean.getCreateTime(),
                            "yyyy-MM-dd HH:mm:ss",
                            TimeZone.getTimeZone("GMT+0"),
                            "yyyy/MM/dd HH:mm:ss",
                            TimeZone.getDefault()),
                    DateTimeUtil.changeStringFormat(wapperBean.getUpdateTime(),
                            "yyyy-MM-dd HH:mm:ss",
                            TimeZone.getTimeZone("GMT+0"),
                            "yyyy/MM/dd HH:mm:ss",
                            TimeZone.getDefault())
            ));


        }

        if (formatPopData() == null || formatPopData().isEmpty()) {
            btnMore.setVisibility(View.GONE);
        } else {
            btnMore.setVisibility(View.VISIBLE);
            if (isCanCreateOrder) {
                boolean isShow = SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_SHOW_CREATE_ORDER_TIP_WARNING, true);
            }
        }
    }

    /**
     * 得到设备类型，名称，编号
     */
    private String getDeviceInfo() {
        // Returns an empty string while no detail has loaded.
        if (wapperBean == null) {
            return "";
        }
        // Type 99 is labelled with the type name plus the datalogger serial. Type 1 passes the
        // device name and type name to formatStr and appends the device serial. Any other type
        // gets its type name plus the device serial.
        int deviceTypeInt = StringUtil.getIntValue(wapperBean.getDeviceType());
        if (deviceTypeInt == 99) {
            return DeviceUtil.getDeviceTypeNameByType(deviceTypeInt) + wapperBean.getDataloggerSn();
        } else if (deviceTypeInt == 1) {
            return StringUtil.formatStr(wapperBean.getDeviceName(), DeviceUtil.getDeviceTypeNameByType(deviceTypeInt)) + wapperBean.getDeviceSn();
        } else {
            return DeviceUtil.getDeviceTypeNameByType(deviceTypeInt) + wapperBean.getDeviceSn();
        }
    }

    /**
     * 显示弹出菜单
     */
    private void showPop() {
        // Closes any open menu before mGridPop is reassigned, so only one GridPop is on screen.
        if (mGridPop != null && mGridPop.isShowing()) {
            mGridPop.dismiss();
        }
        final List<GridPopEntity> entities = formatPopData();
        // With no entries nothing is shown, so the more button does nothing.
        if (entities == null || entities.isEmpty()) {
            return;
        }
        mGridPop = new GridPop(mPActivity, entities, -1,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Checks that the position lies inside the captured list before reading
                        // its type; the menu closes whether or not an item matched.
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
        // Anchored to the root scroll view at the bottom edge with no offset.
        mGridPop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * item的点击函数
     *
     * @param type
     */
    private void toItemClick(int type) {
        // 1:添加到工单
        if (type == 1) {
            // Only type 1 has an action; any other type just closes the menu.
            addOrder();
        }
    }


    /**
     * 添加到订单
     */
    private void addOrder() {
        // plantId is set only after the detail loads, so a tap before that, or an alarm without a
        // plant, opens the order form with nothing prefilled.
        if (plantId == null || plantId.equals("")) {
            OrderCreateActivity.startFrom(mPActivity);
        } else {
            if (wapperBean != null) {
                String dataloggerSn = "";
                String dataloggerName = "";
                String deviceId = "";
                // Uses the deviceType extra, not wapperBean's type. For 99, the datalogger serial
                // fills both the serial and id slots; for 1, the device id, name and serial fill
                // the slots; any other type leaves serial and id empty.
                if (deviceType == 99) {
                    dataloggerSn = wapperBean.getDataloggerSn();
                    dataloggerName = wapperBean.getDataloggerName();
                    deviceId = wapperBean.getDataloggerSn();
                } else if (deviceType == 1) {
                    dataloggerSn = wapperBean.getDeviceId();
                    dataloggerName = wapperBean.getDeviceName();
                    deviceId = wapperBean.getDeviceSn();
                }
                // A missing name falls back to the type name for the deviceType extra.
                if (dataloggerName == null || dataloggerName.equals("")) {
                    dataloggerName = DeviceUtil.getDeviceTypeNameByType(deviceType);
                }
                OrderCreateActivity.startFromByAlarm(mPActivity,
                        plantId, wapperBean.getPlantName() == null ? "" : wapperBean.getPlantName(), wapperBean.getPlantAddr() == null ? "" : wapperBean.getPlantAddr(),
                        dataloggerSn, deviceType, dataloggerName, deviceId,
                        alarmId, wapperBean.getAlarmContext() == null ? "" : wapperBean.getAlarmContext());
            } else {
                OrderCreateActivity.startFrom(mPActivity);
            }
        }
    }


    /**
     * 组织数据
     */
    private List<GridPopEntity> formatPopData() {
        List<GridPopEntity> list = new ArrayList<>();
        return list;
    }

    /**
     * 跳转电站
     */
    void toStation() {
        // Needs both plant id and plant name to be non-null, and passes isCanCreateOrder on so a
        // screen opened from an order keeps blocking order creation.
        if (wapperBean == null || wapperBean.getPlantId() == null || wapperBean.getPlantName() == null) {
            return;
        } else {
            PlantMainActivity.startFrom(mPActivity, StringUtil.getLongValue(wapperBean.getPlantId()), isCanCreateOrder);
        }
    }

    /**
     * 跳转设备
     */
    void toDevice() {
        if (wapperBean == null || wapperBean.getDeviceType() == null) {
            return;
        } else {
            // Type 99 opens CollectorDetailActivity by datalogger serial, and type 1 opens
            // InverterDetailNewActivity by device id; a null key does nothing, and any other type
            // shows a toast.
            int deviceTypeInt = StringUtil.getIntValue(wapperBean.getDeviceType());
            if (deviceTypeInt == 99) {
                if (wapperBean.getDataloggerSn() == null) {

                } else {
                    CollectorDetailActivity.startFrom(mPActivity, wapperBean.getDataloggerSn(), wapperBean.getDataloggerName(), isCanCreateOrder);
                }
            } else if (deviceTypeInt == 1) {
                if (wapperBean.getDeviceId() == null) {

                } else {
                    InverterDetailNewActivity.startFrom(mPActivity, wapperBean.getDeviceId(), wapperBean.getDeviceName(), isCanCreateOrder);
                }

            } else {
                ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.warningdetailactivity_5), -1);
            }
        }
    }

    /**
     * Reached from btnMore's click listener in the view binding.
     */
    void onMore() {
        showPop();
    }

    /**
     * Reached from btnBack's click listener in the view binding.
     */
    void onBack() {
        AppUtil.finish_(mPActivity);
    }
}
