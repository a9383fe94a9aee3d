/*
 * Shows how many items fall into each of five statuses and opens the matching list when a row is
 * tapped. onCreateView inflates the layout, binds the views and calls initView, which registers
 * the pull-to-refresh listener and starts a refresh. The listener calls doGet: its response goes
 * to updateUI, and its completion stops the refresh indicator. onUpdate starts the same refresh
 * cycle again. The onTo methods are reached through click listeners on the row layouts, and each
 * passes the same status number that updateUI matches against.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.solarmanpro.activity.OrderHomePageActivity;
import com.draradex.solarmanpro.activity.OrderListActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.OrderServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetOrderStatusListRetBean;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubScrollView;

import java.util.List;

public class OrderHomePageFragment extends AbstractFragment<OrderHomePageActivity> {
    /**
     * These fields are filled by the view binding during onCreateView and set back to null when it
     * unbinds, so they are usable only while the view exists.
     */
    SubTextView tvDispatch;
    LinearLayout lyDispatch;
    SubTextView tvReceived;
    LinearLayout lyReceived;
    SubTextView tvProcessing;
    LinearLayout lyProcessing;
    SubTextView tvComplete;
    LinearLayout lyComplete;
    SubTextView tvFinish;
    LinearLayout lyFinish;
    SubScrollView mScrollview1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ord_order_home_page_fragment, container, false);
        // Binding must come before initView, because initView dereferences mScrollview1, which
        // stays null until it is bound.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    @Override
    public void onUpdate() {
        super.onUpdate();
        // The check lets onUpdate run before onCreateView, or after the binding has cleared the
        // field, without throwing.
        if (mScrollview1 != null) {
            mScrollview1.setRefreshing();
        }
    }

    private void initView() {
        // The listener is set before the setRefreshing call below, so the refresh started on
        // creation reaches doGet and loads the counts.
        mScrollview1.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RefreshInnerNestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                doGet();
            }
        });
        mScrollview1.setRefreshing();
    }

    private void doGet() {
        OrderServiceImpl.getOrderStatusCount(mPActivity).subscribe(new CommonSubscriber<GetOrderStatusListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(GetOrderStatusListRetBean retBean) {
                // A null response leaves the previous counts on screen.
                if (retBean != null) {
                    updateUI(retBean.getData());
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Stops the refresh indicator started by initView or onUpdate, so the next pull
                // can start another request.
                mScrollview1.onRefreshComplete();
            }
        });
    }

    private void updateUI(List<GetOrderStatusListRetBean.DataBean> data) {
        if (data != null && !data.isEmpty()) {
            for (GetOrderStatusListRetBean.DataBean dataBean :
                    data) {
                // Each entry is matched by its numeric id. Ids 1 to 5 pick the five counters, any
                // other id is skipped, and if two entries share an id the later one wins. For
                // example, an entry with id "3" and count "7" writes its formatted count into
                // tvProcessing, with "0" passed to formatStr as the fallback.
                if (StringUtil.getIntValue(dataBean.getId()) == 1) {
                    tvDispatch.setText(StringUtil.formatStr( dataBean.getStatusCount(), "0"));
                }
                if (StringUtil.getIntValue(dataBean.getId()) == 2) {
                    tvReceived.setText(StringUtil.formatStr( dataBean.getStatusCount(), "0"));
                }
                if (StringUtil.getIntValue(dataBean.getId()) == 3) {
                    tvProcessing.setText(StringUtil.formatStr( dataBean.getStatusCount(), "0"));
                }
                if (StringUtil.getIntValue(dataBean.getId()) == 4) {
                    tvComplete.setText(StringUtil.formatStr( dataBean.getStatusCount(), "0"));
                }
                if (StringUtil.getIntValue(dataBean.getId()) == 5) {
                    tvFinish.setText(StringUtil.formatStr( dataBean.getStatusCount(), "0"));
                }
            }
        }
    }

    /**
     * Status numbers 1 to 5 here match the ids read in updateUI, so a tapped row opens the list
     * for the count it shows.
     */
    void onToDispatch() {
        OrderListActivity.startFromByPersonal(mPActivity, 1);
    }

    void onToReceived() {
        OrderListActivity.startFromByPersonal(mPActivity, 2);
    }

    void onToProcessing() {
        OrderListActivity.startFromByPersonal(mPActivity, 3);
    }

    void onToComplete() {
        OrderListActivity.startFromByPersonal(mPActivity, 4);
    }

    void onToFinish() {
        OrderListActivity.startFromByPersonal(mPActivity, 5);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
