/*
 * Shows order counts for the order home activity and opens the order list for a group when its row
 * is tapped. Creating the view only registers the pull-to-refresh listener. Each onUpdate from the
 * host starts a refresh, which fetches the group status counts and writes them into the labels.
 * Group code 1 fills the all-orders count and group code 2 the company count.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.solarmanpro.activity.OrderHomePageActivity;
import com.draradex.solarmanpro.activity.OrderListActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.OrderServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetOrderGroupStatusListRetBean;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubScrollView;

import java.util.List;

public class OrderAllListFragment extends AbstractFragment<OrderHomePageActivity> {


    @BindView(R.id.tvCompanyNum)
    SubTextView tvCompanyNum;
    @BindView(R.id.lyCompany)
    LinearLayout lyCompany;
    @BindView(R.id.tvGroupNum)
    SubTextView tvGroupNum;
    @BindView(R.id.lyGroup)
    LinearLayout lyGroup;
    @BindView(R.id.tvAllNum)
    SubTextView tvAllNum;
    @BindView(R.id.lyAll)
    LinearLayout lyAll;
    @BindView(R.id.mScrollview2)
    SubScrollView mScrollview2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ord_order_all_list_fragment, container, false);
        ButterKnife.bind(this, rootView);
        // Only the listener is wired here; the first load waits for the host's onUpdate.
        initView();
        return rootView;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // The null check covers an onUpdate that arrives before the view has been bound.
        if (mScrollview2 != null) {
            // setRefreshing fires the listener set in initView, which calls doGet.
            mScrollview2.setRefreshing();
        }
    }

    private void initView() {
        mScrollview2.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RefreshInnerNestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                doGet();
            }
        });
    }

    private void doGet() {
        // A null reply leaves the labels unchanged.
        OrderServiceImpl.getOrderGroupStatusCount(mPActivity).subscribe(new CommonSubscriber<GetOrderGroupStatusListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(GetOrderGroupStatusListRetBean result) {
                if (result != null) {
                    updateUI(result.getData());
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // onRefreshComplete is called only here, so the indicator stays open until
                // CommonSubscriber calls onFinish.
                mScrollview2.onRefreshComplete();
            }
        });
    }

    /**
     * Entries are matched by group code: an entry with group "2" and count "15" sets tvCompanyNum
     * to "15", with "0" passed to formatStr as its fallback. Other codes are ignored, and a later
     * entry with the same code overwrites an earlier one.
     */
    private void updateUI(List<GetOrderGroupStatusListRetBean.DataBean> result) {
        String status;
        // A null or empty list leaves the previous counts on screen.
        if (result != null && !result.isEmpty()) {
            for (GetOrderGroupStatusListRetBean.DataBean dataBean : result) {
                if (StringUtil.getIntValue(dataBean.getGroup()) == 1) {
                    status = StringUtil.formatStr(dataBean.getGroupCount(), "0");
                    tvAllNum.setText(status);
                } else if (StringUtil.getIntValue(dataBean.getGroup()) == 2) {
                    status = StringUtil.formatStr(dataBean.getGroupCount(), "0");
                    tvCompanyNum.setText(status);
                }
            }
        }
    }

    /**
     * 为公司安装的全部订单
     */
    @OnClick(R.id.lyCompany)
    void onCompany() {
        // The 2 here and the 1 in onAll are the same group codes updateUI uses for the company and
        // all-orders counts.
        OrderListActivity.startFromByAll(mPActivity, 2);
    }

    @OnClick(R.id.lyGroup)
    void onGroup() {
    }

    /**
     * 为全部订单
     */
    @OnClick(R.id.lyAll)
    void onAll() {
        OrderListActivity.startFromByAll(mPActivity, 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
