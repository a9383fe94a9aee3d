/*
 * Builds the home screen: a pull-to-refresh list whose header shows an ad banner and up to eight
 * shortcut buttons, followed by a single row. That row is a login/register prompt in tourist mode
 * and a tip row otherwise. onCreateView creates the header first, then fills the shortcuts from
 * stored records or defaults, then loads the banner images, so the header must exist before
 * initAppLayout and updateAd run. The fragment and HeadView share the buildinAppBeens list: when a
 * started activity returns RESULT_OK, the list is replaced, saved to AppInfoDao and redrawn by
 * HeadView.updateUi. A tap on a shortcut goes through HeadView.onViewClicked, which picks what to
 * open from the entry's app id and from tourist mode.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.solarmanpro.activity.AppListActivity;
import com.draradex.solarmanpro.activity.LoginActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.RegisterActivity;
import com.draradex.solarmanpro.activity.TogetherSearchActivity;
import com.draradex.solarmanpro.adapter.BannerImageAdapter;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsMultiTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.AdImageRequestBean;
import com.draradex.solarmanpro.bean.BuildinAppBean;
import com.draradex.solarmanpro.db.AppInfoDao;
import com.draradex.solarmanpro.help.InnerAppHelper;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.CommonServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetADRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.AuthorizationUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.util.UpdateNoticeUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends AbstractFragment {

    /**
     * Used right after ButterKnife.bind in onCreateView and must be non-null by then.
     */
    PullToRefreshListView lv;
    FrameLayout lySearch;

    private Adapter adapter;
    private HeadView headView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_frag_layout, container, false);

        // Must run before lv is touched below.
        ButterKnife.bind(this, view);

        adapter = new Adapter(mPActivity);
        // BOTH enables pulling from the top and from the bottom of the list.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv.setAdapter(adapter);

        // The header must exist before initAppLayout and updateAd, both of which draw into it.
        headView = HeadView.build(mPActivity, HeadView.class);
        lv.getRefreshableView().addHeaderView(headView);

        initAppLayout();

        List<AdapterMultiTypeDataBean> datas = new ArrayList<>();

        // Exactly one row is shown below the header; the value lines up with the cases in
        // Adapter.onCreateItemView: 1 for the login row, 0 for the tip row.
        if (AuthorizationUtil.isTouristModel()) {
            datas.add(new AdapterMultiTypeDataBean(1));

        } else {
            datas.add(new AdapterMultiTypeDataBean(0));
        }

        adapter.setDatas(datas);

        // Calls headView.updateAd with no null check, so it must come after headView is built.
        updateAd();
        //check for app update
        UpdateNoticeUtil updateNoticeUtil = new UpdateNoticeUtil();
        updateNoticeUtil.initUpdate(mPActivity);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fills the banner from bundled drawables, using the three _en images when AppUtil.getLan
     * returns "en" and the default three otherwise; no network request is made here.
     */
    private void updateAd() {
        List<AdImageRequestBean> ids = new ArrayList<>();
        if (AppUtil.getLan(mAppContext).equals("en")) {

            ids.add(new AdImageRequestBean("", R.drawable.ic_ad_banner_1_en));
            ids.add(new AdImageRequestBean("", R.drawable.ic_ad_banner_2_en));
            ids.add(new AdImageRequestBean("", R.drawable.ic_ad_banner_3_en));
            headView.updateAd(ids);

        } else {
            ids.add(new AdImageRequestBean("", R.drawable.ic_ad_banner_1));
            ids.add(new AdImageRequestBean("", R.drawable.ic_ad_banner_2));
            ids.add(new AdImageRequestBean("", R.drawable.ic_ad_banner_3));
            headView.updateAd(ids);
        }
    }

    // 获取banner
    private CommonServiceImpl commonService;

    /**
     * Fetches banner entries from the server and filters them by language. When getLanInt returns
     * 2, only pictures whose name contains "en" are kept; otherwise only those without it are
     * kept. Each image URL is the response path joined with the picture name: path "p/" and pic
     * "a_en.png" give "p/a_en.png". An entry with a null pic is skipped in both cases.
     */
    private void getAd() {
        commonService = new CommonServiceImpl(mPActivity);
        // onRightReturn is the success callback; the filtered list then replaces the banner images
        // through headView.updateAd.
        commonService.getAd().subscribe(new CommonSubscriber<GetADRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(GetADRetBean getADRetBean) {
                List<AdImageRequestBean> ids = new ArrayList<>();

                for (GetADRetBean.ListEntity listEntity : getADRetBean.getList()) {
                    String picStr = listEntity.getPic();
                    if (AppUtil.getLanInt(mAppContext) == 2) {
                        if (picStr != null && picStr.contains("en")) {
                            ids.add(new AdImageRequestBean(getADRetBean.getPath() + listEntity.getPic(), listEntity.getUrl()));
                        }
                    } else {
                        if (picStr != null && !picStr.contains("en")) {
                            ids.add(new AdImageRequestBean(getADRetBean.getPath() + listEntity.getPic(), listEntity.getUrl()));
                        }
                    }
                }
                headView.updateAd(ids);
            }
        });
    }

    /**
     * Appends the saved shortcuts (the five defaults when none are saved) and the "all" entry (id 15) that opens the list of modules.
     * It is called only once from onCreateView, so a second call would add duplicates to the list.
     */
    private void initAppLayout() {
        //app
        List<BuildinAppBean> saved = AppInfoDao.getInStance().queryAllRecord();
        // Saved records replace the defaults entirely. Names and icons are looked up again from
        // each app id, so only the ids of the saved entries matter.
        if (saved != null && !saved.isEmpty()) {
            for (BuildinAppBean app : saved) {
                buildinAppBeens.add(new BuildinAppBean(app.getAppId(), InnerAppHelper.parseAppNameByAppId(app.getAppId()),
                        InnerAppHelper.parseAppDrawableResByAppId(app.getAppId()), BuildinAppBean.PageStatus.NORMAL, BuildinAppBean.AppStatus.ADDED));
            }
        } else {
            buildinAppBeens.add(new BuildinAppBean(1, mAppContext.getString(R.string.homefragment_1), R.drawable.btn_home_plant,
                    BuildinAppBean.PageStatus.NORMAL, BuildinAppBean.AppStatus.ADDED));
            buildinAppBeens.add(new BuildinAppBean(2, mAppContext.getString(R.string.homefragment_2), R.drawable.btn_home_device,
                    BuildinAppBean.PageStatus.NORMAL, BuildinAppBean.AppStatus.ADDED));
            buildinAppBeens.add(new BuildinAppBean(3, mAppContext.getString(R.string.homefragment_3), R.drawable.btn_home_alert,
                    BuildinAppBean.PageStatus.NORMAL, BuildinAppBean.AppStatus.ADDED));
            buildinAppBeens.add(new BuildinAppBean(14,
                    mAppContext.getString(R.string.homefragment_15), R.drawable.btn_scan_datalogger,
                    BuildinAppBean.PageStatus.NORMAL, BuildinAppBean.AppStatus.ADDED));
            buildinAppBeens.add(new BuildinAppBean(6, mAppContext.getString(R.string.homefragment_6), R.drawable.btn_home_config,
                    BuildinAppBean.PageStatus.NORMAL, BuildinAppBean.AppStatus.ADDED));
        }
        // The all entry always goes last, so with the five defaults the list has six entries and
        // updateUi shows slots 1 to 6.
        buildinAppBeens.add(new BuildinAppBean(15, mAppContext.getString(R.string.homefragment_12), R.drawable.btn_home_all,
                BuildinAppBean.PageStatus.NORMAL, BuildinAppBean.AppStatus.ADDED));

        // headView is built before onCreateView calls this method, so the check only guards
        // against a different call order.
        if (headView != null) {
            headView.updateUi(buildinAppBeens, HomeFragment.this);
        }
    }

    /**
     * The shortcut entries shown in the header, in slot order; onActivityResult replaces the whole
     * list.
     */
    private ArrayList<BuildinAppBean> buildinAppBeens = new ArrayList<>();
    private int curIndex = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; only the resultCode decides whether the returned list
        // replaces the current one.
        if (resultCode == Activity.RESULT_OK) {

            // The returned list is saved before the all entry is added, so the stored records hold
            // only the chosen shortcuts, and initAppLayout appends the all entry again on the next
            // start.
            buildinAppBeens = data.getParcelableArrayListExtra("ret");
            AppInfoDao.getInStance().deleteAll();
            AppInfoDao.getInStance().add(buildinAppBeens);
            // With eight returned entries, the all entry is inserted at index 7, which moves the
            // eighth entry to index 8; updateUi fills only eight slots, so the all entry stays
            // visible and the last chosen entry is not drawn. With fewer entries it is appended,
            // e.g. six entries give seven slots.
            if (buildinAppBeens.size() == 8) {
                buildinAppBeens.add(buildinAppBeens.size() - 1, new BuildinAppBean(15,
                        mAppContext.getString(R.string.homefragment_11), R.drawable.btn_home_all,
                        BuildinAppBean.PageStatus.NORMAL, BuildinAppBean.AppStatus.ADDED));
            } else {
                buildinAppBeens.add(new BuildinAppBean(15,
                        mAppContext.getString(R.string.homefragment_12), R.drawable.btn_home_all,
                        BuildinAppBean.PageStatus.NORMAL, BuildinAppBean.AppStatus.ADDED));
            }
        }
        // Also reached when the result is not OK, which redraws the header with the list already
        // held; a null or empty list leaves the header unchanged.
        if (headView != null) {
            if (buildinAppBeens != null && !buildinAppBeens.isEmpty()) {
                headView.updateUi(buildinAppBeens, HomeFragment.this);
            }
        }

    }

    /**
     * Tourist mode sends the user to the login screen instead of the search screen.
     */
    void onSearch() {
        if (AuthorizationUtil.isTouristModel()) {
            LoginActivity.startFrom(mPActivity);
        } else {
            TogetherSearchActivity.startFrom(mPActivity);

        }


    }

    /**
     * Header of the list, holding the ad banner and eight fixed shortcut slots bound by
     * HomeFragment$HeadView_ViewBinding; updateUi fills the slots and onViewClicked reacts to
     * taps.
     */
    static class HeadView extends AbsFrameLayout<MainActivity> {

        Banner banner;

        List<ImageButton> ibtns;

        List<TextView> tvs;

        List<ImageView> ivs;

        private List<AdImageRequestBean> imageRequestBeans;
        /**
         * The same list object the fragment passed to updateUi, passed on to the activities
         * started from onViewClicked.
         */
        private ArrayList<BuildinAppBean> appDatas;
        private HomeFragment frag;

        public HeadView(final Context context) {
            super(context, null, R.layout.home_page_lv_head_layout);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();

        }


        /**
         * Replaces the banner images and restarts the banner; the image loader is set again on
         * every call.
         */
        public void updateAd(List<AdImageRequestBean> bannerList) {

            imageRequestBeans = bannerList;
            banner.setImageLoader(new BannerImageAdapter());
            banner.setImages(bannerList);
            banner.start();

        }

        /**
         * Fills slot i from entry i for i from 0 to 7. Slots beyond the list size are hidden with
         * GONE, and entries past index 7 are never drawn. Each button's tag is set to its entry so
         * onViewClicked can read it back.
         */
        public void updateUi(ArrayList<BuildinAppBean> buildinAppBeens, HomeFragment frag) {
            this.appDatas = buildinAppBeens;
            this.frag = frag;
            for (int i = 0; i < 8; i++) {
                if (i < buildinAppBeens.size()) {
                    ibtns.get(i).setVisibility(View.VISIBLE);
                    tvs.get(i).setVisibility(View.VISIBLE);
                    ibtns.get(i).setImageResource(buildinAppBeens.get(i).getDrawableRes());
                    tvs.get(i).setText(buildinAppBeens.get(i).getValue());
                    ibtns.get(i).setTag(buildinAppBeens.get(i));

                    // The badge shows when InnerAppHelper reports the module as newly added.
                    if (InnerAppHelper.isNewAddAppModule(buildinAppBeens.get(i).getAppId(), mAppContext))
                        ivs.get(i).setVisibility(View.VISIBLE);
                    else
                        ivs.get(i).setVisibility(View.INVISIBLE);
                } else {
                    ibtns.get(i).setVisibility(View.GONE);
                    tvs.get(i).setVisibility(View.GONE);
                }
            }
        }

        public void onViewClicked(View view) {
            // A button with no tag was never filled by updateUi and is ignored.
            if (view.getTag() == null) {
                return;
            }
            int idx = parseIndexById(view.getId());
            BuildinAppBean bean = (BuildinAppBean) view.getTag();

            // Hides any visible badge on the tapped slot; idx is -1 for an id outside ibtn1 to
            // ibtn8, and the range check skips that case.
            if (ivs != null && idx >= 0 && idx < ivs.size() && ivs.get(idx).getVisibility() == View.VISIBLE)
                ivs.get(idx).setVisibility(View.INVISIBLE);
            // In tourist mode, an unavailable app only shows a toast, and id 15 opens
            // AppListActivity with the current shortcuts. Any other app opens only if it supports
            // tourist mode and otherwise leads to the login screen. Outside tourist mode, every id
            // goes straight to InnerAppHelper.startTo.
            if (AuthorizationUtil.isTouristModel()) {//游客模式
                if (InnerAppHelper.isAvailableApp(bean.getAppId())) {
                    if (bean.getAppId() == 15) {
                        AppListActivity.startFrom(mPActivity, frag, appDatas);
                    } else {
                        if (InnerAppHelper.isSupportTouristModel(bean.getAppId())) {//支持游客模式
                            InnerAppHelper.startTo(bean.getAppId(), mPActivity, frag, appDatas);
                        } else {
                            LoginActivity.startFrom(mPActivity);
                        }
                    }
                } else {
                    ToastUtil.showViewToastShort(mAppContext, MyApplication.getAppContext().getString(R.string.innerapphelper_15), -1);
                }
            } else {
                InnerAppHelper.startTo(bean.getAppId(), mPActivity, frag, appDatas);
            }

        }

        /**
         * Maps ibtn1 to ibtn8 onto indices 0 to 7, matching the order of ibtns, tvs and ivs; for
         * example ibtn3 gives 2, and any other id gives -1.
         */
        private int parseIndexById(int viewId) {
            int ret = -1;
            switch (viewId) {
                case R.id.ibtn1:
                    ret = 0;
                    break;
                case R.id.ibtn2:
                    ret = 1;
                    break;
                case R.id.ibtn3:
                    ret = 2;
                    break;
                case R.id.ibtn4:
                    ret = 3;
                    break;
                case R.id.ibtn5:
                    ret = 4;
                    break;
                case R.id.ibtn6:
                    ret = 5;
                    break;
                case R.id.ibtn7:
                    ret = 6;
                    break;
                case R.id.ibtn8:
                    ret = 7;
                    break;
            }
            return ret;
        }
    }

    /**
     * Row shown in tourist mode with login and register buttons, bound by
     * HomeFragment$LoginView_ViewBinding.
     */
    static class LoginView extends AbsLvItemView<AdapterMultiTypeDataBean, MainActivity> {

        Button btnLogin;

        Button btnRegister;

        public LoginView(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int itemViewType, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(itemViewType, datas);
        }

        void onLogin() {
            // Does nothing while the row has no parent activity set; onRegister below uses the
            // same guard.
            if (mPActivity != null) {
                LoginActivity.startFrom(mPActivity);
            }
        }

        void onRegister() {
            if (mPActivity != null) {
                RegisterActivity.startFrom(mPActivity);
            }
        }
    }

    /**
     * Two row types: 0 builds the tip row and 1 builds the login row; any other type gets null.
     */
    static class Adapter extends AbsMultiTypeLvAdapter<AdapterMultiTypeDataBean, MainActivity> {
        public Adapter(Activity parentActivity) {
            super(parentActivity);
        }

        @Override
        protected int onGetTypeCount() {
            return 2;
        }

        @Override
        protected AbsLvItemView<AdapterMultiTypeDataBean, MainActivity> onCreateItemView(int type) {
            switch (type) {
                case 0:
                    return AbsLvItemView.build(getPActivity(), LvItem.class, R.layout.listview_empty_layout);
                case 1:
                    return AbsLvItemView.build(getPActivity(), LoginView.class, R.layout.home_page_lv_login_layout);
            }
            return null;
        }
    }

    /**
     * Tip row shown below the header outside tourist mode; its text is set again on every
     * updateUi.
     */
    static class LvItem extends AbsLvItemView<AdapterMultiTypeDataBean, MainActivity> {

        TextView tvTip;

        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int itemViewType, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(itemViewType, datas);
            tvTip.setText(mAppContext.getString(R.string.homefragment_13));
        }
    }
}
