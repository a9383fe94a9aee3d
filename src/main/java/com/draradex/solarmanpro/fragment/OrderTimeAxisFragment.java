/*
 * Shows the time axis of one work order in a pull-to-refresh list hosted by OrderDetailActivity. A
 * pull, the first setRefreshing in initView, or gotoRefresh each lead to the refresh listener.
 * That listener asks the host to reload its information tab, then calls doGet, which fetches the
 * axis for the host's order id; a non-null reply replaces the adapter's list, and onFinish ends
 * the spinner. The inner Adapter draws each entry and splits its attachment string into file
 * cells. Taps on those cells go to openFile. orderId is read from the host once, when the view is
 * created, so the host must know the order id by then.
 */
package com.draradex.solarmanpro.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.solarmanpro.activity.FileShowActivity;
import com.draradex.solarmanpro.activity.OrderDetailActivity;
import com.draradex.solarmanpro.activity.PictureShowActivity;
import com.draradex.solarmanpro.adapter.OrderTimeAxisGridAdapter;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.FileItemEntity;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.OrderServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetOrderTimeAxisRetBean;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.FileUtil;
import com.draradex.solarmanpro.util.OrderUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * 时间轴: what happened to the work order, newest first. Each entry shows when and by whom, the
 * action, the reply text and its attachments; a picture opens the picture viewer, any other file
 * the file screen.
 */
public class OrderTimeAxisFragment extends AbstractFragment<OrderDetailActivity> {

    /**
     * Attachment type of pictures, as given by FileUtil.getUrlTypeByUrl.
     */
    private static final int FILE_TYPE_IMAGE = 3;

    /**
     * Bound in onCreateView. gotoRefresh checks it for null because onUpdate can arrive before the
     * view exists.
     */
    @BindView(R.id.lvTimeAxis)
    PullToRefreshListView lvTimeAxis;

