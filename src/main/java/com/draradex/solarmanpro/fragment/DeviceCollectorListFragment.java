/*
 * Shows a pull-to-refresh list of data collectors that is paged ten rows per request. Pulling down
 * resets to page 1 and replaces the rows. Pulling up requests the next page and appends it, and
 * the page counter is lowered again when that request loads nothing. The first time the fragment
 * changes from hidden to shown, the code triggers a refresh itself. Tapping a row with a serial
 * number opens CollectorDetailActivity for that collector.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.solarmanpro.activity.CollectorDetailActivity;
import com.draradex.solarmanpro.activity.DeviceActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.LoggerServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetCollectorListRetBean;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class DeviceCollectorListFragment extends AbstractFragment<DeviceActivity> {

    @BindView(R.id.lv_device)
    PullToRefreshListView lvDevice;
    private Adapter mAdapter;

    /**
     * Rows gathered across pages. It is null until a first successful response; after a refresh it
     * is the response's own list object, and later pages are added to that list.
     */
    private List<GetCollectorListRetBean.DeviceCenterWapperBean> beanList;
    /**
     * Last page requested. It starts at 1, is set back to 1 on pull-down, and is lowered by the
     * request callback when a pull-up appends nothing.
     */
    private int pageIndex = 1;
    /**
     * Read once from the activity in initView. doGet only uses it as a guard and does not send it
     * with the request.
     */
    private String companyId;
    /**
     * Stays true until gotoRefresh first runs, so the automatic refresh on showing happens once.
     */
    private boolean isFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.device_inverter_list_fragment, container, false);
        ButterKnife.bind(this, v);
        initView();
        return v;
    }

    /**
     * Must run after ButterKnife.bind because it configures lvDevice. Mode BOTH enables both
     * pull-down refresh and pull-up paging through the listener below.
     */
    private void initView() {
        companyId = mPActivity.getCompanyId();

        lvDevice.getRefreshableView().setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lvDevice.setMode(PullToRefreshBase.Mode.BOTH);
        mAdapter = new Adapter(mPActivity);
        lvDevice.setAdapter(mAdapter);
        lvDevice.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                doGet(pageIndex, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number is incremented before the request, and moved back in doGet if
                // that page fails or comes back empty.
                pageIndex++;
                doGet(pageIndex, false);
            }
        });
        lvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the pull-to-refresh header occupies position 0
                GetCollectorListRetBean.DeviceCenterWapperBean entity = (GetCollectorListRetBean.DeviceCenterWapperBean) mAdapter.getItem(position - 1);
                // Rows without a serial number are ignored. Otherwise the detail screen opens with
                // the row's company id, serial, name and state.
                if (entity != null && entity.getDataloggerSn() != null && !entity.getDataloggerSn().equals("")) {
                    CollectorDetailActivity.startFrom(mPActivity, entity.getCompanyId(), entity.getDataloggerSn(), entity.getDataloggerName(), entity.getDataloggerState());
                }
            }
        });
    }

    /**
     * The pageIndex parameter shadows the field: the request uses the value passed in, while
     * onFinish changes the field through DeviceCollectorListFragment.this. Each call asks for ten
     * rows.
     */
    private void doGet(int pageIndex, final boolean isRefresh) {
        // Without a company id no request is sent at all.
        if (companyId == null || companyId.equals("")) {
            return;
        }
        LoggerServiceImpl.getCollectorList(pageIndex, 10, mPActivity)
                .subscribe(new CommonSubscriber<GetCollectorListRetBean>(mPActivity) {
                    // One flag per request, set only when a pull-up appends a non-empty page.
                    private boolean loaded;

                    @Override
                    protected void onRightReturn(GetCollectorListRetBean getCollectorListRetBean) {
                        // A null response or null list changes nothing, but setDatas still runs
                        // with the existing beanList, which may be null before any success.
                        if (getCollectorListRetBean != null && getCollectorListRetBean.getDeviceCenterWapper() != null) {
                            if (isRefresh) {
                                beanList = getCollectorListRetBean.getDeviceCenterWapper();
                            } else {
                                if (beanList == null) {
                                    beanList = new ArrayList<>();
                                }
                                // An empty later page shows a toast and leaves loaded false, so
                                // onFinish moves the page back. For example, at page 3 a pull-up
                                // asks for 4, gets nothing, and the field returns to 3.
                                if (getCollectorListRetBean.getDeviceCenterWapper().isEmpty()) {
                                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.devicecollectorlistfragment_1), -1);
                                } else {
                                    beanList.addAll(getCollectorListRetBean.getDeviceCenterWapper());
                                    loaded = true;
                                }
                            }
                        }
                        mAdapter.setDatas(beanList);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Only pull-ups are rolled back, and the page never goes below 1. The
                        // refresh indicator is ended on every request that reaches this callback.
                        if (!isRefresh && !loaded && DeviceCollectorListFragment.this.pageIndex > 1) {
                            DeviceCollectorListFragment.this.pageIndex--;
                        }
                        lvDevice.onRefreshComplete();
                    }
                });
    }

    /**
     * Starts the first load the first time the fragment changes from hidden to shown; later shows
     * keep the current list.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (isFirst) {
                gotoRefresh();
            }
        }
    }

    /**
     * Ends any refresh in progress, then forces the pull-from-start mode, so setRefreshing runs
     * the pull-down listener, resets to page 1 and replaces the list.
     */
    private void gotoRefresh() {
        if (lvDevice.isRefreshing()) {
            lvDevice.onRefreshComplete();
        }
        lvDevice.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvDevice.setRefreshing();
        isFirst = false;
    }

    /**
     * Each row is inflated from the collector item layout and filled by an LvCollector.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<GetCollectorListRetBean.DeviceCenterWapperBean, DeviceActivity> {

        public Adapter(Activity context) {
            super(context, LvCollector.class, R.layout.device_collector_lv_item_layout);
        }

    }

    static class LvCollector extends AbsLvItemView<GetCollectorListRetBean.DeviceCenterWapperBean, DeviceActivity> {

        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.tvStationName)
        SubTextView tvStationName;
        @BindView(R.id.tvAll)
        SubTextView tvAll;
        @BindView(R.id.tvError)
        SubTextView tvError;
        @BindView(R.id.tvOffLine)
        SubTextView tvOffLine;
        @BindView(R.id.tvDate)
        SubTextView tvDate;

        public LvCollector(Context context, int viewType) {
            super(context, viewType);
        }

        /**
         * Fills one row from entity, which is read after super.updateUi has run. The status icon
         * comes from the state parsed to an int. The three counts are written only when the count
         * wrapper exists; otherwise those views are left as they were. A missing plant shows a
         * fixed string in place of the plant name.
         */
        @Override
        public void updateUi(int position, List<? extends GetCollectorListRetBean.DeviceCenterWapperBean> datas) {
            super.updateUi(position, datas);
            ivStatus.setImageResource(DeviceUtil.getCollectorStatusIcon(StringUtil.getIntValue(entity.getDataloggerState())));
            tvName.setText(StringUtil.formatStr(entity.getDataloggerName(), mAppContext.getResources().getString(R.string.device_logger)));
            tvSn.setText(StringUtil.formatStr(entity.getDataloggerSn()));
            if (entity.getNumWapper() != null) {
                tvAll.setText(entity.getNumWapper().getTotalNum() + "");
                tvOffLine.setText(entity.getNumWapper().getOfflineNum() + "");
                tvError.setText(entity.getNumWapper().getAlarmNum() + "");
            }
            if (entity.getPlant() != null) {
                tvStationName.setText(StringUtil.formatStr(entity.getPlant().getName(), mAppContext.getString(R.string.devicecollectorlistfragment_2)));
            } else {
                tvStationName.setText(mAppContext.getString(R.string.devicecollectorlistfragment_3));
            }
            // The update date is parsed as UTC in yyyy-MM-dd HH:mm:ss and shown in the device's
            // default time zone with slashes. For example, 08:00:00 UTC shows as 09:00:00 in a
            // zone one hour ahead.
            tvDate.setText(DateTimeUtil.changeStringFormat(entity.getUpdateDate(),
                    "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"),
                    "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault()));
        }
    }
}
