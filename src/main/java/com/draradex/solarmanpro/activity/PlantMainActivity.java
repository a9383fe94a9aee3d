/*
 * Shows one solar plant. The launch extras give the plant id and whether orders may be created.
 * The header holds weather and name views, and four fragments sit behind a tab bar whose twin copy
 * appears once the page scrolls past a set point. Pull-to-refresh always updates the first
 * fragment plus the visible one, and on the devices tab a pull-up loads more. Public setters and
 * update methods let other code push the plant's name, address, energy type, delete right, weather
 * and pictures into this screen, and those values then steer the more-menu actions: settings,
 * adding a device, and either deleting or unbinding the plant.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.adapter.BannerImageAdapter;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.AdImageRequestBean;
import com.draradex.solarmanpro.bean.GridPopEntity;
import com.draradex.solarmanpro.bean.PhotoWallItemBean;
import com.draradex.solarmanpro.bean.TabEntity;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.solarmanpro.event.DeletePlantEvent;
import com.draradex.solarmanpro.fragment.PlantDevicesFrag;
import com.draradex.solarmanpro.fragment.PlantHistoryDataFrag;
import com.draradex.solarmanpro.fragment.PlantInfoFrag;
import com.draradex.solarmanpro.fragment.PlantRTDataFrag;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.ServiceImpl.UserServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantCanDeleteRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantPicRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantRTDataRetBean;
import com.draradex.solarmanpro.http.api.retBean.PicRetBean;
import com.draradex.solarmanpro.http.api.retBean.WeatherDetailBean;
import com.draradex.solarmanpro.pop.GridPop;
import com.draradex.solarmanpro.pop.TipRightPop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.ImageUtil;
import com.draradex.solarmanpro.util.JsonUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.TipDialogUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.widget.AlwaysMarqueeTextView;
import com.draradex.solarmanpro.widget.HomeBanner;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends the app's base activity; the inherited mAppContext and mPActivity fields are used
 * throughout for resources, dialogs and service calls.
 */
public class PlantMainActivity extends AbstractActivity {


    //====================基础控件
    @BindView(R.id.tvName)
    public SubTextView tvName;
    @BindView(R.id.tvStatus)
    public AlwaysMarqueeTextView tvStatus;
    @BindView(R.id.tvUpdateStatus)
    public AlwaysMarqueeTextView tvUpdateStatus;
    @BindView(R.id.tvTemp)
    public SubTextView tvTemp;
    @BindView(R.id.ivWeatherIcon)
    public ImageView ivWeatherIcon;
    @BindView(R.id.tvOwnerName)
    public SubTextView tvOwnerName;
    @BindView(R.id.tvDesc)
    public SubTextView tvDesc;
    @BindView(R.id.tvCity)
    public SubTextView tvCity;
    @BindView(R.id.tvRichu)
    public SubTextView tvRichu;
    @BindView(R.id.tvRiluo)
    public SubTextView tvRiluo;


