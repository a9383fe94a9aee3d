/*
 * Lets the user search a set of plants for inverters or data loggers by keyword, and returns one
 * picked device to the caller, appended to the devices already chosen. startFrom packs the plant
 * ids, the starting device type and the current selection into a bundle and opens this screen for
 * a result, and onCreate reads them back. The type popup switches searchDeviceType between 1 and
 * 99. The keyboard's search action sends the query to the matching service, and the reply is
 * filtered into the adapter. Tapping a row appends a DeviceEntity and finishes with RESULT_OK,
 * unless five devices from that plant are already chosen; cancel finishes with RESULT_CANCELED.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ginlong.pro.R;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.commonwidget.widget.SubEditText;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.ListPopEntity;
import com.draradex.solarmanpro.bean.order.OrderCreateBean;
import com.draradex.solarmanpro.bean.order.OrderRelationDeviceBean;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.OrderServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetOrderCollectorListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetOrderInverterListRetBean;
import com.draradex.solarmanpro.pop.DeviceTypePop;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OrderRelationDeviceSearchActivity extends AbstractActivity {
    @BindView(R.id.etSearch)
    SubEditText etSearch;
    @BindView(R.id.tvCancel)
    SubTextView tvCancel;
    @BindView(R.id.lvRelation)
    ListView lvRelation;
    @BindView(R.id.tvNoData)
    SubTextView tvNoData;
    @BindView(R.id.tvPop)
    TextView tvPop;
    @BindView(R.id.lyPop)
    LinearLayout lyPop;

    /**
     * Device type code sent with each search: 1 for inverters, 99 for data loggers; any other
     * value makes toSearch fetch nothing.
     */
    private int searchDeviceType = 1;
    private Adapter mAdapter;
    private DeviceTypePop mTypePop;

    /**
     * Plant id string passed unchanged to the search services; while it is empty no search is
     * made.
     */
    private String plantIds = "";
    /**
     * Devices already chosen by the caller, used to hide duplicate rows and to cap picks per
     * plant, then extended and returned on completion; null when the caller passed none.
     */
    private List<OrderCreateBean.DeviceEntity> deviceEntities;
    /**
     * Index of the checked row in the type popup (0 for type 1, 1 for type 99), kept in step with
     * searchDeviceType.
     */
    private int selected = 0;

    /**
     * The cast needs deviceEntities to be an ArrayList or null, because any other List type throws
     * ClassCastException here; 30 is passed on as the request code.
     */
    public static void startFrom(Activity activity,String plantIds,int deviceType, List<OrderCreateBean.DeviceEntity> deviceEntities) {
        Bundle bundle = new Bundle();
        bundle.putString("plantIds", plantIds);
        bundle.putInt("deviceType", deviceType);
        bundle.putParcelableArrayList("deviceEntities", (ArrayList<? extends Parcelable>) deviceEntities);

        ActivityUtils.startActivityForResult_(activity, OrderRelationDeviceSearchActivity.class, bundle, 30);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ord_order_relation_device_search_activity);
        ButterKnife.bind(this);

        // Relies on the extras that startFrom always sets; a missing type defaults to inverters
        // (1).
        Bundle bundle = getIntent().getExtras();
        deviceEntities = bundle.getParcelableArrayList("deviceEntities");
        plantIds = bundle.getString("plantIds", "");
        searchDeviceType = bundle.getInt("deviceType", 1);
        initView();
    }

    private void initView() {
        tvPop.setText(DeviceUtil.getDeviceTypeNameByType(searchDeviceType));
        // Must run after searchDeviceType is read, so that the popup opens with the matching entry
        // checked.
        selected = parseSelectedIndex();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query; returning true consumes the
                // action so the default handling does not also run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search = etSearch.getText().toString().trim();
                    toSearch(search);

                    return true;
                }
                return false;
            }
        });

        // Typing alone triggers nothing; results change only on the search action.
        etSearch.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int lengthBefore, String hasInputTxt) {

            }
        });

        mAdapter = new Adapter(this);
        lvRelation.setAdapter(mAdapter);
        lvRelation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mAdapter == null)
                    return;

                OrderRelationDeviceBean bean = (OrderRelationDeviceBean) mAdapter.getItem(position);
                // The plant id string, not the device key, is what the per-plant cap counts
                // against.
                String deviceKey = bean.getPlantId();
                // Rows without a device key cannot be picked, and taps on them are ignored
                // silently.
                if (bean.getDeviceKey() == null || bean.getDeviceKey().equals(""))
                    return;

                // For example, if five chosen devices already belong to plant 42, tapping another
                // plant-42 row shows the limit toast and adds nothing.
                if (isCanChoiceOtherDevice(deviceKey)) {
                    // The fallback -1 is not reached for listed rows, since they were built only
                    // from positive plant ids written as decimal text.
                    long plantId = StringUtil.getLongValue(bean.getPlantId(), -1L);
                    handComplete(plantId, bean.getType(), bean.getDeviceKey(), bean.getTitle(), bean.getDesc());
                } else {
                    // The 5 formatted into the message matches the limit checked in
                    // isCanChoiceOtherDevice.
                    ToastUtil.showViewToastShort(mAppContext, String.format(getResources()
                            .getString(R.string.ord_order_relation_device_activity_8), 5), -1);
                }
            }
        });

        showInputMethod();
    }

    private void toSearch(String search) {
        // Checks run in order: with no plant ids nothing happens at all, and only then does an
        // empty query show a tip.
        if (plantIds == null || plantIds.equals(""))
            return;

        if (search == null || search.equals("")) {
            String tip = getResources().getString(R.string.ord_order_relation_device_search_activity_2);
            ToastUtil.showViewToastShort(mAppContext, tip, -1);

            return;
        }

        // Type codes other than 1 and 99 fall through, and no request is sent.
        if (searchDeviceType == 1) {
            doGetInverterList(search);
        } else if (searchDeviceType == 99) {
            doGetCollectorList(search);
        }
    }

    private void doGetInverterList(String search) {
        // Only onRightReturn touches the list, and only for a non-null reply with non-null data;
        // otherwise the previous results and the empty-state label stay as they were.
        OrderServiceImpl.searchOrderInverterList(plantIds, searchDeviceType, search, mPActivity)
                .subscribe(new CommonSubscriber<GetOrderInverterListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetOrderInverterListRetBean getOrderInverterListRetBean) {
                        if (getOrderInverterListRetBean == null ||
                                getOrderInverterListRetBean.getData() == null)
                            return;

                        updateInverterList(getOrderInverterListRetBean.getData());
                    }
                });
    }

    private void doGetCollectorList(String search) {
        OrderServiceImpl.searchOrderCollectorList(plantIds, searchDeviceType, search, mPActivity)
                .subscribe(new CommonSubscriber<GetOrderCollectorListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetOrderCollectorListRetBean getOrderCollectorListRetBean) {
                        if (getOrderCollectorListRetBean == null ||
                                getOrderCollectorListRetBean.getData() == null)
                            return;

                        updateCollectorList(getOrderCollectorListRetBean.getData());
                    }
                });
    }

    /**
     * Builds fresh rows from the reply and replaces the adapter contents, so each search shows
     * only its own results.
     */
    private void updateInverterList(List<GetOrderInverterListRetBean.DataBean> inverterList) {
        List<OrderRelationDeviceBean> relationDeviceBeans = new ArrayList<>();
        if (inverterList != null && !inverterList.isEmpty()) {
            for (GetOrderInverterListRetBean.DataBean inverterBean : inverterList) {
                int type = StringUtil.getIntValue(inverterBean.getType(), -1);
                long plantId = StringUtil.getLongValue(inverterBean.getPlantId(), -1L);

                String id = "";
                String name = "";
                String sn = "";
                // Items whose type is not 1 keep an empty id and sn, so the check below drops
                // them.
                if (type == 1) {
                    id = inverterBean.getDeviceId();
                    name = inverterBean.getDeviceName();
                    sn = inverterBean.getSn();
                }

                // A blank name falls back to the type's display name, for example the inverter
                // label for type 1.
                if (name == null || name.equals("")) {
                    name = DeviceUtil.getDeviceTypeNameByType(type);
                }

                // For example, type "1", plantId "42", id "7" and sn "A1" with nothing chosen yet
                // becomes a row for plant "42"; a plantId of "0" or an id or sn already chosen
                // skips the item.
                if (id == null || id.equals("") || sn == null || sn.equals("") || plantId <= 0 || isNeedRemove(id, sn))
                    continue;

                relationDeviceBeans.add(new OrderRelationDeviceBean(0, "" + plantId, id, type, name, sn));
            }
        }

        // The no-data label shows whenever nothing survives filtering, even if the server returned
        // items.
        if (relationDeviceBeans.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
        }

        mAdapter.setDatas(relationDeviceBeans);
    }

    private void updateCollectorList(List<GetOrderCollectorListRetBean.DataBean> collectorList) {
        List<OrderRelationDeviceBean> relationDeviceBeans = new ArrayList<>();
        if (collectorList != null && !collectorList.isEmpty()) {
            for (GetOrderCollectorListRetBean.DataBean collectorBean : collectorList) {
                long plantId = StringUtil.getLongValue(collectorBean.getPlantId(), -1L);
                // The data logger serial serves as both id and sn, so one non-empty serial
                // satisfies both checks.
                String id = collectorBean.getDataloggerSn();
                String name = collectorBean.getDataloggerName();
                String sn = collectorBean.getDataloggerSn();
                if (name == null || name.equals("")) {
                    name = DeviceUtil.getDeviceTypeNameByType(99);
                }
                if (id == null || id.equals("") || sn == null || sn.equals("") || plantId <= 0 || isNeedRemove(id, sn))
                    continue;

                relationDeviceBeans.add(new OrderRelationDeviceBean(0, "" + plantId, id, 99, name, sn));
            }
        }

        if (relationDeviceBeans.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
        }

        mAdapter.setDatas(relationDeviceBeans);
    }

    private boolean isCanChoiceOtherDevice(String idOrSN) {
        // With no chosen devices, any pick is allowed.
        boolean can = true;

        if (deviceEntities == null || deviceEntities.isEmpty())
            return can;

        int count = 0;
        // Counts chosen devices whose plant id, as decimal text, equals the argument; a null
        // argument never matches. For example, "42" against plant ids 42, 42 and 7 gives a count
        // of 2, so the pick is allowed.
        for (OrderCreateBean.DeviceEntity deviceEntity : deviceEntities) {
            if (idOrSN != null && idOrSN.equals("" + deviceEntity.getPlantId())) {
                count++;
            }
        }

        if (count >= 5) {
            can = false;
        }

        return can;
    }

    // 过滤掉已选过的同款设备
    private boolean isNeedRemove(String id, String sn) {
        if (deviceEntities == null || deviceEntities.isEmpty())
            return false;

        // A device is hidden if either its id or its serial matches any chosen entity; both update
        // methods reject a null id or sn before calling this.
        for (OrderCreateBean.DeviceEntity deviceEntity : deviceEntities) {
            if (id.equals(deviceEntity.getDeviceSnOrId()) || sn.equals(deviceEntity.getSn())) {
                return true;
            }
        }

        return false;
    }

    @OnClick(R.id.lyPop)
    void showPop() {
        showPopPre();
    }

    private void showPopPre() {
        // Closes any open popup before building a new one, so repeated taps do not stack popups.
        if (mTypePop != null && mTypePop.isShowing()) {
            mTypePop.dismiss();
        }

        List<ListPopEntity> entities = new ArrayList<>();
        // Entry order is fixed (index 0 is type 1, index 1 is type 99) and must stay in step with
        // parseSelectedIndex.
        ListPopEntity pv1 = new ListPopEntity(DeviceUtil.getDeviceTypeNameByType(1), 1);
        ListPopEntity pv2 = new ListPopEntity(DeviceUtil.getDeviceTypeNameByType(99), 99);
        entities.add(pv1);
        entities.add(pv2);

        mTypePop = new DeviceTypePop(mPActivity, entities, selected,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        view.setSelected(true);
                        // Switching type only changes the label and the next search; the current
                        // results stay until the user searches again.
                        selected = position;

                        if (entities != null && entities.size() > position) {
                            tvPop.setText(entities.get(position).getText());
                            searchDeviceType = entities.get(position).getType();
                        }

                        mTypePop.dismiss();
                    }
                }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        mTypePop.showAsDropDown(lyPop, 0, 0);
    }

    private int parseSelectedIndex() {
        // Maps the type code to its popup row: 99 gives 1, and any other value gives 0.
        int result = 0;
        if (searchDeviceType == 99)
            result = 1;

        return result;
    }

    private void showInputMethod() {
        // Asks for the soft keyboard 200 ms after initView, from the Timer's own thread; the timer
        // runs only this one task.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(etSearch, 0);
            }
        }, 200);
    }

    private void handComplete(long plantId, int deviceType, String id, String name, String sn) {
        // Appends to the list received at start, creating one if the caller passed none, so the
        // caller gets back its earlier picks plus the new one; duplicates were already filtered
        // out when the rows were built.
        if (deviceEntities == null) {
            deviceEntities = new ArrayList<>();
        }

        deviceEntities.add(new OrderCreateBean.DeviceEntity(id, deviceType, name, plantId, sn));
        Intent intent = new Intent();
        // The cast holds because the list is either the one read from the bundle or the ArrayList
        // created above.
        intent.putParcelableArrayListExtra("deviceEntities", (ArrayList<? extends Parcelable>) deviceEntities);
        setResult(Activity.RESULT_OK, intent);
        ActivityUtils.finish_(mPActivity);
    }

    @OnClick(R.id.tvCancel)
    void onCancel() {
        handCancel();
    }

    private void handCancel() {
        // No device list is put into the intent on cancel.
        Intent intent = new Intent();
        setResult(Activity.RESULT_CANCELED, intent);
        ActivityUtils.finish_(mPActivity);
    }

    /**
     * Single-row-type list adapter that inflates every row from the given layout as an
     * LvDeviceItem.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<OrderRelationDeviceBean, OrderRelationDeviceSearchActivity> {
        public Adapter(Activity context) {
            super(context, LvDeviceItem.class, R.layout.ord_order_relation_lv_item_layout);
        }
    }

    static class LvDeviceItem extends AbsLvItemView<OrderRelationDeviceBean, OrderRelationDeviceSearchActivity> {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvAddr)
        TextView tvAddr;

        public LvDeviceItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends OrderRelationDeviceBean> list) {
            // The super call runs first; then the address line is always hidden, and the name line
            // shows the title and desc joined with no separator.
            super.updateUi(position, list);
            tvAddr.setVisibility(View.GONE);
            tvName.setText(StringUtil.formatStr(entity.getTitle()) + StringUtil.formatStr(entity.getDesc()));
        }
    }
}
