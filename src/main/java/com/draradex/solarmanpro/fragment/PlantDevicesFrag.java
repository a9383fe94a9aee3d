/*
 * Shows a plant's devices in one paged list with three switchable tabs: inverters, data loggers
 * and recycled entries. A SpinnerGroup choice sets curItem and calls onUpdate, which resets mpage
 * and goes through doGet to the endpoint of the current tab. Each response is applied to the
 * single shared Adapter only if its tab is still selected, and mpage advances by one per applied
 * page. The Adapter builds one of three row views by view type, and each row casts its entity to
 * its tab's type. Tapping an inverter or logger row opens its detail screen, while tapping a
 * recycle row opens RecoverPop, whose action restores or purges that entry and then reloads.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ginlong.pro.R;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.activity.CollectorDetailActivity;
import com.draradex.solarmanpro.activity.InverterDetailNewActivity;
import com.draradex.solarmanpro.activity.PlantMainActivity;
import com.draradex.solarmanpro.activity.ScanDataLoggerActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsMultiTypeLvAdapter_;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInvertersOfPlantRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetLoggerOfPlantRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetRecycleListRetBean;
import com.draradex.solarmanpro.pop.AbsPop;
import com.draradex.solarmanpro.pop.RecoverPop;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.linearlistview.LinearListView;
import com.jalvofen.mutilspinner.SpinnerGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class PlantDevicesFrag extends AbstractFragment<PlantMainActivity> {

    /**
     * Next page to request for the current tab. onUpdate resets it to 1, and it is incremented
     * only after a response is applied, so after page 1 loads it is 2 and onGetMore asks for page
     * 2.
     */
    private int mpage = 1;
    /**
     * One adapter shared by all three tabs; its rows belong to whichever tab last had a response
     * applied.
     */
    private Adapter adapter;

    /**
     * The selected tab. doGet reads it to pick an endpoint, and every response handler compares
     * against it, so a late response for another tab is dropped.
     */
    public Item curItem = Item.INVERTER;
    public enum Item {
        INVERTER, COLLECTOR, TRASH,WEINI
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup contenView, Bundle bundle) {
        // Not attached here; the view is returned and the framework attaches it.
        View v = inflater.inflate(R.layout.plant_devices_frag, contenView, false);
        // Fills the @BindView fields; rg, lv and lvContainer are used just below and would be null
        // without this.
        ButterKnife.bind(this, v);

        // Ids other than the three buttons leave curItem as it was but still trigger a reload.
        rg.setOnChoosedChangeListener(new SpinnerGroup.OnChoosedChangeListener() {
            @Override
            public void onChoosedChanged(SpinnerGroup sGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_1:
                        curItem = Item.INVERTER;
                        break;
                    case R.id.rbtn_2:
                        curItem = Item.COLLECTOR;
                        break;
                    case R.id.rbtn_3:
                        curItem = Item.TRASH;
                        break;
                }
                // Reloads from page 1 for the new tab; the old tab's rows stay until that response
                // replaces them.
                PlantDevicesFrag.this.onUpdate();
            }
        });

        adapter = new Adapter(mPActivity);

        ListEmptyView listEmptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);

        // The empty view gets a fixed height: screen height minus the status bar and 50, 150, 58
        // and 50 dp. With dip2px at a density of 2, a 1920 px screen with a 50 px status bar gives
        // 1920 - 50 - 616 = 1254 px.
        int headH = MeasureUtil.dip2px(getContext(), 50);
        int tabH = MeasureUtil.dip2px(getContext(), 150);
        int rgH = MeasureUtil.dip2px(getContext(), 58);
        int rgMargin = MeasureUtil.dip2px(getContext(), 50);
        int h = MeasureUtil.getScreenHeight(getContext()) - MeasureUtil.getStatusHeight(getContext()) - headH - rgH - tabH - rgMargin;
        listEmptyView.updateTv(mAppContext.getString(R.string.plantdevicesfrag_1));
        lvContainer.addView(listEmptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        // lv shows this view instead of rows while the adapter is empty, for example after a page
        // 1 response with no entries.
        lv.setEmptyView(listEmptyView);

        lv.setAdapter(adapter);

        // A single popup is reused for every recycle row; the row it acts on travels through
        // choosedRecycleEntity, not through the popup.
        recover = new RecoverPop(mPActivity);
        recover.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
            @Override
            public void onActionToggled(AbsPop.PopAction action) {
                // 1 restores the chosen entry, 0 deletes it for good
                switch (action.getActionType()) {
                    case 1:
                        if (choosedRecycleEntity != null)
                            recover();
                        break;

                    case 0:
                        if (choosedRecycleEntity != null)
                            clearCycle();
                        break;
                }
                // Cleared after every action, including types matching neither case, so a later
                // action with no new row tap does nothing. recover and clearCycle read the entity
                // while building their requests, before this line runs.
                choosedRecycleEntity = null;
            }
        });

        lv.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView linearListView, View view, int i, long l) {
                // The row kind is decided by the bean's runtime class, so this one handler serves
                // all three tabs.
                AdapterMultiTypeDataBean bean = adapter.getItem(i);
                if (bean instanceof GetInvertersOfPlantRetBean.DeviceCenterWapperEntity) {
                    choosedDeviceEntity = (GetInvertersOfPlantRetBean.DeviceCenterWapperEntity) bean;
                    // plantId is turned into a String by concatenation; the last argument forwards
                    // the activity's isCanCreateOrder result.
                    InverterDetailNewActivity.startFrom(mPActivity,
                            mPActivity.plantId + "",
                            choosedDeviceEntity.getDeviceId(),
                            choosedDeviceEntity.getDeviceName(),
                            mPActivity.isCanCreateOrder());
                } else if (bean instanceof GetLoggerOfPlantRetBean.DataloggerCenterWapperEntity) {
                    choosedLoggerEntity = (GetLoggerOfPlantRetBean.DataloggerCenterWapperEntity) bean;
                    CollectorDetailActivity.startFrom(mPActivity,
                            mPActivity.plantId + "",
                            choosedLoggerEntity.getDataloggerSn(),
                            choosedLoggerEntity.getDataloggerName(),
                            mPActivity.isCanCreateOrder());
                } else if (bean instanceof GetRecycleListRetBean.GroupEntityWrapperEntity) {
                    choosedRecycleEntity = (GetRecycleListRetBean.GroupEntityWrapperEntity) bean;
                    // Only shows the popup at the top of the activity root; the restore or delete
                    // request waits for the popup's action.
                    recover.showAtLocation(mPActivity.lyRoot, Gravity.TOP, 0, 0);
                }

            }
        });


        return v;
    }


    /**
     * The bound fields below are filled by ButterKnife.bind in onCreateView and are null before
     * it.
     */
    @BindView(R.id.rg)
    SpinnerGroup rg;
    @BindView(R.id.divide1)
    View divide1;
    @BindView(R.id.divide2)
    View divide2;
    @BindView(R.id.divide4)
    View divide4;
    @BindView(R.id.trashDivide)
    View trashDivide;
    @BindView(R.id.lvContainer)
    FrameLayout lvContainer;
    @BindView(R.id.lv)
    LinearListView lv;

    @BindView(R.id.btnConfigure)
    SubButton btnConfigure;

    /**
     * Navigates by route path with the group "main", passing plantId as a long extra.
     */
    void onConfig() {
        ARouter.getInstance().build("/com/draradex/solarmanpro/activity/DataLoggersToConfigActivity","main")
                .withLong("plantId", mPActivity.plantId).navigation();
    }
    void onAdd(){
        // Hands the plant id to ScanDataLoggerActivity to start adding a device.
        ScanDataLoggerActivity.startAddDevicePlant(mPActivity, mPActivity.plantId);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each flag reads as false when it has never been stored.
        boolean isCollectorListDirty = SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.COLLECTOR_LIST_DIRTY, false);
        boolean isInverterListDirty = SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.INVERTER_LIST_DIRTY, false);
        boolean isAddCollector = SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.COLLECTOR_LIST_ADD, false);
        // All three flags are reset before reloading, so once any is set, the next resume reloads
        // once and later resumes do not until a flag is set again.
        if (isCollectorListDirty || isInverterListDirty ||isAddCollector) {
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.COLLECTOR_LIST_DIRTY, false);
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.INVERTER_LIST_DIRTY, false);
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.COLLECTOR_LIST_ADD, false);

            onUpdate();
        }
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Reset before doGet so that the handlers see page 1 and replace the rows instead of
        // appending to them.
        mpage = 1;
        doGet(mpage);
    }

    public void onGetMore() {
        // Requests the page after the last one applied; if page 1 has not been applied yet, mpage
        // is still 1 and page 1 is asked for again.
        doGet(mpage);
    }

    /**
     * Fetches one page of inverters and merges it into the adapter: page 1 replaces the rows,
     * later pages are appended to them.
     */
    private void getInverters(final int page) {
        mPActivity.plantService.getInvertersOfPlant(mPActivity.plantId, page)
                .subscribe(new CommonSubscriber<GetInvertersOfPlantRetBean>(mPActivity.scrollView) {
                    @Override
                    protected void onRightReturn(GetInvertersOfPlantRetBean s) {
                        // Leaves both the rows and mpage unchanged if the user switched tabs while
                        // the request was in flight.
                        if (curItem != Item.INVERTER) {
                            return;
                        }
                        List<GetInvertersOfPlantRetBean.DeviceCenterWapperEntity> list;
                        if (page != 1) {
                            // An empty later page ends the list: a toast is shown and mpage is not
                            // advanced, so the next onGetMore asks for the same page again.
                            if (s.getDeviceCenterWapper().size() == 0) {
                                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantdevicesfrag_2), -1);
                                return;
                            }


                            // Rebuilds a typed copy of the current rows; each cast needs the
                            // adapter to hold inverter rows, which is true when this tab's
                            // response was the last one applied.
                            list = new ArrayList<>();
                            for (AdapterMultiTypeDataBean e : adapter.getDatas()) {
                                list.add((GetInvertersOfPlantRetBean.DeviceCenterWapperEntity) e);
                            }
                            list.addAll(s.getDeviceCenterWapper());
                        } else {
                            // Page 1 uses the response list directly, even when it is empty, which
                            // brings up the empty view.
                            list = s.getDeviceCenterWapper();
                        }
                        adapter.setDatas(list);
                        // Advances only after the rows are set, e.g. page 2 applied gives mpage 3.
                        mpage++;
                    }
                });

    }

    //获取所有数采
    private void getLoggers(final int page) {
        // Same replace-or-append paging as getInverters, but against the logger endpoint and
        // logger entities.
        mPActivity.plantService.getLoggersOfPlant(mPActivity.plantId, page)
                .subscribe(new CommonSubscriber<GetLoggerOfPlantRetBean>(mPActivity.scrollView) {
                    @Override
                    protected void onRightReturn(GetLoggerOfPlantRetBean s) {
                        // A response that arrives after the user left the logger tab is discarded.
                        if (curItem != Item.COLLECTOR) {
                            return;
                        }
                        List<GetLoggerOfPlantRetBean.DataloggerCenterWapperEntity> list;
                        if (page != 1) {
                            if (s.getDataloggerCenterWapper().size() == 0) {
                                // An empty later page shows the logger end-of-list toast and keeps
                                // mpage where it is.
                                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantdevicesfrag_3), -1);
                                return;
                            }


                            // The casts assume the adapter currently holds logger rows.
                            list = new ArrayList<>();
                            for (AdapterMultiTypeDataBean e : adapter.getDatas()) {
                                list.add((GetLoggerOfPlantRetBean.DataloggerCenterWapperEntity) e);
                            }
                            list.addAll(s.getDataloggerCenterWapper());
                        } else {
                            list = s.getDataloggerCenterWapper();
                        }
                        adapter.setDatas(list);
                        mpage++;
                    }
                });

    }
    /**
     * Loads one page of the current tab. The response is written into the shared adapter only if
     * its tab is still the selected one when it arrives.
     */
    private void doGet(final int page) {
        // curItem is read when the request is sent; WEINI matches no case, so no request goes out
        // and the list keeps its rows.
        switch (curItem) {
            case INVERTER:
                getInverters(page);
                break;
            case COLLECTOR:
                getLoggers(page);
                break;
            case TRASH:
                // Recycle entries are fetched inline, with the same tab check, end-of-list toast
                // and replace-or-append rule as the other two tabs.
                mPActivity.plantService.getRecycleOfPlant(mPActivity.plantId, page)
                        .subscribe(new CommonSubscriber<GetRecycleListRetBean>(mPActivity.scrollView) {
                            @Override
                            protected void onRightReturn(GetRecycleListRetBean s) {
                                if (curItem != Item.TRASH) {
                                    return;
                                }
                                List<GetRecycleListRetBean.GroupEntityWrapperEntity> list;
                                if (page != 1) {
                                    if (s.getGroupEntityWrapper().size() == 0) {
                                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantdevicesfrag_4), -1);
                                        return;
                                    }

                                    // The casts assume the adapter currently holds recycle rows.
                                    list = new ArrayList<>();
                                    for (AdapterMultiTypeDataBean e : adapter.getDatas()) {
                                        list.add((GetRecycleListRetBean.GroupEntityWrapperEntity) e);
                                    }
                                    list.addAll(s.getGroupEntityWrapper());
                                } else {
                                    list = s.getGroupEntityWrapper();
                                }
                                adapter.setDatas(list);
                                // Incremented only once the recycle rows are in place.
                                mpage++;
                            }
                        });

                break;
        }
    }


    /**
     * Maps view types 0, 1 and 2 to inverter, logger and recycle rows. Any other type yields null,
     * so each bean's view type must be one of these three.
     */
    static class Adapter extends AbsMultiTypeLvAdapter_<AdapterMultiTypeDataBean, PlantMainActivity> {
        public Adapter(Activity c) {
            super(c);
        }

        /**
         * One LayoutParams instance, full width and content height, is set on every row this
         * adapter creates.
         */
        private ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        @Override
        protected AbsLvItemView<AdapterMultiTypeDataBean, PlantMainActivity> onCreateItemView(int viewType) {
            AbsLvItemView absLvItemView = null;

            switch (viewType) {
                case 0:
                    InvertorLvItem invertorLvItem = AbsLvItemView.build(getPActivity(), InvertorLvItem.class, R.layout.plant_invertor_lv_item_layout);
                    invertorLvItem.setLayoutParams(viewParams);
                    absLvItemView = invertorLvItem;
                    break;
                case 1:
                    LoggerLvItem loggerLvItem = AbsLvItemView.build(getPActivity(), LoggerLvItem.class, R.layout.plant_logger_lv_item_layout);
                    loggerLvItem.setLayoutParams(viewParams);
                    absLvItemView = loggerLvItem;
                    break;
                case 2:
                    RecycleLvItem recycleLvItem = AbsLvItemView.build(getPActivity(), RecycleLvItem.class, R.layout.plant_recycle_lv_item_layout);
                    recycleLvItem.setLayoutParams(viewParams);
                    absLvItemView = recycleLvItem;
                    break;
            }
            return absLvItemView;
        }

        @Override
        protected int onGetTypeCount() {
            // Must equal the number of cases handled in onCreateItemView.
            return 3;
        }
    }


    /**
     * Renders one inverter entry: name or a placeholder, serial number, a status icon beside the
     * name, and current power.
     */
    static class InvertorLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, PlantMainActivity> {
        SubTextView tvName;
        SubTextView tvId;
        SubTextView tvCurPower;
        ImageView ivStatusException;
        SubTextView tvStatusException;
        LinearLayout lyStatusException;
        LinearLayout lyStatusOfNormal;
        SubTextView tvBatteryStatus;

        LinearLayout lyBatteryStatus;

        public InvertorLvItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int currentPosition, List<? extends AdapterMultiTypeDataBean> list) {
            super.updateUi(currentPosition, list);
            // entity is the inherited field, read after super.updateUi; the cast fails if a
            // non-inverter bean reaches this row type.
            GetInvertersOfPlantRetBean.DeviceCenterWapperEntity e = (GetInvertersOfPlantRetBean.DeviceCenterWapperEntity) entity;

            // TextUtils.isEmpty is true for both null and "", so either case shows the placeholder
            // string.
            tvName.setText(TextUtils.isEmpty(e.getDeviceName()) ? mAppContext.getString(R.string.plantdevicesfrag_5) : e.getDeviceName());
            tvId.setText(e.getSn());

            // The raw state is mapped to an InverterStatus and then to a drawable resource drawn
            // left of the name; the three zeros leave the other sides without a drawable.
            Type.InverterStatus status = DeviceHelper.parseInvertorStatus(e.getDeviceState());
            tvName.setCompoundDrawablesWithIntrinsicBounds(DeviceHelper.parseDeviceStatusDrawableRes(status), 0, 0, 0);


            // getPower() is dereferenced without a check, so every inverter entry needs a power
            // value.
            tvCurPower.setText(e.getPower().toPowerSpanStr(12, 10));
        }
    }



    /**
     * Renders one data logger entry: serial number, name or a placeholder, a status icon, and
     * total, alarm and offline counts.
     */
    static class LoggerLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, PlantMainActivity> {
        SubTextView tvName;
        SubTextView tvSn;

        ImageView ivStatusException;
        SubTextView tvStatusException;
        LinearLayout lyStatusException;
        LinearLayout lyStatusOfNormal;

        SubTextView tvAllNum;
        SubTextView tvAlertNum;
        SubTextView tvOffNum;

        public LoggerLvItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int currentPosition, List<? extends AdapterMultiTypeDataBean> list) {
            super.updateUi(currentPosition, list);
            // The cast requires a logger bean at this position.
            GetLoggerOfPlantRetBean.DataloggerCenterWapperEntity e = (GetLoggerOfPlantRetBean.DataloggerCenterWapperEntity) entity;
            tvSn.setText(e.getDataloggerSn());
            tvName.setText(TextUtils.isEmpty(e.getDataloggerName()) ? mAppContext.getString(R.string.plantdevicesfrag_6) : e.getDataloggerName());


            // Logger states go through their own parser and icon mapping, separate from the
            // inverter ones.
            Type.CollectorStatus status2 = DeviceHelper.parseLoggerStatus(e.getDataloggerState());

            tvName.setCompoundDrawablesWithIntrinsicBounds(DeviceHelper.parseLoggerStatusDrawableRes(status2), 0, 0, 0);
            // Without a count wrapper the three count views are left unchanged.
            if (e.getNumWapper() != null) {
                // Concatenation with "" turns each count into text before it is shown.
                tvAllNum.setText(e.getNumWapper().getTotalNum() + "");
                tvAlertNum.setText(e.getNumWapper().getAlarmNum() + "");
                tvOffNum.setText(e.getNumWapper().getOfflineNum() + "");
            }
        }
    }


    /**
     * Renders one recycle entry with a type label, a serial number and the time it was last
     * updated.
     */
    static class RecycleLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, PlantMainActivity> {
        SubTextView tvName;
        SubTextView tvModel;
        SubTextView tvDelTime;

        public RecycleLvItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int currentPosition, List<? extends AdapterMultiTypeDataBean> list) {
            super.updateUi(currentPosition, list);
            GetRecycleListRetBean.GroupEntityWrapperEntity e = (GetRecycleListRetBean.GroupEntityWrapperEntity) entity;
            // Entity type 99 shows its own sn as the model; recover and clearCycle also key type
            // 99 by sn. Any other type shows the sn of the first inverter in its list.
            if (e.getGroupEntity().getEntityType() == 99) {
                tvName.setText(mAppContext.getString(R.string.plantdevicesfrag_7));
                try {
                    // A failing lookup is passed to ExceptionUtil and leaves tvModel as it was, so
                    // one bad entry does not stop the row from rendering.
                    tvModel.setText(e.getGroupEntity().getEntitySn());
                } catch (Exception ee) {
                    ExceptionUtil.handleException(ee);
                }
            } else {
                tvName.setText(mAppContext.getString(R.string.plantdevicesfrag_8));
                try {
                    // An empty or null inverter list throws here and is handled in the same way.
                    tvModel.setText(e.getInverterList().get(0).getSn());
                } catch (Exception ee) {
                    ExceptionUtil.handleException(ee);
                }
            }

            // The update time is passed to changeTimeZone as text in the yyyy-MM-dd HH:mm:ss
            // pattern, with GMT0 as the source zone and the activity's timezone as the target.
            String delTime = DateTimeUtil.changeTimeZone(e.getGroupEntity().getUpdateTime(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT0"), TimeZone.getTimeZone(mPActivity.timezone));
            tvDelTime.setText(delTime);
        }
    }




    /**
     * Last inverter and logger rows tapped; only the click handler writes and reads them.
     */
    private GetInvertersOfPlantRetBean.DeviceCenterWapperEntity choosedDeviceEntity;
    private GetLoggerOfPlantRetBean.DataloggerCenterWapperEntity choosedLoggerEntity;


    /**
     * Restores choosedRecycleEntity, which must be non-null. Type 99 goes to recoverLogger keyed
     * by sn, and any other type goes to recoverDev keyed by entity id. On success the current tab
     * reloads from page 1.
     */
    private void recover() {
        if (choosedRecycleEntity.getGroupEntity().getEntityType() != 99) {
            mPActivity.plantService.recoverDev(
                    mPActivity.plantId,
                    choosedRecycleEntity.getGroupEntity().getId(),
                    choosedRecycleEntity.getGroupEntity().getEntityId(),
                    choosedRecycleEntity.getGroupEntity().getEntityType())
                    .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(BaseRetBean baseRetBean) {
                            // The reload shows the list without the restored entry once the server
                            // drops it.
                            onUpdate();
                        }
                    });
        } else {
            mPActivity.plantService.recoverLogger(
                    mPActivity.plantId,
                    choosedRecycleEntity.getGroupEntity().getId(),
                    choosedRecycleEntity.getGroupEntity().getEntitySn(),
                    choosedRecycleEntity.getGroupEntity().getEntityType())
                    .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(BaseRetBean baseRetBean) {
                            onUpdate();
                        }
                    });
        }
    }

    /**
     * Recycle row picked for the popup; set by a row tap and cleared after each popup action.
     */
    private GetRecycleListRetBean.GroupEntityWrapperEntity choosedRecycleEntity;
    private RecoverPop recover;

    /**
     * Sends the recycle id, an entity key and the entity type to delRecycleDev, then reloads from
     * page 1 on success; choosedRecycleEntity must be non-null.
     */
    private void clearCycle() {
        // Uses the same key choice as recover, e.g. a type 99 entry sends its sn in the entity-id
        // position, while any other type sends its entity id.
        String entityId = choosedRecycleEntity.getGroupEntity().getEntityType() == 99 ? choosedRecycleEntity.getGroupEntity().getEntitySn() : choosedRecycleEntity.getGroupEntity().getEntityId();
        mPActivity.plantService.delRecycleDev(
                mPActivity.plantId, choosedRecycleEntity.getGroupEntity().getId(),
                entityId,
                choosedRecycleEntity.getGroupEntity().getEntityType()).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean baseRetBean) {
                onUpdate();
            }
        });
    }
}
