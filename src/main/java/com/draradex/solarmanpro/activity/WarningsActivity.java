/*
 * Shows alarms page by page in a pull-to-refresh list and keeps the loaded rows in beanList. Both
 * pull directions and the search button lead to doGet. doGet picks the plain or the keyword
 * request from searchKey, then either replaces beanList (refresh) or appends to it (next page).
 * pageIndex moves to a page only when that page arrives, except that pulling down resets it to 1
 * first. Each row is drawn by LvItem, which turns alarm fields into localized text, coloured
 * badges and local times.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.AlarmServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetAlarmListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetWarningListRetBean;
import com.draradex.solarmanpro.util.AlarmUtil;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * 告警: the paged alarm list of every plant of the user's company. Pulling down reloads page 1,
 * pulling up appends the next page; the search button opens a keyword field and, with a keyword,
 * the list holds the matching alarms only. A row opens WarningDetailActivity.
 */
public class WarningsActivity extends AbstractActivity {

    /**
     * Rows asked for per page.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * 0 asks for alarms in every state.
     */
    private static final int WARNING_STATE_ALL = 0;

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.tvName)
    SubTextView tvName;
    @BindView(R.id.btnSearch)
    SubImageButton btnSearch;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.lvWarning)
    PullToRefreshListView lvWarning;

    /**
     * Its visibility decides what the search button does.
     */
    private SubEditText etSearch;
    private Adapter adapter;
    /**
     * Null until the first reply; a refresh replaces it and a next page appends to it.
     */
    private List<GetAlarmListRetBean.AlarmEntity> beanList;
    /**
     * The last page number loaded; the next pull-up asks for pageIndex + 1.
     */
    private int pageIndex = 1;
    /**
     * Keyword of the list shown; empty shows every alarm.
     */
    private String searchKey = "";

    public static void startFrom(Activity activity) {
        AppUtil.startActivity_(activity, WarningsActivity.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.warnings_activity);
        ButterKnife.bind(this);
        etSearch = (SubEditText) findViewById(R.id.etSearch);
        tvName.setText(mAppContext.getString(R.string.warningsactivity_1));

        adapter = new Adapter(this);
        lvWarning.getRefreshableView().setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lvWarning.setAdapter(adapter);
        lvWarning.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reset first, so that a later pull-up after this refresh asks for page 2.
                pageIndex = 1;
                doGet(pageIndex, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex is not raised here. doGet raises it when the page arrives, so a failed
                // page is asked for again on the next pull. E.g. after pages 1 and 2 have loaded,
                // pageIndex is 2 and this asks for page 3.
                doGet(pageIndex + 1, false);
            }
        });
        lvWarning.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list counts its header row as position 0.
                GetAlarmListRetBean.AlarmEntity entity = adapter.getItem(position - 1);
                if (entity == null) {
                    return;
                }
                // Opens the detail screen with the alarm id and the device type as an int.
                WarningDetailActivity.startFrom(mPActivity, entity.getAlarmId(), StringUtil.getIntValue(entity.getDeviceType()));
            }
        });
        // Starts the first load through the refresh listener, as if the list had been pulled down.
        lvWarning.setRefreshing();
    }

    private void doGet(final int page, final boolean isRefresh) {
        rx.Observable<GetWarningListRetBean> observable;
        // The keyword decides which request is made; both ask for PAGE_SIZE rows of alarms in any
        // state.
        if (TextUtils.isEmpty(searchKey)) {
            observable = AlarmServiceImpl.getWarningList(page, PAGE_SIZE, WARNING_STATE_ALL, mPActivity);
        } else {
            observable = AlarmServiceImpl.searchWarning(searchKey, page, PAGE_SIZE, WARNING_STATE_ALL, mPActivity);
        }
        observable.subscribe(new CommonSubscriber<GetWarningListRetBean>(lvWarning) {
            @Override
            protected void onRightReturn(GetWarningListRetBean ret) {
                // A null reply or list changes neither pageIndex nor beanList, yet the adapter is
                // still refreshed with the current list.
                if (ret != null && ret.getAlarmWapper() != null) {
                    pageIndex = page;
                    if (isRefresh) {
                        // A refresh takes the reply's list as the whole content, dropping earlier
                        // pages.
                        beanList = ret.getAlarmWapper();
                    } else {
                        // A next page that arrives before any refresh starts from an empty list.
                        if (beanList == null) {
                            beanList = new ArrayList<GetAlarmListRetBean.AlarmEntity>();
                        }
                        beanList.addAll(ret.getAlarmWapper());
                    }
                }
                adapter.setDatas(beanList);
            }
        });
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    /**
     * The first tap shows the keyword field in place of the title; the next ones search with the
     * keyword, and an empty keyword brings back the whole list.
     */
    @OnClick(R.id.btnSearch)
    void onSearch() {
        if (etSearch.getVisibility() != View.VISIBLE) {
            etSearch.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
            etSearch.requestFocus();
            return;
        }
        String key = etSearch.getText().toString().trim();
        // A toast appears only when there is nothing to search and nothing to undo, i.e. an empty
        // field while the full list is already shown. An empty field after a keyword search passes
        // this check and clears searchKey.
        if (key.equals("") && searchKey.equals("")) {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.warningsactivity_2), -1);
            return;
        }
        searchKey = key;
        // Forcing the start mode makes setRefreshing run the pull-down path, so the new key loads
        // from page 1 and replaces the list.
        lvWarning.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvWarning.setRefreshing();
    }

    /**
     * Pairs LvItem with the alarm row layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<GetAlarmListRetBean.AlarmEntity, WarningsActivity> {

        public Adapter(Activity context) {
            super(context, LvItem.class, R.layout.warning_lv_item_layout);
        }
    }

    static class LvItem extends AbsLvItemView<GetAlarmListRetBean.AlarmEntity, WarningsActivity> {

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
            super.updateUi(position, datas);

            // Same rules as the plant alarm list: "a|b" texts pick the part of the app language.
            if (entity.getAlarmContext() != null && !entity.getAlarmContext().equals("")) {
                String[] strings = entity.getAlarmContext().split("\\|");
                if (strings.length == 2) {
                    if (AppUtil.getLanInt(mPActivity) == 1) {
                        tvDescribe.setText(StringUtil.formatStr(strings[1]));
                    } else {
                        tvDescribe.setText(StringUtil.formatStr(strings[0]));
                    }
                } else {
                    tvDescribe.setText(entity.getAlarmContext());
                }
            } else {
                // Null or empty alarm text shows a fixed string instead.
                tvDescribe.setText(mAppContext.getString(R.string.plantalertsactivity_1));
            }
            tvCode.setText(StringUtil.formatStr(entity.getCode()));
            // The type number, with 1 passed as its default, picks both the label and its
            // background.
            tvType.setText(AlarmUtil.getAlarmTypeByType(StringUtil.getIntValue(entity.getType(), 1)));
            tvType.setBackgroundResource(AlarmUtil.getAlarmTypeBgByType(StringUtil.getIntValue(entity.getType(), 1)));
            // The level, with 3 passed as its default, picks the label, the background and the
            // text colour.
            tvLevel.setText(AlarmUtil.getAlarmLevelByLevel(StringUtil.getIntValue(entity.getLevel(), 3)));
            tvLevel.setBackgroundResource(AlarmUtil.getAlarmLevelBgByLevel(StringUtil.getIntValue(entity.getLevel(), 3)));
            tvLevel.setTextColor(getResources().getColor(AlarmUtil.getAlarmLevelColorByLevel(StringUtil.getIntValue(entity.getLevel(), 3))));

            String plantName = StringUtil.formatStr(entity.getPlantName());
            int deviceType = StringUtil.getIntValue(entity.getDeviceType());
            // Device type 99 is described by its type name and the logger serial. Type 1 uses the
            // device name (the type name is also passed) and the device serial. Any other type
            // uses its type name and the device serial.
            if (deviceType == 99) {
                tvInfo.setText(String.format(getResources().getString(R.string.warning_formatter1), plantName, DeviceUtil.getDeviceTypeNameByType(deviceType), StringUtil.formatStr(entity.getDataloggerSn())));
            } else if (deviceType == 1) {
                tvInfo.setText(String.format(getResources().getString(R.string.warning_formatter1), plantName, StringUtil.formatStr(entity.getDeviceName(), DeviceUtil.getDeviceTypeNameByType(deviceType)), StringUtil.formatStr(entity.getDeviceSn())));
            } else {
                tvInfo.setText(String.format(getResources().getString(R.string.warning_formatter1), plantName, DeviceUtil.getDeviceTypeNameByType(deviceType), StringUtil.formatStr(entity.getDeviceSn())));
            }
            // Both times are read as GMT "yyyy-MM-dd HH:mm:ss" and shown in the phone's zone as
            // "yyyy/MM/dd HH:mm:ss". E.g. 08:00:00 GMT shows as 16:00:00 on a phone set to GMT+8.
            tvDate.setText(String.format(getResources().getString(R.string.warning_formatter2),
                    DateTimeUtil.changeStringFormat(entity.getCreateTime(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"), "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault()),
                    DateTimeUtil.changeStringFormat(entity.getUpdateTime(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"), "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault())));
        }
    }
}
