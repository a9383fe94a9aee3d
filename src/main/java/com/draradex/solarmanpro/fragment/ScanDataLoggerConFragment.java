/*
 * Lets the user search plants by name and attach a scanned data logger to the chosen plant, or
 * start creating a new plant for it. One list shows two kinds of rows. While the search box is
 * empty it shows saved search keys, at most ten. After a search it shows pages of plant results,
 * and the adapter picks the row view by type. Searching saves the key in a local history table and
 * starts a pull-down refresh, which resets to page one and calls updateLv; pull-up asks for the
 * next page. The logger serial and the coordinates come from the host activity in onUpdate, so
 * they must be set before a plant is chosen or the create button is pressed.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.activity.PlantCreateParamActivity;
import com.draradex.solarmanpro.activity.ScanDataLoggerDetailActivity;
import com.draradex.solarmanpro.activity.ScanDataLoggerLocAndConActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsMultiTypeLvAdapter_;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.bean.PlantSearchHistoryItemBean;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.SearchPlantHistoryDao;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.requestBean.UpdatePlantAreaRetBean;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantListRetBean;
import com.draradex.solarmanpro.http.api.retBean.PicRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.JsonUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.util.MapUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ScanDataLoggerConFragment extends AbstractFragment<ScanDataLoggerLocAndConActivity> {

    @BindView(R.id.ly_history)
    LinearLayout lyHistory;
    @BindView(R.id.et)
    SubEditText et;
    @BindView(R.id.lv)
    PullToRefreshListView lv;
    @BindView(R.id.divide_line_1)
    View divideLine1;
    private Adapter adapter;
    private SearchPlantHistoryDao mDao;
    private PlantServiceImpl plantService;

    /**
     * Holds the page updateLv asks for. Pull-down resets it to 1, pull-up adds one, and updateLv's
     * onFinish takes it back when a page fails.
     */
    private int pageIndex = 1;
    /**
     * Image base path from the latest plant list reply; LvItem puts it in front of each plant
     * picture name.
     */
    public String path;
    /**
     * Copied from the host activity in onUpdate; until then the coordinates are 0 and sn is null.
     */
    private double lat, lon;
    private String sn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.scan_datalogger_con_fragment
                , container, false);
        // Views must be bound before init, because init uses et, lv and the other bound views at
        // once.
        ButterKnife.bind(this, v);
        init();
        return v;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        lat = mPActivity.getLat();
        lon = mPActivity.getLon();
        sn = mPActivity.getSn();
    }

    /**
     * Creates the history table access and the plant service and wires the search box, the list
     * and its refresh handlers. It ends by loading the saved history, so the first screen is the
     * history list.
     */
    private void init() {
        mDao = new SearchPlantHistoryDao(mAppContext, PlantSearchHistoryItemBean.class);
        plantService = new PlantServiceImpl(mPActivity);

        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for any other
                // action leaves it to the box.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtil.hideKeyboardAnyWay(mAppContext, et);
                    toSearch();
                    return true;
                }
                return false;
            }
        });

        et.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int s, String temp) {
                // Emptying the box shows the history header again and swaps the plant results for
                // history rows. The null checks cover a change that fires before the adapter is
                // created a few lines below.
                if ("".equals(temp)) {
                    lyHistory.setVisibility(View.VISIBLE);
                    if (mDao != null && adapter != null) {
                        updateLvWithHis();
                    }
                }
            }
        });
        adapter = new Adapter(mPActivity);
        adapter.setFragment(this);
        ListEmptyView emptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lv.setEmptyView(emptyView);
        lv.setAdapter(adapter);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down is also started by toSearch through setRefreshing. It starts over at
                // page 1 with an emptied adapter list, so updateLv appends the page to nothing.
                pageIndex = 1;
                adapter.getDatas().clear();
                updateLv(et.getText().toString().trim(), false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the next page of the same query; updateLv keeps the plant rows
                // already shown and appends the new ones after them.
                pageIndex++;
                updateLv(et.getText().toString().trim(), false);
            }
        });
        lv.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is shifted down by one before indexing the adapter, so the
                // list's reported positions are taken to run one ahead of the adapter's rows.
                final AdapterMultiTypeDataBean item = adapter.getItem(position - 1);
                // A history row reruns its saved key as a new search. Any other row is taken to be
                // a plant and offers to attach the logger to it.
                if (item instanceof PlantSearchHistoryItemBean) {
                    lv.setMode(PullToRefreshBase.Mode.BOTH);
                    et.setText(((PlantSearchHistoryItemBean) item).getSearchKey());
                    toSearch();
                    return;
                }
                final GetPlantListRetBean.PlantListWapperEntity plantEntity = (GetPlantListRetBean.PlantListWapperEntity) item;
                new CustomAlertDialog.Builder(mPActivity)
                        .setTitle(mAppContext.getString(R.string.scandataloggerconfragment_1))
                        .setPositiveButton(mAppContext.getString(R.string.scandataloggerconfragment_2)
                                , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // sn is read when the button is pressed, so the value sent is
                                // whatever the last onUpdate stored.
                                doAddLoggerToPlant(sn, plantEntity);
                            }
                        })
                        .setNegativeButton(mAppContext.getString(R.string.scandataloggerconfragment_3)
                                , new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).create().show();
            }
        });
        updateLvWithHis();
    }

    private void toSearch() {
        // A blank or spaces-only box only shows a hint toast; nothing is saved and nothing is
        // requested.
        if ("".equals(et.getText().toString().trim())) {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.search_plant_activity_1), -1);
        } else {
            // 将搜索记录存入历史记录数据库中
            mDao.deleteRecordByKey(et.getText().toString().trim());
            // Deleting the key first leaves one history entry per key, stamped with the time of
            // its latest search.
            mDao.add(new PlantSearchHistoryItemBean(DateTimeUtil.
                    getCurrentDateStr("yyyy-MM-dd HH:mm:ss"), et.getText().toString().trim()));
            lv.setMode(PullToRefreshBase.Mode.BOTH);
            // Mode BOTH turns pulling back on, since updateLvWithHis turns it off. setRefreshing
            // then runs the pull-down handler, which loads page 1.
            lv.setRefreshing();
        }
    }

    /**
     * Attaches the logger to the plant. Only if that call's result is "1" does it send the plant a
     * new area built from the stored coordinates. The subscriber then gets either that second
     * reply or a stub that carries the first call's result.
     */
    private void doAddLoggerToPlant(String sn, final GetPlantListRetBean.PlantListWapperEntity plantEntity) {
        plantService.addDevice(StringUtil.getLongValue(plantEntity.getPlantId()), sn, 99, 1L)
                .flatMap(new Func1<BaseRetBean, Observable<BaseRetBean>>() {
                    @Override
                    public Observable<BaseRetBean> call(BaseRetBean baseRetBean) {
                        // Copying only the result code into a new bean keeps the chain's type, so
                        // the error path can still read the code, such as the 304 handled below.
                        if (!baseRetBean.getResult().equals("1")) {
                            BaseRetBean bean = new BaseRetBean();
                            bean.setResult(baseRetBean.getResult());
                            return Observable.just(bean);
                        } else {
                            UserBean userBean = UserDao.getInStance().getUserBean();
                            UpdatePlantAreaRetBean bean = new UpdatePlantAreaRetBean();
                            bean.setPlantId(plantEntity.getPlantId() + "");
                            // With no stored user, the uid is sent as "0".
                            bean.setUid((userBean == null ? 0L : userBean.getUid()) + "");
                            bean.setLon(lon + "");
                            bean.setLat(lat + "");
                            bean.setAddress(plantEntity.getAddress());
                            // The rectangle is derived from the same lat and lon sent above, so
                            // the point and the area agree.
                            bean.setRectangle(MapUtil.createRectString(lat, lon));
                            return plantService.updatePlantArea("100", bean);
                        }
                    }
                })
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean baseRetBean) {
                        // Records in shared preferences that the scanned logger was attached, then
                        // opens the detail screen with an empty bundle.
                        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_SCAN_DATALOGGER_ADD_TO_PLANT, true);
                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.scandataloggerconfragment_4), -1);
                        Bundle bundle = new Bundle();
                        AppUtil.startActivity_(mPActivity,
                                ScanDataLoggerDetailActivity.class, bundle);
                    }

                    @Override
                    protected void onErrorReturn(BaseRetBean baseRetBean) {
                        super.onErrorReturn(baseRetBean);
                        if (baseRetBean != null) {
                            // Only result 304 gets handling of its own: a dialog whose OK button
                            // does the same as a success, setting the flag, showing the toast and
                            // opening the detail screen. Every other code ends after the
                            // superclass handling.
                            int result = StringUtil.getIntValue(baseRetBean.getResult());
                            switch (result) {
                                case 304:
                                    new CustomAlertDialog.Builder(mPActivity)
                                            .setTitle(mAppContext.getString(R.string.scandataloggerconfragment_5))
                                            .setMessage(mAppContext.getString(R.string.scandataloggerconfragment_6))
                                            .setCancelByBackKey(true)
                                            .setCancelOnTouchOutSide(true)
                                            .setPositiveButton(mAppContext.getString(R.string.ok)
                                                    , new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_SCAN_DATALOGGER_ADD_TO_PLANT, true);
                                                            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.scandataloggerconfragment_4), -1);
                                                            Bundle bundle = new Bundle();
                                                            AppUtil.startActivity_(mPActivity,
                                                                    ScanDataLoggerDetailActivity.class, bundle);
                                                        }
                                                    }).create().show();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
    }

    // 更新历史记录
    private void updateLvWithHis() {
        // Pulling is turned off so history rows cannot start page loads. An empty or null table
        // hides the list and the divider.
        List<PlantSearchHistoryItemBean> sids = mDao.queryAllRecord();
        lv.setMode(PullToRefreshBase.Mode.DISABLED);
        if (sids == null || sids.size() <= 0) {
            divideLine1.setVisibility(View.GONE);
            lv.setVisibility(View.GONE);
        } else {
            lv.setVisibility(View.VISIBLE);
            divideLine1.setVisibility(View.VISIBLE);
        }
        List<PlantSearchHistoryItemBean> sidsNew = sids;
        // Keeps the first ten records in the order the query returns them. subList is a view over
        // the queried list, so twelve records show as rows 0 to 9.
        if (sids != null && sids.size() > 10) { // 历史记录只显示10条
            sidsNew = sids.subList(0, 10);
        }
        // A null query result goes straight to the adapter as null.
        adapter.setDatas(sidsNew);
    }

    @OnTextChanged(value = R.id.et, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(Editable editable) {
        // Reacts only to an empty box, alongside the SubEditText watcher in init. It calls
        // updateLvWithHis without null checks, so it relies on init having set the table access
        // and the adapter.
        if (editable.length() == 0) {
            updateLvWithHis();
        }
    }

    /**
     * Appends the requested page to the plant rows in the adapter; history rows still there when
     * the box was cleared while the request was pending are left out.
     */
    private void updateLv(String str, boolean isShowToast) {
        // Pulling is enabled in both directions and the history header is hidden before the
        // request goes out, so result pages can be pulled.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lyHistory.setVisibility(View.GONE);

        plantService.getPlantList(-1, str, pageIndex, isShowToast)
                .subscribe(new CommonSubscriber<GetPlantListRetBean>(lv) {
                    // Set only by a successful reply. Each request has its own flag, so onFinish
                    // can tell a failed page from a loaded one.
                    private boolean loaded;

                    @Override
                    protected void onRightReturn(GetPlantListRetBean getPlantListRetBean) {
                        loaded = true;
                        if (getPlantListRetBean != null) {
                            // path is updated before the rows are set, so plant rows drawn next
                            // use the new image base.
                            path = getPlantListRetBean.getPath();
                        }
                        List<GetPlantListRetBean.PlantListWapperEntity> datas;
                        if (adapter.getDatas() != null) {
                            List list = adapter.getDatas();
                            List<GetPlantListRetBean.PlantListWapperEntity> newData = new ArrayList<>();
                            // After a pull-down the list was cleared, so the result is just page
                            // 1; after a pull-up, page 2 follows the rows of page 1.
                            for (AdapterMultiTypeDataBean data : (List<AdapterMultiTypeDataBean>) list) {
                                if (data instanceof GetPlantListRetBean.PlantListWapperEntity) {
                                    newData.add((GetPlantListRetBean.PlantListWapperEntity) data);
                                }
                            }
                            newData.addAll(getPlantListRetBean.getPlantListWapper());
                            adapter.setDatas(newData);
                            datas = newData;
                        } else {
                            // When the adapter has no list yet, the page itself becomes the data.
                            datas = getPlantListRetBean.getPlantListWapper();
                        }

                        // The divider follows whether any plant rows exist. The list itself is
                        // always shown, so an empty result falls to the list's empty view.
                        if (datas != null && datas.size() > 0) {
                            divideLine1.setVisibility(View.VISIBLE);
                        } else {
                            divideLine1.setVisibility(View.GONE);
                        }
                        lv.setVisibility(View.VISIBLE);
                        adapter.setDatas(datas);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // A page that did not arrive is asked for again on the next pull-up.
                        if (!loaded && pageIndex > 1) {
                            pageIndex--;
                        }
                    }
                });
    }

    @OnClick(R.id.btn_del)
    void onDel() {
        // A click after the fragment is detached does nothing; otherwise the dialog would be built
        // on the host activity.
        if (isDetached()) {
            return;
        }
        showClearDialog();
    }

    private void showClearDialog() {
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(mAppContext.getString(R.string.searchplantactivity_1))
                .setPositiveButton(mAppContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empties the adapter's own list in place and redraws it, then deletes
                        // every history record. The list and divider are hidden as they are for an
                        // empty table.
                        if (mDao != null) {
                            lv.setVisibility(View.GONE);
                            divideLine1.setVisibility(View.GONE);
                            adapter.getDatas().clear();
                            adapter.notifyDataSetChanged();
                            mDao.deleteAll();
                        }
                    }
                }).setNegativeButton(mAppContext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }

    @OnClick(R.id.btn_home)
    void onCreate() {
        // Stores the logger serial and a create-from-scan flag in shared preferences, then opens
        // plant creation at the scanned coordinates. Both values come from onUpdate, so if it has
        // not run, sn is null and the coordinates are 0.
        SharedPrefUtil.putString(mAppContext, SharedPreKey.DATAlOGGER_SN, sn);
        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_SCAN_DATALOGGER_CREATE_PLANT, true);
        PlantCreateParamActivity.startFromScanDatalogger(mPActivity, lat, lon);
    }


    /**
     * Row for one plant result. It reads the image base path from the fragment given through
     * setFragment, so Adapter sets the fragment when it builds the row.
     */
    static class LvItem extends AbsLvItemView<AdapterMultiTypeDataBean, ScanDataLoggerLocAndConActivity> {

        private ScanDataLoggerConFragment conFragment;

        public void setFragment(ScanDataLoggerConFragment fragment) {
            this.conFragment = fragment;
        }

        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvAddr)
        SubTextView tvAddr;
        @BindView(R.id.btnNav)
        SubImageButton btnNav;
        @BindView(R.id.btnPhone)
        SubImageButton btnPhone;

        public LvItem(Context context, int resLayout) {
            super(context, resLayout);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(position, datas);
            // Any entity reaching this row is cast to a plant entry; Adapter builds this row only
            // for type 1.
            GetPlantListRetBean.PlantListWapperEntity item = (GetPlantListRetBean.PlantListWapperEntity) entity;
            tvName.setText(item.getName());
            tvAddr.setText(item.getAddress());

            // The picture field holds JSON. The image is loaded only when the field parses and
            // names a first picture, which is joined to the fragment's path.
            if (!TextUtils.isEmpty(item.getPic())) {
                PicRetBean entity = JsonUtil.parseObject(item.getPic(), PicRetBean.class, false, false);
                if (entity != null && !TextUtils.isEmpty(entity.getPic_1())) {
                    LoadImageUtil.loadStationPicThumb(conFragment.path + entity.getPic_1(), R.drawable.ic_stationpic_defalut_rect, iv);
                }
            }
            // The navigation and phone buttons are hidden on every plant row here.
            btnNav.setVisibility(View.GONE);
            btnPhone.setVisibility(View.GONE);
        }
    }

    /**
     * Row for one saved search key; updateUi casts the current entity to a history entry and shows
     * its key.
     */
    static class LvItemHis extends AbsLvItemView<AdapterMultiTypeDataBean, ScanDataLoggerLocAndConActivity> {

        @BindView(R.id.tvHistory)
        SubTextView tvHistory;

        public LvItemHis(Context context, int resLayout) {
            super(context, resLayout);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(position, datas);
            tvHistory.setText(((PlantSearchHistoryItemBean) entity).getSearchKey());
        }
    }

    /**
     * Serves both row kinds from one list. Type 0 builds a history row and type 1 a plant row tied
     * to the fragment; any other type gives null.
     */
    static class Adapter extends AbsMultiTypeLvAdapter_<AdapterMultiTypeDataBean, ScanDataLoggerLocAndConActivity> {

        private ScanDataLoggerConFragment conFragment;

        public void setFragment(ScanDataLoggerConFragment fragment) {
            this.conFragment = fragment;
        }

        public Adapter(Activity pActivity) {
            super(pActivity);
        }

        @Override
        protected AbsLvItemView<AdapterMultiTypeDataBean, ScanDataLoggerLocAndConActivity> onCreateItemView(int viewType) {
            switch (viewType) {
                case 0:
                    return AbsLvItemView.build(getPActivity(), LvItemHis.class, R.layout.search_history_item_layout);
                case 1:
                    LvItem item = AbsLvItemView.build(getPActivity(), LvItem.class, R.layout.choose_plant_lv_item);
                    // The fragment must be set on the adapter before rows are created, or the
                    // plant row holds a null fragment when it reads path.
                    item.setFragment(conFragment);
                    return item;
            }
            return null;
        }

        @Override
        protected int onGetTypeCount() {
            // 历史记录和列表显示加到一起
            return 2;
        }
    }
}
