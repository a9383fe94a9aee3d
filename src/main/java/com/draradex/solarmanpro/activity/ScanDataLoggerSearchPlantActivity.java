/*
 * Lets the user attach a scanned data logger, identified by sn, to an existing plant found by a
 * name search. startTo packs sn and the scan coordinates into the intent, and onCreate reads them
 * back, then shows the saved search history. A search from the keyboard or from a history row
 * records the key, then starts a refresh whose listener loads result pages through updateLv.
 * Tapping a plant row asks for confirmation, then doAddLoggerToPlant adds the logger and updates
 * the plant's area. One adapter holds both history rows and plant rows; pageIndex and path are
 * shared between the paging callbacks and the row views.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.util.MapUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ScanDataLoggerSearchPlantActivity extends AbstractActivity {
    @BindView(R.id.et)
    SubEditText et;
    @BindView(R.id.lyHistory)
    LinearLayout lyHistory;
    @BindView(R.id.lv)
    PullToRefreshListView lv;
    /**
     * One-based page number sent to getPlantList. A pull-down resets it to 1, a pull-up increments
     * it, and onFinish in updateLv steps it back when a page fails to arrive.
     */
    private int pageIndex = 1;
    @BindView(R.id.divideLine1)
    View divideLine1;
    private SearchPlantHistoryDao mDao;
    /**
     * Scan coordinates taken from the intent. They are 0 when the extra is missing, and they are
     * later sent as the plant's new location.
     */
    private double lon;
    private double lat;
    private String sn;

    private PlantServiceImpl plantService;

    /**
     * The keys "lat", "lon" and "sn" must match the ones read in onCreate, or the screen starts
     * with 0 coordinates and a null sn.
     */
    public static void startTo(Activity from, String sn, double lat, double lon) {
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", lat);
        bundle.putDouble("lon", lon);
        bundle.putString("sn", sn);
        AppUtil.startActivity_(from, ScanDataLoggerSearchPlantActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run before any listener touches et or lv. Those fields are null
        // until the binding fills them.
        ActivityManager.getStackManager().pushActivity(this);
        setContentView(R.layout.scandatalogger_search_plant_activity);
        ButterKnife.bind(this);
        Intent t = getIntent();
        lat = t.getDoubleExtra("lat", 0);
        lon = t.getDoubleExtra("lon", 0);
        sn = t.getStringExtra("sn");
        mDao = new SearchPlantHistoryDao(mAppContext, PlantSearchHistoryItemBean.class);
        plantService = new PlantServiceImpl(mPActivity);
        // Only the keyboard's search action runs a search and is consumed. Returning false for
        // other actions leaves them to the default handling.
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    toSearch();
                    return true;
                }
                return false;
            }
        });
        et.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int start, String s) {
                if ("".equals(s)) {
                    lyHistory.setVisibility(View.VISIBLE);
                    // adapter is assigned only after this watcher is attached, so the null check
                    // guards a text change made before the adapter exists.
                    if (mDao != null && adapter != null) {
                        updateLvWithHis();
                    }
                }
            }
        });

        adapter = new Adapter(this);
        lv.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lv.setAdapter(adapter);

        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The adapter rows are cleared before loading page 1, because updateLv appends new
                // results to whatever plant rows are still held.
                pageIndex = 1;
                adapter.getDatas().clear();
                updateLv(et.getText().toString().trim(), false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The existing rows are kept so that updateLv's merge appends the next page after
                // them.
                pageIndex++;
                updateLv(et.getText().toString().trim(), false);
            }
        });


        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are taken as one ahead of adapter indices, so a tap at position 1
                // reads adapter item 0.
                final AdapterMultiTypeDataBean mDataBean = adapter.getItem(position - 1);
                if (mDataBean instanceof PlantSearchHistoryItemBean) {
                    // A history row turns into a search. The text is filled in with the saved key
                    // and toSearch runs as if the user had typed it.
                    lv.setMode(PullToRefreshBase.Mode.BOTH);
                    et.setText(((PlantSearchHistoryItemBean) mDataBean).getSearchKey());
                    toSearch();
                } else {
                    final GetPlantListRetBean.PlantListWapperEntity plantEntity = (GetPlantListRetBean.PlantListWapperEntity) mDataBean;
                    new CustomAlertDialog.Builder(mPActivity).setTitle(mAppContext.getString(R.string.scandataloggersearchplantactivity_1)).setPositiveButton(mAppContext.getString(R.string.scandataloggersearchplantactivity_2), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only a confirmed dialog attaches the logger; the negative button
                            // just closes the dialog.
                            doAddLoggerToPlant(sn, plantEntity);
                        }
                    }).setNegativeButton(mAppContext.getString(R.string.scandataloggersearchplantactivity_3), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create().show();
                }
            }
        });
        // The screen opens on the saved history, with pull-to-refresh disabled until a search
        // runs.
        updateLvWithHis();
    }

    private void toSearch() {
        // A blank or whitespace-only query only shows a toast. It neither records history nor
        // loads anything.
        if ("".equals(et.getText().toString().trim())) {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.search_plant_activity_1), -1);
        } else {
            // Any earlier record with the same key is removed before the new one is added, so each
            // key is kept once with the latest timestamp.
            mDao.deleteRecordByKey(et.getText().toString().trim());
            mDao.add(new PlantSearchHistoryItemBean(DateTimeUtil.getCurrentDateStr("yyyy-MM-dd HH:mm:ss"), et.getText().toString()
                    .trim()));
            lv.setMode(PullToRefreshBase.Mode.BOTH);
            // No request is made here. setRefreshing triggers the refresh listener, whose
            // pull-down callback resets the page and calls updateLv.
            lv.setRefreshing();
        }
    }

    private void doAddLoggerToPlant(String logger, final GetPlantListRetBean.PlantListWapperEntity plant) {
        // Two requests run in a chain: the logger is added to the plant, and only if that succeeds
        // is the plant's area updated with the scan location.
        plantService.addDevice(StringUtil.getLongValue(plant.getPlantId()), logger, 99, 1L)
                .flatMap(new Func1<BaseRetBean, Observable<BaseRetBean>>() {
                    @Override
                    public Observable<BaseRetBean> call(BaseRetBean retBean) {
                        // When the add step does not return "1", the area update is skipped and a
                        // bare result carrying the same code is passed on to the subscriber.
                        if (!retBean.getResult().equals("1")) {
                            BaseRetBean result = new BaseRetBean();
                            result.setResult(retBean.getResult());
                            return Observable.just(result);
                        }
                        UserBean user = UserDao.getInStance().getUserBean();
                        UpdatePlantAreaRetBean retData = new UpdatePlantAreaRetBean();
                        retData.setPlantId(plant.getPlantId() + "");
                        // With no stored user, uid is sent as "0".
                        long v = user == null ? 0 : user.getUid();
                        retData.setUid(v + "");
                        retData.setLon(lon + "");
                        retData.setLat(lat + "");
                        retData.setAddress(plant.getAddress());
                        // The rectangle is derived from the scanned lat and lon, not from the
                        // plant's stored position.
                        retData.setRectangle(MapUtil.createRectString(lat, lon));
                        return plantService.updatePlantArea("100", retData);
                    }
                }).subscribe(new CommonSubscriber<BaseRetBean>(this) {
            @Override
            protected void onRightReturn(BaseRetBean baseRetBean) {
                // The preference flag records that a scanned logger was added to a plant before
                // this screen opens the detail screen and closes itself.
                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_SCAN_DATALOGGER_ADD_TO_PLANT, true);
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.scandataloggersearchplantactivity_4), -1);
                Bundle b = new Bundle();
                AppUtil.startActivity_(mPActivity, ScanDataLoggerDetailActivity.class, b);
                finish();
            }
        });
    }

    private void updateLvWithHis() {
        List<PlantSearchHistoryItemBean> first10 = mDao.queryAllRecord();
        // History rows are not paged, so pull-to-refresh is turned off while they are shown.
        lv.setMode(PullToRefreshBase.Mode.DISABLED);

        // The list and its divider are hidden when there is no history, which leaves only the
        // search field visible.
        if (first10 != null && first10.size() > 0) {
            lv.setVisibility(View.VISIBLE);
            divideLine1.setVisibility(View.VISIBLE);
        } else {
            divideLine1.setVisibility(View.GONE);
            lv.setVisibility(View.GONE);
        }
        // Only the first ten records returned by the query are shown. For example, 15 saved keys
        // show keys 0 to 9.
        if (first10 != null && first10.size() > 10) {
            first10 = first10.subList(0, 10);
        }
        adapter.setDatas(first10);
    }

    /**
     * Reloads history when the editable becomes empty. It behaves like the watcher in onCreate,
     * but without touching lyHistory.
     */
    void onTextChanged(Editable id) {
        if (id.length() == 0) {
            updateLvWithHis();
        }
    }

    /**
     * Row view for one plant result. The cast in updateUi assumes the adapter only gives it
     * PlantListWapperEntity items.
     */
    static class LvItem extends AbsLvItemView<AdapterMultiTypeDataBean, ScanDataLoggerSearchPlantActivity> {

        public LvItem(Context context, int resId) {
            super(context, resId);
        }

        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvAddr)
        SubTextView tvAddr;

        @Override
        public void updateUi(final int position, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(position, datas);
            GetPlantListRetBean.PlantListWapperEntity e = (GetPlantListRetBean.PlantListWapperEntity) entity;
            tvName.setText(e.getName());
            tvAddr.setText(e.getAddress());
            // The default picture is set first, so a reused row never keeps the previous plant's
            // image when this plant has no picture.
            iv.setImageResource(R.drawable.ic_stationpic_defalut_rect);
            if (!TextUtils.isEmpty(e.getPic())) {
                // getPic holds JSON; only its pic_1 entry is used. That entry is joined to the
                // activity's path, so for example a path of "a/" and pic_1 "b.jpg" load "a/b.jpg".
                PicRetBean picRetBean = JsonUtil.parseObject(e.getPic(), PicRetBean.class, false, false);
                if (picRetBean != null && !TextUtils.isEmpty(picRetBean.getPic_1())) {
                    LoadImageUtil.loadStationPicThumb(((ScanDataLoggerSearchPlantActivity) mPActivity).path + picRetBean.getPic_1(), R.drawable.ic_stationpic_defalut_rect, iv);
                }
            }

        }
    }

    /**
     * Row view for one saved search key. It shows only the key, not the stored timestamp.
     */
    static class LvItemHis extends AbsLvItemView<AdapterMultiTypeDataBean, ScanDataLoggerSearchPlantActivity> {

        public LvItemHis(Context context, int resId) {
            super(context, resId);
        }

        @BindView(R.id.tvHistory)
        SubTextView tvHistory;


        @Override
        public void updateUi(final int position, List<? extends AdapterMultiTypeDataBean> datas) {
            super.updateUi(position, datas);
PlantSearchHistoryItemBean e=(PlantSearchHistoryItemBean) entity;
            tvHistory.setText(e.getSearchKey());
        }
    }

    private Adapter adapter;

    static class Adapter extends AbsMultiTypeLvAdapter_<AdapterMultiTypeDataBean, ScanDataLoggerSearchPlantActivity> {
        public Adapter(Activity pActivity) {
            super(pActivity);
        }

        @Override
        protected AbsLvItemView<AdapterMultiTypeDataBean, ScanDataLoggerSearchPlantActivity> onCreateItemView(int type) {
            // Type 0 makes a history row and type 1 a plant row. The count returned by
            // onGetTypeCount must cover both, and any other type gets no view.
            switch (type) {
                case 0:
                    return AbsLvItemView.build(getPActivity(), LvItemHis.class, R.layout.search_history_item_layout);
                case 1:
                    return AbsLvItemView.build(getPActivity(), LvItem.class, R.layout.choose_plant_lv_item);
                default:
                    break;
            }

            return null;
        }

        @Override
        protected int onGetTypeCount() {
            return 2;
        }
    }


    private void updateLv(String name, final boolean needDb) {
        // Showing results turns paging back on and hides the history panel, whatever the previous
        // state was.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lyHistory.setVisibility(View.GONE);

        plantService.getPlantList(-1, name,
                pageIndex, needDb)
                .subscribe(new CommonSubscriber<GetPlantListRetBean>(lv) {
                    // Each request gets its own subscriber, so this flag tells onFinish whether
                    // this particular page reached onRightReturn.
                    private boolean loaded;

                    @Override
                    protected void onRightReturn(GetPlantListRetBean getPlantListRetBean) {
                        loaded = true;
                        List<GetPlantListRetBean.PlantListWapperEntity> data = null;
                        if (getPlantListRetBean != null) {
                            // The image base path is taken from the latest response and read by
                            // every LvItem when it builds a thumbnail URL.
                            path = getPlantListRetBean.getPath();
                        }
                        // Plant rows already in the adapter are copied first, so on a later page
                        // the new results come after the earlier ones.
                        if (adapter.getDatas() != null) {
                            List arrTest = adapter.getDatas();
                            data = new ArrayList<>();
                            // Only plant rows survive the copy, so history rows still in the
                            // adapter are dropped when the first results arrive. For example, 20
                            // plant rows plus a page of 20 gives 40 rows.
                            for (Object p : arrTest) {
                                if (p instanceof GetPlantListRetBean.PlantListWapperEntity) {
                                    data.add((GetPlantListRetBean.PlantListWapperEntity) p);
                                }
                            }
                            data.addAll(getPlantListRetBean.getPlantListWapper());
                            adapter.setDatas(data);
                        } else {
                            data = getPlantListRetBean.getPlantListWapper();
                        }
                        // The divider is shown only when at least one plant row remains after the
                        // merge.
                        if (data != null && data.size() > 0) {
                            divideLine1.setVisibility(View.VISIBLE);
                        } else {
                            divideLine1.setVisibility(View.GONE);
                        }
                        // The list is made visible even when it is empty, because the history view
                        // may have hidden it.
                        lv.setVisibility(View.VISIBLE);
                        adapter.setDatas(data);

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

    /**
     * Prefix for plant thumbnail URLs. It is null until the first plant list response arrives.
     */
    public String path;

    void onDel() {
        showClearDialog();
    }

    /**
     * On confirmation, the visible rows are cleared and the adapter is notified before every
     * stored search key is deleted. Cancel does nothing.
     */
    private void showClearDialog() {
        new CustomAlertDialog.Builder(this)
                .setTitle(mAppContext.getString(R.string.searchplantactivity_1))
                .setPositiveButton(getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (mDao != null) {
                                    lv.setVisibility(View.GONE);
                                    divideLine1.setVisibility(View.GONE);
                                    adapter.getDatas().clear();
                                    adapter.notifyDataSetChanged();
                                    mDao.deleteAll();
                                }
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();
    }

    void onBack() {
        super.onBackKey();
    }

    /**
     * This is an overload, not the lifecycle onCreate(Bundle). It saves the scanned serial under
     * DATAlOGGER_SN, then opens plant creation with the scan coordinates, so a new plant can be
     * made for this logger.
     */
    void onCreate() {

        SharedPrefUtil.putString(mAppContext, SharedPreKey.DATAlOGGER_SN, sn);
        PlantCreateParamActivity.startFromScanDatalogger(this, lat, lon);
    }

}
