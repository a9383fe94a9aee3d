/*
 * Shows a plant's alarms in a pull-to-refresh list that loads them page by page from the plant
 * service. onCreate reads the plant id, plant name and order flag that startTo packed into the
 * intent, wires pull-down to reload page 1 and pull-up to ask for the next page, and starts an
 * initial refresh. doGet requests one page and, on success, replaces or extends beanList and hands
 * it to the adapter. The pageIndex field moves only when a reply carries an alarm list. Tapping a
 * row stamps the plant name and id onto that alarm and opens the detail screen, and LvItem renders
 * each alarm's text, code, type, level, device and times.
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
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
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

public class PlantAlertsActivity extends AbstractActivity {

    /**
     * Read from the intent in onCreate; getStringExtra gives null when the extra is absent.
     */
    public String plantId;

    private Adapter adapter;

    /**
     * Page number of the last reply that carried an alarm list; pull-down resets it to 1 and
     * pull-up requests this value plus one.
     */
    private int pageIndex = 1;

    /**
     * Rows shown by the adapter: null until a reply with an alarm list arrives, replaced on
     * refresh and appended to on load-more.
     */
    private List<GetAlarmListRetBean.AlarmEntity> beanList;

    private PlantServiceImpl plantService;

    private String plantName;

    /**
     * Defaults to true, which is also the default used when the extra is missing.
     */
    private boolean isCanCreateOrder = true;

    /**
     * The bundle keys here must match the ones onCreate reads back.
     */
    public static void startTo(Activity activity, String plantId,String plantName,boolean isCanCreateOrder){
        Bundle mBundle = new Bundle();
        mBundle.putString("plantId", plantId);
        mBundle.putString("plantName",plantName);
        mBundle.putBoolean("isCanCreateOrder",isCanCreateOrder);
        AppUtil.startActivity_(activity, PlantAlertsActivity.class, mBundle);
    }

    @BindView(R.id.lv)
    PullToRefreshListView lv;
    @BindView(R.id.subtoolbar)
    SubToolbar subtoolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_alerts_activity);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        plantId = intent.getStringExtra("plantId");
        plantName = intent.getStringExtra("plantName");
        isCanCreateOrder = intent.getBooleanExtra("isCanCreateOrder",true);

        adapter = new Adapter(PlantAlertsActivity.this);

        // Shown by the inner ListView whenever the adapter has no rows.
        lv.getRefreshableView().setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lv.setAdapter(adapter);


        plantService = new PlantServiceImpl(this);

        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                doGet(pageIndex, true);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The counter moves forward only when the page arrives, so a failed load-more asks
                // for the same page on the next pull.
                doGet(pageIndex + 1, false);
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions from the refreshable list run one ahead of the adapter because of the
                // list's header row, so tapping the first alarm gives position 1 and item 0.
                adapter.getItem(position - 1).setPlantName(plantName);
                adapter.getItem(position - 1).setPlantId(plantId + "");
                PlantAlertDetailActivity.startFrom(mPActivity, adapter.getItem(position - 1), isCanCreateOrder);


            }
        });



        // Starts the pull-down refresh so page 1 loads without a user gesture.
        lv.setRefreshing();
    }

    /**
     * The pageIndex parameter shadows the field; the field is written only inside the success path
     * below, via the outer-class reference.
     */
    private void doGet(final int pageIndex, final boolean isRefresh) {

        // The language number from AppUtil goes with the request, and the row view uses the same
        // value to pick a translation.
        int lan = AppUtil.getLanInt(mAppContext);
        plantService.getPlantAlarms(plantId, pageIndex, lan)
                .subscribe(new CommonSubscriber<GetAlarmListRetBean>(lv) {
                    @Override
                    protected void onRightReturn(GetAlarmListRetBean ret) {
                        // A null reply or a reply without an alarm list leaves beanList and
                        // pageIndex unchanged, but the current list is still passed to the adapter
                        // below.
                        if (ret != null){

                            if (ret.getAlarm() != null) {
                                PlantAlertsActivity.this.pageIndex = pageIndex;
                                if (isRefresh) {
                                    // The list from the reply becomes beanList itself, so later
                                    // load-more calls append into that same list.
                                    beanList = ret.getAlarm();
                                } else {
                                    if (beanList == null) {
                                        beanList = new ArrayList<GetAlarmListRetBean.AlarmEntity>();
                                    }
                                    // The page counter has already advanced by this point, so an
                                    // empty page still counts: after page 2, a pull-up gets an
                                    // empty page 3, nothing is added, and the next pull-up asks
                                    // for page 4.
                                    if (!ret.getAlarm().isEmpty()) {
                                        beanList.addAll(ret.getAlarm());
                                    }
                                }
                            }
                        }
                        adapter.setDatas(beanList);
                    }
                });
    }

    /**
     * Builds one LvItem per row from warning_lv_item_layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<GetAlarmListRetBean.AlarmEntity, PlantAlertsActivity> {

        public Adapter(Activity context) {
            super(context, LvItem.class, R.layout.warning_lv_item_layout);
        }
    }

    static class LvItem extends AbsLvItemView<GetAlarmListRetBean.AlarmEntity, PlantAlertsActivity> {

        @BindView(R.id.tvTitle)
        SubTextView tvTitle;
        @BindView(R.id.tvDescribe)
        SubTextView tvDescribe;
        @BindView(R.id.tvCode)
        SubTextView tvCode;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvLevel)
        TextView tvLevel;
        @BindView(R.id.tvInfo)
        SubTextView tvInfo;
        @BindView(R.id.tvDate)
        SubTextView tvDate;

        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }


        @Override
        public void updateUi(int position, List<? extends GetAlarmListRetBean.AlarmEntity> datas) {
            // The base call runs first; the rest of the method reads the inherited entity field
            // for this row.
            super.updateUi(position, datas);



            // Alarm text may hold two variants split by a pipe, escaped because split takes a
            // regex; with exactly two parts, language 1 shows the second and any other language
            // the first, so "A|B" shows "B" for language 1. Any other part count shows the raw
            // text, and null or empty text shows a fixed string.
            if(entity.getAlarmContext() != null && !entity.getAlarmContext().equals("")) {
                String[] strings = entity.getAlarmContext().split("\\|");
                if (strings.length == 2) {
                    if(AppUtil.getLanInt(mPActivity) == 1) {
                        tvDescribe.setText(StringUtil.formatStr(strings[1]));
                    }else{
                        tvDescribe.setText(StringUtil.formatStr(strings[0]));
                    }
                }else{
                    tvDescribe.setText(entity.getAlarmContext());
                }
            }else {
                tvDescribe.setText(mAppContext.getString(R.string.plantalertsactivity_1));
            }
            tvCode.setText(StringUtil.formatStr(entity.getCode()));
            // Type is converted with StringUtil.getIntValue passing 1 as its second argument, and
            // level below passes 3; the same converted value picks both the label and the
            // background.
            tvType.setText(AlarmUtil.getAlarmTypeByType(StringUtil.getIntValue(entity.getType(), 1)));
            tvType.setBackgroundResource(AlarmUtil.getAlarmTypeBgByType(StringUtil.getIntValue(entity.getType(), 1)));
            tvLevel.setText(AlarmUtil.getAlarmLevelByLevel(StringUtil.getIntValue(entity.getLevel(), 3)));
            tvLevel.setBackgroundResource(AlarmUtil.getAlarmLevelBgByLevel(StringUtil.getIntValue(entity.getLevel(), 3)));

            // The level value also selects a color resource for the label text.
            tvLevel.setTextColor(getResources().getColor(AlarmUtil.getAlarmLevelColorByLevel(StringUtil.getIntValue(entity.getLevel(), 3))));


            // Every branch fills warning_formatter1 with the plant name, a device label and a
            // serial: type 99 uses the type name and the datalogger serial, type 1 uses the device
            // name (with the type name as the formatStr second argument) and the device serial,
            // and other types use the type name and the device serial.
            int deviceType = StringUtil.getIntValue(entity.getDeviceType());
            if (deviceType == 99) {
                tvInfo.setText(String.format(getResources().getString(R.string.warning_formatter1), ((PlantAlertsActivity) mPActivity).plantName, DeviceUtil.getDeviceTypeNameByType(StringUtil.getIntValue(entity.getDeviceType())), StringUtil.formatStr(entity.getDataloggerSn())));
            } else if (deviceType == 1) {
                tvInfo.setText(String.format(getResources().getString(R.string.warning_formatter1), ((PlantAlertsActivity) mPActivity).plantName, StringUtil.formatStr(entity.getDeviceName(), DeviceUtil.getDeviceTypeNameByType(StringUtil.getIntValue(entity.getDeviceType()))), StringUtil.formatStr(entity.getDeviceSn())));
            } else {
                tvInfo.setText(String.format(getResources().getString(R.string.warning_formatter1), ((PlantAlertsActivity) mPActivity).plantName, DeviceUtil.getDeviceTypeNameByType(StringUtil.getIntValue(entity.getDeviceType())), StringUtil.formatStr(entity.getDeviceSn())));
            }
            // Create and update times are parsed as "yyyy-MM-dd HH:mm:ss" in GMT+0 and shown as
            // "yyyy/MM/dd HH:mm:ss" in the device's zone, so 12:00:00 from the server reads
            // 20:00:00 on a device set to GMT+8.
            tvDate.setText(String.format(getResources().getString(R.string.warning_formatter2),DateTimeUtil.changeStringFormat(entity.getCreateTime(),"yyyy-MM-dd HH:mm:ss",TimeZone.getTimeZone("GMT+0"),"yyyy/MM/dd HH:mm:ss", TimeZone.getDefault()),DateTimeUtil.changeStringFormat(entity.getUpdateTime(),"yyyy-MM-dd HH:mm:ss",TimeZone.getTimeZone("GMT+0"),"yyyy/MM/dd HH:mm:ss", TimeZone.getDefault())));


        }
    }


}
