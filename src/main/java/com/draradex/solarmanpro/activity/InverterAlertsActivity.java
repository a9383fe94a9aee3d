/*
 * Shows one device's alarms in a pull-to-refresh list, a page at a time, and opens a detail screen
 * for a tapped alarm. startTo packs the device, plant and permission values into the launch
 * bundle. onCreate reads them back, wires the adapter and both refresh listeners, and then starts
 * a refresh. doGet fetches one page, either replaces or extends beanList (the list the adapter
 * shows), and records the page number only once a page arrives. LvItem draws each row and reads
 * the plant name and serial number back from this activity.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.AlarmServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetAlarmListRetBean;
import com.draradex.solarmanpro.util.AlarmUtil;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.SubToolbar;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class InverterAlertsActivity extends AbstractActivity {
    /**
     * Comes from the launch extras and is copied onto a clicked alarm before its detail screen
     * opens.
     */
    public String plantId;
    private String plantName;

    /**
     * Rows call this to name the plant in their info line.
     */
    public String getPlantName() {
        return plantName;
    }

    private String deviceSn;

    /**
     * Rows fall back to this serial number when an alarm carries none.
     */
    public String getDeviceSn() {
        return deviceSn;
    }

    @BindView(R.id.lv)
    PullToRefreshListView lv;
    @BindView(R.id.subtoolbar)
    SubToolbar subtoolbar;

    /**
     * Starts at 1; pull-down resets it to 1 and pull-up fetches the next page, advancing it once
     * that page arrives.
     */
    private int pageIndex = 1;
    private Adapter adapter;
    /**
     * Names the device that every page request asks about.
     */
    private String deviceId;
    /**
     * Defaults to true when the launch extras lack the flag, and is handed to the detail screen
     * unchanged.
     */
    private boolean isCanCreateOrder = true;
    /**
     * Holds the rows shown so far. It stays null until the first page with data arrives.
     */
    private List<GetAlarmListRetBean.AlarmEntity> beanList;
    private AlarmServiceImpl alarmService;

    /**
     * The bundle keys here must match the ones onCreate reads. A key that differs comes back as
     * null, or as true for the flag.
     */
    public static void startTo(Activity activity, String deviceId, String plantId, String plantName, String deviceSN, boolean isCanCreate) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("plantId", plantId);
        bundle.putString("plantName", plantName);
        bundle.putString("deviceSn", deviceSN);
        bundle.putBoolean("isCanCreateOrder", isCanCreate);
        AppUtil.startActivity_(activity, InverterAlertsActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_alerts_activity);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        deviceId = intent.getStringExtra("deviceId");
        plantId = intent.getStringExtra("plantId");
        plantName = intent.getStringExtra("plantName");
        deviceSn = intent.getStringExtra("deviceSn");
        isCanCreateOrder = intent.getBooleanExtra("isCanCreateOrder", true);
        adapter = new Adapter(InverterAlertsActivity.this);
        // When the adapter has no rows, the list shows this empty view instead.
        lv.getRefreshableView().setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lv.setAdapter(adapter);
        alarmService = new AlarmServiceImpl(this);

        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                doGet(pageIndex, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The index is raised only when the page arrives, so a failed pull-up asks for the
                // same page on the next try.
                doGet(pageIndex + 1, false);
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position runs one ahead of the adapter index, so position 1 is the
                // first alarm. The alarm is stamped with this screen's plant before it opens.
                adapter.getItem(position - 1).setPlantName(plantName);
                adapter.getItem(position - 1).setPlantId(plantId);
                // Only an alarm without a valid serial number takes the one this screen was opened
                // with.
                if (!StringUtil.isStringValueValid(adapter.getItem(position - 1).getDeviceSn())) {
                    adapter.getItem(position - 1).setDeviceSn(deviceSn);
                }
                PlantAlertDetailActivity.startFrom(mPActivity, adapter.getItem(position - 1), isCanCreateOrder);
            }
        });
        // This enters the refresh state programmatically, and that is how the first page gets
        // requested. doGet is not called directly from onCreate.
        lv.setRefreshing();

    }


    /**
     * The pageIndex parameter shadows the field. The field changes only inside the success
     * callback below.
     */
    private void doGet(final int pageIndex, final boolean isRefresh) {
        alarmService.getDeviceAlarmList(deviceId, pageIndex)
                .subscribe(new CommonSubscriber<GetAlarmListRetBean>(lv) {
                    @Override
                    protected void onRightReturn(GetAlarmListRetBean bean) {
                        // A null bean or a null alarm list leaves beanList and the page number
                        // untouched. The adapter is still reset afterwards with whatever beanList
                        // already holds, which can be null.
                        if (bean != null && bean.getAlarmWapper() != null) {
                            InverterAlertsActivity.this.pageIndex = pageIndex;
                            if (isRefresh) {
                                // A refresh keeps the response list itself as beanList, so later
                                // pages are appended into that same list object.
                                beanList = bean.getAlarmWapper();
                            } else {
                                if (beanList == null) {
                                    beanList = new ArrayList<>();
                                }
                                // An empty page still advances the page number, so the next
                                // pull-up asks for the page after it. For example, at page 3 an
                                // empty page 4 sets pageIndex to 4, and the next pull-up requests
                                // 5.
                                if (!bean.getAlarmWapper().isEmpty()) {
                                    beanList.addAll(bean.getAlarmWapper());
                                }
                            }
                        }
                        adapter.setDatas(beanList);
                    }
                });
    }


    /**
     * One alarm row. Its view fields are filled by id through the binding class.
     */
    static class LvItem extends AbsLvItemView<GetAlarmListRetBean.AlarmEntity, InverterAlertsActivity> {
        SubTextView tvTitle;
        SubTextView tvDescribe;
        SubTextView tvCode;
        TextView tvType;
        TextView tvLevel;
        SubTextView tvInfo;
        SubTextView tvDate;

        public LvItem(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public void updateUi(int position, List<? extends GetAlarmListRetBean.AlarmEntity> datas) {
            // The base call runs first, and entity, which the lines below read, comes from the
            // base class.
            super.updateUi(position, datas);
            if (entity.getAlarmContext() != null && !entity.getAlarmContext().equals("")) {
                // Text with exactly one "|" holds two language versions, and language code 1 picks
                // the second. For example, "Fault A|Fault B" shows "Fault B" under code 1 and
                // "Fault A" otherwise. Text with no bar or with several bars is shown raw, and so
                // is "A|", because split drops the trailing empty part.
                String[] m = entity.getAlarmContext().split("\\|");
                if (m.length == 2) {
                    if (AppUtil.getLanInt(mPActivity) == 1) {
                        tvDescribe.setText(StringUtil.formatStr(m[1]));
                    } else {
                        tvDescribe.setText(StringUtil.formatStr(m[0]));
                    }
                } else {
                    tvDescribe.setText(entity.getAlarmContext());
                }
            } else {
                tvDescribe.setText(mAppContext.getString(R.string.plantalertsactivity_1));
            }

            tvCode.setText(StringUtil.formatStr(entity.getCode()));
            // Type and level are passed to getIntValue with 1 and 3 as fallbacks. The same number
            // picks the label, the background and, for level, the text color.
            tvType.setText(AlarmUtil.getAlarmTypeByType(StringUtil.getIntValue(entity.getType(), 1)));
            tvType.setBackgroundResource(AlarmUtil.getAlarmTypeBgByType(StringUtil.getIntValue(entity.getType(), 1)));
            tvLevel.setText(AlarmUtil.getAlarmLevelByLevel(StringUtil.getIntValue(entity.getLevel(), 3)));
            tvLevel.setBackgroundResource(AlarmUtil.getAlarmLevelBgByLevel(StringUtil.getIntValue(entity.getLevel(), 3)));
            tvLevel.setTextColor(getResources().getColor(AlarmUtil.getAlarmLevelColorByLevel(StringUtil.getIntValue(entity.getLevel(), 3))));

            // Type 99 shows the datalogger serial. Type 1 prefers the alarm's device name to the
            // type name, and any other type shows the type name. Both non-99 branches pass this
            // screen's serial number as the fallback when the alarm has none.
            int deviceType = StringUtil.getIntValue(entity.getDeviceType());
            if (deviceType == 99) {
                tvInfo.setText(String.format(getResources().getString(R.string.warning_formatter1),
                        StringUtil.formatStr(mPActivity.getPlantName(), mAppContext.getString(R.string.warningsactivity_7)),
                        DeviceUtil.getDeviceTypeNameByType(StringUtil.getIntValue(entity.getDeviceType())),
                        StringUtil.formatStr(entity.getDataloggerSn())));
            } else if (deviceType == 1) {
                tvInfo.setText(String.format(getResources().getString(R.string.warning_formatter1),
                        StringUtil.formatStr(mPActivity.getPlantName(), mAppContext.getString(R.string.warningsactivity_7)),
                        StringUtil.formatStr(entity.getDeviceName(), DeviceUtil.getDeviceTypeNameByType(StringUtil.getIntValue(entity.getDeviceType()))),
                        StringUtil.formatStr(entity.getDeviceSn(), mPActivity.getDeviceSn())));
            } else {
                tvInfo.setText(String.format(getResources().getString(R.string.warning_formatter1),
                        StringUtil.formatStr(mPActivity.getPlantName(), mAppContext.getString(R.string.warningsactivity_7)),
                        DeviceUtil.getDeviceTypeNameByType(StringUtil.getIntValue(entity.getDeviceType())),
                        StringUtil.formatStr(entity.getDeviceSn(), mPActivity.getDeviceSn())));
            }
            // Both times are parsed as "yyyy-MM-dd HH:mm:ss" in GMT and rewritten as "yyyy/MM/dd
            // HH:mm:ss" in the device's zone. For example, 08:00:00 GMT shows as 16:00:00 on a
            // device set to GMT+8.
            tvDate.setText(String.format(getResources().getString(R.string.warning_formatter2), DateTimeUtil.changeStringFormat(entity.getCreateTime(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"), "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault()),
                    DateTimeUtil.changeStringFormat(entity.getUpdateTime(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"), "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault())));
        }
    }

    /**
     * Builds each row as an LvItem inflated from warning_lv_item_layout, with a single row type
     * for the whole list.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<GetAlarmListRetBean.AlarmEntity, InverterAlertsActivity> {
        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.warning_lv_item_layout);
        }
    }


}
