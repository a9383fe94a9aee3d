/*
 * Shows paged plant search results for the search activity's keywords in a pull-to-refresh list.
 * Each row shows a picture, the highlighted name and address, and buttons to navigate to or phone
 * the plant. Pull-down replaces beanList with page 1, and pull-up appends the next page of 10.
 * onUpdate either redisplays beanList or reloads, depending on isNewKeywords. Tapping a row opens
 * the plant's main screen by its numeric id, while the row buttons pass the plant to the
 * activity's toNav or toPhone.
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
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.activity.DeviceActivity;
import com.draradex.solarmanpro.activity.PlantMainActivity;
import com.draradex.solarmanpro.activity.TogetherSearchActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.SearchServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetPlantInfoRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetTSearchPlantRetBean;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.KeyWordUtil;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class TPlantSearchFragment extends AbstractFragment<TogetherSearchActivity> {
    PullToRefreshListView lvData;
    /**
     * Read once from the activity when the view is built; doGet fetches nothing while it is null
     * or empty.
     */
    private String companyId;
    private Adapter mAdapter;
    /**
     * Holds the last page that loaded with a list, starting at 1. Pull-up asks for pageIndex + 1.
     */
    private int pageIndex = 1;
    /**
     * A refresh replaces this reference with the reply's list. A load-more appends into it,
     * creating it first if it is still null.
     */
    private List<GetTSearchPlantRetBean.ListBean> beanList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.together_search_fragment, container, false);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView() {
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
                // Pull-up requests the next page and advances to it once it loads; its results are
                // appended.
                doGet(pageIndex + 1,false);
            }
        });

        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is one higher than the adapter index, hence position - 1.
                // The string plant id is turned into a long by StringUtil.getLongValue before the
                // screen opens.
                GetTSearchPlantRetBean.ListBean bean = (GetTSearchPlantRetBean.ListBean) mAdapter.getItem(position - 1);
                if (bean != null && bean.getPlantId() != null && !bean.getPlantId().equals("")){
                    PlantMainActivity.startFrom(mPActivity,StringUtil.getLongValue(bean.getPlantId()));
                }
            }
        });
    }

    /**
     * Loads one page of 10 plants for the activity's current keywords; the parameters shadow the
     * fields of the same name. Without a companyId it only ends the refresh indicator and returns.
     */
    private void doGet(final int pageIndex, final boolean isRefresh){
        if (companyId == null || companyId.equals("")) {
            lvData.onRefreshComplete();
            return;
        }
        // Marks the current keywords as fetched, so a later onUpdate redisplays the cached rows
        // instead of reloading.
        setNewKeywords(false);

        SearchServiceImpl.togetherSearchPlant(mPActivity.getKeyWords(), pageIndex, 10, mPActivity)
                .subscribe(new CommonSubscriber<GetTSearchPlantRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetTSearchPlantRetBean retBean) {
                        Logger.d(retBean);

                        if (retBean != null && retBean.getList() != null){
                            // The page counter advances only when the reply carries a list. For
                            // example, after page 2 has loaded, a list-less reply to the request
                            // for page 3 keeps pageIndex at 2, so the next pull-up asks for page 3
                            // again.
                            TPlantSearchFragment.this.pageIndex = pageIndex;
                            if (isRefresh){
                                beanList = retBean.getList();
                            }else {
                                if (beanList == null)
                                    beanList = new ArrayList<>();
                                // An empty load-more page leaves the list unchanged and shows a
                                // short toast instead.
                                if (retBean.getList().isEmpty()){
                                    ToastUtil.showViewToastShort(mAppContext,mAppContext.getString(R.string.tplantsearchfragment_1), -1);
                                }else {
                                    beanList.addAll(retBean.getList());
                                }
                            }
                        }

                        // This also runs when the reply or its list is null, handing the adapter
                        // the existing beanList.
                        mAdapter.setDatas(beanList);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // The view may have been destroyed while the request was running.
                        if (lvData != null)
                            lvData.onRefreshComplete();
                    }
                });
    }

    /**
     * Ends any refresh in progress and selects the start side, so that setRefreshing leads the
     * library to call onPullDownToRefresh and page 1 is reloaded. Once the view is destroyed, this
     * method does nothing.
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

        // The cached rows are shown only when they exist and the keywords are not marked new;
        // otherwise a page-1 reload starts.
        if (beanList != null && !isNewKeywords)
            mAdapter.setDatas(beanList);
        else
            gotoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // gotoRefresh and the request's finish callback see null here and leave the list alone.
        lvData = null;
    }

    /**
     * One result row. Its views and button clicks are wired by its ViewBinding, and updateUi fills
     * them from entity after the base call.
     */
    static class LvStation extends AbsLvItemView<GetTSearchPlantRetBean.ListBean,TogetherSearchActivity>{
        ImageView iv;
        SubTextView tvStationName;
        SubTextView tvLocation;
        SubImageButton btnNav;
        SubImageButton btnPhone;
        LinearLayout lyRight;

        /**
         * Read from shared preferences when the row object is created, defaulting to an empty
         * string. While it is null or empty, no picture is loaded.
         */
        private String basePath = SharedPrefUtil.getString(mPActivity, SharedPreKey.BASE_PATH,"");

        public LvStation(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int position, List<? extends GetTSearchPlantRetBean.ListBean> dataList) {
            super.updateUi(position, dataList);

            // Holds pic_1 from the picture JSON, or an empty string if there is none.
            String urlTail = parsePicUrl(entity.getPic());
            // Without a base path or a picture no load starts, and iv shows the default picture.
            iv.setImageResource(R.drawable.ic_stationpic_defalut_rect);
            // The full URL is basePath followed by the tail; for example, a basePath of "p/" and a
            // pic_1 of "a.jpg" load "p/a.jpg". The default picture is also passed in for the
            // loader to use.
            if (basePath != null && !basePath.equals("") && !urlTail.equals(""))
                LoadImageUtil.loadStationPicThumb(basePath + urlTail,R.drawable.ic_stationpic_defalut_rect,iv);

            // Both the name and the address go through KeyWordUtil.matcherSearchTitle with the
            // activity's current keywords. The name call also passes a fallback string to
            // formatStr.
            tvStationName.setText(KeyWordUtil.matcherSearchTitle(StringUtil.formatStr(entity.getName(),mAppContext.getString(R.string.tplantsearchfragment_2)),mPActivity.getKeyWords()));
            tvLocation.setText(KeyWordUtil.matcherSearchTitle(StringUtil.formatStr(entity.getAddress()),mPActivity.getKeyWords()));

            if (StringUtil.isStringValueValid(entity.getPhone()))
                btnPhone.setVisibility(View.VISIBLE);
            else
                btnPhone.setVisibility(View.GONE);

            // The navigate button appears only when both the latitude and the longitude strings
            // are numeric.
            if (StringUtil.isNumeric(entity.getLat()) && StringUtil.isNumeric(entity.getLon()))
                btnNav.setVisibility(View.VISIBLE);
            else
                btnNav.setVisibility(View.GONE);

        }

        /**
         * Returns pic_1 from the JSON text. For example, {"pic_1":"a.jpg"} gives "a.jpg". A null
         * input, a missing or null pic_1, or text that fastjson rejects with a JSONException all
         * give an empty string.
         */
        private String parsePicUrl(String json){
            String result = "";

            if (json != null){
                try {
                    JSONObject jsonObject = JSON.parseObject(json);
                    if (jsonObject != null && jsonObject.getString("pic_1") != null)
                        result = jsonObject.getString("pic_1");
                }catch (JSONException e){
                    ExceptionUtil.handleException(e);
                }
            }
            return result;
        }

        /**
         * Called through the binding's click listener. It hands the activity a plant bean built
         * from this row's entity.
         */
        void onNav() {
            if (mPActivity != null)
                mPActivity.toNav(getPlantInfoRetBean(entity));
        }

        /**
         * The phone number is checked again here, even though the button is hidden when the number
         * is not valid.
         */
        void onPhone() {
            if (mPActivity != null && StringUtil.isStringValueValid(entity.getPhone()))
                mPActivity.toPhone(entity.getPhone());
        }

        /**
         * Copies the row's fields into a PlantEntity, converting the id to a long and the latitude
         * and longitude to doubles with StringUtil. A null bean returns a GetPlantInfoRetBean with
         * no plant set.
         */
        private GetPlantInfoRetBean getPlantInfoRetBean(GetTSearchPlantRetBean.ListBean bean){
            GetPlantInfoRetBean retBean = new GetPlantInfoRetBean();
            if (bean != null){
                GetPlantInfoRetBean.PlantEntity entity = new GetPlantInfoRetBean.PlantEntity();
                entity.setPlantId(StringUtil.getLongValue(bean.getPlantId()));
                entity.setName(bean.getName());
                entity.setAddress(bean.getAddress());
                entity.setPhone(bean.getPhone());
                entity.setLat(StringUtil.getDoubleValue(bean.getLat()));
                entity.setLon(StringUtil.getDoubleValue(bean.getLon()));
                retBean.setPlant(entity);
            }

            return retBean;
        }
    }

    /**
     * Builds each row as a LvStation inflated from the plant item layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<GetTSearchPlantRetBean.ListBean,DeviceActivity>{

        public Adapter(Activity activity) {
            super(activity, LvStation.class, R.layout.t_plant_search_lv_item_layout);
        }
    }
}
