/*
 * Shows one data collector in a screen with two tab pages (live data and a list of connected
 * devices) and lets the user open its plant, delete it from the plant, or view its alerts. The
 * static startFrom helpers pack the serial, name and optional company, plant, state and order flag
 * into the launch bundle. afterView unpacks them, and initView builds the tabs and starts a
 * pull-to-refresh. Each refresh fetches only the current tab's data into a field, then updateUI
 * redraws the header, tells that tab's fragment to redraw and shows or hides the more button. The
 * plantId field is shared by the menu, delete, order and alert paths, and it can be filled in from
 * the loaded detail.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.GridPopEntity;
import com.draradex.solarmanpro.bean.TabEntity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.solarmanpro.event.DeleteDeviceEvent;
import com.draradex.solarmanpro.fragment.CollectorDeviceListFragment;
import com.draradex.solarmanpro.fragment.CollectorRealTimeFragment;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.LoggerServiceImpl;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetCollectorDetailRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetCollectorDeviceListRetBean;
import com.draradex.solarmanpro.pop.GridPop;
import com.draradex.solarmanpro.pop.TipRightPop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.widget.AlwaysMarqueeTextView;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class CollectorDetailActivity extends AbstractActivity {

    @BindView(R.id.frContent)
    FrameLayout frContent;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.tvName)
    SubTextView tvName;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.tvSn)
    SubTextView tvSn;
    @BindView(R.id.tvType)
    SubTextView tvType;
    @BindView(R.id.tvBrand)
    SubTextView tvBrand;

    /**
     * A second tab bar with the same entries as tab, shown only while the page is scrolled past
     * the toggle position; the two listeners mirror each selection so both bars stay on the same
     * index.
     */
    @BindView(R.id.tab_)
    CommonTabLayout tab_;
    @BindView(R.id.scrollView)
    SubScrollView scrollView;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.btnMore)
    SubImageButton btnMore;

    /**
     * Read from the bundle, defaulting to 2 when absent, and used only for the status icon shown
     * before the detail arrives.
     */
    private int deviceState;
    @BindView(R.id.lyRoot)
    RelativeLayout lyRoot;//popupwindow
    private String[] mTitles = null;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    @BindView(R.id.tvDate)
    AlwaysMarqueeTextView tvDate;
    private TipRightPop tipRightPop;
    @BindView(R.id.lyStation)
    LinearLayout lyStation;
    /**
     * An empty value makes both fetch methods stop at once; afterView falls back to the logged-in
     * user's company when none was passed.
     */
    private String companyId;
    /**
     * Stays null when the launcher did not pass it, since afterView reads it with no default; a
     * non-empty value adds the plant item to the more menu.
     */
    private String plantId;
    private String deviceSn;
    private String deviceName;

    /**
     * Results of the latest successful fetch for each tab, null until one arrives; the fragments
     * read them through the public getters.
     */
    private GetCollectorDetailRetBean dataloggerRetBean;
    private List<GetCollectorDeviceListRetBean.ListBean> listBeanList;

    /**
     * Set once in initView from whether a plant id came in the bundle, so filling plantId later
     * from the detail does not make the delete item appear.
     */
    private boolean isCanDelete = false;

    /**
     * Defaults to true and is passed on unchanged to the plant and alert screens.
     */
    private boolean isCanCreateOrder = true;


    /**
     * Each launcher puts the serial and name in the bundle; any key a launcher leaves out gets its
     * default in afterView.
     */
    public static void startFrom(Activity activity, String deviceSn, String deviceName) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceSn", deviceSn);
        bundle.putString("deviceName", deviceName);
        AppUtil.startActivity_(activity, CollectorDetailActivity.class, bundle);
    }

    public static void startFrom(Activity activity, String deviceSn, String deviceName, boolean isCanCreateOrder) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceSn", deviceSn);
        bundle.putString("deviceName", deviceName);
        bundle.putBoolean("isCanCreateOrder", isCanCreateOrder);
        AppUtil.startActivity_(activity, CollectorDetailActivity.class, bundle);
    }

    public static void startFrom(Activity activity, String plantId, String deviceSn, String deviceName, boolean isCanCreateOrder) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putString("deviceSn", deviceSn);
        bundle.putString("deviceName", deviceName);
        bundle.putBoolean("isCanCreateOrder", isCanCreateOrder);
        AppUtil.startActivity_(activity, CollectorDetailActivity.class, bundle);
    }

    /**
     * Same as the two-argument launcher but always turns order creation off.
     */
    public static void startFromByOrder(Activity activity, String deviceSn, String deviceName) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceSn", deviceSn);
        bundle.putString("deviceName", deviceName);
        bundle.putBoolean("isCanCreateOrder", false);
        AppUtil.startActivity_(activity, CollectorDetailActivity.class, bundle);
    }

    /**
     * The state arrives as text and is turned into an int here, so afterView can read it with
     * getInt.
     */
    public static void startFrom(Activity activity, String companyId, String deviceSn, String deviceName, String deviceState) {
        Bundle bundle = new Bundle();
        bundle.putString("companyId", companyId);
        bundle.putString("deviceSn", deviceSn);
        bundle.putString("deviceName", deviceName);
        bundle.putInt("deviceState", StringUtil.getIntValue(deviceState));
        AppUtil.startActivity_(activity, CollectorDetailActivity.class, bundle);
    }

    public static void startFrom(Activity activity, String companyId, String deviceSn, String deviceName, String deviceState, boolean isCanCreateOrder) {
        Bundle bundle = new Bundle();
        bundle.putString("companyId", companyId);
        bundle.putString("deviceSn", deviceSn);
        bundle.putString("deviceName", deviceName);
        bundle.putInt("deviceState", StringUtil.getIntValue(deviceState));
        bundle.putBoolean("isCanCreateOrder", isCanCreateOrder);
        AppUtil.startActivity_(activity, CollectorDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collector_detail_activity);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because initView writes to the bound views.
        afterView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    void afterView() {
        mTitles = getResources().getStringArray(R.array.collector_tab);
        Bundle bundle = getIntent().getExtras();
        companyId = bundle.getString("companyId", "");
        plantId = bundle.getString("plantId");
        deviceSn = bundle.getString("deviceSn", "");
        deviceName = bundle.getString("deviceName", "");
        // Example: a launcher that passes no state gives 2 here, and that value picks the icon
        // until the detail replaces it.
        deviceState = bundle.getInt("deviceState", 2);
        isCanCreateOrder = bundle.getBoolean("isCanCreateOrder", true);
        // userBean.getCompanyId() + "" turns the id into text; if no user is stored the value
        // stays empty and every fetch ends early.
        if ("".equals(companyId)) {
            UserBean userBean = UserDao.getInStance().getUserBean();
            if (userBean != null) {
                companyId = userBean.getCompanyId() + "";
            }
        }
        initView();
    }

    private void initView() {

        // The header first shows the launch values, and updateUI overwrites them once the detail
        // loads.
        tvName.setText(StringUtil.formatStr(deviceName, getResources().getString(R.string.device_logger)));
        tvSn.setText(StringUtil.formatStr(deviceSn));
        ivStatus.setImageResource(DeviceUtil.getInverterStatusIcon(deviceState));

        // Fragment order fixes the tab indexes: 0 is live data and 1 is the device list, which
        // doGet and updateUI both depend on.
        mFragments = new ArrayList<>();
        CollectorRealTimeFragment collectorRealTimeFragment = new CollectorRealTimeFragment();
        mFragments.add(collectorRealTimeFragment);
        CollectorDeviceListFragment collectorDeviceListFragment = new CollectorDeviceListFragment();
        mFragments.add(collectorDeviceListFragment);
        for (int i = 0; i < mTitles.length; ++i) {
            mTabEntities.add(new TabEntity(mTitles[i], -1, -1));
        }

        // Only this bar is given the container and fragments, so it alone swaps pages in
        // frContent; tab_ gets the entries only.
        tab.setTabData(mTabEntities, this, R.id.frContent, mFragments);
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tab_.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        tab_.setTabData(mTabEntities);
        tab_.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tab.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The scroll view reports crossing this position; direction 1 shows the pinned bar and -1
        // hides it.
        scrollView.setTogglePos(95);
        scrollView.setOnScrollOverTogglePosListener(new SubScrollView.ScrollOverTogglePosListener() {
            @Override
            public void onScrollOverTogglePos(int direction) {
                if (direction == 1) {
                    tab_.setVisibility(View.VISIBLE);
                } else if (direction == -1) {
                    tab_.setVisibility(View.GONE);
                }
            }
        });

        // Every pull, and every gotoRefresh, ends up in doGet for the tab that is selected at that
        // moment.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RefreshInnerNestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                doGet();
            }
        });

        if (TextUtils.isEmpty(plantId)) {
            isCanDelete = false;
        } else {
            isCanDelete = true;
        }
        // The tip popup's own click only closes it, and only if it is still showing.
        tipRightPop = new TipRightPop(this, getResources().getString(R.string.ord_create_order_tips), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipRightPop != null && tipRightPop.isShowing()) {
                    tipRightPop.dismiss();
                }
            }
        });

        // Starts the first load; at this point tab 0 is selected, so doGet fetches the detail.
        gotoRefresh();

    }

    /**
     * This is only reached from the popup. The popup can open even when no detail has loaded, so
     * a null dataloggerRetBean returns early here.
     */
    private void showDeleteDialog() {
        if (dataloggerRetBean == null || dataloggerRetBean.getDataloggerWapper() == null || TextUtils.isEmpty(plantId)) {
            return;
        }

        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(mAppContext.getString(R.string.delete_collector_dialog_title))
                .setNegativeButton(mAppContext.getString(R.string.delete_collector_dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(mAppContext.getString(R.string.delete_collector_dialog_delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delLogger();
                    }
                })
                .create().show();
    }

    private void delLogger() {
        // Reached only from the dialog's delete button, after showDeleteDialog has already checked
        // that dataloggerRetBean is not null.
        if (dataloggerRetBean.getDataloggerWapper() == null || TextUtils.isEmpty(plantId)) {
            return;
        }
        PlantServiceImpl plantService = new PlantServiceImpl(mPActivity);
        plantService.delDataLogger(plantId, dataloggerRetBean.getDataloggerWapper().getDataloggerSn(), 99).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean retBean) {
                // On success the two cached collector lists are marked stale so other screens
                // reload them, an event carries the serial and current name to listeners, and the
                // screen closes.
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.collectordetailactivity_9), -1);
                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.COLLECTOR_LIST_DIRTY, true);
                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.SCAN_DATALOGGER_COLLECTOR_LIST_DIRTY, true);
                EventBus.getDefault().post(new DeleteDeviceEvent(dataloggerRetBean.getDataloggerWapper().getDataloggerSn(), deviceName));
                AppUtil.finish_(mPActivity);
            }
        });
    }

    /**
     * Only the selected tab's data is fetched, so switching tabs does not load the other page
     * until the next refresh.
     */
    private void doGet() {
        if (tab.getCurrentTab() == 0) {
            doGetDetail();

        } else if (tab.getCurrentTab() == 1) {
            doGetDeviceList();
        }


    }

    private void doGetDetail() {
        // No request will start, so the spinner is stopped here, since no onFinish will run to do
        // it.
        if (companyId.equals("") || deviceSn.equals("")) {
            scrollView.onRefreshComplete();
            return;
        }
        int lan = AppUtil.getLanInt(mAppContext);
        LoggerServiceImpl.getCollectorDetail(deviceSn, lan, mPActivity).
                subscribe(new CommonSubscriber<GetCollectorDetailRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetCollectorDetailRetBean retBean) {
                        Logger.d(retBean);
                        if (retBean != null) {
                            dataloggerRetBean = retBean;
                            // The tab is read again when the result arrives; if the user moved to
                            // tab 1 during the request, updateUI skips the header and notifies the
                            // device-list fragment instead.
                            updateUI(tab.getCurrentTab());
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Ends the pull-to-refresh spinner once the request is over.
                        scrollView.onRefreshComplete();
                    }
                });
    }

    private void doGetDeviceList() {
        if (companyId.equals("") || deviceSn.equals("")) {
            scrollView.onRefreshComplete();
            return;
        }
        LoggerServiceImpl.getCollectorDeviceList(deviceSn, mPActivity).
                subscribe(new CommonSubscriber<GetCollectorDeviceListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetCollectorDeviceListRetBean retBean) {
                        Logger.d(retBean);
                        if (retBean != null) {


                            // Replaces the stored list; the device-list fragment picks it up
                            // through getListBeanList when onUpdate runs.
                            listBeanList = retBean.getList();
                            updateUI(tab.getCurrentTab());
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        scrollView.onRefreshComplete();
                    }
                });
    }

    /**
     * The header block runs only for index 0, and the fragment at pos is always notified; the more
     * button is recomputed on every call.
     */
    private void updateUI(int pos) {

        if (pos == 0) {
            if (dataloggerRetBean.getDataloggerWapper() != null) {
                // A plant id passed at launch wins; otherwise the collector's own plant id is
                // taken, which then turns on the plant menu item, the plant-based order form and
                // the plant passed to the alert screen.
                if (plantId == null || plantId.equals("")) {
                    plantId = dataloggerRetBean.getDataloggerWapper().getPlantId();
                }
                // The station row is clickable only when the collector belongs to a plant.
                if (dataloggerRetBean.getDataloggerWapper().getPlantId() == null || dataloggerRetBean.getDataloggerWapper().getPlantId().equals("")) {
                    lyStation.setEnabled(false);
                } else {
                    lyStation.setEnabled(true);
                }
                // An empty date shows "--"; when calculateUpdateTime returns null a fixed text is
                // shown; otherwise the result is put into the update-time template.
                String date = dataloggerRetBean.getDataloggerWapper().getUpdateDate();
                if (date == null || date.equals("")) {
                    tvDate.setText("--");
                } else {
                    String tmp = DeviceUtil.calculateUpdateTime(date, TimeZone.getDefault());
                    if (tmp == null) {
                        tvDate.setText(mAppContext.getString(R.string.inverter_detail_new_activity_16));
                    } else {
                        tvDate.setText(String.format(mAppContext.getString(R.string.inverter_detail_new_activity_17), tmp));
                    }
                }
                // The stored name is refreshed as well, so the delete event and the order form use
                // the server's name, or the default logger label when it has none.
                deviceName = StringUtil.formatStr(dataloggerRetBean.getDataloggerWapper().getDataloggerName(), getResources().getString(R.string.device_logger));
                tvName.setText(StringUtil.formatStr(dataloggerRetBean.getDataloggerWapper().getDataloggerName(), getResources().getString(R.string.device_logger)));
                ivStatus.setImageResource(DeviceUtil.getInverterStatusIcon(StringUtil.getIntValue(dataloggerRetBean.getDataloggerWapper().getState())));
                tvSn.setText(StringUtil.formatStr(dataloggerRetBean.getDataloggerWapper().getDataloggerSn()));
                String type = DeviceUtil.getCollectorTypeStrByType(StringUtil.getIntValue(dataloggerRetBean.getDataloggerWapper().getDataloggerType()));
                tvType.setText(StringUtil.formatStr(type));
            }
        }
        // The size check keeps a stray index from throwing; the cast needs every page fragment to
        // extend AbstractFragment.
        if (mFragments != null && mFragments.size() > pos) {
            ((AbstractFragment) mFragments.get(pos)).onUpdate();
        }

        // The menu is empty, and the button hidden, when there is no plant id and deletion is off.
        List<GridPopEntity> entities = formatPopData();
        if (entities == null || entities.isEmpty()) {
            btnMore.setVisibility(View.GONE);
        } else {
            btnMore.setVisibility(View.VISIBLE);
            if (isCanCreateOrder) {
                SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_SHOW_CREATE_ORDER_TIP_COLLECTOR, true);
            }
        }


    }

    /**
     * Any running refresh is ended first so setRefreshing starts a new one, which calls the
     * refresh listener and so doGet.
     */
    public void gotoRefresh() {
        if (scrollView.isRefreshing()) {
            scrollView.onRefreshComplete();
        }
        scrollView.setRefreshing();
    }

    public GetCollectorDetailRetBean getDataloggerRetBean() {
        return dataloggerRetBean;
    }

    public List<GetCollectorDeviceListRetBean.ListBean> getListBeanList() {
        return listBeanList;
    }

    private GridPop mGridPop;

    public String getCompanyId() {
        return companyId;
    }

    /**
     * An open popup is closed before a new one is built, and the items are rebuilt each time so
     * they match the current plantId.
     */
    private void showPop() {
        if (mGridPop != null && mGridPop.isShowing()) {
            mGridPop.dismiss();
        }
        final List<GridPopEntity> entities = formatPopData();
        if (entities == null || entities.isEmpty()) {
            return;
        }
        mGridPop = new GridPop(mPActivity, entities,
                -1, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes after any tap, even when the index is past the item list.
                if (entities != null && entities.size() > position) {
                    int type = entities.get(position).getType();
                    toItemClick(type);
                }
                mGridPop.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGridPop.dismiss();
            }
        });
        // The popup opens at the bottom of the root layout.
        mGridPop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);

    }

    /**
     * The type codes match those set in formatPopData: 1 opens the plant, 2 asks to delete, 3
     * starts an order.
     */
    private void toItemClick(int type) {
        switch (type) {
            case 1:
                toStation();
                break;
            case 2:
                showDeleteDialog();
                break;
            case 3:
                addOrder();
                break;
            default:
                break;

        }
    }

    private void toStation() {
        // Both the plant id and the plant name must be present before the plant screen opens.
        if (dataloggerRetBean == null || dataloggerRetBean.getDataloggerWapper() == null || dataloggerRetBean.getDataloggerWapper().getPlantId() == null || dataloggerRetBean.getDataloggerWapper().getPlantName() == null) {
            return;
        }
        // The plant id arrives as text and is turned into a long for the plant screen.
        PlantMainActivity.startFrom(mPActivity, StringUtil.getLongValue(dataloggerRetBean.getDataloggerWapper().getPlantId()), isCanCreateOrder);
    }

    private void addOrder() {

        // With no plant, or no collector data, a blank order form opens instead.
        if (plantId == null || plantId.equals("") || dataloggerRetBean.getDataloggerWapper() == null) {
            OrderCreateActivity.startFrom(mPActivity);
            return;
        }
        String address;
        String name;

        // A missing plant name or address is passed as an empty string rather than null.
        if( dataloggerRetBean.getDataloggerWapper().getPlantName() == null) {
            name = "";
        } else {
            name = dataloggerRetBean.getDataloggerWapper().getPlantName();
        }
        if( dataloggerRetBean.getDataloggerWapper().getAddress() == null) {
            address = "";
        } else {
            address = dataloggerRetBean.getDataloggerWapper().getAddress();
        }

        // The serial is given twice, once in the device position and once as the last argument.
        OrderCreateActivity.startFromByDevice(
                mPActivity,
                plantId,
                name,
                address,
                deviceSn, 99, deviceName, deviceSn);
    }


    /**
     * Items appear in the order added: the plant entry first, then delete.
     */
    private List<GridPopEntity> formatPopData() {
        List<GridPopEntity> entities = new ArrayList<>();
        if (plantId != null && !plantId.equals("")) {
            entities.add(new GridPopEntity(1, getResources().getString(R.string.popupwindow_invert_edit_4), R.drawable.btn_inverter_satation));
        }
        if (isCanDelete) {
            entities.add(new GridPopEntity(2, getResources().getString(R.string.popupwindow_invert_edit_2), R.drawable.btn_inverter_delete));
        }

        return entities;
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    @OnClick(R.id.btnMore)
    void onMore() {
        showPop();
    }
    @OnClick(R.id.btnAlarm)
    void onAlarm() {
        // Stays empty when no detail has loaded, but can become null if the loaded collector has
        // no plant name.
        String plantName = "";
        if(dataloggerRetBean != null && dataloggerRetBean.getDataloggerWapper() != null) {
            plantName = dataloggerRetBean.getDataloggerWapper().getPlantName();
        }
        LoggerAlertsActivity.startTo(this, deviceSn, plantId, plantName, isCanCreateOrder);
    }
}
