/*
 * Lists a company's inverters ten per page with pull-down refresh and pull-up load-more, and opens
 * the detail screen for a tapped row. onCreateView binds lvDevice, and initView wires the empty
 * view, adapter and listeners, then starts a refresh. Both pull directions go through doGet, which
 * replaces beanList on refresh and appends to it on load-more before handing it to the adapter.
 * LvInverter draws each row, reading current power and daily energy from a JSON string in the row
 * bean.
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

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.solarmanpro.activity.DeviceActivity;
import com.draradex.solarmanpro.activity.InverterDetailNewActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.InverterServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetInverterListRetBean;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class DeviceInverterListFragment extends AbstractFragment<DeviceActivity> {
    private Adapter mAdapter;

    PullToRefreshListView lvDevice;

    /**
     * Last page loaded by a pull-up, 1-based; a pull-down sets it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Rows shown by the adapter; stays null until a page has returned a device list.
     */
    private List<GetInverterListRetBean.DeviceCenterWapperBean> beanList;
    /**
     * Read from the activity once in initView; while it is null or empty doGet sends no request.
     */
    private String companyId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_inverter_list_fragment, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        companyId = mPActivity.getCompanyId();

        ListEmptyView emptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        lvDevice.getRefreshableView().setEmptyView(emptyView);
        // BOTH turns on the pull-down refresh and the pull-up load-more handled below.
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
                // pageIndex advances only once the next page has been returned, so a failed page
                // is asked for again on the next pull-up.
                doGet(pageIndex + 1, false);
            }
        });
        lvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Click positions count the list's header row, so position 1 maps to adapter item
                // 0.
                GetInverterListRetBean.DeviceCenterWapperBean wapperBean = (GetInverterListRetBean.DeviceCenterWapperBean) mAdapter.getItem(i - 1);
                // Rows without a device id cannot open a detail screen and are ignored.
                if (wapperBean == null || wapperBean.getDeviceId() == null || wapperBean.getDeviceId().equals("")) {
                    return;
                }
                InverterDetailNewActivity.startFrom(mPActivity, wapperBean.getCompanyId(), wapperBean.getDeviceId(), wapperBean.getDeviceName(), wapperBean.getStatus());
            }
        });//item 点击进入详情

        // Puts the list into its refreshing state, which runs the first page-1 load.
        lvDevice.setRefreshing();
    }

    /**
     * The pageIndex parameter shadows the field; isRefresh decides whether the result replaces or
     * extends beanList. Each request asks for 10 devices.
     */
    private void doGet(final int pageIndex, final boolean isRefresh) {
        if (null == companyId || companyId.equals(""))
            return;
        InverterServiceImpl.getInverterList(pageIndex, 10, mPActivity)
                .subscribe(new CommonSubscriber<GetInverterListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetInverterListRetBean getInverterListRetBean) {
                        if (!isRefresh) {
                            // For example, with page 2 loaded a pull-up asks for 3, and the field
                            // becomes 3 only here.
                            DeviceInverterListFragment.this.pageIndex = pageIndex;
                        }
                        // A null response or null list leaves beanList as it was, but the adapter
                        // is still refreshed below.
                        if (getInverterListRetBean != null && getInverterListRetBean.getDeviceCenterWapper() != null) {
                            if (isRefresh) {
                                beanList = getInverterListRetBean.getDeviceCenterWapper();
                            } else {
                                if (beanList == null) {
                                    beanList = new ArrayList<>();
                                }
                                // An empty page means there are no more devices: a toast is shown
                                // and the list is kept, though pageIndex has already moved on.
                                if (getInverterListRetBean.getDeviceCenterWapper().isEmpty()) {
                                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.deviceinverterlistfragment_1), -1);
                                } else {
                                    beanList.addAll(getInverterListRetBean.getDeviceCenterWapper());
                                }
                            }
                        }
                        // Runs on every successful return, so the adapter may receive null if the
                        // first refresh brought no list.
                        mAdapter.setDatas(beanList);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Stops the pull indicator that the refresh or load-more started.
                        lvDevice.onRefreshComplete();
                    }
                });
    }

    /**
     * Row view for one inverter; entity holds the bean of the row being drawn.
     */
    static class LvInverter extends AbsLvItemView<GetInverterListRetBean.DeviceCenterWapperBean, DeviceActivity> {

        ImageView ivStatus;
        SubTextView tvSn, tvStationName, tvName, tvCurrentPower, tvDayEnergy, tvDate;

        public LvInverter(Context context, int layoutResID) {
            super(context, layoutResID);
        }

        @Override
        public void updateUi(int position, List<? extends GetInverterListRetBean.DeviceCenterWapperBean> datas) {
            super.updateUi(position, datas);
            // The device state string is turned into an int to pick the status icon.
            ivStatus.setImageResource(DeviceUtil.getInverterStatusIcon(StringUtil.getIntValue(entity.getDeviceState())));
            tvSn.setText(entity.getSn());
            // A row with no plant shows a fixed resource string instead of a plant name.
            if (entity.getPlant() != null) {
                tvStationName.setText(StringUtil.formatStr(entity.getPlant().getName(), mAppContext.getString(R.string.deviceinverterlistfragment_2)));
            } else {
                tvStationName.setText(mAppContext.getString(R.string.deviceinverterlistfragment_3));
            }

            tvName.setText(StringUtil.formatStr(entity.getDeviceName(), mAppContext.getResources().getString(R.string.device_inverter)));
            // Power comes out of the data JSON as a string, becomes a float and is shown with a
            // unit chosen by UnitUtil.
            tvCurrentPower.setText(UnitUtil.parseValueWithUnitFromPower(StringUtil.getFloatValue(parseCurrentPower(entity.getData())),mPActivity));
            tvDayEnergy.setText(UnitUtil.parseValueWithUnitFromEnergy(StringUtil.getFloatValue(parseEnergyDay(entity.getData())),mPActivity));
            // updateDate is read as GMT in yyyy-MM-dd form and shown in the phone's zone, so
            // 12:00:00 GMT displays as 14:00:00 on a GMT+2 device.
            tvDate.setText(DateTimeUtil.changeStringFormat(entity.getUpdateDate(),
                    "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"),
                    "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault()));
        }

        /**
         * Prefers key 1ao and falls back to 1ab when 1ao is absent or empty; data {"1ab":"300"}
         * gives "300".
         */
        private String parseCurrentPower(String data) {
            String ao = parseData(data, "1ao");
            if (ao == null || ao.equals(""))
                return parseData(data, "1ab");
            return ao;
        }

        private String parseEnergyDay(String data) {
            return parseData(data, "1bd");
        }

        /**
         * Returns "" for null or unparsable data (the parse error is reported first), and null
         * when the key is not in the object.
         */
        private String parseData(String data, String key) {
            if (data == null)
                return "";
            try {
                JSONObject jsonObject = JSON.parseObject(data);
                return jsonObject == null ? "" : jsonObject.getString(key);
            } catch (JSONException e) {
                ExceptionUtil.handleException(e);
            }
            return "";
        }
    }

    /**
     * Adapter that builds each row as an LvInverter from the inverter row layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<GetInverterListRetBean.DeviceCenterWapperBean, DeviceActivity> {


        public Adapter(Activity activity) {
            super(activity, LvInverter.class, R.layout.device_inverter_lv_item_layout);
        }

    }
}
