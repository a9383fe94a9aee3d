/*
 * Shows one order's processing history as a pull-to-refresh timeline inside the order detail
 * activity. When the view is built, the order id is read from the host activity. A pull on the
 * list calls the activity's gotoRefreshInfo() and then loads the steps through OrderServiceImpl
 * into the adapter. gotoRefresh() starts the same refresh from code, and onUpdate() uses it only
 * while no steps are held. LvItem draws each row as a timeline node and highlights the first row.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.activity.OrderDetailActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.OrderServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetOrderProcessRetBean;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.OrderUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;

import java.util.List;
import java.util.TimeZone;

public class OrderProcessFragment extends AbstractFragment<OrderDetailActivity> {
    /**
     * Holds the last step list received; onUpdate() checks it to decide whether a reload is
     * needed.
     */
    private List<GetOrderProcessRetBean.DataBean> dataBeanList;
    private String orderId;
    private Adapter mAdapter;
    PullToRefreshListView lvProcess;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ord_order_process_fragment, container, false);
        // Binding has to happen before initView(), which uses lvProcess.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The order id is read only once here, so doGet() never sees a later change of the
        // activity's order id.
        orderId = mPActivity.getOrderId();
        mAdapter = new Adapter(mPActivity);
        lvProcess.setAdapter(mAdapter);
        // The empty view shows whenever the adapter has no rows, including before the first load
        // returns.
        lvProcess.getRefreshableView().setEmptyView(ListEmptyView.<ListEmptyView>build(mPActivity, ListEmptyView.class));
        lvProcess.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (mPActivity != null) {
                    mPActivity.gotoRefreshInfo();
                }
                doGet();
            }
        });
    }

    private void doGet() {
        // A null or empty order id sends no request.
        if (orderId != null && !orderId.equals("")) {
            OrderServiceImpl.getOrderProcessList(orderId, mPActivity).subscribe(new CommonSubscriber<GetOrderProcessRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(GetOrderProcessRetBean dataBean) {
                    // A null body leaves the list that is already shown unchanged.
                    if (dataBean != null) {
                        dataBeanList = dataBean.getData();
                        mAdapter.setDatas(dataBeanList);
                    }
                }

                @Override
                protected void onFinish() {
                    super.onFinish();
                    lvProcess.onRefreshComplete();

                }
            });
        }
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Example: after a load returned three steps, onUpdate() does nothing; with none held, it
        // starts a refresh.
        if (dataBeanList == null || dataBeanList.isEmpty()) {
            gotoRefresh();
        }
    }

    public void gotoRefresh() {
        if (lvProcess != null) {
            // An active refresh is completed first, so setRefreshing() begins from the idle state.
            if (lvProcess.isRefreshing()) {
                lvProcess.onRefreshComplete();
            }
            lvProcess.setRefreshing();
        }
        if (mPActivity != null) {
            mPActivity.gotoRefreshInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * One timeline row: local time and date, user, step text, a status icon, and lines above and
     * below the icon that join it to its neighbours.
     */
    static class LvItem extends AbsLvItemView<GetOrderProcessRetBean.DataBean, OrderDetailActivity> {
        View topLine;
        View bottomLine;
        ImageView ivStatus;
        TextView tvTime;

        TextView tvDate;
        TextView tvUser;
        TextView tvDesc;


        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }


        @Override
        public void updateUi(int position, List<? extends GetOrderProcessRetBean.DataBean> datas) {
            // This call runs first; the code below reads entity and mPActivity.
            super.updateUi(position, datas);
            // Create time arrives as UTC text and is shown in the local time zone
            tvTime.setText(DateTimeUtil.changeStringFormat(entity.getCreateTime(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"), "HH:mm", TimeZone.getDefault()));
            // This uses the same UTC create time, formatted as a local date. Near midnight the
            // date can change: 23:30 UTC on a GMT+2 device shows 01:30 with the following day's
            // date.
            tvDate.setText(DateTimeUtil.changeStringFormat(entity.getCreateTime(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"), "yyyy/MM/dd", TimeZone.getDefault()));
            tvUser.setText(StringUtil.formatStr(entity.getUserName()));
            // The status text is parsed to an int and, together with the activity's order type,
            // picks the step description.
            int status = StringUtil.getIntValue(entity.getStatus());
            tvDesc.setText(OrderUtil.getOrderProcessDescByInt(mPActivity, status, mPActivity.getOrderType()));

            // Each row first gets the gray, fully joined look, so styling left from an earlier use
            // of this view is overwritten.
            bottomLine.setVisibility(View.VISIBLE);
            topLine.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.drawable.ic_select_gray);
            tvTime.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_gray));
            tvDate.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_gray));
            tvUser.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_gray));
            tvDesc.setTextColor(ContextCompat.getColor(mPActivity, R.color.text_gray));
            // Example with three steps: row 2 hides its bottom line, row 0 hides its top line and
            // turns blue, and row 1 keeps both lines. A single step hides both lines and is blue.
            if (position == datas.size() - 1) {
                bottomLine.setVisibility(View.INVISIBLE);
            }
            if (position == 0) {
                topLine.setVisibility(View.INVISIBLE);
                ivStatus.setImageResource(R.drawable.ic_select_blue);
                tvTime.setTextColor(ContextCompat.getColor(mPActivity, R.color.title_bg_color));
                tvDate.setTextColor(ContextCompat.getColor(mPActivity, R.color.title_bg_color));
                tvUser.setTextColor(ContextCompat.getColor(mPActivity, R.color.title_bg_color));
                tvDesc.setTextColor(ContextCompat.getColor(mPActivity, R.color.title_bg_color));
            }
        }
    }

    /**
     * Uses a single row type: each row is an LvItem inflated from the order process item layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<GetOrderProcessRetBean.DataBean, OrderDetailActivity> {

        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.ord_order_process_lv_item_layout);
        }
    }
}