    /**
     * The last axis received. It stays null until the first non-null reply, and onUpdate uses it
     * to decide whether a load is still needed.
     */
    private List<GetOrderTimeAxisRetBean.DataBean> dataBeanList;
    /**
     * Read once from the host. If it is null or empty, doGet ends the spinner and sends no
     * request.
     */
    private String orderId;
    private Adapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ord_order_time_axis_fragment, container, false);
        ButterKnife.bind(this, view);
        // Must run after bind, since it works on lvTimeAxis.
        initView();
        return view;
    }

    private void initView() {
        orderId = mPActivity.getOrderId();
        mAdapter = new Adapter(mPActivity);
        lvTimeAxis.setAdapter(mAdapter);
        // The empty view is set on the inner ListView and shows while the adapter has no rows.
        lvTimeAxis.getRefreshableView().setEmptyView(ListEmptyView.<ListEmptyView>build(mPActivity, ListEmptyView.class));
        lvTimeAxis.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (mPActivity != null) {
                    // One pull refreshes both this tab and the host's information tab.
                    mPActivity.gotoRefreshInfo();
                }
                doGet();
            }
        });
        // The tab shown first loads at once; its refresh also loads the information tab.
        lvTimeAxis.setRefreshing();
    }

    private void doGet() {
        if (orderId == null || orderId.equals("")) {
            // With no order id there is nothing to ask for, but the spinner is still stopped so
            // the list does not stay in its refreshing state.
            lvTimeAxis.onRefreshComplete();
            return;
        }
        OrderServiceImpl.getOrderTimeAxis(orderId, mPActivity).subscribe(new CommonSubscriber<GetOrderTimeAxisRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(GetOrderTimeAxisRetBean retBean) {
                // A null reply leaves the rows shown as they were.
                if (retBean != null) {
                    dataBeanList = retBean.getData();
                    mAdapter.setDatas(dataBeanList);
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Ends the refreshing state that a pull or setRefreshing started.
                lvTimeAxis.onRefreshComplete();
            }
        });
    }

    /**
     * Loads the time axis the first time the tab is shown.
     */
    @Override
    public void onUpdate() {
        super.onUpdate();
        // An empty axis counts as not loaded, so it is requested again each time onUpdate runs.
        if (dataBeanList == null || dataBeanList.isEmpty()) {
            gotoRefresh();
        }
    }

    public void gotoRefresh() {
        if (lvTimeAxis != null) {
            // A load already running is ended first, so that setRefreshing starts a new one.
            if (lvTimeAxis.isRefreshing()) {
                lvTimeAxis.onRefreshComplete();
            }
            lvTimeAxis.setRefreshing();
        }
    }

    /**
     * position indexes files, the full attachment list of one entry.
     */
    private void openFile(List<FileItemEntity> files, int position) {
        FileItemEntity file = files.get(position);
        // The picture viewer is given only the picture addresses, so the tapped picture's place
        // among them can differ from position.
        if (file.getType() == FILE_TYPE_IMAGE) {
            List<String> urls = new ArrayList<>();
            int index = 0;
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i).getType() == FILE_TYPE_IMAGE) {
                    if (i == position) {
                        // index is the number of pictures before the tapped one. For example, with
                        // files [pdf, picture, document, picture] and a tap at position 3, the
                        // first picture goes in at 0, then i=3 sets index to 1, the size before
                        // adding, so the viewer opens on the second picture.
                        index = urls.size();
                    }
                    urls.add(files.get(i).getPath());
                }
            }
            PictureShowActivity.startFrom(mPActivity, urls, index);
        } else {
            // Any other type opens the file screen with just that file's path.
            FileShowActivity.startFrom(mPActivity, file.getPath());
        }
    }

    /**
     * Not static, because getView reads mPActivity and calls the fragment's openFile.
     */
    class Adapter extends BaseAdapter {
        private Context context;
        private List<GetOrderTimeAxisRetBean.DataBean> datas = new ArrayList<>();

        Adapter(Context context) {
            this.context = context;
        }

        void setDatas(List<GetOrderTimeAxisRetBean.DataBean> datas) {
            // Null becomes an empty list; a non-null list is used directly.
            this.datas = datas == null ? new ArrayList<GetOrderTimeAxisRetBean.DataBean>() : datas;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public GetOrderTimeAxisRetBean.DataBean getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused. Every view in it is set again below, including visibility,
            // so nothing of the entry it showed before remains.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.ord_order_time_axis_lv_item_layout, parent, false);
            }
            GetOrderTimeAxisRetBean.DataBean entity = datas.get(position);
            View topLine = ButterKnife.findById(convertView, R.id.topLine);
            View bottomLine = ButterKnife.findById(convertView, R.id.bottomLine);
            ImageView ivStatus = ButterKnife.findById(convertView, R.id.ivStatus);
            TextView tvDate = ButterKnife.findById(convertView, R.id.tvDate);
            TextView tvUser = ButterKnife.findById(convertView, R.id.tvUser);
            TextView tvDesc = ButterKnife.findById(convertView, R.id.tvDesc);
            TextView tvContent = ButterKnife.findById(convertView, R.id.tvContent);
            NoScrollGridView gvFiles = ButterKnife.findById(convertView, R.id.gvFiles);

            // The create time is read as yyyy-MM-dd HH:mm:ss in GMT and shown in the device's time
            // zone without seconds. For example, 08:30:15 GMT shows as 10:30 on a device set to
            // GMT+2.
            tvDate.setText(DateTimeUtil.changeStringFormat(entity.getCreateTime(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"), "yyyy/MM/dd HH:mm", TimeZone.getDefault()));
            tvUser.setText(StringUtil.formatStr(entity.getName()));
            // The action text depends on both the entry's status number and the host's order type.
            tvDesc.setText(OrderUtil.getOrderProcessDescByInt(mPActivity, StringUtil.getIntValue(entity.getStatus()), mPActivity.getOrderType()));
            // Null or empty content hides the text view instead of leaving a blank line.
            if (entity.getContent() == null || entity.getContent().equals("")) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(entity.getContent());
            }

            final List<FileItemEntity> files = new ArrayList<>();
            // The attachments come as one comma-separated string of addresses.
            if (entity.getFiles() != null) {
                // For example, "a.jpg, ,b.pdf" splits into three parts. After trimming, the blank
                // one is dropped and two attachments remain.
                for (String url : entity.getFiles().split(",")) {
                    url = url.trim();
                    if (url != null && !url.equals("")) {
                        files.add(new FileItemEntity(FileUtil.getUrlTypeByUrl(url), url));
                    }
                }
            }
            if (files.isEmpty()) {
                gvFiles.setVisibility(View.GONE);
            } else {
                gvFiles.setVisibility(View.VISIBLE);
                // A new grid adapter and click listener are set on each draw, because the reused
                // row may last have shown another entry's files. files is final so the listener
                // keeps this entry's list.
                gvFiles.setAdapter(new OrderTimeAxisGridAdapter(context, files));
                gvFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Here position is the tapped grid cell, not the row.
                        openFile(files, position);
                    }
                });
            }

            // The newest entry is highlighted and the line is cut at both ends of the axis.
            topLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            // For example, with three entries row 0 hides its top line, row 2 hides its bottom
            // line and row 1 shows both. A single entry hides both lines.
            bottomLine.setVisibility(position == datas.size() - 1 ? View.INVISIBLE : View.VISIBLE);
            int color = ContextCompat.getColor(mPActivity, position == 0 ? R.color.title_bg_color : R.color.text_gray);
            ivStatus.setImageResource(position == 0 ? R.drawable.ic_select_blue : R.drawable.ic_select_gray);
            tvDate.setTextColor(color);
            tvUser.setTextColor(color);
            tvDesc.setTextColor(color);
            return convertView;
        }
    }
}