    /**
     * A second tab bar with the same titles but no fragments. It is visible only while the page is
     * scrolled past the toggle point, and its selections are forwarded to tab.
     */
    @BindView(R.id.tv_)
    CommonTabLayout tab_;
    /**
     * Owns the fragment container frg, so switching the visible fragment always goes through this
     * tab bar.
     */
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.lyRoot)
    public LinearLayout lyRoot;
    @BindView(R.id.frg)
    FrameLayout frg;
    /**
     * Pull-to-refresh container whose allowed pull directions depend on the selected tab.
     */
    @BindView(R.id.scrollView)
    public SubScrollView scrollView;
    @BindView(R.id.banner)
    HomeBanner banner;
    @BindView(R.id.tvPlantId)
    public SubTextView tvPlantId;
    @BindView(R.id.lyMore)
    public LinearLayout lyMore;


    @BindView(R.id.btnMore)
    SubImageButton btnMore;
    @BindView(R.id.toolbar)
    public RelativeLayout toolbar;

    /**
     * Created in onCreate and reused by doGetPic, which recreates it if null. The other requests
     * each build their own PlantServiceImpl.
     */
    public PlantServiceImpl plantService;

    public String timezone;

    //===========电站属性数据
    public long plantId;
    public Type.InstallationType plantInstallationType =  Type.InstallationType.ALL;

    /**
     * 是否为本电站的一个新建，即，通过此界面之前产生的新建电站动作
     */
    private boolean isCreated;

    /**
     * Picture entries currently in the banner. Banner item clicks check the clicked position
     * against its size, and updatePic replaces it with a new list.
     */
    private List<AdImageRequestBean> imageRequestBeans;    //获取电站图片

    /**
     * 电站能源类型
     */
    private int energyType = 1;
    /**
     * Chooses whether the more menu offers delete (true) or unbind (false). Starts false and is
     * set through setIsCanDeletePlant.
     */
    private boolean isCanDelete = false;

    /**
     * 是否可以创建订单
     */
    private boolean isCanCreateOrder = true;
    /**
     * Stays true until updateAd first runs; while it is true, onResume skips the picture request.
     */
    private boolean isFirst = true;
    /**
     * The latest more-menu popup. showPopPre dismisses it if showing before showPop builds a
     * replacement.
     */
    private GridPop mGridPop;
    /**
     * Pushed in through setters. The name goes into delete events, and both values go into new
     * orders with null replaced by an empty string.
     */
    private String plantName, plantAddr;
    /**
     * Server base path stored by doGetPic before updatePic prefixes it onto each picture file
     * name.
     */
    private String basePicPath = "";
    /**
     * Photo-wall copy of the banner pictures, rebuilt by updateAd and passed to
     * PlantPictureActivity. It is always assigned an ArrayList, so the raw casts at the call sites
     * hold.
     */
    private List<PhotoWallItemBean> itemBeanList = new ArrayList<>();

    /**
     * Passes only the plant id, so onCreate falls back to isCreated false and isCanCreateOrder
     * true.
     */
    public static void startFrom(Activity from, long plantId_) {
        Bundle toBundle = new Bundle();
        toBundle.putLong("plantId", plantId_);
        AppUtil.startActivity_(from, PlantMainActivity.class, toBundle);
    }

    /**
     * Same as the first variant, but lets the caller turn order creation off.
     */
    public static void startFrom(Activity from, long plantId_, boolean isCanCreateOrder_) {
        Bundle toBundle = new Bundle();
        toBundle.putLong("plantId", plantId_);
        toBundle.putBoolean("isCanCreateOrder", isCanCreateOrder_);
        AppUtil.startActivity_(from, PlantMainActivity.class, toBundle);
    }

    /**
     * Marks the screen as opened for a plant created just before; the flag is read back through
     * isCreated().
     */
    public static void startFromByCreated(Activity from, long plantId_) {
        Bundle toBundle = new Bundle();
        toBundle.putLong("plantId", plantId_);
        toBundle.putBoolean("isCreated", true);
        AppUtil.startActivity_(from, PlantMainActivity.class, toBundle);
    }

    /**
     * 从订单进入，不可以再创建新订单
     *
     * @param from
     * @param plantId_
     */
    public static void startFromByOrder(Activity from, long plantId_) {
        // isCreated is written as false explicitly, the same value onCreate would default to.
        Bundle toBundle = new Bundle();
        toBundle.putLong("plantId", plantId_);
        toBundle.putBoolean("isCreated", false);
        toBundle.putBoolean("isCanCreateOrder", false);
        AppUtil.startActivity_(from, PlantMainActivity.class, toBundle);
    }


    //======= 页面结构
    private String[] mTitles = null;
    /**
     * Tab entries, fragments and mTitles share one index. 0 is PlantRTDataFrag, 1 is
     * PlantHistoryDataFrag, 2 is PlantInfoFrag and 3 is PlantDevicesFrag, and the listeners in
     * init hard-code 2 and 3.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();


    /**
     * Reads the extras before inflating the layout; a missing plantId becomes -1, which the later
     * guards treat as no plant. ButterKnife.bind must run before any view field is touched, and
     * mTitles and plantService must be set before init builds the tabs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitles = getResources().getStringArray(R.array.plant_tab);

        Intent mIntent = getIntent();
        plantId = mIntent.getLongExtra("plantId", -1);
        isCreated = mIntent.getBooleanExtra("isCreated", false);
        isCanCreateOrder = mIntent.getBooleanExtra("isCanCreateOrder", true);


        setContentView(R.layout.plant_main_activity);

        ButterKnife.bind(this);
        // Registers this activity with the app's activity stack manager.
        ActivityManager.getStackManager().pushActivity(this);

        // Shows the label followed by a space and the numeric id, for example the label then "
        // 1234".
        tvPlantId.setText(mAppContext.getString(R.string.plantmainactivity_5) + " " + plantId);
        // Overwrites the stored currency code with CNY each time this screen is created.
        SharedPrefUtil.putString(mAppContext, SharedPreKey.PLANT_CURRENCY_CODE, "CNY");

        plantService = new PlantServiceImpl(mPActivity);
        init();

    }

    /**
     * Refetches the pictures when the user returns to this screen, but only after updateAd has run
     * once. Within this class, doGetPic is reached only from here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirst) {
            doGetPic();
        }
    }


    /**
     * Fills sunrise, sunset, temperature, description, city and icon from the weather JSON carried
     * in the bean.
     */
    public void updateWeather(GetPlantRTDataRetBean.PlantWeatherEntity bean) {
        if (this.isCanCreateOrder) {
            SharedPrefUtil.getBoolean(
                    mAppContext,
                    SharedPreKey.IS_SHOW_CREATE_ORDER_TIP_PLANT, true);
        }

        // With no weather object or empty weather data, a short toast is shown and the earlier
        // weather views keep their values.
        if (bean.getWeather() == null || TextUtils.isEmpty(bean.getWeather().getWeatherData())) {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantmainactivity_6), -1);
            return;
        }
        WeatherDetailBean weatherDetailBean = JsonUtil.parseObject(
                bean.getWeather().getWeatherData(),
                WeatherDetailBean.class,
                false,
                false);
        tvRichu.setText(weatherDetailBean.getSunrise());
        tvRiluo.setText(weatherDetailBean.getSunset());
        tvTemp.setText(weatherDetailBean.getTemp().toTempSpanStr(12,10,"0"));
        tvDesc.setText(StringUtil.getWeatherDesc(weatherDetailBean.getWeaPic()));
        // When getLanInt returns 1, only the city name is shown; otherwise formatStr combines the
        // English and local names.
        if(AppUtil.getLanInt(mAppContext) == 1){
            tvCity.setText(bean.getCityName());
        }else{
            tvCity.setText(StringUtil.formatStr(bean.getCityNameEn(), bean.getCityName()));
        }

        // The icon and the description are both derived from the same weaPic value.
        ivWeatherIcon.setImageResource(ImageUtil.getWeatherIcon(weatherDetailBean.getWeaPic()));
    }

    /**
     * Builds the tip popup, the fragment list, both tab bars, and the scroll, refresh and banner
     * listeners. It expects mTitles and the bound views to be ready.
     */
    private void init() {
        tipRightPop = new TipRightPop(
                this,
                getResources().getString(R.string.ord_create_order_tips),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tipRightPop != null && tipRightPop.isShowing()) {
                            tipRightPop.dismiss();
                        }
                    }
                });


        // The order of these adds fixes the tab indices that the listeners below rely on.
        mFragments.add(new PlantRTDataFrag());
        mFragments.add(new PlantHistoryDataFrag());
        mFragments.add(new PlantInfoFrag());
        mFragments.add(new PlantDevicesFrag());

        // The titles array and the fragment list must have the same length, because a tab position
        // is used directly as a fragment index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], -1, -1));
        }

        // Passing the fragment list and container id lets this tab bar swap fragments inside frg.
        tab.setTabData(mTabEntities, this, R.id.frg, mFragments);
        // Keeps tab_ in step, asks the chosen fragment to update, sets the pull directions, and
        // shows one-time hints.
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(final int position) {
                tab_.setCurrentTab(position);
                ((AbstractFragment) mFragments.get(position)).onUpdate();

                // Only the devices tab (index 3) allows pulling up, which onPullUpToRefresh turns
                // into loading more devices.
                if (position == 3) {
                    scrollView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }

                // One-time hint for the devices tab. It is shown after a 500 ms delay, anchored to
                // that tab's title, and then the preference flag is cleared so it does not show
                // again.
                if (SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_SHOW_PLANT_TIP_DEVICE, true)) {
                    if (position == 3) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                TextView text = tab.getTitleView(position);
                                TipDialogUtil.showTipDialog(
                                        mPActivity,
                                        text,
                                        mAppContext.getString(R.string.plantmainactivity_7));

                                SharedPrefUtil.putBoolean(
                                        mAppContext,
                                        SharedPreKey.IS_SHOW_PLANT_TIP_DEVICE,
                                        false);
                            }
                        }, 500);

                    }
                }
                // One-time hint for the info tab (index 2), shown at once; each hint keeps its own
                // preference flag.
                if (SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_SHOW_PLANT_TIP_INFO, true)) {
                    if (position == 2) {
                        TextView text = tab.getTitleView(position);
                        TipDialogUtil.showTipDialog(
                                mPActivity,
                                text,
                                mAppContext.getString(R.string.plantmainactivity_8));

                        SharedPrefUtil.putBoolean(
                                mAppContext,
                                SharedPreKey.IS_SHOW_PLANT_TIP_INFO,
                                false);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // tab_ gets titles only, so it cannot switch fragments itself. Its listener forwards the
        // choice to tab and repeats the update and pull-mode logic, but shows no hints.
        tab_.setTabData(mTabEntities);
        tab_.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tab.setCurrentTab(position);
                ((AbstractFragment) mFragments.get(position)).onUpdate();
                if (position == 3) {
                    scrollView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // Crossing position 275 flips tab_'s visibility: direction 1 shows it, -1 hides it, and
        // any other value changes nothing.
        scrollView.setTogglePos(275);
        scrollView.setOnScrollOverTogglePosListener(new SubScrollView.ScrollOverTogglePosListener() {
            @Override
            public void onScrollOverTogglePos(int scrollDirection) {
                if (scrollDirection == 1) {
                    tab_.setVisibility(View.VISIBLE);
                } else if (scrollDirection == -1) {
                    tab_.setVisibility(View.GONE);
                }
            }
        });

        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RefreshInnerNestedScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                // Always refreshes fragment 0 as well as the visible fragment, without updating
                // fragment 0 twice. On tab 2, fragments 0 and 2 update; on tab 0, only fragment 0
                // updates.
                final int current = tab.getCurrentTab();

                if (current != 0) {
                    ((AbstractFragment) mFragments.get(0)).onUpdate();
                }
                ((AbstractFragment) mFragments.get(current)).onUpdate();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                // Pull-up is enabled only on tab 3, and only that tab acts on it, casting to
                // PlantDevicesFrag to load more.
                int current = tab.getCurrentTab();


                if (current == 3) {
                    ((PlantDevicesFrag) mFragments.get(current)).onGetMore();
                }
            }
        });

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Opens the picture screen only when the clicked position exists in
                // imageRequestBeans; with a null or shorter list, the click is ignored.
                if (PlantMainActivity.this.imageRequestBeans != null && PlantMainActivity.this.imageRequestBeans.size() > position) {
                    PlantPictureActivity.startFrom(mPActivity,
                            plantId,
                            (ArrayList) itemBeanList);
                }
            }
        });

        // A click on the banner view itself opens the picture screen without that check, even when
        // itemBeanList is empty.
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlantPictureActivity.startFrom(mPActivity,
                        plantId,
                        (ArrayList) itemBeanList);
            }
        });

    }


    /**
     * Created in init with a click handler that dismisses it when it is showing.
     */
    private TipRightPop tipRightPop;


    /**
     * Replaces the banner images and rebuilds itemBeanList from the same entries in the same
     * order, one photo item per URL; a null or empty list leaves itemBeanList empty. Setting
     * isFirst to false here is what enables picture refreshes in onResume.
     */
    public void updateAd(List<AdImageRequestBean> imageRequestBeans) {
        this.imageRequestBeans = imageRequestBeans;
        // A new image loader is set on each call before the images are assigned, and start() comes
        // last to display them.
        banner.setImageLoader(new BannerImageAdapter());
        banner.setImages(imageRequestBeans);
        banner.start();

        //将服务端拿到的照片数据进行转换
        itemBeanList = new ArrayList<>();
        if (imageRequestBeans != null && !imageRequestBeans.isEmpty()) {
            for (int i = 0; i < imageRequestBeans.size(); i++) {
                PhotoWallItemBean bean = new PhotoWallItemBean(imageRequestBeans.get(i).getUrl());
                itemBeanList.add(bean);
            }
        }

        isFirst = false;
    }


    /**
     * btnAlert and tvStatus lead to the same alerts screen, passing the id as a string, the
     * trimmed displayed name and the order-creation flag.
     */
    @OnClick({R.id.btnBack, R.id.btnAlert, R.id.tvStatus,  R.id.btnMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackKey();
                break;
            case R.id.btnMore:
                showPopPre();
                break;
            case R.id.btnAlert:
            case R.id.tvStatus:
                PlantAlertsActivity.startTo(
                        this,
                        "" + plantId,
                        tvName.getText().toString().trim(),
                        isCanCreateOrder);
                break;
        }
    }

    /**
     * 点击更多按钮之后,展示更多数据的Pop
     */
    private void showPopPre() {
        // Dismisses a showing popup first, so this path never stacks two menus; showPop then
        // builds a fresh one from the current isCanDelete.
        if (this.mGridPop != null && this.mGridPop.isShowing()) {
            this.mGridPop.dismiss();
        }
        showPop();

    }


    /**
     * 检查是否可以删除电站
     */
    private void checkIsCanDelete() {
        if (plantId <= 0) {
            return;
        }

        new PlantServiceImpl(mPActivity)
                .isCanDeleltePlant(plantId).subscribe(new CommonSubscriber<GetPlantCanDeleteRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(GetPlantCanDeleteRetBean baseBean) {
                int valueInt = StringUtil.getIntValue(baseBean.getRole(), 0);
                if (valueInt == 1) {
                    isCanDelete = true;
                }
                showPop();
            }
        });
    }

    /**
     * Builds three entries on every call: settings (type 1), add device (type 2), and either
     * delete (type 3) or unbind (type 5) depending on isCanDelete. The menu therefore reflects the
     * latest value.
     */
    private void showPop() {
        final List<GridPopEntity> entities = new ArrayList<>();
        GridPopEntity entity1 = new GridPopEntity(
                1,
                getResources().getString(R.string.popupwindow_plant_more_1),
                R.drawable.ic_plant_set);

        GridPopEntity entity2 = new GridPopEntity(
                2,
                getResources().getString(R.string.popupwindow_plant_more_2),
                R.drawable.ic_plant_add);

        GridPopEntity entity5 = null;
        if (isCanDelete) {
            entity5 = new GridPopEntity(
                    3,
                    getResources().getString(R.string.popupwindow_plant_more_3),
                    R.drawable.ic_plant_delete);
        } else {
            //非本人创建的电站解除绑定关系
            entity5 = new GridPopEntity(
                    5,
                    getResources().getString(R.string.popupwindow_plant_more_6),
                    R.drawable.ic_plant_unbundled);
        }

        entities.add(entity1);
        entities.add(entity2);
        entities.add(entity5);


        mGridPop = new GridPop(
                mPActivity,
                entities,
                -1,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Hands the entry's type, not its grid position, to toItemClick; with
                        // isCanDelete false, the third cell yields type 5. The popup is dismissed
                        // after every item click and by the second listener.
                        if (entities != null && entities.size() > position) {
                            toItemClick(entities.get(position).getType());
                        }
                        mGridPop.dismiss();

                    }

                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mGridPop.dismiss();
                    }
                });

        /**
         * 底部
         */
        int gravity = Gravity.BOTTOM;
        // Shown anchored to the bottom of lyRoot with no offset.
        mGridPop.showAtLocation(
                lyRoot,
                gravity,
                0,
                0
        );
    }


    /**
     * Dispatches on the menu entry type; a type without a case does nothing.
     */
    private void toItemClick(int position) {
        switch (position) {
            case 1:
                //电站设置
                setPlant();
                break;
            case 2:
                //添加设备
                addDevice();
                break;
            case 3:
                //删除电站
                deletePlant();
                break;
            case 4:
                //下单
                addOrder();

                break;
            case 5:
                unbundledPlant();//解除绑定
                break;
        }
    }

    /**
     * 进入电站设置中
     */
    private void setPlant() {
        // Each menu action returns early for a plant id of zero or less, which covers the -1
        // default from onCreate.
        if (plantId <= 0) {
            return;
        }
        // Passes the current energyType so the settings screen starts from it.
        PlantSetActivity.startFrom(mPActivity, plantId, energyType);
    }

    /**
     * 添加设备
     */
    private void addDevice() {
        if (plantId <= 0) {
            return;
        }
        // Opens the data-logger scan screen in add-device mode for this plant.
        ScanDataLoggerActivity.startAddDevicePlant(mPActivity, plantId);

    }

    /**
     * 生成订单
     */
    private void addOrder() {
        if (plantId <= 0) {
            return;
        }
        // The id is sent as a string, and a null name or address becomes an empty string.
        OrderCreateActivity.startFromByPlant(mPActivity,
                plantId + "",
                (plantName == null ? "" : plantName),
                (plantAddr == null ? "" : plantAddr));
    }

    /**
     * 删除电站
     */
    private void deletePlant() {
        if (plantId <= 0) {
            return;
        }
        // Asks for confirmation first; cancel does nothing, and only the positive button calls
        // toDelete.
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(mAppContext.getString(R.string.delete_plant_dialog_title))
                .setNegativeButton(mAppContext.getString(R.string.delete_plant_dialog_cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                .setPositiveButton(mAppContext.getString(R.string.delete_plant_dialog_delete),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                toDelete();
                            }
                        }).create().show();
    }

    /**
     * 执行删除电站的动作
     */
    private void toDelete() {
        // On success, sets the IS_DELETE_PLANT and SCAN_DATALOGGER_PLANT_DIRTY flags, shows a
        // toast, posts DeletePlantEvent, then finishes this screen. The flags are written before
        // the event is posted.
        new PlantServiceImpl(mPActivity)
                .deletePlant(plantId, mPActivity)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean retBean) {

                        //标记数据变更

                        SharedPrefUtil.putBoolean(
                                mAppContext,
                                SharedPreKey.IS_DELETE_PLANT,
                                true);

                        SharedPrefUtil.putBoolean(
                                mAppContext,
                                SharedPreKey.SCAN_DATALOGGER_PLANT_DIRTY,
                                true);

                        ToastUtil.showViewToastShort(
                                mAppContext,
                                getResources().getString(R.string.plantlistactivity_2),
                                -1);

                        // plantName is still null here if setPlantName was never called.
                        EventBus.getDefault().post(new DeletePlantEvent(plantId + "", plantName));

                        AppUtil.finish_(mPActivity);
                    }

                    @Override
                    protected void onErrorReturn(BaseRetBean retBean) {
                        // The base subscriber's error handling runs before the failure toast.
                        super.onErrorReturn(retBean);
                        ToastUtil.showViewToastShort(
                                mAppContext,
                                getResources().getString(R.string.plantlistactivity_3),
                                -1);
                    }
                });
    }

    /**
     * 解除绑定电站
     */
    private void unbundledPlant() {
        if (plantId <= 0) {
            return;
        }
        // Same confirmation pattern as deletePlant; only the positive button reaches toUnbundled.
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(mAppContext.getString(R.string.unbundled_plant_dialog_title))
                .setNegativeButton(mAppContext.getString(R.string.unbundled_plant_dialog_cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                .setPositiveButton(mAppContext.getString(R.string.unbundled_plant_dialog_delete),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                toUnbundled();
                            }
                        }).create().show();

    }

    /**
     * 执行解除绑定电站的动作
     */
    private void toUnbundled() {
        // Uses the static company-unbind call, then follows the same success path as toDelete with
        // its own toast text. It produces the same flags and DeletePlantEvent.
        UserServiceImpl.unbindPlantFromCompany(plantId, mPActivity).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean baseBean) {

                //标记数据变更

                SharedPrefUtil.putBoolean(
                        mAppContext,
                        SharedPreKey.IS_DELETE_PLANT,
                        true);

                SharedPrefUtil.putBoolean(
                        mAppContext,
                        SharedPreKey.SCAN_DATALOGGER_PLANT_DIRTY,
                        true);

                ToastUtil.showViewToastShort(
                        mAppContext,
                        getResources().getString(R.string.plantlistactivity_4),
                        -1);

                EventBus.getDefault().post(new DeletePlantEvent(plantId + "", plantName));

                AppUtil.finish_(mPActivity);
            }

            @Override
            protected void onErrorReturn(BaseRetBean baseBean) {
                super.onErrorReturn(baseBean);
                ToastUtil.showViewToastShort(
                        mAppContext,
                        getResources().getString(R.string.plantlistactivity_5),
                        -1);
            }
        });
    }


    /**
     * True only when the screen was opened through startFromByCreated.
     */
    public boolean isCreated() {
        return isCreated;
    }

    /**
     * Parses the string with StringUtil.getIntValue. The result feeds the settings screen and the
     * no-change check in gotoSetEnergyMode.
     */
    public void setEnergyType(String valueStr) {
        this.energyType = StringUtil.getIntValue(valueStr);
    }

    public int getEnergyType() {
        return energyType;
    }


    /**
     * Handles only RESULT_OK with request code 3000. The energyType extra replaces the field,
     * keeping the old value when the extra is absent, and then a refresh starts. A null data
     * intent still triggers the refresh.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 3000) {
                if (data != null) {
                    energyType = data.getIntExtra("energyType",
                            energyType);
                }
                if (scrollView != null) {
                    scrollView.setRefreshing();
                }
            }
        }
    }

    /**
     * Only a value that parses to 1 allows delete. Anything else, parsed with default 0, leaves
     * unbind as the menu choice.
     */
    public void setIsCanDeletePlant(String value) {
        isCanDelete = StringUtil.getIntValue(value, 0) == 1;
    }


    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }


    public void setPlantAddr(String plantAddr) {
        this.plantAddr = plantAddr;
    }

    /**
     * False when the screen was opened from an order or through startFrom with false; the same
     * flag is passed on to the alerts screen.
     */
    public boolean isCanCreateOrder() {
        return isCanCreateOrder;
    }

    /**
     * Forwards gotoSwitch to each PlantRTDataFrag in the list, and does nothing when the list is
     * empty.
     */
    public void gotoSwitchPlantType() {
        if (mFragments == null || mFragments.isEmpty()) {
            return;
        }
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (fragment instanceof PlantRTDataFrag) {
                ((PlantRTDataFrag) fragment).gotoSwitch();
            }
        }
    }

    public void gotoSetEnergyMode(final int value) {
        // Skips the request when the plant id is not positive or the value already equals
        // energyType. The field changes only after the server reports success, followed by a toast
        // and a refresh; on failure, energyType keeps its old value.
        if (plantId <= 0 || value == energyType) {
            return;
        }
        new PlantServiceImpl(mPActivity)
                .changeEnergyType(plantId, value).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean baseBean) {
                energyType = value;
                ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plantmainactivity_9), -1);
                if (scrollView != null) {
                    scrollView.setRefreshing();
                }
            }
        });
    }

    private void doGetPic() {
        // Unlike the menu actions, this guard lets plant id 0 through.
        if (plantId < 0) {
            return;
        }
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.getPlantPic(plantId).subscribe(new CommonSubscriber<GetPlantPicRetBean>(mPActivity) {

            @Override
            protected void onRightReturn(GetPlantPicRetBean retBean) {
                if (retBean != null) {
                    // The base path is stored before updatePic runs, because updatePic prefixes it
                    // onto each file name. A null result changes nothing.
                    basePicPath = retBean.getPath();
                    updatePic(retBean.getPic());
                }
            }
        });
    }


    /**
     * An empty JSON string returns without touching the banner. Otherwise, slots pic_1 to pic_5
     * are kept in order when StringUtil.isStringValueValid accepts them, each prefixed with
     * basePicPath. With path "img/" and only pic_2 "b.jpg" set, the banner gets one entry
     * "img/b.jpg". If parsing yields null, an empty list still reaches updateAd.
     */
    private void updatePic(String picJson) {
        if (TextUtils.isEmpty(picJson)) {
            return;
        }
        imageRequestBeans = new ArrayList<>();
        PicRetBean picRetBean = JsonUtil.parseObject(picJson, PicRetBean.class, false, false);
        if (picRetBean != null && StringUtil.isStringValueValid(picRetBean.getPic_1())) {
            AdImageRequestBean adBean = new AdImageRequestBean(basePicPath + picRetBean.getPic_1(), "");
            imageRequestBeans.add(adBean);
        }
        if (picRetBean != null && StringUtil.isStringValueValid(picRetBean.getPic_2())) {
            AdImageRequestBean adBean = new AdImageRequestBean(basePicPath + picRetBean.getPic_2(), "");
            imageRequestBeans.add(adBean);
        }
        if (picRetBean != null && StringUtil.isStringValueValid(picRetBean.getPic_3())) {
            AdImageRequestBean adBean = new AdImageRequestBean(basePicPath + picRetBean.getPic_3(), "");
            imageRequestBeans.add(adBean);
        }
        if (picRetBean != null && StringUtil.isStringValueValid(picRetBean.getPic_4())) {
            AdImageRequestBean adBean = new AdImageRequestBean(basePicPath + picRetBean.getPic_4(), "");
            imageRequestBeans.add(adBean);
        }
        if (picRetBean != null && StringUtil.isStringValueValid(picRetBean.getPic_5())) {
            AdImageRequestBean adBean = new AdImageRequestBean(basePicPath + picRetBean.getPic_5(), "");
            imageRequestBeans.add(adBean);
        }
        if (imageRequestBeans != null) {
            updateAd(imageRequestBeans);
        }
    }

    /**
     * Puts the pull-to-refresh view into its refreshing state, as onActivityResult and
     * gotoSetEnergyMode also do. The null check covers calls made before the views are bound.
     */
    public void gotoRefresh() {
        if (scrollView != null) {
            scrollView.setRefreshing();
        }
    }
}
