/*
 * Lists the alarms of one datalogger, identified by serial number, in a pull-to-refresh list and
 * opens an alarm's detail screen on tap. startTo writes the serial number, plant values and
 * permission flag into the launch bundle, and onCreate reads them, sets up the adapter and
 * listeners, and starts a refresh. Each doGet call requests one page of logger alarms and either
 * replaces beanList or appends to it. The page number moves only when a page comes back with data.
 * LvItem renders each row and takes the plant name from this activity.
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

public class LoggerAlertsActivity extends AbstractActivity {
    /**
     * Bound by ButterKnife in onCreate, so it is null before that call.
     */
    @BindView(R.id.lv)
    PullToRefreshListView lv;
    @BindView(R.id.subtoolbar)
    SubToolbar subtoolbar;
    public String plantId;
    /**
     * Rows read this through getPlantName to fill the plant part of their info line.
     */
    private String plantName;

    public String getPlantName() {
        return plantName;
    }

    /**
     * This is the last page successfully loaded. Pull-down resets it to 1, and pull-up requests
     * the page after it.
     */
    private int pageIndex = 1;
    private Adapter adapter;
    /**
     * Set from the launch extras, with true when the flag is absent, and forwarded to the detail
     * screen.
     */
    private boolean isCanCreateOrder = true;
    /**
     * The logger serial number sent with every page request.
     */
    private String sn;
    private List<GetAlarmListRetBean.AlarmEntity> beanList;
    private AlarmServiceImpl alarmService;

    /**
     * The keys written here must be the ones onCreate reads back. Unlike the device screen, no
     * separate device serial is passed.
     */
    public static void startTo(Activity activity, String sn, String plantId, String plantName, boolean isCanCreate) {
        Bundle bundle = new Bundle();
        bundle.putString("sn", sn);
        bundle.putString("plantId", plantId);
        bundle.putString("plantName", plantName);
        bundle.putBoolean("isCanCreateOrder", isCanCreate);
        AppUtil.startActivity_(activity, LoggerAlertsActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_alerts_activity);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        sn = intent.getStringExtra("sn");
        plantId = intent.getStringExtra("plantId");
        plantName = intent.getStringExtra("plantName");
        isCanCreateOrder = intent.getBooleanExtra("isCanCreateOrder", true);
        adapter = new Adapter(LoggerAlertsActivity.this);
        // The empty view replaces the list whenever the adapter holds no rows.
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
                // Adapter index is the click position minus one, so position 1 opens the first
                // alarm. Unlike the device screen, the alarm's serial number is left as the server
                // sent it.
                adapter.getItem(position - 1).setPlantName(plantName);
                adapter.getItem(position - 1).setPlantId(plantId);
                PlantAlertDetailActivity.startFrom(mPActivity, adapter.getItem(position - 1), isCanCreateOrder);
            }
        });
        // Putting the list into its refreshing state is what triggers the first load.
        lv.setRefreshing();
    }


    /**
     * The parameter hides the field of the same name, and the field is assigned only once a
     * response with an alarm list arrives.
     */
    private void doGet(final int pageIndex, final boolean isRefresh) {
        AppUtil.getLanInt(mAppContext);
        alarmService.getLoggerAlarmList(sn, pageIndex)
                .subscribe(new CommonSubscriber<GetAlarmListRetBean>(lv) {
                    @Override
                    protected void onRightReturn(GetAlarmListRetBean bean) {
                        // When the response or its alarm list is null, nothing here changes, but
                        // the adapter is still given the current beanList, possibly null.
                        if (bean != null && bean.getAlarmWapper() != null) {
                            LoggerAlertsActivity.this.pageIndex = pageIndex;
                            if (isRefresh) {
                                // Refresh adopts the returned list object itself, and pull-ups
                                // then add into it.
                                beanList = bean.getAlarmWapper();
                            } else {
                                if (beanList == null) {
                                    beanList = new ArrayList<>();
                                }
                                // Even an empty page has already moved the page number forward.
                                // For example, an empty page 2 sets pageIndex to 2, so the next
                                // pull-up asks for page 3.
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
     * A single logger alarm row, whose view fields the binding class fills.
     */
    static class LvItem extends AbsLvItemView<GetAlarmListRetBean.AlarmEntity, LoggerAlertsActivity> {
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
            // The base update runs first, and entity, which the lines below read, comes from the
            // base class.
            super.updateUi(position, datas);
            if (entity.getAlarmContext() != null && !entity.getAlarmContext().equals("")) {
                // Exactly two parts after splitting on "|" mean two language versions, and
                // language code 1 chooses the second. "X|Y" shows "Y" under code 1 and "X"
                // otherwise. Three parts, or a trailing bar as in "X|" (which splits into one
                // part), show the text unchanged.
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
            // Unparsable or missing type and level use 1 and 3 as getIntValue fallbacks. Each
            // number drives the label and the background together, and the level also drives the
            // text color.
            tvType.setText(AlarmUtil.getAlarmTypeByType(StringUtil.getIntValue(entity.getType(), 1)));
            tvType.setBackgroundResource(AlarmUtil.getAlarmTypeBgByType(StringUtil.getIntValue(entity.getType(), 1)));
            tvLevel.setText(AlarmUtil.getAlarmLevelByLevel(StringUtil.getIntValue(entity.getLevel(), 3)));
            tvLevel.setBackgroundResource(AlarmUtil.getAlarmLevelBgByLevel(StringUtil.getIntValue(entity.getLevel(), 3)));
            tvLevel.setTextColor(getResources().getColor(AlarmUtil.getAlarmLevelColorByLevel(StringUtil.getIntValue(entity.getLevel(), 3))));

            // Type 99 shows the datalogger serial. Every other type shows the alarm's own device
            // serial, with no fallback from this screen.
            if (StringUtil.getIntValue(entity.getDeviceType()) == 99) {
                tvInfo.setText(String.format(getResources().getString(R.string.warning_formatter1),
                        StringUtil.formatStr(mPActivity.getPlantName(), mAppContext.getString(R.string.warningsactivity_7)),
                        DeviceUtil.getDeviceTypeNameByType(StringUtil.getIntValue(entity.getDeviceType())),
                        StringUtil.formatStr(entity.getDataloggerSn())));
            } else {
                tvInfo.setText(String.format(getResources().getString(R.string.warning_formatter1),
                        StringUtil.formatStr(mPActivity.getPlantName(), mAppContext.getString(R.string.warningsactivity_7)),
                        DeviceUtil.getDeviceTypeNameByType(StringUtil.getIntValue(entity.getDeviceType())),
                        StringUtil.formatStr(entity.getDeviceSn())));
            }
            // Create and update times are read in GMT with pattern "yyyy-MM-dd HH:mm:ss" and shown
            // in the device zone with slashes. For example, 23:30:00 GMT appears as 01:30:00 the
            // next day at GMT+2.
            tvDate.setText(String.format(getResources().getString(R.string.warning_formatter2), DateTimeUtil.changeStringFormat(entity.getCreateTime(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"), "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault()),
                    DateTimeUtil.changeStringFormat(entity.getUpdateTime(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"), "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault())));
        }
    }

    /**
     * One row type only. Every row is an LvItem inflated from warning_lv_item_layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<GetAlarmListRetBean.AlarmEntity, LoggerAlertsActivity> {

        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.warning_lv_item_layout);
        }
    }

}
