/*
 * Searches solar plants by keyword, showing either saved search history or paged server results in
 * one pull-to-refresh list. Submitting a non-empty keyword stores it in the history table and
 * starts a refresh, whose listener fetches the page named by pageIndex and merges it into the
 * adapter. Clearing the box swaps the list back to up to ten history entries with paging disabled.
 * Tapping a history row reruns that search, while tapping a plant row opens the screen chosen by
 * the ToWhat value passed at launch.
 */
package com.draradex.solarmanpro.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsMultiTypeLvAdapter_;
import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.bean.PlantSearchHistoryItemBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.SearchPlantHistoryDao;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetPlantInfoRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantListRetBean;
import com.draradex.solarmanpro.http.api.retBean.PicRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.KeyWordUtil;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import rx.functions.Action1;

public class SearchPlantActivity extends AbstractActivity {
    /**
     * Image base path from the latest list response; plant rows prepend it to each picture name
     * when loading thumbnails.
     */
    public String path;
    @BindView(R.id.et)
    SubEditText et;
    @BindView(R.id.lyHistory)
    LinearLayout lyHistory;
    @BindView(R.id.lv)
    PullToRefreshListView lv;
    @BindView(R.id.divide_line1)
    View divideLine1;
    private SearchPlantHistoryDao mDao;
    private ToWhat toWhat;
    /**
     * One-based page of server results; pull-down resets it to 1 and pull-up advances it by one.
     */
    private int pageIndex = 1;
    private Adapter adapter;
    private PlantServiceImpl plantService;

    /**
     * The ToWhat value travels as a serializable extra that onCreate reads back, so the screen
     * should be launched through this method.
     */
    public static void startTo(Activity pActivity, ToWhat toWhat) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("toWhat", toWhat);
        AppUtil.startActivity_(pActivity, SearchPlantActivity.class, bundle);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getStackManager().pushActivity(this);
        this.setContentView(R.layout.search_plant_activity);
        // Binding must follow setContentView, since the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        toWhat = (ToWhat) getIntent().getExtras().getSerializable("toWhat");

