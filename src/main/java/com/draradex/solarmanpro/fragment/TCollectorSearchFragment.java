/*
 * Shows a paged, pull-to-refresh list of data loggers matching the host activity's search
 * keywords, and opens a logger's detail screen on tap. Pulling down reloads page 1 and replaces
 * the list; pulling up requests the next page and appends it. The host drives reloads through
 * onUpdate and the isNewKeywords flag: new keywords or no data yet trigger gotoRefresh, which
 * starts the pull-down path, otherwise the cached rows are shown again.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.solarmanpro.activity.CollectorDetailActivity;
import com.draradex.solarmanpro.activity.DeviceActivity;
import com.draradex.solarmanpro.activity.TogetherSearchActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.SearchServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetTSearchCollectorRetBean;
import com.draradex.solarmanpro.util.KeyWordUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class TCollectorSearchFragment extends AbstractFragment<TogetherSearchActivity> {

    @BindView(R.id.lvData)
    PullToRefreshListView lvData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.together_search_fragment, container, false);
        ButterKnife.bind(this, parentView);
        initView();
        return parentView;
    }

    private Adapter                                 mAdapter;
    private List<GetTSearchCollectorRetBean.ListBean> beanList;
    /**
     * Last page a successful response was applied to; pages start at 1 and each request asks for
     * 10 rows.
     */
    private int                pageIndex = 1;
    /**
     * True until a request is sent, so the first onUpdate loads data; doGet clears it.
     */
    private boolean                          isNewKeywords     = true;
    /**
     * Read once in initView; when null or empty, doGet sends no request.
     */
    private String                 companyId;

    private void initView() {
        companyId = mPActivity.getCompanyId();
        lvData.getRefreshableView().setEmptyView(
                ListEmptyView.build(mPActivity, ListEmptyView.class)
        );

        // BOTH enables pull-down reloads as well as pull-up paging.
        lvData.setMode(PullToRefreshBase.Mode.BOTH);
        mAdapter = new Adapter(mPActivity);
        lvData.setAdapter(mAdapter);
        lvData.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                doGet(pageIndex, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks for the next page without touching the field; the callback advances
                // pageIndex only when a list comes back, so a failed load asks for the same page
                // next time.
                doGet(pageIndex + 1, false);
            }
        });
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is offset by one for the pull-to-refresh header
                GetTSearchCollectorRetBean.ListBean bean = (GetTSearchCollectorRetBean.ListBean) mAdapter.getItem(position - 1);
                if (bean != null && bean.getDataLoggerSn() != null && !bean.getDataLoggerSn().equals("")) {
                    CollectorDetailActivity.startFrom(mPActivity, bean.getDataLoggerSn(),
                            mAppContext.getResources().getString(R.string.device_logger));
                }
            }
        });
    }

    private void doGet(final int pageIndex, final boolean isRefresh) {
        // With no company id nothing is fetched, and the refresh indicator is ended.
        if (companyId == null || companyId.equals("")) {
            lvData.onRefreshComplete();
            return;
        }
        // Cleared before the request, so a later onUpdate reuses beanList instead of reloading,
        // unless the host sets the flag again.
        setNewKeywords(false);
        SearchServiceImpl.togetherSearchCollector(mPActivity.getKeyWords(), pageIndex, 10, mPActivity)
                .subscribe(new CommonSubscriber<GetTSearchCollectorRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetTSearchCollectorRetBean bean) {
                        Logger.d(bean);
                        if (bean != null && bean.getList() != null) {
                            // The outer field takes the page just requested; the parameter shadows
                            // it, hence the qualified name.
                            TCollectorSearchFragment.this.pageIndex = pageIndex;
                            if (isRefresh) {

                                // A refresh replaces the whole list with the one from the
                                // response.
                                beanList = bean.getList();

                            } else {

                                if (TCollectorSearchFragment.this.beanList == null) {
                                    beanList = new ArrayList<>();
                                }
                                // The page index was already set above, so after an empty page 4
                                // the toast shows and the next pull-up asks for page 5.
                                if (bean.getList().isEmpty()) {
                                    ToastUtil.showViewToastShort(
                                            mAppContext,
                                            mAppContext.getString(R.string.tcollectorsearchfragment_1),
                                            -1);
                                } else {
                                    beanList.addAll(bean.getList());
                                }
                            }
                        }
                        // Runs even when the response or its list is null, re-showing the current
                        // beanList, which may itself still be null.
                        mAdapter.setDatas(beanList);
                    }

                    @Override
                    protected void onFinish() {
                        // Ends the refresh indicator whatever the outcome; lvData is checked
                        // because onDestroyView may have nulled it first.
                        super.onFinish();
                        if (lvData != null) {
                            lvData.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * Ends any running refresh, forces pull-from-start mode and calls setRefreshing, which starts
     * the pull-down refresh handled in initView and so reloads page 1.
     */
    public void gotoRefresh() {
        if (lvData == null) {
            return;
        }
        if (lvData.isRefreshing()) {
            lvData.onRefreshComplete();
        }
        lvData.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvData.setRefreshing();
    }

    public boolean isNewKeywords() {
        return isNewKeywords;
    }

    public void setNewKeywords(boolean newKeywords) {
        isNewKeywords = newKeywords;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Reloads when nothing is cached or the keywords changed; otherwise the cached rows are
        // handed to the adapter again.
        if (beanList == null || isNewKeywords) {
            gotoRefresh();
            return;
        }
        mAdapter.setDatas(beanList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled so late callbacks and gotoRefresh can see the view is gone and skip it.
        lvData = null;
    }

    /**
     * Row view for one logger; KeyWordUtil marks the keyword matches in the serial and plant name
     * using the host's current keywords.
     */
    static class LvCollector extends AbsLvItemView<GetTSearchCollectorRetBean.ListBean, TogetherSearchActivity> {
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvCollectorSn)
        SubTextView tvCollectorSn;
        @BindView(R.id.tvInverterSn)
        SubTextView tvInverterSn;
        @BindView(R.id.tvStationName)
        SubTextView tvStationName;

        public LvCollector(Context context, int resId) {
            super(context, resId);
        }

        @Override
        public void updateUi(int pos, List<? extends GetTSearchCollectorRetBean.ListBean> datas) {
            super.updateUi(pos, datas);
            // Every row shows the same fixed logger label as its name.
            tvName.setText(mAppContext.getResources().getString(R.string.device_logger));
            tvCollectorSn.setText(KeyWordUtil.matcherSearchTitle(StringUtil.formatStr(entity.getDataLoggerSn()),
                    mPActivity.getKeyWords()));
            // The plant name goes through formatStr together with a second string resource before
            // keyword matching.
            tvStationName.setText(KeyWordUtil.matcherSearchTitle(StringUtil.formatStr(entity.getPowerStation(), mAppContext.getString(R.string.tcollectorsearchfragment_2)),
                    mPActivity.getKeyWords()));
        }
    }

    /**
     * Builds one LvCollector per row from the collector item layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<GetTSearchCollectorRetBean.ListBean, DeviceActivity> {

        public Adapter(Activity activity) {
            super(activity, LvCollector.class, R.layout.t_collector_search_lv_item_layout);
        }
    }
}
