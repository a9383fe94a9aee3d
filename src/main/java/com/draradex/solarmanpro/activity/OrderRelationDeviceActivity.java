/*
 * Lets the user pick one device for an order in three list steps: a plant from those passed in,
 * then a device type (inverter 1 or collector 99), then a device the server returns for that plant
 * and type. actionType holds the current step, and each change of it goes through updateUI, which
 * shows the matching header rows and refills the one shared Adapter. Devices already chosen,
 * passed in as deviceEntities, are filtered out of server results and cap each plant at five.
 * Picking a device, or getting a non-empty result from the search screen, finishes with RESULT_OK
 * and the full device list; cancel finishes with RESULT_CANCELED.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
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
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsMultiTypeLvAdapter;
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

public class OrderRelationDeviceActivity extends AbstractActivity {

    /**
     * The steps run plant, type, device. List clicks move one step forward, while onBackKey and
     * the header rows move back.
     */
    private enum ActionType {

        CHOICE_PLANT,//选择电站列表
        CHOICE_TYPE,//选择设备类型
        CHOICE_DEVICE//选择设备列表

    }

    /**
     * lyStation, lyDeviceType and lyDeviceList are the step headers; updateUI shows them up to the
     * current step, and the first two are also click targets.
     */
    @BindView(R.id.lyDeviceList)
    LinearLayout lyDeviceList;
    @BindView(R.id.tvNoData)
    SubTextView tvNoData;
    @BindView(R.id.tvDeviceList)
    TextView tvDeviceList;
    @BindView(R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.lySearch)
    LinearLayout lySearch;
    @BindView(R.id.etSearch)
    SubTextView etSearch;
    @BindView(R.id.lyPop)
    LinearLayout lyPop;
    @BindView(R.id.tvPop)
    TextView tvPop;
    @BindView(R.id.lvRelation)
    ListView lvRelation;
    @BindView(R.id.lyStation)
    LinearLayout lyStation;
    @BindView(R.id.tvStation)
    TextView tvStation;
    @BindView(R.id.lyDeviceType)
    LinearLayout lyDeviceType;
    @BindView(R.id.tvDeviceType)
    TextView tvDeviceType;
    @BindView(R.id.lyIndexes)
    LinearLayout lyIndexes;

    /**
     * onItemClick, the header clicks and onBackKey change this, and each change is followed by
     * updateUI.
     */
    private ActionType actionType = ActionType.CHOICE_PLANT;//操作类型: 电站列表 / 设备类型 / 设备列表
    /**
     * Set by the click in the type step (1 or 99) and used by toSearch; updateUI resets it to 1 on
     * entering the plant or type step.
     */
    private int deviceType = 1;//设备类型 比如逆变器或采集器
    /**
     * Set only by the popup and read only by onSearch, so it is independent of deviceType.
     */
    private int searchDeviceType = 1;//搜索列表的设备类型
    /**
     * updateUI clears this on returning to the plant step.
     */
    private String plantId = "";//选中的电站id
    /**
     * Built by updatePlantList from every passed plant. It stays empty when no plants were passed,
     * and then onSearch does nothing.
     */
    private String plantIds = "";//带逗号的id
    private List<OrderCreateBean.PlantEntity> plantEntities;//已经添加的电站集合
    /**
     * Received from the caller and returned as the result with the new device appended. Also
     * drives the five-per-plant cap and the duplicate filter.
     */
    private List<OrderCreateBean.DeviceEntity> deviceEntities;//已经添加的设备集合
    private Adapter mAdapter;

    private DeviceTypePop mTypePop;
    /**
     * Popup position picked last; it is handed to DeviceTypePop on each opening.
     */
    private int selected = 0;

    /**
     * Both lists are cast to ArrayList, so callers must pass ArrayList instances (or null) or the
     * cast throws ClassCastException. 29 is the request code the caller receives in its
     * onActivityResult.
     */
    public static void startFrom(Activity activity, List<OrderCreateBean.PlantEntity> plantEntities, List<OrderCreateBean.DeviceEntity> deviceEntities) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("plantEntities", (ArrayList<? extends Parcelable>) plantEntities);
        bundle.putParcelableArrayList("deviceEntities", (ArrayList<? extends Parcelable>) deviceEntities);
        ActivityUtils.startActivityForResult_(activity, OrderRelationDeviceActivity.class, bundle, 29);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ord_order_relation_device_activity);
        ButterKnife.bind(this);

        // Extras are read back under the keys startFrom wrote. Either list may be null, and later
        // code treats null as empty.
        Bundle bundle = getIntent().getExtras();
        plantEntities = bundle.getParcelableArrayList("plantEntities");
        deviceEntities = bundle.getParcelableArrayList("deviceEntities");
        initView();
    }

    /**
     * The adapter must exist before the first updateUI, which fills it with the plant list.
     */
    private void initView() {
        mAdapter = new Adapter(this);
        lvRelation.setAdapter(mAdapter);

        lvRelation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mAdapter == null) {
                    return;
                }
                // Rows are OrderRelationDeviceBean in every step, so the cast holds whatever the
                // list shows.
                OrderRelationDeviceBean bean = (OrderRelationDeviceBean) mAdapter.getItem(position);
                if (actionType == null || bean == null) {
                    return;
                }
                if (actionType == ActionType.CHOICE_PLANT) {//如果是在电站列表; 则保存并转到类型列表
                    // plantId is stored before the step changes, because updateUI keeps it in the
                    // type step but clears it in the plant step.
                    plantId = bean.getPlantId();
                    // With five chosen devices already on this plant, the step stays put and a
                    // toast shows the limit, formatted with 5.
                    boolean canChoiceOtherDevice = isCanChoiceOtherDevice(plantId);
                    if (canChoiceOtherDevice) {
                        actionType = ActionType.CHOICE_TYPE;
                        updateUI();
                    } else {
                        ToastUtil.showViewToastShort(mAppContext, String.format(getResources().getString(R.string.ord_order_relation_device_activity_8), 5), -1);
                    }
                } else if (actionType == ActionType.CHOICE_TYPE) {//如果是在类型列表; 则保存设备类型转到设备列表
                    // Type rows carry 1 or 99 from updateDeviceTypeList.
                    deviceType = bean.getType();
                    actionType = ActionType.CHOICE_DEVICE;
                    updateUI();
                } else if (actionType == ActionType.CHOICE_DEVICE) {//如果是在设备列表; 则完成选择
                    // Rows without a device key are ignored.
                    if (bean.getDeviceKey() == null || bean.getDeviceKey().equals("")) {
                        return;
                    }
                    // If the row's plant id reads as negative (-1 is the default passed here), the
                    // selected plantId is used instead.
                    long beanPId = StringUtil.getLongValue(bean.getPlantId(), -1);
                    long tempPId = StringUtil.getLongValue(plantId, -1);
                    // The bean title is the device's name and desc its serial number.
                    handComplete(beanPId < 0 ? tempPId : beanPId
                            , bean.getType(), bean.getDeviceKey(), bean.getTitle(), bean.getDesc());
                }
            }
        });

        updateUI();
    }

    /**
     * Does nothing for an empty plantId or for a type other than 1 (inverters) or 99 (collectors).
     * updateUI has already emptied the list, so it simply stays blank.
     */
    private void toSearch(String plantId, int deviceType, String key) {
        if (plantId == null || plantId.equals("")) {
            return;
        }
        if (deviceType == 1) {//搜索逆变器
            doGetInverterList(plantId, deviceType, key);
        } else if (deviceType == 99) {//搜索采集器
            doGetCollectorList(plantId, deviceType, key);
        }
    }

    private void doGetInverterList(String plantId, int deviceType, String key) {
        // The request answers asynchronously; a null response or null data leaves the emptied list
        // as it was.
        OrderServiceImpl.searchOrderInverterList(plantId, deviceType, key, mPActivity).subscribe(new CommonSubscriber<GetOrderInverterListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(GetOrderInverterListRetBean retBean) {
                if (retBean == null || retBean.getData() == null) {
                    return;
                }
                List<GetOrderInverterListRetBean.DataBean> inverterList = retBean.getData();
                updateInverterList(inverterList);
            }
        });
    }

    private void doGetCollectorList(String plantId, int deviceType, String key) {
        // Same flow as doGetInverterList, but for collectors, feeding updateCollectorList.
        OrderServiceImpl.searchOrderCollectorList(plantId, deviceType, key, mPActivity).subscribe(new CommonSubscriber<GetOrderCollectorListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(GetOrderCollectorListRetBean retBean) {
                if (retBean == null || retBean.getData() == null) {
                    return;
                }
                List<GetOrderCollectorListRetBean.DataBean> collectorList = retBean.getData();
                updateCollectorList(collectorList);
            }
        });
    }

    /**
     * Each branch hides tvNoData first. The plant and type steps refill the list at once, while
     * the device step empties it and waits for the search response.
     */
    private void updateUI() {
        switch (actionType) {
            case CHOICE_PLANT://选电站，隐藏类型和设备索引
                tvNoData.setVisibility(View.GONE);
                lyIndexes.setVisibility(View.VISIBLE);
                lyStation.setVisibility(View.VISIBLE);
                lyDeviceType.setVisibility(View.GONE);
                lyDeviceList.setVisibility(View.GONE);
                // Because of these resets, the type and plant chosen earlier are forgotten when
                // the user goes back to this step.
                deviceType = 1;
                plantId = "";
                updatePlantList();
                break;
            case CHOICE_TYPE://选类型，显示类型索引，隐藏设备索引
                tvNoData.setVisibility(View.GONE);
                lyIndexes.setVisibility(View.VISIBLE);
                lyStation.setVisibility(View.VISIBLE);
                lyDeviceType.setVisibility(View.VISIBLE);
                lyDeviceList.setVisibility(View.GONE);
                deviceType = 1;
                updateDeviceTypeList();
                break;
            case CHOICE_DEVICE://选设备，显示全部索引并搜索设备
                tvNoData.setVisibility(View.GONE);
                // Clears the type rows so the list stays empty until the device request answers.
                mAdapter.setDatas(new ArrayList<OrderRelationDeviceBean>());
                lyIndexes.setVisibility(View.VISIBLE);
                lyStation.setVisibility(View.VISIBLE);
                lyDeviceType.setVisibility(View.VISIBLE);
                lyDeviceList.setVisibility(View.VISIBLE);
                toSearch(plantId, deviceType, "");
                break;
        }
    }

    //更新电站列表
    private void updatePlantList() {
        // Each plant becomes a row with its name as title and its address as desc. The leading 1
        // lines up with the plant case in Adapter.onCreateItemView.
        List<OrderRelationDeviceBean> list = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        if (plantEntities != null && !plantEntities.isEmpty()) {
            for (OrderCreateBean.PlantEntity plantEntity : plantEntities) {
                OrderRelationDeviceBean bean = new OrderRelationDeviceBean(1, "" + plantEntity.getPlantId(), "", 0, plantEntity.getPlantName(), plantEntity.getPlantAddr());
                list.add(bean);
                sb.append(plantEntity.getPlantId() + ",");
            }
            // Drops the trailing comma: for example, plants 12 and 34 build "12,34," and keep
            // "12,34".
            plantIds = sb.toString();
            if (plantIds.endsWith(",")) {
                plantIds = plantIds.substring(0, plantIds.length() - 1);
            }
        }

        //加载空布局
        if (list.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
        }

        mAdapter.setDatas(list);
    }

    //更新分类列表
    private void updateDeviceTypeList() {
        List<OrderRelationDeviceBean> list = new ArrayList<>();
        // Both type rows carry the selected plantId; the 1 and 99 here become deviceType on click.
        OrderRelationDeviceBean deviceTypeInverter = new OrderRelationDeviceBean(2, plantId, "", 1, DeviceUtil.getDeviceTypeNameByType(1), "");
        OrderRelationDeviceBean deviceTypeCollector = new OrderRelationDeviceBean(2, plantId, "", 99, DeviceUtil.getDeviceTypeNameByType(99), "");
        list.add(deviceTypeInverter);
        list.add(deviceTypeCollector);

        mAdapter.setDatas(list);
    }

    //更新逆变器列表
    private void updateInverterList(List<GetOrderInverterListRetBean.DataBean> inverterList) {
        List<OrderRelationDeviceBean> list = new ArrayList<>();
        if (inverterList != null && !inverterList.isEmpty()) {
            for (GetOrderInverterListRetBean.DataBean dataBean : inverterList) {
                String deviceId = "";
                String sn = "";
                String deviceName = "";
                // -1 marks a type that could not be read. In the device step it falls back to the
                // chosen deviceType, and plantId likewise falls back to the selected plant.
                int type = StringUtil.getIntValue(dataBean.getType(), -1);
                long plantId = StringUtil.getLongValue(dataBean.getPlantId(), -1);
                if (actionType == ActionType.CHOICE_DEVICE) {//给定设备所在电站id、类型
                    type = type < 0 ? deviceType : type;//给定类型为逆变器
                    plantId = plantId < 0 ? StringUtil.getLongValue(this.plantId) : plantId;
                }

                // Only type-1 rows copy id, name and serial number. Any other type keeps empty
                // strings and is dropped by the key check below.
                if (type == 1) {
                    deviceId = dataBean.getDeviceId();//接口返回
                    deviceName = dataBean.getDeviceName();//接口返回
                    sn = dataBean.getSn();//接口返回
                }
                // Without a device name, the title is the type name.
                String title = (deviceName == null || deviceName.equals("")) ? DeviceUtil.getDeviceTypeNameByType(type) : deviceName;
                //若设备key为空
                if (deviceId == null || deviceId.equals("") || sn == null || sn.equals("") || plantId <= 0) {
                    // Rows lacking an id or serial number, or without a positive plant id, are
                    // skipped.
                    continue;
                }
                //该设备是需要被去重的
                if (isNeedRemove(deviceId, sn)) {
                    // Already-chosen devices are left out, so the same device cannot be picked
                    // twice from this list.
                    continue;
                }
                // The leading 3 lines up with the device case in the Adapter; the serial number
                // goes in as desc.
                OrderRelationDeviceBean bean = new OrderRelationDeviceBean(3, "" + plantId, deviceId, type, title, sn);
                list.add(bean);
            }
        }
        //加载空布局
        if (list.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
        }
        mAdapter.setDatas(list);
    }

    //更新采集器列表
    private void updateCollectorList(List<GetOrderCollectorListRetBean.DataBean> collectorList) {
        List<OrderRelationDeviceBean> list = new ArrayList<>();
        if (collectorList != null && !collectorList.isEmpty()) {
            for (GetOrderCollectorListRetBean.DataBean dataBean : collectorList) {
                String deviceId = "";
                String sn = "";
                String deviceName = "";
                // Collector rows have no type field, so the type is always 99.
                long plantId = StringUtil.getLongValue(dataBean.getPlantId(), -1);
                if (actionType == ActionType.CHOICE_DEVICE) {//给定设备所在电站id、类型
                    plantId = plantId < 0 ? StringUtil.getLongValue(this.plantId) : plantId;
                }

                // The datalogger serial number serves as both device id and sn, so isNeedRemove
                // can match it either way.
                deviceId = dataBean.getDataloggerSn();//设备sn==设备id
                sn = dataBean.getDataloggerSn();//接口返回
                deviceName = dataBean.getDataloggerName();//接口返回
                String title = (deviceName == null || deviceName.equals("")) ? DeviceUtil.getDeviceTypeNameByType(99) : deviceName;
                //若设备key为空
                if (deviceId == null || deviceId.equals("") || sn == null || sn.equals("") || plantId <= 0) {
                    continue;
                }
                //该设备是需要被去重的
                if (isNeedRemove(deviceId, sn)) {
                    continue;
                }
                OrderRelationDeviceBean bean = new OrderRelationDeviceBean(3, "" + plantId, deviceId, 99, title, sn);
                list.add(bean);
            }
        }
        //加载空布局
        if (list.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
        }

        mAdapter.setDatas(list);
    }


    private void showPopPre() {
        // The popup is rebuilt on each call, so any open one is closed first.
        if (mTypePop != null && mTypePop.isShowing()) {
            mTypePop.dismiss();
        }

        final List<ListPopEntity> entities = new ArrayList<>();
        ListPopEntity addEntity = new ListPopEntity(DeviceUtil.getDeviceTypeNameByType(1), 1);
        ListPopEntity otherEntity = new ListPopEntity(DeviceUtil.getDeviceTypeNameByType(99), 99);
        entities.add(addEntity);
        entities.add(otherEntity);

        // selected is passed in so the popup receives the last choice.
        mTypePop = new DeviceTypePop(mPActivity, entities, selected, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                view.setSelected(true);
                selected = position;

                // A pick changes only the label and searchDeviceType; the list on screen is not
                // reloaded.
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

    //该电站下还能否选择其他设备
    private boolean isCanChoiceOtherDevice(String plantId) {
        // With no chosen devices, no plant is full.
        if (deviceEntities == null || deviceEntities.isEmpty()) {
            return true;
        }
        int count = 0;
        for (OrderCreateBean.DeviceEntity deviceEntity : deviceEntities) {
            // Compares as strings: for example, plantId "12" matches an entity whose getPlantId is
            // 12. Five matches make the result false.
            if (plantId != null && plantId.equals("" + deviceEntity.getPlantId())) {
                count++;
            }
        }
        return count < 5;
    }

    //该设备是否存在于已选列表
    private boolean isNeedRemove(String deviceIdOfdevSn, String sn) {
        // Returns true when either the id or the sn equals a chosen device's value. Callers pass
        // non-empty values, so equals is called on a non-null string.
        if (deviceEntities == null || deviceEntities.isEmpty()) {
            return false;
        }
        for (OrderCreateBean.DeviceEntity deviceEntity : deviceEntities) {
            if (deviceIdOfdevSn.equals(deviceEntity.getDeviceSnOrId()) || sn.equals(deviceEntity.getSn())) {
                return true;
            }
        }
        return false;
    }

    //选择下相关电站
    @OnClick(R.id.lyStation)
    void onStation() {
        actionType = ActionType.CHOICE_PLANT;
        updateUI();
    }

    //选择下相关设备
    @OnClick(R.id.lyDeviceType)
    void onDeviceType() {
        actionType = ActionType.CHOICE_TYPE;
        updateUI();
    }

    @OnClick(R.id.lyPop)
    void showPop() {
        showPopPre();
    }

    @OnClick(R.id.lySearch)
    void onSearch() {
        // plantIds is built only by updatePlantList, so search needs at least one passed plant.
        if (plantIds == null || plantIds.equals("")) {
            return;
        }

        // An empty list is sent instead of null, so the search screen always gets a list.
        if (deviceEntities == null) {
            deviceEntities = new ArrayList<>();
        }
        OrderRelationDeviceSearchActivity.startFrom(mPActivity, plantIds, searchDeviceType, deviceEntities);
    }

    //完成选择 单个添加
    private void handComplete(long plantIdStr, int deviceType, String deviceSnOrId, String deviceName, String sn) {
        // Appends to the list received from the caller (or to a new one), so the result holds
        // every earlier device plus this one.
        if (deviceEntities == null) {
            deviceEntities = new ArrayList<>();
        }
        OrderCreateBean.DeviceEntity deviceEntity = new OrderCreateBean.DeviceEntity(deviceSnOrId, deviceType, deviceName, plantIdStr, sn);
        deviceEntities.add(deviceEntity);
        handComplete(deviceEntities);
    }

    //完成选择 合并添加
    private void handComplete(List<OrderCreateBean.DeviceEntity> deviceEntities) {
        Intent data = new Intent();
        // The cast holds because the list comes from getParcelableArrayList or new ArrayList.
        data.putParcelableArrayListExtra("deviceEntities", (ArrayList<? extends Parcelable>) deviceEntities);

        setResult(RESULT_OK, data);
        ActivityUtils.finish_(mPActivity);
    }

    private void handCancel() {
        Intent data = new Intent();
        // An empty intent goes back with the cancel code.
        setResult(RESULT_CANCELED, data);
        ActivityUtils.finish_(mPActivity);
    }

    @Override
    public void onBackKey() {
        // Each back press steps back one level; only from the plant step does it finish the
        // screen.
        if (actionType == ActionType.CHOICE_DEVICE) {
            onDeviceType();
        } else if (actionType == ActionType.CHOICE_TYPE) {
            onStation();
        } else if (actionType == ActionType.CHOICE_PLANT) {
            handCancel();
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        // Unlike the back key, the header back button cancels from any step.
        handCancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 30 with a non-empty list is handled. That list
        // is returned as is, in place of this screen's deviceEntities, and an empty list keeps the
        // screen open.
        if (requestCode == 30 && resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            List<OrderCreateBean.DeviceEntity> deviceEntities = bundle.getParcelableArrayList("deviceEntities");
            if (deviceEntities != null && !deviceEntities.isEmpty()) {
                handComplete(deviceEntities);
            }
        }
    }

    /**
     * Plant row: shows the title as name and shows the address line.
     */
    static class LvPlantItem extends AbsLvItemView<OrderRelationDeviceBean, OrderRelationDeviceActivity> {

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tvAddr)
        TextView tvAddr;

        public LvPlantItem(Context context, int itemViewResourceId) {
            super(context, itemViewResourceId);
        }

        @Override
        public void updateUi(int position, List<? extends OrderRelationDeviceBean> datas) {
            super.updateUi(position, datas);
            tvAddr.setVisibility(View.VISIBLE);
            tvAddr.setText(StringUtil.formatStr(entity.getDesc()));
            tvName.setText(StringUtil.formatStr(entity.getTitle()));
        }
    }

    /**
     * Type row: shows the name only and hides the address line.
     */
    static class LvDeviceTypeItem extends AbsLvItemView<OrderRelationDeviceBean, OrderRelationDeviceActivity> {

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tvAddr)
        TextView tvAddr;

        public LvDeviceTypeItem(Context context, int itemViewResourceId) {
            super(context, itemViewResourceId);
        }

        @Override
        public void updateUi(int position, List<? extends OrderRelationDeviceBean> datas) {
            super.updateUi(position, datas);
            tvAddr.setVisibility(View.GONE);
            tvName.setText(StringUtil.formatStr(entity.getTitle()));
        }
    }

    /**
     * Device row: hides the address line and joins title and serial number into one text with no
     * separator.
     */
    static class LvDeviceItem extends AbsLvItemView<OrderRelationDeviceBean, OrderRelationDeviceActivity> {

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tvAddr)
        TextView tvAddr;

        public LvDeviceItem(Context context, int itemViewResourceId) {
            super(context, itemViewResourceId);
        }

        @Override
        public void updateUi(int position, List<? extends OrderRelationDeviceBean> datas) {
            super.updateUi(position, datas);
            tvAddr.setVisibility(View.GONE);
            tvName.setText(StringUtil.formatStr(entity.getTitle()) + entity.getDesc());
        }
    }

    /**
     * Builds one of three row views by view type, all from the same item layout.
     */
    public class Adapter extends AbsMultiTypeLvAdapter<OrderRelationDeviceBean, OrderRelationDeviceActivity> {

        public Adapter(Activity pActivity) {
            super(pActivity);
        }

        @Override
        protected int onGetTypeCount() {
            // A count of 4 covers view type values 0 to 3; only 1, 2 and 3 get a view below.
            return 4;
        }

        @Override
        protected AbsLvItemView<OrderRelationDeviceBean, OrderRelationDeviceActivity> onCreateItemView
                (int viewType) {
            AbsLvItemView<OrderRelationDeviceBean, OrderRelationDeviceActivity> itemView = null;
            switch (viewType) {
                case 1://电站列表
                    itemView = AbsLvItemView.build(getPActivity(), LvPlantItem.class,
                            R.layout.ord_order_relation_lv_item_layout);
                    break;
                case 2://分类列表
                    itemView = AbsLvItemView.build(getPActivity(), LvDeviceTypeItem.class,
                            R.layout.ord_order_relation_lv_item_layout);
                    break;
                case 3://设备列表
                    itemView = AbsLvItemView.build(getPActivity(), LvDeviceItem.class,
                            R.layout.ord_order_relation_lv_item_layout);
                    break;
            }
            // Any other view type returns null.
            return itemView;
        }
    }

}
