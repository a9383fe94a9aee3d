/*
 * Shows the user's solar plants as a paged, pull-to-refresh list filtered by status. onCreate
 * binds the views and sets up the adapter and listeners, then loads page 1 together with status
 * counts through updateAllData. Pull-down repeats that load, while pull-up and status changes call
 * updateLv using the shared pageIndex. Each response replaces or extends the adapter list after
 * dropping duplicates, and stores the picture base path that rows read when loading thumbnails.
 * Each row offers delete or unbind depending on role, and gotoRefresh reloads the list after a
 * successful change or when onResume finds a flag in shared preferences.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.apputil.TextSpanUtils;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.PlantListHelper;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.ServiceImpl.UserServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantRunInfoRetBean;
import com.draradex.solarmanpro.http.api.retBean.PicRetBean;
import com.draradex.solarmanpro.http.api.retBean.PlantListAndPlantInfoRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.FormatUtil;
import com.draradex.solarmanpro.util.JsonUtil;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.util.UpdateNoticeUtil;
import com.draradex.solarmanpro.view.DragView;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.EfficiencyInstrument;
import com.draradex.solarmanpro.widget.SubTextView;
import com.jalvofen.mutilspinner.SpinnerGroup;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TimeZone;

public class PlantListActivity extends AbstractActivity {
    /**
     * The item chosen in this group decides the status filter used by every reload.
     */
    SpinnerGroup mSpinnerGroup;
    PullToRefreshListView lv;
    /**
     * Filled from the run-info counts in updateAllData, in the order total, normal, alarm, offline
     * and build.
     */
    TextView tvItem1, tvItem2, tvItem3, tvItem4, tvItem5;
    /**
     * Updated by each successful response. Rows prefix it to a picture name to build their
     * thumbnail address.
     */
    public String path;//base path for plant pictures
    /**
     * 站主页中判断是否需要刷新列表的标志
     */
    private boolean isFirst = true;
    private Adapter adapter;

    /**
     * Starts this screen with an empty bundle, since the list loads everything it needs itself.
     */
    public static void startFrom(Activity mActivity) {
        Bundle bundle = new Bundle();
        AppUtil.startActivity_(mActivity, PlantListActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //add activity manager
        ActivityManager.getStackManager().pushActivity(this);

        // ButterKnife.bind has to follow setContentView, because it looks views up in the inflated
        // layout, and it has to precede every use of lv or mSpinnerGroup below.
        setContentView(R.layout.plant_list_activity);
        ButterKnife.bind(this);

        // 实例化网络请求interface
        plantService = new PlantServiceImpl(mPActivity);

        //// step 2  lv adapter.
        adapter = new Adapter(this);
        // The inner list shows this view whenever the adapter holds no rows, for example after a
        // response with no plants.
        ListEmptyView emptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        emptyView.updateTv(mAppContext.getString(R.string.plantlistactivity_1));
        lv.getRefreshableView().setEmptyView(emptyView);
        lv.setAdapter(adapter);
        // 事件
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions here run one ahead of adapter indexes, so a tap reported as position 1
                // reads item 0, and that plant's id opens the plant main screen.
                PlantMainActivity.startFrom(PlantListActivity.this, StringUtil.getLongValue(((GetPlantListRetBean.PlantListWapperEntity) adapter.getItem(position - 1)).getPlantId()));
            }
        });

        //step 1 : add tabs click event listener
        mSpinnerGroup.setOnChoosedChangeListener(new SpinnerGroup.OnChoosedChangeListener() {
            @Override
            public void onChoosedChanged(SpinnerGroup parent, int checkedId) {
                // Switching status restarts paging; a successful updateLv then moves pageIndex to 2
                // for the next pull-up.
                pageIndex = 1;
                // An id not listed here only resets pageIndex and leaves the rows unchanged.
                switch (checkedId) {
                    case R.id.item1:
                        // Passing true makes updateLv replace the list rather than append to it.
                        updateLv(true, Type.PlantStatus.ALL.toStatus());
                        break;
                    case R.id.item2:
                        updateLv(true, Type.PlantStatus.NORMAL.toStatus());
                        break;
                    case R.id.item3:
                        updateLv(true, Type.PlantStatus.ALARM.toStatus());
                        break;
                    case R.id.item4:
                        updateLv(true, Type.PlantStatus.OFF_LINE.toStatus());
                        break;
                    case R.id.item5:
                        updateLv(true, Type.PlantStatus.NO_DEVCIE_CONNECTED.toStatus());
                        break;
                }
            }
        });

        //step 2   pull to refresh event
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restarts at page 1; updateAllData's onFinish then advances pageIndex for the
                // next pull-up.
                pageIndex = 1;
                // Reloads page 1 with status counts for the current filter, passing false as the
                // switch flag, unlike the first load in onCreate.
                updateAllData(PlantListHelper.parsePlantStatusWithSpinnerItemId(mSpinnerGroup.getChooseItemId()).toStatus(),false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Requests the page in pageIndex for the current filter and appends it to the
                // rows.
                Type.PlantStatus status = PlantListHelper.parsePlantStatusWithSpinnerItemId(mSpinnerGroup.getChooseItemId());
                updateLv(false, status.toStatus());
            }
        });

        //step 3 : check update app version
        new UpdateNoticeUtil().initUpdate(mPActivity);

        //step 4 : update data
        updateAllData(PlantListHelper.parsePlantStatusWithSpinnerItemId(mSpinnerGroup.getChooseItemId()).toStatus(),true);
    }

    /**
     * This is the next page to request. updateLv increments it only when a page arrives;
     * updateAllData increments it whenever it finishes.
     */
    private int pageIndex = 1;
    /**
     * Created in onCreate before the first load, and used by every list request this activity
     * makes. Row deletion builds its own instance.
     */
    private PlantServiceImpl plantService;

    /**
     * With isSwitchStatus true, the page in pageIndex replaces the list; with false, it is
     * appended to the current rows. The flag is also forwarded to the service.
     */
    private void updateLv(final boolean isSwitchStatus, int status) {
        plantService.getPlantList(status, null, pageIndex, isSwitchStatus).subscribe(new CommonSubscriber<GetPlantListRetBean>(mPActivity, lv) {
            @Override
            protected void onRightReturn(GetPlantListRetBean retBean) {

                // Any successful response marks the screen as loaded, which lets onResume start
                // refreshing.
                isFirst = false;
                pageIndex++;
                // Stored before setDatas, so rows drawn from the new data build their addresses
                // from the new base path.
                path = retBean.getPath();

                // Appending needs an existing list; while the adapter has none, the page is
                // treated as a fresh list.
                if (!isSwitchStatus && adapter.getDatas() != null) {// load more data
                    // addAll writes into the list returned by getDatas, and a duplicate-free copy
                    // then replaces it. Example: rows A,B,C plus a page C,D give A,B,C,D. The
                    // LinkedHashSet keeps first-seen order and judges duplicates by the entity's
                    // equals and hashCode.
                    List<GetPlantListRetBean.PlantListWapperEntity> datas = adapter.getDatas();
                    //调整数据，将新的结果和老的结果合并
                    datas.addAll(retBean.getPlantListWapper());

                    //去除重复条目
                    LinkedHashSet<GetPlantListRetBean.PlantListWapperEntity> set = new LinkedHashSet<>(1000);
                    set.addAll(datas);
                    ArrayList<GetPlantListRetBean.PlantListWapperEntity> newDatas = new ArrayList<>(set);
                    adapter.setDatas(newDatas);

                } else {// refresh and deployment change
                    List<GetPlantListRetBean.PlantListWapperEntity> plantList = retBean.getPlantListWapper();
                    //去除重复条目
                    LinkedHashSet<GetPlantListRetBean.PlantListWapperEntity> set = new LinkedHashSet<>(1000);
                    set.addAll(plantList);
                    ArrayList<GetPlantListRetBean.PlantListWapperEntity> newDatas = new ArrayList<>(set);

                    adapter.setDatas(newDatas);
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // pageIndex advances only in onRightReturn, so a failed page is retried on the
                // next pull-up.
            }
        });
    }

    /**
     * Always asks for page 1 together with status counts, and replaces the whole list.
     * isSwitchStatus is forwarded to the service. Used for the first load and for every pull-down.
     */
    public void updateAllData(int status, final boolean isSwitchStatus) {
        plantService.getPlantListAndPlantInfo(status,1,isSwitchStatus).subscribe(new CommonSubscriber<PlantListAndPlantInfoRetBean>(mPActivity, lv) {

            @Override
            protected void onRightReturn(PlantListAndPlantInfoRetBean retBean) {
                isFirst = false;

                path = retBean.getPath();

                // A missing list section gives an empty set, so the adapter is cleared and the
                // empty view appears.
                List<GetPlantListRetBean.PlantListWapperEntity> plantListWapper = retBean.getPlantListEntity() == null ? null : retBean.getPlantListEntity().getPlantListWapper();
                //去除重复条目
                LinkedHashSet<GetPlantListRetBean.PlantListWapperEntity> set = new LinkedHashSet<GetPlantListRetBean.PlantListWapperEntity>(1000);
                if (plantListWapper != null) {
                    set.addAll(plantListWapper);
                }
                ArrayList<GetPlantListRetBean.PlantListWapperEntity> newDatas = new ArrayList<>(set);
                adapter.setDatas(newDatas);

                GetPlantRunInfoRetBean runInfoEntity = retBean.getPlantRunInfoEntity();
                if (runInfoEntity != null){
                    // Concatenating with an empty string turns each numeric count into display
                    // text.
                    tvItem1.setText("" + runInfoEntity.getPlantRunNum().getPlantNum());
                    tvItem2.setText("" + runInfoEntity.getPlantRunNum().getNormalNum());
                    tvItem3.setText("" + runInfoEntity.getPlantRunNum().getAlarmNum());
                    tvItem4.setText("" + runInfoEntity.getPlantRunNum().getOfflineNum());
                    tvItem5.setText("" + runInfoEntity.getPlantRunNum().getBuildNum());
                }else {
                    // Placeholders shown when the response carries no run info.
                    tvItem1.setText("--");
                    tvItem2.setText("--");
                    tvItem3.setText("--");
                    tvItem4.setText("--");
                    tvItem5.setText("--");
                }
            }

            /**
             * should do it in any case
             */
            @Override
            protected void onFinish() {
                super.onFinish();

                // After a page-1 load this normally moves pageIndex from 1 to 2, so the next
                // pull-up asks for page 2. Because it sits in onFinish, it also advances when the
                // request fails.
                pageIndex++;//should do it in any case
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isFirst stays true until a list response arrives, so a resume during the first load does
        // nothing.
        if (!isFirst) {//a plant was deleted or created, refresh the list
            // Each flag is cleared before refreshing, so one change causes one refresh. If both
            // flags are set, only the delete flag is handled on this resume, and the create flag
            // waits for the next one.
            if (SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_DELETE_PLANT, false)) {
                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_DELETE_PLANT, false);
                gotoRefresh();
            } else if (SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_CREATE_PLANT, false)) {
                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_CREATE_PLANT, false);
                gotoRefresh();
            }
        }
    }

    public void gotoRefresh() {
        // A refresh already in progress is completed first, so that setRefreshing starts a new
        // one.
        if (lv.isRefreshing()) {
            lv.onRefreshComplete();
        }
        //手动刷新界面
        lv.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lv.setRefreshing();
    }

    //step 3 : add events.

    void onBack() {
        // Hands back handling to the base activity's onBackKey.
        onBackKey();
    }

    public void onAdd() {
        // Records in shared preferences that plant creation began from this list, then opens the
        // data-logger scan screen.
        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_CREATE_PLANT_FROM_LIST, true);
        ScanDataLoggerActivity.startFrom(mPActivity);
    }

    public void onMap() {
        // Opens the map screen in its plant mode.
        PlantsInMapActivity.startFrom(this, PlantsInMapActivity.Type.PLANT);
    }

    public void onSearch() {
        // Opens plant search with PLANT_MAIN as the target.
        SearchPlantActivity.startTo(this, SearchPlantActivity.ToWhat.PLANT_MAIN);
    }


    /**
     * Builds one LvItem per plant from plant_list_item_layout. The second type argument lets rows
     * reach this activity's path and gotoRefresh through mPActivity.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<GetPlantListRetBean.PlantListWapperEntity, PlantListActivity> {
        public Adapter(Activity activity) {
            super(activity, PlantListActivity.LvItem.class, R.layout.plant_list_item_layout);
        }
    }

    /**
     * One list row. It shows a plant's name, address, current power, today's energy, update time,
     * ratio gauge, status icon and thumbnail, and a draggable cover over a button that deletes or
     * unbinds the plant.
     */
    static
    class LvItem extends AbsLvItemView<GetPlantListRetBean.PlantListWapperEntity, PlantListActivity> {
        /**
         * These views are assigned by PlantListActivity$LvItem_ViewBinding and cleared again by
         * its unbind.
         */
        ImageView iv, ivStatus;
        SubTextView tvName, tvAddr, tvPower, tvTEnergy, tvUpdateDate;
        EfficiencyInstrument instrument;
        DragView dragView;
        Button btnDelete;

        public LvItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        /**
         * Runs for each position the adapter shows. Every read of entity below comes after the
         * super call.
         */
        public void updateUi(int position, List<? extends GetPlantListRetBean.PlantListWapperEntity> datas) {
            super.updateUi(position, datas);
            // update other ui.
            tvName.setText(entity.getName());
            tvAddr.setText(entity.getAddress());
            tvPower.setText(entity.getCurPower().toPowerSpanStr(12, 12));
            tvTEnergy.setText(entity.getEnergyToday().toEnergySpanStr(12, 12));
            // The server time is read as GMT and rewritten in the device's time zone using the
            // same pattern.
            tvUpdateDate.setText(DateTimeUtil.changeTimeZone(entity.getUpdateTime(),
                    "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT0"), TimeZone.getDefault()));
            // There are three cases. If both values are valid, the gauge shows the ratio and
            // capacity. If only capacity is valid, it shows capacity with an empty gauge.
            // Otherwise every field shows a placeholder.
            if (entity.getPower().isValid() && entity.getCurPower().isValid()) {
                BigDecimal curPower = new BigDecimal(entity.getCurPower().toString());
                BigDecimal power = new BigDecimal(entity.getPower().toString());
                // Capacity is scaled by 1000 before the division. Example: current power 1500 and
                // capacity 3 give 1500 / 3000 = 0.5000 at four places with HALF_UP rounding, so
                // the gauge is half full.
                power = power.multiply(new BigDecimal(1000));
                BigDecimal ratio = null;
                // BigDecimal.divide throws ArithmeticException for a zero divisor, so zero
                // capacity yields a zero ratio instead.
                if (power.floatValue() == 0.f) {
                    ratio = new BigDecimal("0.00");
                } else {
                    ratio = curPower.divide(power, 4, RoundingMode.HALF_UP);
                }
                instrument.setRatio(ratio.floatValue());
                String str1 = FormatUtil.convertFloatToPercentStr(ratio.floatValue());
                // The percent sign is removed here and added back as a separate unit span with its
                // own text size.
                str1 = str1.replace("%", "");
                instrument.setText1(TextSpanUtils.getValueWithUnit(str1, "%", 16, 10));
                instrument.setText2(entity.getPower().toCapacitySpanStrBaseOnKWP(12, 6));
            } else if (entity.getPower().isValid()) {
                instrument.setText2(entity.getPower().toCapacitySpanStrBaseOnKWP(12, 6));
                instrument.setRatio(0);
                instrument.setText1("--");
            } else {
                instrument.setRatio(0);
                instrument.setText1("--");
                instrument.setText2("--");
            }
            // The raw status is mapped to a status value and then to the icon for that status.
            Type.PlantStatus status = PlantListHelper.parsePlantStatus(entity.getStatus());
            ivStatus.setImageResource(PlantListHelper.parsePlantStatusDrawableRes(status));

            //set plantPic
            if (!TextUtils.isEmpty(entity.getPic())) {
                PicRetBean bean = JsonUtil.parseObject(entity.getPic(), PicRetBean.class, false, false);
                if (null != bean && !TextUtils.isEmpty(bean.getPic_1())) {
                    LoadImageUtil.loadStationPicThumb(mPActivity.path + bean.getPic_1(),
                                    R.drawable.ic_stationpic_defalut_rect,
                                    iv);
                }
            }

            // A role that getIntValue resolves to 1 gets the delete label; any other role,
            // including a missing one, gets the unbind label. onDelete uses the same test.
            if (entity.getRole() != null && StringUtil.getIntValue(entity.getRole(),-1) == 1) {//role = 1 admin
                dragView.setEnabled(true);
                btnDelete.setText(getResources().getString(R.string.plant_list_item_layout_4));
            } else {
                dragView.setEnabled(true);
                btnDelete.setText(getResources().getString(R.string.plant_list_item_layout_5));
            }

            // A new listener is set on every bind, so a tap on the cover opens the plant this row
            // currently shows.
            dragView.setOnDragStateListener(new DragView.DragStateListener() {
                @Override
                public void onOpened(DragView dragView) {

                }

                @Override
                public void onClosed(DragView dragView) {

                }

                @Override
                public void onForegroundViewClick(DragView dragView, View coverView) {
                    if (mPActivity != null && entity != null) {
                        PlantMainActivity.startFrom(mPActivity, StringUtil.getLongValue(entity.getPlantId()));
                    }
                }

                @Override
                public void onBackgroundViewClick(DragView dragView, View coverView) {

                }
            });
        }

        //delete button click
        void onDelete() {
            // Does nothing without an entity or activity. Otherwise role 1 leads to the delete
            // confirmation and any other role to the unbind confirmation.
            if (entity != null && mPActivity != null) {
                if (entity.getRole() != null && StringUtil.getIntValue(entity.getRole(),-1) == 1) {
                    showDeleteDialog();
                } else {
                    showUnbundledDialog();
                }
            }
        }

        /**
         * 仅用于角色为admin的删除操作
         */
        private void showDeleteDialog() {
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mPActivity);
            builder.setTitle(mAppContext.getString(R.string.delete_plant_dialog_title))
                    .setNegativeButton(mAppContext.getString(R.string.delete_plant_dialog_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setPositiveButton(mAppContext.getString(R.string.delete_plant_dialog_delete), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive button acts; the negative one just closes the
                            // dialog.
                            toDelete();
                        }
                    })
                    .create().show();
        }

        /**
         * 删除电站
         */
        private void toDelete() {
            // Uses the plant id of the row's current entity. On success it shows a toast and
            // reloads the list through gotoRefresh. On error it runs the base error handling, then
            // shows a failure toast.
            new PlantServiceImpl(this.mPActivity).deletePlant(StringUtil.getLongValue(entity.getPlantId()),mPActivity).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(BaseRetBean responseBean) {
                    ToastUtil.showViewToastShort(mAppContext, LvItem.this.getResources().getString(R.string.plantlistactivity_2), -1);
                    if (mPActivity != null) {
                        mPActivity.gotoRefresh();
                    }
                }

                @Override
                protected void onErrorReturn(BaseRetBean responseBean) {
                    super.onErrorReturn(responseBean);
                    ToastUtil.showViewToastShort(mAppContext, LvItem.this.getResources().getString(R.string.plantlistactivity_3), -1);
                }
            });
        }

        /**
         * 用于角色不等于admin的解除绑定操作
         */
        private void showUnbundledDialog() {
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mPActivity);
            builder.setTitle(mAppContext.getString(R.string.unbundled_plant_dialog_title))
                    .setNegativeButton(mAppContext.getString(R.string.unbundled_plant_dialog_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }

                    })
                    .setPositiveButton(mAppContext.getString(R.string.unbundled_plant_dialog_delete), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            toUnbundled();
                        }
                    })
                    .create().show();
        }

        /**
         * 解除绑定
         */
        private void toUnbundled() {
            // Removes the plant from the company using the row's plant id. On success it shows a
            // toast and reloads the list through gotoRefresh. On error it runs the base error
            // handling, then shows a failure toast.
            UserServiceImpl.unbindPlantFromCompany(StringUtil.getLongValue(entity.getPlantId()),mPActivity).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(BaseRetBean responseBean) {
                    ToastUtil.showViewToastShort(mAppContext, LvItem.this.getResources().getString(R.string.plantlistactivity_4), -1);
                    if (mPActivity != null) {
                        mPActivity.gotoRefresh();
                    }
                }

                @Override
                protected void onErrorReturn(BaseRetBean responseBean) {
                    super.onErrorReturn(responseBean);
                    ToastUtil.showViewToastShort(mAppContext, LvItem.this.getResources().getString(R.string.plantlistactivity_5), -1);
                }
            });
        }
    }
}
