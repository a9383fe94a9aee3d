/*
 * Shows paged inverter search results for the host search activity's keywords in a pull-to-refresh
 * list; tapping a row opens that inverter's detail screen. Pull-down loads page 1 and replaces the
 * list, and pull-up loads the next page of 10 and appends it. beanList holds the loaded rows,
 * pageIndex the last page that loaded, and isNewKeywords whether the current keywords still need
 * fetching. onUpdate uses these to either redisplay the cached rows or start a reload. lvData is
 * nulled in onDestroyView, so gotoRefresh and the request's finish callback check it before
 * touching the list.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.solarmanpro.activity.DeviceActivity;
import com.draradex.solarmanpro.activity.InverterDetailNewActivity;
import com.draradex.solarmanpro.activity.TogetherSearchActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.SearchServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetTSearchInverterRetBean;
import com.draradex.solarmanpro.util.KeyWordUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class  TInverterSearchFragment extends AbstractFragment<TogetherSearchActivity> {
    PullToRefreshListView lvData;
    /**
     * Read once from the activity when the view is built; doGet fetches nothing while it is null
     * or empty.
     */
    private String companyId;
    private Adapter mAdapter;
    /**
     * Holds the page of the last successful load and starts at 1. Pull-up asks for pageIndex + 1,
     * so after pages 1 and 2 have loaded, the next request is for page 3.
     */
    private int pageIndex = 1;
    /**
     * A refresh replaces this reference with the reply's list. A load-more appends into it, first
     * creating an empty list if no refresh has set it yet.
     */
    private List<GetTSearchInverterRetBean.ListBean> beanList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.together_search_fragment, container, false);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView(){
        companyId = mPActivity.getCompanyId();
        lvData.getRefreshableView().setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lvData.setMode(PullToRefreshBase.Mode.BOTH);
        mAdapter = new Adapter(mPActivity);
        lvData.setAdapter(mAdapter);

        lvData.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                doGet(pageIndex,true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up requests the next page and advances to it once it loads; its results are appended.
                doGet(pageIndex + 1,false);
            }
        });

        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is one higher than the adapter index, hence position - 1.
                // Rows with a null or empty device id open nothing.
                GetTSearchInverterRetBean.ListBean bean = (GetTSearchInverterRetBean.ListBean) mAdapter.getItem(position - 1);
                if (bean != null && bean.getDeviceId() != null && !bean.getDeviceId().equals("")){
                    InverterDetailNewActivity.startFrom(mPActivity, bean.getDeviceId(),
                                                        mAppContext.getResources().getString(R.string.device_inverter));
                }
            }
        });
    }

    /**
     * Loads one page of 10 inverters for the activity's current keywords; the pageIndex parameter
     * shadows the field and is the page asked for. Without a companyId it only ends the refresh
     * indicator and returns, leaving all state unchanged.
     */
    private void doGet(final int pageIndex, final boolean isRefresh){
        if (companyId == null || companyId.equals("")) {
            lvData.onRefreshComplete();
            return;
        }
        // Marks the current keywords as fetched, so a later onUpdate redisplays beanList instead
        // of reloading, unless the flag is set back to true.
        setNewKeywords(false);
        SearchServiceImpl.togetherSearchInverter(mPActivity.getKeyWords(), pageIndex, 10, mPActivity)
                .subscribe(new CommonSubscriber<GetTSearchInverterRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetTSearchInverterRetBean retBean) {
                        Logger.d(retBean);
                        // The field takes the requested page on every successful reply, before the
                        // list is checked, so a reply with no list still moves it.
                        TInverterSearchFragment.this.pageIndex = pageIndex;
                        if (retBean != null && retBean.getList() != null){
                            if (isRefresh){
                                beanList = retBean.getList();
                            }else {
                                if (beanList == null)
                                    beanList = new ArrayList<>();
                                // An empty load-more page adds nothing to the list and shows a
                                // short toast instead.
                                if (retBean.getList().isEmpty()){
                                    ToastUtil.showViewToastShort(mAppContext,mAppContext.getString(R.string.tinvertersearchfragment_1), -1);
                                }else {
                                    beanList.addAll(retBean.getList());
                                }
                            }
                        }

                        // This runs even when the reply or its list is null; the adapter then just
                        // gets the existing beanList again.
                        mAdapter.setDatas(beanList);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // The view may have been destroyed while the request was running, in which
                        // case there is no indicator to stop.
                        if (lvData != null)
                            lvData.onRefreshComplete();
                    }
                });
    }

    /**
     * Starts a pull-down reload from code. Any refresh in progress is ended first, and the start
     * side is selected so the top indicator is used. setRefreshing then makes the library call
     * onPullDownToRefresh, which loads page 1. Once the view is destroyed, this method does
     * nothing.
     */
    public void gotoRefresh(){
        if (lvData == null)
            return;

        if (lvData.isRefreshing())
            lvData.onRefreshComplete();

        lvData.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvData.setRefreshing();
    }


    /**
     * Starts true, so an onUpdate that runs before any fetch reloads the list.
     */
    private boolean isNewKeywords = true;
    public boolean isNewKeywords() {
        return isNewKeywords;
    }

    public void setNewKeywords(boolean newKeywords) {
        isNewKeywords = newKeywords;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();

        // Cached rows are reused only if some exist and the keywords are not marked new; otherwise
        // the list reloads from page 1.
        if (beanList != null && !isNewKeywords)
            mAdapter.setDatas(beanList);
        else
            gotoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lvData = null;
    }

    /**
     * One result row, whose views are filled in by its ViewBinding. After the base updateUi call,
     * the four texts are set from entity. The two serial numbers and the station name are passed
     * through KeyWordUtil.matcherSearchTitle with the activity's current keywords; the device name
     * is not.
     */
    static class LvInverter extends AbsLvItemView<GetTSearchInverterRetBean.ListBean,TogetherSearchActivity>{

        SubTextView tvName;
        SubTextView tvInverterSn;
        SubTextView tvCollectorSn;
        SubTextView tvStationName;

        public LvInverter(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int position, List<? extends GetTSearchInverterRetBean.ListBean> dataList) {
            super.updateUi(position, dataList);

            tvName.setText(StringUtil.formatStr(entity.getDeviceName(),mAppContext.getResources().getString(R.string.device_inverter)));
            tvInverterSn.setText(KeyWordUtil.matcherSearchTitle(StringUtil.formatStr(entity.getSn()),mPActivity.getKeyWords()));
            tvCollectorSn.setText(KeyWordUtil.matcherSearchTitle(StringUtil.formatStr(entity.getDataLogger()),mPActivity.getKeyWords()));
            tvStationName.setText(KeyWordUtil.matcherSearchTitle(StringUtil.formatStr(entity.getPowerStation(),mAppContext.getString(R.string.tinvertersearchfragment_2)),mPActivity.getKeyWords()));
        }
    }

    /**
     * Builds each row as a LvInverter inflated from the inverter item layout; the rows' data comes
     * from setDatas.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<GetTSearchInverterRetBean.ListBean,DeviceActivity>{

        public Adapter(Activity activity) {
            super(activity, LvInverter.class, R.layout.t_inverter_search_lv_item_layout);
        }
    }

}
