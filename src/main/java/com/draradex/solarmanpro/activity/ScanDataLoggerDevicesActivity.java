/*
 * Shows the devices reported under a scanned data logger as a list and opens a device's detail
 * when a row is tapped. startFrom writes the reply bean as JSON into the "devices" extra, and
 * onCreate parses that extra and gives its list to a single-type adapter whose rows are LvItem
 * views. Each row shows the device's name, serial number, a status icon from its state, and a
 * detailed status read from its last data frame. A tap does nothing in tourist mode or when the
 * row has no device id.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.bean.InverterEntity;
import com.draradex.solarmanpro.http.api.retBean.GetCollectorDeviceListRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.AuthorizationUtil;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.JsonUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.SubToolbar;

import java.util.List;

/**
 * The devices under a scanned data logger, with their state; a row opens the inverter detail
 * (not in tourist mode).
 */
public class ScanDataLoggerDevicesActivity extends AbstractActivity {

    @BindView(R.id.toolbar)
    SubToolbar toolbar;
    @BindView(R.id.lv)
    ListView lv;

    private Adapter adapter;

    /**
     * The list travels as JSON text, since the reply bean is not Parcelable.
     */
    public static void startFrom(Activity activity, GetCollectorDeviceListRetBean devices) {
        Bundle bundle = new Bundle();
        // The key "devices" must match the one onCreate reads back.
        bundle.putString("devices", JSON.toJSONString(devices));
        AppUtil.startActivity_(activity, ScanDataLoggerDevicesActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_datalogger_devices_activity);
        // Binding must follow setContentView so that toolbar and lv exist before they are used
        // below.
        ButterKnife.bind(this);

        toolbar.setMidText(mAppContext.getString(R.string.scandataloggerdevicesactivity_1));
        toolbar.setRightText("");

        // The adapter is attached before any data arrives, so a missing or unreadable extra leaves
        // an empty list rather than no adapter.
        adapter = new Adapter(this);
        lv.setAdapter(adapter);
        String json = getIntent().getStringExtra("devices");
        // A null or empty extra skips parsing and yields null; a null result or a null list leaves
        // the adapter without rows.
        GetCollectorDeviceListRetBean devices = TextUtils.isEmpty(json) ? null
                : JsonUtil.parseObject(json, GetCollectorDeviceListRetBean.class, false, false);
        if (devices != null && devices.getList() != null) {
            adapter.setDatas(devices.getList());
        }
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tourist mode is checked at tap time, so rows still show but do not open the
                // detail screen.
                if (AuthorizationUtil.isTouristModel()) {
                    return;
                }
                GetCollectorDeviceListRetBean.ListBean bean = adapter.getItem(position);
                // Guards against a missing row and a blank device id, since the detail screen is
                // opened by that id.
                if (bean == null || TextUtils.isEmpty(bean.getDeviceId())) {
                    return;
                }
                InverterDetailNewActivity.startFrom(mPActivity, bean.getDeviceId(), bean.getName());
            }
        });
    }

    /**
     * Has one row type: every row is an LvItem built from the scan_datalogger_devices_lv_item
     * layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<GetCollectorDeviceListRetBean.ListBean, ScanDataLoggerDevicesActivity> {
        public Adapter(Activity context) {
            super(context, LvItem.class, R.layout.scan_datalogger_devices_lv_item);
        }
    }

    static class LvItem extends AbsLvItemView<GetCollectorDeviceListRetBean.ListBean, ScanDataLoggerDevicesActivity> {
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.tvStatus)
        SubTextView tvStatus;

        public LvItem(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        public void updateUi(int position, List<? extends GetCollectorDeviceListRetBean.ListBean> datas) {
            // Runs the base class first; the lines below read entity for this row.
            super.updateUi(position, datas);
            tvName.setText(StringUtil.formatStr(entity.getName(), mAppContext.getString(R.string.plantdevicesfrag_5)));
            tvSn.setText(mAppContext.getString(R.string.scandataloggerdevicesactivity_2) + StringUtil.formatStr(entity.getSn()));
            // The state string is turned into an int to pick the status icon.
            ivStatus.setImageResource(DeviceUtil.getInverterStatusIcon(StringUtil.getIntValue(entity.getState())));
            // The detailed state comes from the last data frame, as on the logger detail screen.
            String statusStr = "--";
            // statusStr stays "--" when the data is empty, does not parse, or has no inverter
            // status.
            if (!TextUtils.isEmpty(entity.getData())) {
                InverterEntity data = JsonUtil.parseObject(entity.getData(), InverterEntity.class, false, false);
                if (data != null && !TextUtils.isEmpty(data.getInverterStatus())) {
                    statusStr = DeviceUtil.getInverterDetailedStatusStr(StringUtil.getIntValue(data.getInverterStatus()));
                }
            }
            // Prints the status label followed by the status, for example the label then "--" when
            // no frame is present.
            tvStatus.setText(mAppContext.getString(R.string.scandataloggerdetailactivity_9) + statusStr);
        }
    }
}