        mDao = new SearchPlantHistoryDao(mAppContext, PlantSearchHistoryItemBean.class);
        plantService = new PlantServiceImpl(mPActivity);
        // Pressing the keyboard's search key runs the search and consumes the event; other actions
        // fall through to default handling.
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        toSearch();
                        return true;
                }
                return false;
            }
        });

        et.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int drawableId, String text) {
                // Only an emptied box matters here: history is shown again, and the adapter check
                // covers calls made before the adapter is created a few lines below.
                if ("".equals(text)) {
                    lyHistory.setVisibility(View.VISIBLE);
                    if (mDao != null && adapter != null)
                        updateLvWithHis();
                }
            }
        });

        adapter = new Adapter(this);

        lv.setEmptyView(
                ListEmptyView
                        .build(mPActivity,
                                ListEmptyView.class));
        lv.setAdapter(adapter);

        // Pull-down starts a fresh search from page 1 with the rows cleared, so merged results
        // begin empty; pull-up keeps the current rows and requests the next page, which updateLv
        // appends.
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                adapter.getDatas().clear();
                updateLv(et.getText().toString().trim(), false);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex += 1;
                updateLv(et.getText().toString().trim(), false);
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list counts its header as position 0, so one is subtracted
                // to index the adapter data.
                AdapterMultiTypeDataBean t = adapter.getItem(position - 1);
                // Picking a history entry fills the box with its key and searches it as if typed.
                if (t instanceof PlantSearchHistoryItemBean) {
                    lv.setMode(PullToRefreshBase.Mode.BOTH);
                    et.setText(((PlantSearchHistoryItemBean) t).getSearchKey());
                    toSearch();
                } else {
                    // Any other row is a plant result; its id string is converted to a long before
                    // opening the target screen chosen at launch.
                    GetPlantListRetBean.PlantListWapperEntity e = (GetPlantListRetBean.PlantListWapperEntity) t;
                    if (toWhat == ToWhat.PLANT_MAIN) {
                        PlantMainActivity.startFrom(mPActivity, StringUtil.getLongValue(e.getPlantId()));
                    } else {
                        ScanDataLoggerActivity.startAddDeviceAdd(mPActivity, StringUtil.getLongValue(e.getPlantId()));
                    }
                }
            }
        });
        // The screen opens on the saved history, with paging disabled until a search runs.
        updateLvWithHis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A set flag means a plant was deleted, so the current keyword is searched again to
        // refresh the results; with an empty box this only shows the prompt toast.
        boolean isRefreshPlantList = SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_DELETE_PLANT, false);
        if (isRefreshPlantList) {
            toSearch();
        }
    }

    /**
     * An empty keyword only shows a prompt. Otherwise any older entry with the same key is deleted
     * before the new one is added with the current time, so each keyword appears once in the
     * history; then paging is enabled and a refresh is started so the list reloads through its
     * refresh listener.
     */
    private void toSearch() {
        if ("".equals(et.getText().toString().trim())) {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.search_plant_activity_1), -1);
        } else {
            mDao.deleteRecordByKey(et.getText().toString().trim());
            mDao.add(new PlantSearchHistoryItemBean(DateTimeUtil.getCurrentDateStr("yyyy-MM-dd HH:mm:ss"),
                    et.getText().toString().trim()));
            lv.setMode(PullToRefreshBase.Mode.BOTH);
            lv.setRefreshing();
        }
    }


    /**
     * Shows at most ten saved keywords, sorted by the bean's comparator, with paging disabled so
     * history cannot trigger server loads. The list and divider are hidden when nothing is stored.
     * With 15 records, for example, the first 10 after sorting are shown; with 4, all 4.
     */
    private void updateLvWithHis() {
        List<PlantSearchHistoryItemBean> dbBeans = mDao.queryAllRecord();
        Collections.sort(dbBeans, new PlantSearchHistoryItemBean.Compartor());

        lv.setMode(PullToRefreshBase.Mode.DISABLED);
        if (dbBeans != null && dbBeans.size() > 0) {
            lv.setVisibility(View.VISIBLE);
            divideLine1.setVisibility(View.VISIBLE);
        } else {
            divideLine1.setVisibility(View.GONE);
            lv.setVisibility(View.GONE);
        }

        // subList is a view of the sorted list, not a copy.
        List<PlantSearchHistoryItemBean> dbBeans_ = dbBeans != null && dbBeans.size() > 10 ? dbBeans.subList(0, 10) : dbBeans;

        adapter.setDatas(dbBeans_);
    }

    /**
     * Bound to the same input box as the watcher in onCreate; unlike that watcher it does not
     * touch the history layout's visibility.
     */
    @OnTextChanged(R.id.et)
    void onTextChanged(Editable s) {
        //输入框内容清空后，重新显示搜索历史
        if (s.length() == 0) {
            updateLvWithHis();
        }
    }

    /**
     * Fetches the page at pageIndex for the given keyword and merges it into the adapter. The
     * history header is hidden and paging enabled before the request, so results replace history
     * in the same list.
     */
    private void updateLv(String key, boolean shownoti) {
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lyHistory.setVisibility(View.GONE);
        plantService.getPlantList(-1, key, pageIndex, shownoti).subscribe(new CommonSubscriber<GetPlantListRetBean>(lv) {
            @Override
            protected void onRightReturn(GetPlantListRetBean m) {
                // The path is kept even when the response has no plant list, so later thumbnail
                // URLs use the newest base.
                if (m != null)
                    path = m.getPath();
                if (m == null || m.getPlantListWapper() == null) {
                    return;
                }
                List<GetPlantListRetBean.PlantListWapperEntity> plantList;
                // Existing plant rows come first and the new page is appended after them.
                if (adapter.getDatas() != null) {
                    List<GetPlantListRetBean.PlantListWapperEntity> oldPlantList = new ArrayList<>();
                    List<? extends AdapterMultiTypeDataBean> oldPlantListTemp = adapter.getDatas();
                    for (AdapterMultiTypeDataBean plant : oldPlantListTemp) {
                        // Only plant rows are kept. History rows may still be present here when
                        // the box was cleared while the request was pending.
                        if (plant instanceof GetPlantListRetBean.PlantListWapperEntity)
                            oldPlantList.add((GetPlantListRetBean.PlantListWapperEntity) plant);
                    }
                    oldPlantList.addAll(m.getPlantListWapper());
                    // The linked set drops entries equal to earlier ones, judged by the entity's
                    // equals and hashCode, while keeping first-seen order; 1000 is only its
                    // starting capacity, not a limit. For example old rows A, B plus a page B, C
                    // give A, B, C.
                    LinkedHashSet<GetPlantListRetBean.PlantListWapperEntity> set = new LinkedHashSet<>(
                            1000);
                    set.addAll(oldPlantList);
                    plantList = new ArrayList<>(set);
                    adapter.setDatas(plantList);

                } else {
                    LinkedHashSet<GetPlantListRetBean.PlantListWapperEntity> set = new LinkedHashSet<>(
                            1000);
                    set.addAll(m.getPlantListWapper());
                    plantList = new ArrayList<>(set);
                }
                // The divider follows whether any plant rows remain, but the list stays visible so
                // its empty view can appear.
                if (plantList.size() > 0)
                    divideLine1.setVisibility(View.VISIBLE);
                else
                    divideLine1.setVisibility(View.GONE);
                lv.setVisibility(View.VISIBLE);
                adapter.setDatas(plantList);
            }
        });
    }

    /**
     * Dials only non-empty numbers, and only after the call permission request resolves: a grant
     * opens the dialer, a denial shows a toast.
     */
    public void toPhone(final String phone) {
        if (phone != null && !phone.equals("")) {
            RxPermissions rxPermissions = new RxPermissions(mPActivity);
            rxPermissions.request(Manifest.permission.CALL_PHONE)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                requestPermissionsSuccess(phone);
                            } else {
                                requestPermissionsFailure();
                            }
                        }
                    });
        }
    }

    private void requestPermissionsSuccess(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ExceptionUtil.handleException(e);
            ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.no_software_call_phone), -1);
        }
    }

    private void requestPermissionsFailure() {
        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plant_info_frag_26), -1);
    }

    /**
     * A null plant bean is ignored; otherwise the bean is passed to the location screen's
     * navigation entry point.
     */
    public void toNav(GetPlantInfoRetBean b) {
        if (b == null)
            return;
        PlantLocationActivity.startByNavigation(mPActivity, b);
    }

    @OnClick(R.id.tvDelAllHistory)
    void onDel() {
        showClearDialog();
    }

    /**
     * Asks for confirmation before wiping the history; cancel does nothing.
     */
    private void showClearDialog() {

        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
        builder.setTitle(mAppContext.getString(R.string.searchplantactivity_1))
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Confirming hides the list and divider, empties the adapter's rows and
                        // refreshes it, then deletes every stored history record.
                        if (mDao != null) {
                            lv.setVisibility(View.GONE);
                            divideLine1.setVisibility(View.GONE);
                            adapter.getDatas().clear();
                            adapter.notifyDataSetChanged();
                            mDao.deleteAll();
                        }
                    }
                }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.create().show();
    }


    @OnClick(R.id.back)
    void onBack() {
        super.onBackKey();
    }


    /**
     * Row view for one plant result; it reads the search text, picture path and launch mode from
     * the owning activity while rendering.
     */
    static class LvItem extends AbsLvItemView<AdapterMultiTypeDataBean, SearchPlantActivity> {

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
        @BindView(R.id.lyRight)
        LinearLayout lyRight;

        public LvItem(Context context, int resId) {
            super(context, resId);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> bb) {
            super.updateUi(position, bb);
            // The row's entity is cast to a plant entry, so this row must only be built for plant
            // data.
            GetPlantListRetBean.PlantListWapperEntity e = (GetPlantListRetBean.PlantListWapperEntity) entity;
            // The name is formatted with a placeholder resource and then highlighted for the
            // current trimmed search text.
            tvName.setText(KeyWordUtil.matcherSearchTitle(StringUtil.formatStr(e.getName(), mAppContext.getString(R.string.tplantsearchfragment_2)), ((SearchPlantActivity) mPActivity).et.getText().toString().trim()));
            tvAddr.setText(e.getAddress());
            // The default picture is set first so a reused row never keeps a previous plant's
            // image when this plant has none.
            iv.setImageResource(R.drawable.ic_stationpic_defalut_rect);
            if (!TextUtils.isEmpty(e.getPic())) {
                // The pic field holds JSON; its first picture name is appended to the activity's
                // path to form the thumbnail URL.
                PicRetBean obj = com.draradex.solarmanpro.util.JsonUtil
                        .parseObject(e.getPic(), PicRetBean.class, false, false);
                if (obj != null && !TextUtils.isEmpty(obj.getPic_1())) {
                    LoadImageUtil.loadStationPicThumb(((SearchPlantActivity) mPActivity).path + obj.getPic_1(), R.drawable.ic_stationpic_defalut_rect, iv);
                }
            }

            // In PLANT_MAIN mode the phone button needs a valid phone and the navigation button
            // needs numeric latitude and longitude; ADD_LOGGER hides both. A null mode leaves the
            // buttons as they were.
            if (((SearchPlantActivity) mPActivity).toWhat != null) {
                if (((SearchPlantActivity) mPActivity).toWhat == ToWhat.PLANT_MAIN) {
                    if (StringUtil.isStringValueValid(e.getPhone())) {
                        btnPhone.setVisibility(View.VISIBLE);
                    } else {
                        btnPhone.setVisibility(View.GONE);
                    }

                    if (StringUtil.isNumeric(e.getLat()) && StringUtil.isNumeric(e.getLon())) {
                        btnNav.setVisibility(View.VISIBLE);
                    } else {
                        btnNav.setVisibility(View.GONE);
                    }
                } else if (((SearchPlantActivity) mPActivity).toWhat == ToWhat.ADD_LOGGER) {
                    btnPhone.setVisibility(View.GONE);
                    btnNav.setVisibility(View.GONE);
                }
            }

        }

        @OnClick(R.id.btnPhone)
        void onPhone() {
            // The phone is checked again at click time before handing it to the activity's
            // permission flow.
            if (mPActivity != null && StringUtil.isStringValueValid(((GetPlantListRetBean.PlantListWapperEntity) entity).getPhone())) {
                mPActivity.toPhone(((GetPlantListRetBean.PlantListWapperEntity) entity).getPhone());
            }
        }

        @OnClick(R.id.btnNav)
        void onNav() {
            if (mPActivity != null) {
                mPActivity.toNav(getPlantInfoRetBean(((GetPlantListRetBean.PlantListWapperEntity) entity)));
            }
        }

        /**
         * Copies a list entry into the detail bean the location screen takes, converting id and
         * coordinates from strings. A null entry yields a bean with no plant set.
         */
        private GetPlantInfoRetBean getPlantInfoRetBean(GetPlantListRetBean.PlantListWapperEntity bean) {
            GetPlantInfoRetBean infoBean = new GetPlantInfoRetBean();
            if (bean != null) {
                GetPlantInfoRetBean.PlantEntity plant = new GetPlantInfoRetBean.PlantEntity();
                plant.setPlantId(StringUtil.getLongValue(bean.getPlantId()));
                plant.setName(bean.getName());
                plant.setAddress(bean.getAddress());
                plant.setPhone(bean.getPhone());
                plant.setLat(StringUtil.getDoubleValue(bean.getLat()));
                plant.setLon(StringUtil.getDoubleValue(bean.getLon()));
                infoBean.setPlant(plant);
            }
            return infoBean;
        }
    }


    /**
     * Row view for one saved search keyword.
     */
    static class LvItemHis extends AbsLvItemView<AdapterMultiTypeDataBean, SearchPlantActivity> {

        @BindView(R.id.tvHistory)
        SubTextView tvHistory;

        public LvItemHis(Context context, int resId) {
            super(context, resId);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> bb) {
            super.updateUi(position, bb);
            // Assumes the entity is a history bean, matching view type 0.
            tvHistory.setText(((PlantSearchHistoryItemBean) entity).getSearchKey());
        }
    }


    /**
     * Two row types share one list: view type 0 builds a history row and type 1 a plant row; any
     * other type yields null.
     */
    static class Adapter extends AbsMultiTypeLvAdapter_<AdapterMultiTypeDataBean, SearchPlantActivity> {

        public Adapter(Activity pActivity) {
            super(pActivity);
        }

        @Override
        protected AbsLvItemView<AdapterMultiTypeDataBean, SearchPlantActivity> onCreateItemView(int viewType) {
            switch (viewType) {
                case 0:
                    return AbsLvItemView.build(getPActivity(),
                            LvItemHis.class,
                            R.layout.search_history_item_layout);
                case 1:
                    return AbsLvItemView.build(getPActivity(),
                            LvItem.class,
                            R.layout.choose_plant_lv_item);
            }
            return null;
        }

        @Override
        protected int onGetTypeCount() {
            // Must match the number of types onCreateItemView handles.
            return 2;
        }

    }

    /**
     * Chooses what tapping a plant row opens and which row buttons can appear.
     */
    public enum ToWhat {
        PLANT_MAIN,
        ADD_LOGGER,
    }
}
