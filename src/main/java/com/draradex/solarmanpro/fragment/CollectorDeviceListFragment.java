/*
 * Lists the devices attached to a logger, using data owned by the host CollectorDetailActivity.
 * The fragment never fetches on its own: showing the tab asks the host to refresh, and the host's
 * later onUpdate call pulls its current list into the inner Adapter. A tap reads the row's bean
 * back through the same adapter and opens the inverter detail with that bean's device id and name.
 * Taps and updates both depend on onCreateView having built the adapter first.
 */
package com.draradex.solarmanpro.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.activity.CollectorDetailActivity;
import com.draradex.solarmanpro.activity.InverterDetailNewActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.http.api.retBean.GetCollectorDeviceListRetBean;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Second tab of the logger detail: the devices connected to the logger. The list comes from the
 * host activity on every onUpdate; a tap opens the inverter's detail.
 */
public class CollectorDeviceListFragment extends AbstractFragment<CollectorDetailActivity> {

    /**
     * Bound in onCreateView and null before that.
     */
    @BindView(R.id.lvList)
    ListViewForScrollView lvList;

    /**
     * Created in onCreateView. onUpdate checks it for null, so an update that arrives before the
     * view exists is dropped and the list is filled by a later update.
     */
    private Adapter mAdapter;
    /**
     * Holds the list last taken from the host. The same reference is passed to the adapter, so the
     * field and the adapter always hold one list object.
     */
    private List<GetCollectorDeviceListRetBean.ListBean> listBeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collector_device_list_fragment, container, false);
        ButterKnife.bind(this, view);
        mAdapter = new Adapter(mPActivity);
        lvList.setAdapter(mAdapter);
        // Keeps the list from taking focus away from the other views of the screen.
        lvList.setFocusable(false);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the adapter's current list when the tap happens, so the bean returned is
                // the one drawn at that position after the latest setDatas.
                GetCollectorDeviceListRetBean.ListBean bean = mAdapter.getItem(position);
                // Rows without a device id, whether null or empty, are still drawn but ignore
                // taps, because the detail screen is opened by that id.
                if (bean == null || bean.getDeviceId() == null || bean.getDeviceId().equals("")) {
                    return;
                }
                InverterDetailNewActivity.startFrom(mPActivity, bean.getDeviceId(), bean.getName());
            }
        });
        return view;
    }

    /**
     * The host fetches only for the tab on show, so the list is asked for when this tab shows.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible triggers a refresh; hiding the tab does nothing. The null check
        // covers calls made while no host is set.
        if (!hidden && mPActivity != null) {
            mPActivity.gotoRefresh();
        }
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (mAdapter == null) {
            return;
        }
        // The host's list replaces the whole content. A null list from the host becomes an empty
        // list inside setDatas.
        listBeans = mPActivity.getListBeanList();
        mAdapter.setDatas(listBeans);
    }

    /**
     * A static class, so it holds no reference to the fragment. It draws whatever list setDatas
     * last gave it and uses that list directly.
     */
    static class Adapter extends BaseAdapter {
        private Context context;
        private List<GetCollectorDeviceListRetBean.ListBean> datas = new ArrayList<>();

        Adapter(Context context) {
            this.context = context;
        }

        void setDatas(List<GetCollectorDeviceListRetBean.ListBean> datas) {
            // Null becomes an empty list, so getCount and getView never meet a null list.
            // notifyDataSetChanged makes the ListView draw the new rows.
            this.datas = datas == null ? new ArrayList<GetCollectorDeviceListRetBean.ListBean>() : datas;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public GetCollectorDeviceListRetBean.ListBean getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable across updates.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused when one is given. All three views are set again below, so
            // nothing from the row it showed before remains.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.collector_device_lv_item_layout, parent, false);
            }
            GetCollectorDeviceListRetBean.ListBean bean = datas.get(position);
            ImageView ivStatus = ButterKnife.findById(convertView, R.id.ivStatus);
            TextView tvName = ButterKnife.findById(convertView, R.id.tvName);
            TextView tvSn = ButterKnife.findById(convertView, R.id.tvSn);
            // The state string is turned into a number before the status icon is chosen from it.
            ivStatus.setImageResource(DeviceUtil.getInverterStatusIcon(StringUtil.getIntValue(bean.getState())));
            tvName.setText(StringUtil.formatStr(bean.getName(), context.getString(R.string.device_inverter)));
            tvSn.setText(StringUtil.formatStr(bean.getSn()));
            return convertView;
        }
    }
}
