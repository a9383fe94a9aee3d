/*
 * A search screen that finds inverters or data collectors by serial, shows matches in a
 * pull-to-refresh list, and keeps a per-user, per-kind search history in a local DAO. One adapter
 * serves both states: history rows while the box is empty, device rows after a search, each built
 * from its lvType. A search starts from the keyboard's search action or a tapped history row;
 * toSearch records the key, then gotoRefresh starts the pull-down refresh whose listener calls
 * doGet for page 1. Pull-up loads append to beanList1 or beanList2. A tapped row opens a detail or
 * control screen chosen by row type and searchType.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsMultiTypeLvAdapter_;
import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.bean.DeviceSearchHistoryItemBean;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.db.SearchDeviceHistoryDao;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.InverterServiceImpl;
import com.draradex.solarmanpro.http.api.ServiceImpl.LoggerServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetCollectorListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterListRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.KeyWordUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchDeviceActivity extends AbstractActivity {

    //********************************Class*************************************
    static class LvItemHis extends AbsLvItemView<AdapterMultiTypeDataBean, SearchDeviceActivity> {
        @BindView(R.id.tvHistory)
        SubTextView tvHistory;

        public LvItemHis(Context context, int resLayout) {
            super(context, resLayout);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(position, datas);
            // entity is set by the base updateUi call above; the click handler also treats type-0
            // rows as history beans.
            tvHistory.setText(((DeviceSearchHistoryItemBean) entity).getSearchKey());
        }
    }

    /**
     * Inverter result row; its fields are filled only when the entity is an inverter bean, and
     * left unchanged otherwise.
     */
    static class LvInverter extends AbsLvItemView<AdapterMultiTypeDataBean, SearchDeviceActivity> {
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvInverterSn)
        SubTextView tvInverterSn;
        @BindView(R.id.tvCollectorSn)
        SubTextView tvCollectorSn;
        @BindView(R.id.tvStationName)
        SubTextView tvStationName;

        public LvInverter(Context context, int resLayout) {
            super(context, resLayout);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(position, datas);
            if (entity instanceof GetInverterListRetBean.DeviceCenterWapperBean) {
                tvName.setText(StringUtil.formatStr(((GetInverterListRetBean.DeviceCenterWapperBean) entity).getDeviceName(), getResources().getString(R.string.device_inverter)));
                // The search text is read live from the activity's et and highlighted inside the
                // serial, so redrawn rows highlight whatever the box holds now.
                tvInverterSn.setText(KeyWordUtil.matcherSearchTitle(StringUtil.formatStr(((GetInverterListRetBean.DeviceCenterWapperBean) entity).getSn()), mPActivity.et.getText().toString().trim()));
                tvCollectorSn.setText(StringUtil.formatStr(((GetInverterListRetBean.DeviceCenterWapperBean) entity).getDataloggerSn()));
                // Rows without a plant show the searchdeviceactivity_10 text in place of a name.
                if (((GetInverterListRetBean.DeviceCenterWapperBean) entity).getPlant() != null) {
                    tvStationName.setText(StringUtil.formatStr(((GetInverterListRetBean.DeviceCenterWapperBean) entity).getPlant().getName(), mAppContext.getString(R.string.searchdeviceactivity_8)));
                } else {
                    tvStationName.setText(mAppContext.getString(R.string.searchdeviceactivity_10));
                }
            }
        }
    }

    /**
     * Collector result row; only the name is set when the entity is not a collector bean.
     */
    static class LvCollector extends AbsLvItemView<AdapterMultiTypeDataBean, SearchDeviceActivity> {
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvCollectorSn)
        SubTextView tvCollectorSn;
        @BindView(R.id.tvInverterSn)
        SubTextView tvInverterSn;
        @BindView(R.id.tvStationName)
        SubTextView tvStationName;

        public LvCollector(Context context, int resLayout) {
            super(context, resLayout);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(position, datas);
            // The name column shows the logger label for every collector row, whatever the entity
            // holds.
            tvName.setText(getResources().getString(R.string.device_logger));
            if (entity instanceof GetCollectorListRetBean.DeviceCenterWapperBean) {
                // Highlights the text currently in the search box within the logger serial.
                tvCollectorSn.setText(KeyWordUtil.matcherSearchTitle(StringUtil.formatStr(((GetCollectorListRetBean.DeviceCenterWapperBean) entity).getDataloggerSn()), mPActivity.et.getText().toString().trim()));
                if (((GetCollectorListRetBean.DeviceCenterWapperBean) entity).getPlant() != null) {
                    tvStationName.setText(StringUtil.formatStr(((GetCollectorListRetBean.DeviceCenterWapperBean) entity).getPlant().getName(), mAppContext.getString(R.string.searchdeviceactivity_10)));
                } else {
                    tvStationName.setText(mAppContext.getString(R.string.searchdeviceactivity_10));
                }
            }
        }
    }

    /**
     * Multi-type list adapter shared by history and result rows; each item view is built by type.
     */
    static class Adapter extends AbsMultiTypeLvAdapter_<AdapterMultiTypeDataBean, SearchDeviceActivity> {

        public Adapter(Activity pActivity) {
            super(pActivity);
        }

        @Override
        protected AbsLvItemView<AdapterMultiTypeDataBean, SearchDeviceActivity> onCreateItemView(int position) {
            AbsLvItemView<AdapterMultiTypeDataBean, SearchDeviceActivity> view = null;
            // The cases match the lvType values the click handler checks: 0 history layout, 1 and
            // 4 inverter layout, 2 collector layout.
            switch (position) {
                case 0:
                    view = AbsLvItemView.build(getPActivity(), LvItemHis.class, R.layout.search_history_item_layout);
                    break;
                case 1:
                case 4:
                    view = AbsLvItemView.build(getPActivity(), LvInverter.class, R.layout.t_inverter_search_lv_item_layout);
                    break;
                case 2:
                    view = AbsLvItemView.build(getPActivity(), LvCollector.class, R.layout.t_collector_search_lv_item_layout);
                    break;
            }
            return view;
        }

        @Override
        protected int onGetTypeCount() {
            // Five view types, so type values run from 0 to 4.
            return 5;
        }
    }

    //*****************************Constant************************************
    public enum DeviceSearchType {
        INVERTER,//逆变器
        COLLECTOR,//采集器  数采
        /**
         * Searches inverters like INVERTER, but a tapped result opens the control screen.
         */
        INVERTER_CTRL
    }

    //***********************Member Variable***********************************
    @BindView(R.id.lvDevice)
    PullToRefreshListView lvDevice;
    @BindView(R.id.divideLine1)
    View divideLine1;
    @BindView(R.id.lyRecord)
    LinearLayout lyRecord;
    @BindView(R.id.et)
    SubEditText et;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.btnSearch)
    SubTextView btnSearch;

    /**
     * History bucket key set from searchType in onCreate (INVERTER 1, COLLECTOR 2, INVERTER_CTRL
     * 4), so each kind keeps its own saved keys.
     */
    private int deviceType = 1;//历史记录使用 类型

    private Adapter mAdapter;
    private SearchDeviceHistoryDao mDao;
    private UserBean userBean;//当前登录用户
    /**
     * Inverter results gathered over loaded pages; replaced on refresh, extended on load-more.
     */
    private List<GetInverterListRetBean.DeviceCenterWapperBean> beanList1;
    /**
     * Collector results gathered over loaded pages, under the same rules as beanList1.
     */
    private List<GetCollectorListRetBean.DeviceCenterWapperBean> beanList2;
    /**
     * Number of the last page that came back with a body; page 1 after a fresh search.
     */
    private int pageIndex = 1;
    private String companyId;//公司id
    private DeviceSearchType searchType = DeviceSearchType.INVERTER;//默认是搜索逆变器
    private Type.ConfigFlow configFlow;

    //**************************Override*******************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_device_activity);
        ButterKnife.bind(this);

        // May be null; every history call then falls back to uid 0.
        userBean = UserDao.getInStance().getUserBean();
        Bundle bundle = getIntent().getExtras();
        companyId = bundle.getString("companyId", "");
        // A missing extra makes searchType null here, overriding the INVERTER default; deviceType
        // then stays 1 and doGet sends no request.
        searchType = (DeviceSearchType) bundle.getSerializable("searchType");
        configFlow = (Type.ConfigFlow) bundle.getSerializable("configFlow");
        if (searchType != null) {
            if (searchType == DeviceSearchType.INVERTER) {
                deviceType = 1;
                et.setHint(mAppContext.getString(R.string.searchdeviceactivity_1));
            } else if (searchType == DeviceSearchType.COLLECTOR) {
                deviceType = 2;
                et.setHint(mAppContext.getString(R.string.searchdeviceactivity_2));
            } else if (searchType == DeviceSearchType.INVERTER_CTRL) {
                deviceType = 4;
                et.setHint(mAppContext.getString(R.string.searchdeviceactivity_1));
            }
        }

        mDao = new SearchDeviceHistoryDao(mAppContext, DeviceSearchHistoryItemBean.class);

        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action, so the keyboard's default handling
                // for it does not run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    toSearch(et.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        et.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int length, String text) {
                // Clearing the box returns to history mode, and pull gestures are turned off so no
                // page request goes out with an empty key.
                if ("".equals(text)) {
                    lyRecord.setVisibility(View.VISIBLE);
                    lvDevice.setMode(PullToRefreshBase.Mode.DISABLED);

                    // The watcher is installed before mAdapter is created, so an early text change
                    // has to skip the history reload.
                    if (mDao != null && mAdapter != null) {
                        updateSearchHisList();
                    }
                }
            }
        });


        mAdapter = new Adapter(this);
        // Pull gestures stay off until a search runs, because history rows have no pages.
        lvDevice.setMode(PullToRefreshBase.Mode.DISABLED);
        lvDevice.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lvDevice.setAdapter(mAdapter);

        lvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // PullToRefreshListView puts its own header row first, so list positions run one
                // ahead of adapter indexes.
                AdapterMultiTypeDataBean entity = mAdapter.getItem(position - 1);//去头
                if (entity != null) {
                    // Type-1 rows are inverter beans: INVERTER_CTRL opens the control screen with
                    // name, serial and logger serial, while INVERTER needs a non-empty device id
                    // to open the detail screen.
                    if (entity.getLvType() == 1) {
                        if (searchType == DeviceSearchType.INVERTER_CTRL) {
                            GetInverterListRetBean.DeviceCenterWapperBean bean = (GetInverterListRetBean.DeviceCenterWapperBean) entity;
                            CtrlActivity.startFrom(mPActivity, bean.getDeviceName(), bean.getSn(), bean.getDataloggerSn());
                        } else if (searchType == DeviceSearchType.INVERTER) {
                            GetInverterListRetBean.DeviceCenterWapperBean bean = (GetInverterListRetBean.DeviceCenterWapperBean) entity;
                            if (bean.getDeviceId() == null || bean.getDeviceId().equals("")) {
                                return;
                            }
                            InverterDetailNewActivity.startFrom(mPActivity, bean.getDeviceId(), bean.getDeviceName());
                        }
                    } else if (entity.getLvType() == 4) {
                        //无操作
                    } else if (entity.getLvType() == 2) {
                        GetCollectorListRetBean.DeviceCenterWapperBean bean = (GetCollectorListRetBean.DeviceCenterWapperBean) entity;
                        // A row without a logger serial cannot open the collector detail screen,
                        // so the tap is ignored.
                        if (bean.getDataloggerSn() == null || bean.getDataloggerSn().equals("")) {
                            return;
                        }
                        CollectorDetailActivity.startFrom(mPActivity, bean.getDataloggerSn(), SearchDeviceActivity.this.getResources().getString(R.string.device_logger));
                    } else if (entity.getLvType() == 0) {
                        // The text has to be set first, because doGet reads the key back from et
                        // rather than from the argument.
                        et.setText(((DeviceSearchHistoryItemBean) entity).getSearchKey());
                        toSearch(((DeviceSearchHistoryItemBean) entity).getSearchKey());
                    }
                }
            }
        });

        lvDevice.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //刷新
                pageIndex = 1;
                // A refresh always asks for page 1 and replaces the list; gotoRefresh also reaches
                // this method through setRefreshing.
                doGet(pageIndex, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //加载  下一页; pageIndex advances only once that page arrives
                doGet(pageIndex + 1, false);
            }
        });

        // Asks for the soft keyboard on et 200 ms after creation, from a Timer thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et, 0);
            }
        }, 200);

        // Opens in history mode with the saved keys for this kind.
        updateSearchHisList();
    }

    //************************Public Method********************************
    @OnClick(R.id.btnSearch)
    public void onViewClicked() {
        // Despite its id, btnSearch closes this screen; searches start from the keyboard action or
        // a history row.
        AppUtil.finish_(mPActivity);
    }

    //***********************Private Method************************************
    private void toSearch(String searchKey) {
        // For an empty key the method only shows a toast chosen by searchType; nothing is saved or
        // requested.
        if (!searchKey.equals("")) {
            lyRecord.setVisibility(View.GONE);//隐藏历史记录view
            lvDevice.setMode(PullToRefreshBase.Mode.BOTH);//两侧的刷新
            // Clears the history rows while the results load.
            mAdapter.setDatas(null);
            // Deleting the key and then adding it again moves it to the newest timestamp instead
            // of storing a duplicate; with no user the history is filed under uid 0.
            mDao.deleteRecordByDeviceTypeAndUidAndKey(deviceType, userBean == null ? 0 : userBean.getUid(), searchKey);
            mDao.add(new DeviceSearchHistoryItemBean(DateTimeUtil.getCurrentDateStr("yyyy-MM-dd HH:mm:ss"), searchKey, deviceType, userBean == null ? 0 : userBean.getUid()));
            gotoRefresh();//请求数据
        } else {
            if (searchType == DeviceSearchType.INVERTER || searchType == DeviceSearchType.INVERTER_CTRL) {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.searchdeviceactivity_4), -1);
            } else if (searchType == DeviceSearchType.COLLECTOR) {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.searchdeviceactivity_5), -1);
            }
        }
    }

    private void doGet(final int pageIndex, boolean isRefresh) {
        // The key is read from et, so callers must set the box text before a refresh.
        String sn = et.getText().toString().trim();
        if (searchType != null && !sn.equals("")) {
            // Both inverter modes query the same endpoint, in pages of 10.
            if (searchType == DeviceSearchType.INVERTER || searchType == DeviceSearchType.INVERTER_CTRL) {
                InverterServiceImpl.searchInverter(sn, pageIndex, 10, mPActivity)
                        .subscribe(new CommonSubscriber<GetInverterListRetBean>(mPActivity) {
                            @Override
                            protected void onRightReturn(GetInverterListRetBean bean) {
                                Logger.d(bean);
                                if (bean != null && bean.getDeviceCenterWapper() != null) {
                                    // Set only inside onRightReturn, so pageIndex follows the last
                                    // page that returned a body. Example: once page 2 arrives
                                    // pageIndex is 2 and the next pull-up asks for page 3; an
                                    // empty page 3 still sets it to 3.
                                    SearchDeviceActivity.this.pageIndex = pageIndex;
                                    if (isRefresh) {
                                        // A refresh takes the response list as the whole result
                                        // set.
                                        SearchDeviceActivity.this.beanList1 = bean.getDeviceCenterWapper();
                                    } else {
                                        // A load-more with no earlier list starts a new one.
                                        if (SearchDeviceActivity.this.beanList1 == null) {
                                            SearchDeviceActivity.this.beanList1 = new ArrayList<GetInverterListRetBean.DeviceCenterWapperBean>();
                                        }
                                        // An empty page leaves the list as it is and shows a
                                        // toast.
                                        if (bean.getDeviceCenterWapper().isEmpty()) {
                                            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.searchdeviceactivity_6), -1);
                                        } else {
                                            SearchDeviceActivity.this.beanList1.addAll(bean.getDeviceCenterWapper());
                                        }

                                    }
                                }

                                // Runs even when the body is missing, so the adapter then shows
                                // the list it already had.
                                lyRecord.setVisibility(View.GONE);
                                mAdapter.setDatas(beanList1);
                            }

                            @Override
                            protected void onFinish() {
                                super.onFinish();
                                // Stops the pull indicator, whether it was started by a gesture or
                                // by gotoRefresh.
                                lvDevice.onRefreshComplete();
                            }
                        });
            } else if (searchType == DeviceSearchType.COLLECTOR) {
                LoggerServiceImpl.searchCollector(sn, pageIndex, 10, mPActivity)
                        .subscribe(new CommonSubscriber<GetCollectorListRetBean>(mPActivity) {
                            @Override
                            protected void onRightReturn(GetCollectorListRetBean bean) {
                                // Same paging rules as the inverter branch, applied to beanList2.
                                if (bean != null && bean.getDeviceCenterWapper() != null) {
                                    SearchDeviceActivity.this.pageIndex = pageIndex;
                                    if (isRefresh) {
                                        SearchDeviceActivity.this.beanList2 = bean.getDeviceCenterWapper();
                                    } else {
                                        if (SearchDeviceActivity.this.beanList2 == null) {
                                            SearchDeviceActivity.this.beanList2 = new ArrayList<GetCollectorListRetBean.DeviceCenterWapperBean>();
                                        }
                                        if (bean.getDeviceCenterWapper().isEmpty()) {
                                            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.searchdeviceactivity_7), -1);
                                        } else {
                                            SearchDeviceActivity.this.beanList2.addAll(bean.getDeviceCenterWapper());
                                        }

                                    }
                                }

                                lyRecord.setVisibility(View.GONE);
                                mAdapter.setDatas(beanList2);
                            }

                            @Override
                            protected void onFinish() {
                                super.onFinish();
                                lvDevice.onRefreshComplete();
                            }
                        });
            }

        }
    }

    private void updateSearchHisList() {
        // Records are filtered by deviceType and the current uid, using 0 when no user is logged
        // in.
        List<DeviceSearchHistoryItemBean> mUseHisList = mDao.queryRecordByDeviceTypeAndUid(deviceType, userBean == null ? 0 : userBean.getUid());
        // Sorted with the bean's own comparator before trimming, so the ten kept are the first ten
        // in that order.
        Collections.sort(mUseHisList, new DeviceSearchHistoryItemBean.Compartor());//进行排序
        if (mUseHisList != null && !mUseHisList.isEmpty()) {
            divideLine1.setVisibility(View.VISIBLE);
        } else {
            divideLine1.setVisibility(View.GONE);
        }
        // Example: 14 stored keys show 10; the divider depends only on whether any key exists.
        if (mUseHisList != null && mUseHisList.size() > 10) {
            mUseHisList = mUseHisList.subList(0, 10); //只展示前10条数据
        }
        mAdapter.setDatas(mUseHisList);
    }

    private void gotoRefresh() {
        // A refresh already running is completed first so that setRefreshing below starts a new
        // one.
        if (lvDevice.isRefreshing()) {
            lvDevice.onRefreshComplete();
        }
        lvDevice.setMode(PullToRefreshBase.Mode.BOTH);
        // Forcing the start mode makes setRefreshing call onPullDownToRefresh, which fetches page
        // 1.
        lvDevice.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvDevice.setRefreshing();
    }

    @OnClick(R.id.ivDelete)
    void onDelete() {
        showClearDialog();
    }

    private void showClearDialog() {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
        builder.setTitle(mAppContext.getString(R.string.togethersearchactivity_2));
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mDao != null) {
                            // Removes every saved key for this kind and user, then reloads the now
                            // empty history.
                            mDao.deleteAllRecordByDeviceTypeAndUid(deviceType, userBean == null ? 0 : userBean.getUid());
                            updateSearchHisList();
                        }
                        // Hidden here as well, even when mDao is null and no reload ran.
                        divideLine1.setVisibility(View.GONE);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //ignor
                    }
                });
        CustomAlertDialog dlg = builder.create();
        dlg.show();
    }

    //*******************************About inter communication ************************************
    public static void startFrom(Activity pAct, String companyId, DeviceSearchType type) {
        // Packs the extras that onCreate reads; without configFlow that field stays null there.
        Bundle bundle = new Bundle();
        bundle.putString("companyId", companyId);
        bundle.putSerializable("searchType", type);
        AppUtil.startActivity_(pAct, SearchDeviceActivity.class, bundle);
    }

    /**
     * Same as the overload above, and also passes configFlow.
     */
    public static void startFrom(Activity pAct, String companyId, DeviceSearchType type, Type.ConfigFlow configFlow) {
        Bundle bundle = new Bundle();
        bundle.putString("companyId", companyId);
        bundle.putSerializable("searchType", type);
        bundle.putSerializable("configFlow", configFlow);
        AppUtil.startActivity_(pAct, SearchDeviceActivity.class, bundle);
    }

}
