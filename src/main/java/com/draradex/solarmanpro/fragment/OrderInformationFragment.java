/*
 * Shows the information tab of an order's detail screen: it loads one order by id through
 * OrderServiceImpl, keeps the response in orderInfoRetBean, and fills the header fields, the start
 * and end times and, for type 1 orders, the plant, device and alarm lists. Loading runs through
 * the pull-to-refresh scroll view, whose listener calls doGet; gotoRefresh and onUpdate start it,
 * and updateUI also pushes status, type and times to the host activity. The stored response drives
 * the bottom bar too: updateBottom and onEdit compare the current user id with the initiator and
 * handler ids, and onEdit converts the response into an OrderCreateBean for the edit screen.
 * Deleting asks for confirmation first, then posts a DeleteOrderEvent and finishes the activity.
 */
package com.draradex.solarmanpro.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ginlong.pro.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.solarmanpro.activity.CollectorDetailActivity;
import com.draradex.solarmanpro.activity.InverterDetailNewActivity;
import com.draradex.solarmanpro.activity.OrderDetailActivity;
import com.draradex.solarmanpro.activity.OrderEditActivity;
import com.draradex.solarmanpro.activity.PlantLocationActivity;
import com.draradex.solarmanpro.activity.PlantMainActivity;
import com.draradex.solarmanpro.activity.WarningDetailActivity;
import com.draradex.solarmanpro.adapter.OrderInfoListAdapter;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.order.OrderCreateBean;
import com.draradex.solarmanpro.bean.order.OrderInfoItemEntity;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.solarmanpro.event.DeleteOrderEvent;
import com.draradex.solarmanpro.event.EditOrderEvent;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.OrderServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetOrderInfoRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantInfoRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.OrderUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * @desc 功能描述: 订单详情-订单信息
 */
public class OrderInformationFragment extends AbstractFragment<OrderDetailActivity> {

    /**
     * Views from here down are injected by ButterKnife.bind in onCreateView, so they are only
     * usable after that call and must not be touched from code that can run earlier.
     */
    @BindView(R.id.ly_title)
    LinearLayout lyTitle;

    @BindView(R.id.ly_processing)
    LinearLayout lyProcessing;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_creator)
    TextView tvCreator;
    @BindView(R.id.tv_process)
    TextView tvProcess;
    @BindView(R.id.tv_grade)
    TextView tvGrade;

    @BindView(R.id.ly_grade)
    LinearLayout lyGrade;
    @BindView(R.id.ly_start_date)
    LinearLayout lyStartDate;
    @BindView(R.id.ly_end_date)
    LinearLayout lyEndDate;
    @BindView(R.id.ly_type)
    LinearLayout lyType;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;

    /**
     * Container for the plant, device and alarm sections; updateUI shows it only when the order
     * type is 1 and hides it for every other type.
     */
    @BindView(R.id.ly_operate)
    LinearLayout lyOperate;

    @BindView(R.id.ly_station)
    LinearLayout lyStation;

    @BindView(R.id.ly_device)
    LinearLayout lyDevice;

    @BindView(R.id.ly_warning)
    LinearLayout lyWarning;

    @BindView(R.id.ly_station_list)
    LinearLayout lyStationList;

    @BindView(R.id.ly_device_list)
    LinearLayout lyDeviceList;

    @BindView(R.id.ly_warning_list)
    LinearLayout lyWarningList;

    @BindView(R.id.lv_station)
    ListViewForScrollView lvStation;
    @BindView(R.id.lv_device)
    ListViewForScrollView lvDevice;
    @BindView(R.id.lv_warning)
    ListViewForScrollView lvWarning;

    /**
     * Bottom action bar holding the delete and edit buttons; its visibility and that of both
     * buttons are set only by updateBottom.
     */
    @BindView(R.id.ly_bottom_2)
    LinearLayout lyBottom2;

    @BindView(R.id.tv_delete)
    SubTextView tvDelete;
    @BindView(R.id.tv_edit)
    SubTextView tvEdit;

    @BindView(R.id.ly_create)
    LinearLayout lyCreate;

    /**
     * Pull-to-refresh scroll view; its refresh listener is the only caller of doGet, so every
     * reload of this tab passes through it.
     */
    @BindView(R.id.scrollview)
    SubScrollView mScrollview;

    /**
     * The three adapters stay null until the first type 1 response reaches the matching update
     * method, and each is replaced on every reload. The item click listeners check for null
     * because a row can be tapped before any data has arrived.
     */
    private OrderInfoListAdapter plantAdapter;
    private OrderInfoListAdapter deviceAdapter;
    private OrderInfoListAdapter alarmAdapter;

    /**
     * Last response accepted by doGet. It is shared by updateUI, the list builders and onEdit, and
     * onUpdate uses a null value here to decide that nothing has been loaded yet.
     */
    private GetOrderInfoRetBean orderInfoRetBean;

    /**
     * Starts at -1 and is replaced in initView with the id read from the host activity;
     * updateBottom and onEdit compare it with the order's initiator and handler ids to decide what
     * the user may do.
     */
    private long userId = -1L;
    private String orderId;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to come before initView, because initView registers listeners on the bound
        // views. No request is sent here; the first load is started later through onUpdate or
        // gotoRefresh.
        View contentView = inflater.inflate(R.layout.ord_order_info_fragment, container, false);
        ButterKnife.bind(this, contentView);
        initView();
        return contentView;
    }

    private void initView() {
        // Both ids are read once, when the view is created, so a later change in the activity is
        // not picked up until the view is rebuilt.
        orderId = mPActivity.getOrderId();
        userId = mPActivity.getUserId_2();

        // Every refresh, whether pulled by the user or started by gotoRefresh, reaches the server
        // through this listener.
        mScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RefreshInnerNestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                doGet();
            }
        });

        //点击条目
        lvStation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows with no id are ignored. A row whose status parses to 1 only shows a tip and
                // opens nothing; any other status opens the plant screen with the id converted to
                // a long.
                if (plantAdapter == null) {
                    return;
                }

                OrderInfoItemEntity entity = plantAdapter.getItem(position);
                if (entity == null || entity.getId() == null || entity.getId().equals("")) {
                    return;
                }

                if (StringUtil.getIntValue(entity.getStatus()) == 1) {
                    ToastUtil.showViewToastShort(mAppContext,
                            getResources().getString(R.string.ord_order_info_tips_1), -1);
                } else {
                    //跳转电站详情
                    PlantMainActivity.startFrom(mPActivity, StringUtil.getLongValue(entity.getId()));
                }
            }
        });
        lvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (deviceAdapter == null) {
                    return;
                }

                // Only device types 99 and 1 open a screen. Collectors go to the collector detail
                // and type 1 devices to the inverter detail; a row of any other type does nothing
                // when tapped. For collectors the id is the serial number, as set in
                // updateDeviceList.
                OrderInfoItemEntity entity = deviceAdapter.getItem(position);
                if (entity == null || entity.getId() == null || entity.getId().equals("")) {
                    return;
                }

                if (StringUtil.getIntValue(entity.getStatus()) == 1) {
                    ToastUtil.showViewToastShort(mAppContext,
                            getResources().getString(R.string.ord_order_info_tips_2), -1);
                } else {
                    //跳转设备详情
                    int type = entity.getType();
                    if (type == 99) {
                        //进入采集器详情
                        CollectorDetailActivity.startFrom(mPActivity, entity.getId(), entity.getText());
                    } else if (type == 1) {
                        InverterDetailNewActivity.startFrom(mPActivity, entity.getId(), entity.getText());
                    }
                }
            }
        });
        lvWarning.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (alarmAdapter == null) {
                    return;
                }

                // Alarm rows use the same status 1 check as the other lists. Only device types 99
                // and 1 open the warning detail, which receives the alarm id together with the
                // type.
                OrderInfoItemEntity entity = alarmAdapter.getItem(position);
                if (entity == null || entity.getId() == null || entity.getId().equals("")) {
                    return;
                }

                if (StringUtil.getIntValue(entity.getStatus()) == 1) {
                    ToastUtil.showViewToastShort(mAppContext,
                            getResources().getString(R.string.ord_order_info_tips_3), -1);
                } else {
                    int type = entity.getType();
                    if (type == 99 || type == 1) {
                        WarningDetailActivity.startFrom(mPActivity, entity.getId(), entity.getType());
                    }
                }
            }
        });
    }

    private void doGet() {
        // With no order id no request is sent and onRefreshComplete is never called, so a refresh
        // started for an empty id is not ended by this method.
        if (orderId == null || orderId.equals("")) {
            return;
        }

        // Only a response accepted by CommonSubscriber reaches onRightReturn. The spinner is
        // stopped in onFinish instead, so stopping it does not depend on the response being
        // accepted.
        OrderServiceImpl.getOrderInfo(orderId, mPActivity)
                .subscribe(new CommonSubscriber<GetOrderInfoRetBean>(mPActivity){
                    @Override
                    protected void onRightReturn(GetOrderInfoRetBean sampleRetBean) {
                        orderInfoRetBean = sampleRetBean;
                        updateUI();
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        mScrollview.onRefreshComplete();
                    }
                });
    }

    private void updateUI() {
        // A response without data leaves every view as it was, including values from an earlier
        // load.
        if (orderInfoRetBean == null || orderInfoRetBean.getData() == null) {
            return;
        }

        GetOrderInfoRetBean.DataBean entity = orderInfoRetBean.getData();

        tvName.setText(StringUtil.formatStr(entity.getTitle()));
        // Type and priority are passed to OrderUtil as ints, which turns them into display text;
        // the raw strings are never shown.
        tvType.setText(OrderUtil.getOrderTypeTitleStrByType(mAppContext,
                StringUtil.getIntValue(entity.getType())));
        tvCreator.setText(StringUtil.formatStr(entity.getInitiatorName()));
        tvProcess.setText(StringUtil.formatStr(entity.getHandleName()));
        tvGrade.setText(OrderUtil.getOrderGradeDescStrByGrade(mAppContext,
                StringUtil.getIntValue(entity.getPriority())));

        // The server sends times in GMT in the first pattern. They are shown in the device's
        // default time zone in the shorter pattern, for example 10:00:00 GMT becomes 18:00 on a
        // device set to GMT+8, with the seconds dropped.
        String originDateTime = "yyyy-MM-dd HH:mm:ss";
        String originDateTimeZone = "GMT+0";
        String resultDateTime = "yyyy/MM/dd HH:mm";
        String oriTimeStr = entity.getEndTime();
        tvEndDate.setText(DateTimeUtil.changeStringFormat(oriTimeStr, originDateTime,
                TimeZone.getTimeZone(originDateTimeZone), resultDateTime, TimeZone.getDefault()));

        // The plan start row is shown only when the status is not 1 and the value contains a dash,
        // as a formatted date would. An empty or unformatted value hides the row instead of
        // passing it to the converter.
        if (StringUtil.getIntValue(entity.getStatus()) != 1 && entity.getPlanStartTime() != null &&
                entity.getPlanStartTime().contains("-")) {
            //订单状态不是草稿，并且开始时间不为空
            oriTimeStr = entity.getPlanStartTime();
            tvStartDate.setText(DateTimeUtil.changeStringFormat(oriTimeStr, originDateTime,
                    TimeZone.getTimeZone(originDateTimeZone), resultDateTime, TimeZone.getDefault()));
            lyStartDate.setVisibility(View.VISIBLE);
        } else {
            lyStartDate.setVisibility(View.GONE);
        }

        // The host activity receives status, type and times from here, so its own display only
        // changes after this fragment has loaded the order.
        mPActivity.updateUI(StringUtil.getIntValue(entity.getStatus()),
                StringUtil.getIntValue(entity.getType()),
                entity.getStatusTime(), entity.getEndTime(), entity.getRealEndTime(), entity.getTitle());
        mPActivity.updateMore(StringUtil.getIntValue(entity.getStatus()),
                StringUtil.getIntValue(entity.getType()), entity.getInitiator(), entity.getHandleUid());
        // Status, type and both user ids are passed on as they are; updateBottom decides which
        // buttons to show from the status and the user's role.
        updateBottom(StringUtil.getIntValue(entity.getStatus()),
                StringUtil.getIntValue(entity.getType()), entity.getInitiator(), entity.getHandleUid());

        int type = StringUtil.getIntValue(entity.getType());
        mPActivity.setOrderType(type);
        // For non type 1 orders the lists and adapters are not rebuilt; the section is only
        // hidden, so stale rows from a previous type 1 load stay in their adapters.
        if (type == 1) {
            lyOperate.setVisibility(View.VISIBLE);
            updatePlantList();
            updateDeviceList();
            updateAlarmList();
        } else {
            lyOperate.setVisibility(View.GONE);
        }
    }

    private void updatePlantList() {
        // An empty or missing plant list hides the section and returns before plantAdapter is
        // replaced, so the adapter from an earlier load remains set on the list.
        if (orderInfoRetBean == null || orderInfoRetBean.getData() == null
                || orderInfoRetBean.getData().getPlantList() == null
                || orderInfoRetBean.getData().getPlantList().isEmpty()) {
            lyStationList.setVisibility(View.GONE);
            return;
        }

        List<GetOrderInfoRetBean.DataBean.PlantListBean> beans =
                orderInfoRetBean.getData().getPlantList();
        List<OrderInfoItemEntity> list = new ArrayList<>();
        for (GetOrderInfoRetBean.DataBean.PlantListBean item : beans) {
            // Plant rows get type -1, and the plant id is used both as the plant id and as the row
            // id, which the row click converts to a long to open the plant screen.
            OrderInfoItemEntity entity = new OrderInfoItemEntity(-1,
                    item.getPlantId(),
                    item.getPlantId(),
                    item.getPlantName(),
                    item.getAddress(),
                    item.getPlantStatus(),
                    item.getPhone(),
                    item.getLat(),
                    item.getLon());
            list.add(entity);
        }

        // Cannot be empty at this point, since every plant in the non-empty source list adds one
        // row; the check keeps the visibility rule the same as in the other lists.
        if (list.isEmpty()) {
            lyStationList.setVisibility(View.GONE);
        } else {
            lyStationList.setVisibility(View.VISIBLE);
        }

        // This adapter gets a click listener for the navigate and call actions inside each row.
        // The device and alarm adapters get null and only respond to whole-row taps.
        plantAdapter = new OrderInfoListAdapter(mAppContext, list,
                new OrderInfoListAdapter.OnClickItemListener() {
                    @Override
                    public void OnClick(int position, int type) {
                        // The position comes from the adapter, so the row is read again here to
                        // make sure it still exists before any action uses it.
                        if (plantAdapter == null || plantAdapter.getItem(position) == null) {
                            return;
                        }

                        if (type == 1) {
                            //导航
                            toNav(getPlantInfoRetBean(plantAdapter.getItem(position)));
                        } else if (type == 2) {
                            //拨打电话
                            toPhone(plantAdapter.getItem(position).getPhone());
                        }
                    }
                });
        lvStation.setAdapter(plantAdapter);
    }

    private void updateDeviceList() {
        if (orderInfoRetBean == null || orderInfoRetBean.getData() == null
                || orderInfoRetBean.getData().getDeviceList() == null
                || orderInfoRetBean.getData().getDeviceList().isEmpty()) {
            lyDeviceList.setVisibility(View.GONE);
            return;
        }

        List<GetOrderInfoRetBean.DataBean.DeviceListBean> beans =
                orderInfoRetBean.getData().getDeviceList();
        List<OrderInfoItemEntity> list = new ArrayList<>();
        for (GetOrderInfoRetBean.DataBean.DeviceListBean item : beans) {
            // Only device types 1 and 99 become rows; other types are dropped, so a non-empty
            // source list can still give an empty list and hide the section.
            int type = StringUtil.getIntValue(item.getDeviceType());
            if (type == 1) {
                // The display name falls back to the generic type name from DeviceUtil, and the
                // serial number is appended to it for the first text field. For example a device
                // with no name and serial S1 gets the type name followed by S1.
                String name = StringUtil.formatStr(item.getDeviceName(),
                        DeviceUtil.getDeviceTypeNameByType(type));
                //1、逆变器
                OrderInfoItemEntity entity = new OrderInfoItemEntity(type,
                        item.getPlantId(),
                        item.getDeviceId(),
                        name + item.getSn(),
                        name,
                        item.getDeviceStatus());
                list.add(entity);
            } else if (type == 99) {
                //99 采集器
                String name = StringUtil.formatStr(item.getDeviceName(),
                        DeviceUtil.getDeviceTypeNameByType(type));
                // Collectors use their serial number as the row id instead of a device id, and the
                // collector detail screen is opened with that value.
                OrderInfoItemEntity entity = new OrderInfoItemEntity(type,
                        item.getPlantId(),
                        item.getSn(),
                        name + item.getSn(),
                        name,
                        item.getDeviceStatus());
                list.add(entity);
            }
        }

        if (list.isEmpty()) {
            lyDeviceList.setVisibility(View.GONE);
        } else {
            lyDeviceList.setVisibility(View.VISIBLE);
        }

        // A null listener means device rows react only to the row click set in initView.
        deviceAdapter = new OrderInfoListAdapter(mAppContext, list, null);
        lvDevice.setAdapter(deviceAdapter);
    }

    private void updateAlarmList() {
        if (orderInfoRetBean == null || orderInfoRetBean.getData() == null
                || orderInfoRetBean.getData().getAlarmList() == null
                || orderInfoRetBean.getData().getAlarmList().isEmpty()) {
            lyWarningList.setVisibility(View.GONE);
            return;
        }

        List<GetOrderInfoRetBean.DataBean.AlarmListBean> beans =
                orderInfoRetBean.getData().getAlarmList();
        List<OrderInfoItemEntity> list = new ArrayList<>();
        for (GetOrderInfoRetBean.DataBean.AlarmListBean item : beans) {

            // The default text is used when the alarm has no context. A context is split on the
            // pipe character: with exactly two parts, language 1 takes the second part and any
            // other language the first, so "A|B" shows B or A. Anything else shows the raw string;
            // since split drops trailing empty parts, "A|" has one part and is shown unchanged.
            String val = mAppContext.getString(R.string.warningdetailactivity_3);
            if (item.getAlarmContext() != null) {
                String[] context = item.getAlarmContext().split("\\|");
                if (context.length == 2) {
                    if (AppUtil.getLanInt(mPActivity) == 1) {
                        //中文
                        val = StringUtil.formatStr(context[1]);
                    } else {
                        //英文
                        val = StringUtil.formatStr(context[0]);
                    }
                } else {
                    val = item.getAlarmContext();
                }
            }

            // Unlike the device list, alarms of every device type are kept here. The row click
            // still opens details only for types 1 and 99, and the second text field is always
            // empty.
            OrderInfoItemEntity entity = new OrderInfoItemEntity(StringUtil.getIntValue(item.getDeviceType()),
                    item.getPlantId(),
                    item.getAlarmId(),
                    val,
                    "",
                    item.getAlarmStatus());
            list.add(entity);
        }

        if (list.isEmpty()) {
            lyWarningList.setVisibility(View.GONE);
        } else {
            lyWarningList.setVisibility(View.VISIBLE);
        }

        alarmAdapter = new OrderInfoListAdapter(mAppContext, list, null);
        lvWarning.setAdapter(alarmAdapter);
    }

    /**
     * Builds the plant bean that PlantLocationActivity expects from a list row: id, latitude and
     * longitude are converted from strings, and the name, address text and phone are copied. A
     * null row gives a bean with no plant set.
     */
    private GetPlantInfoRetBean getPlantInfoRetBean(OrderInfoItemEntity entity) {
        GetPlantInfoRetBean bean = new GetPlantInfoRetBean();
        if (entity != null) {
            GetPlantInfoRetBean.PlantEntity plantEntity = new GetPlantInfoRetBean.PlantEntity();
            plantEntity.setPlantId(StringUtil.getLongValue(entity.getPlantId()));
            plantEntity.setName(entity.getName());
            plantEntity.setAddress(entity.getText());
            plantEntity.setPhone(entity.getPhone());
            plantEntity.setLat(StringUtil.getDoubleValue(entity.getLat()));
            plantEntity.setLon(StringUtil.getDoubleValue(entity.getLon()));
            bean.setPlant(plantEntity);
        }
        return bean;
    }

    /**
     * 去导航
     */
    public void toNav(GetPlantInfoRetBean plantInfo) {
        // getPlantInfoRetBean never returns null, so this check only matters for callers that pass
        // null themselves.
        if (plantInfo == null) {
            return;
        }

        PlantLocationActivity.startByNavigation(mPActivity, plantInfo);
    }

    /**
     * 打电话
     */
    public void toPhone(final String phone) {
        // A missing or empty phone number ends the call silently, without a permission request or
        // a toast.
        if (phone == null || phone.equals("")) {
            return;
        }

        // The CALL_PHONE permission is requested first; the dialer is opened only when it is
        // granted, and a refusal only shows a toast.
        final RxPermissions rxPermissions = new RxPermissions(mPActivity);
        rxPermissions
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            requestPermissionsSuccess(phone);
                        } else {
                            requestPermissionsFailure();
                        }
                    }
                });
    }

    private void requestPermissionsSuccess(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call. The
        // new task flag starts it outside this activity's task.
        Intent intent = new Intent(Intent.ACTION_DIAL , Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A device without any app that handles the tel: URI throws ActivityNotFoundException,
        // which is caught here so the fragment does not crash and the user gets a toast instead.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ExceptionUtil.handleException(e);
            ToastUtil.showViewToastShort(mAppContext,
                    getResources().getString(R.string.no_software_call_phone), -1);
        }
    }

    private void requestPermissionsFailure() {
        ToastUtil.showViewToastShort(mAppContext,
                mAppContext.getString(R.string.plant_info_frag_26), -1);
    }

    /**
     * The negative button's listener is empty, so pressing it only closes the dialog. Only the
     * positive button sends the delete request.
     */
    private void showDeleteDialog() {
        CustomAlertDialog dialog = new CustomAlertDialog.Builder(mPActivity)
                .setTitle(mAppContext.getString(R.string.delete_order_dialog_title))
                .setNegativeButton(mAppContext.getString(R.string.delete_order_dialog_cancel),
                        new DialogInterface.OnClickListener() {  // 取消消失
                            @Override
                            public void onClick(final DialogInterface dialog,
                                                final int which) {
                            }
                        })
                .setPositiveButton(mAppContext.getString(R.string.delete_order_dialog_delete),
                        new DialogInterface.OnClickListener() {  // 删除
                            @Override
                            public void onClick(final DialogInterface dialog,
                                                final int which) {
                                toDelete();

                            }
                        }).create();
        dialog.show();
    }

    private void toDelete() {
        // Uses the orderId checked in onDelete. On success the toast, the DeleteOrderEvent
        // carrying the id and the closing of the activity happen in that order, so subscribers get
        // the event before the screen goes away.
        OrderServiceImpl.deleteOrder(orderId ,mPActivity)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean bean) {
                        ToastUtil.showViewToastShort(mAppContext,
                                getResources().getString(R.string.ord_order_list_activity_8), -1);
                        EventBus.getDefault().post(new DeleteOrderEvent(orderId, ""));
                        ActivityUtils.finish_(mPActivity);
                    }

                    @Override
                    protected void onErrorReturn(BaseRetBean bean) {
                        // The base class handles the error first, and then a toast tells the user
                        // that the delete failed; the screen stays open.
                        super.onErrorReturn(bean);
                        ToastUtil.showViewToastShort(mAppContext,
                                getResources().getString(R.string.ord_order_list_activity_9), -1);
                    }
                });
    }

    /**
     * //OrderStatus_NEW_INITIALIZATION,//草稿 1
     * //OrderStatus_DRAFTS,//待提交 2
     * //OrderStatus_NOT_HANDLE,//待处理（未处理） 3
     * //OrderStatus_HANDLING,//处理中 4
     * //OrderStatus_FINISHED,//已完成 5
     */
    private void updateBottom(int orderStatus, int orderType, String initiator, String handleUid) {
        // The initiator check runs first, so a user who is both initiator and handler gets the
        // initiator's buttons. The initiator may delete and edit in statuses 1 to 4, the handler
        // may only edit, status 5 hides the bar for both, and a status outside 1 to 5 leaves the
        // bar as it was.
        if (userId == StringUtil.getLongValue(initiator)) {
            switch (orderStatus) {
                case 1:
                    lyBottom2.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.VISIBLE);
                    tvEdit.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    lyBottom2.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.VISIBLE);
                    tvEdit.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    lyBottom2.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.VISIBLE);
                    tvEdit.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    lyBottom2.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.VISIBLE);
                    tvEdit.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    lyBottom2.setVisibility(View.GONE);
                    break;
            }
        } else if (userId == StringUtil.getLongValue(handleUid)) {
            switch (orderStatus) {
                case 1:
                    lyBottom2.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.GONE);
                    tvEdit.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    lyBottom2.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.GONE);
                    tvEdit.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    lyBottom2.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.GONE);
                    tvEdit.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    lyBottom2.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.GONE);
                    tvEdit.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    lyBottom2.setVisibility(View.GONE);
                    break;
            }
        } else {
            // Users who are neither initiator nor handler never see the bar, whatever the status.
            lyBottom2.setVisibility(View.GONE);
        }
    }

    /**
     * 格式化
     */
    private OrderCreateBean formatOrderCreateBean(GetOrderInfoRetBean.DataBean entity) {
        // A null entity gives an empty bean, so the edit screen still receives an object instead
        // of null.
        OrderCreateBean orderCreateBean = new OrderCreateBean();
        if (entity == null) {
            return orderCreateBean;
        }

        orderCreateBean.setUserId(StringUtil.getLongValue(entity.getInitiator()));
        orderCreateBean.setUserName(entity.getInitiatorName());
        orderCreateBean.setProcessId(StringUtil.getLongValue(entity.getHandleUid()));
        orderCreateBean.setProcessName(entity.getHandleName());
        orderCreateBean.setType(StringUtil.getIntValue(entity.getType()));
        orderCreateBean.setGrade(StringUtil.getIntValue(entity.getPriority()));
        orderCreateBean.setDate(entity.getEndTime());
        orderCreateBean.setTitle(entity.getTitle());
        // The equipment field comes from AppUtil, not from the order, so it describes the device
        // running the app.
        orderCreateBean.setEquipment(AppUtil.getDeviceType());

        // Plants, devices and alarms are copied only for type 1 orders, and devices and alarms
        // only when at least one plant is present. A type 1 order with alarms but no plants
        // reaches the edit screen without those alarms.
        if (StringUtil.getIntValue(entity.getType()) == 1) {
            //运维单
            if (entity.getPlantList() != null && !entity.getPlantList().isEmpty()) {
                //选中的来源为电站列表，往电站带入设备信息、报警信息
                orderCreateBean.setPlantEntities(formatPlantEntities(entity.getPlantList()));

                if (entity.getDeviceList() != null && !entity.getDeviceList().isEmpty()) {
                    orderCreateBean.setDeviceEntities(formatDeviceEntities(entity.getDeviceList()));
                }
                if (entity.getAlarmList() != null && !entity.getAlarmList().isEmpty()) {
                    orderCreateBean.setAlarmEntities(formatAlarmEntities(entity.getAlarmList()));
                }
            }
        }
        // Status and id are set after the type branch, so every order type, and not only type 1,
        // carries them into the edit screen.
        orderCreateBean.setOrderStatus(StringUtil.getIntValue(entity.getStatus()));
        orderCreateBean.setOrderId(entity.getId());

        return orderCreateBean;
    }

    private List<OrderCreateBean.PlantEntity> formatPlantEntities(
            List<GetOrderInfoRetBean.DataBean.PlantListBean> list) {
        List<OrderCreateBean.PlantEntity> retList = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return retList;
        }

        for (GetOrderInfoRetBean.DataBean.PlantListBean item : list) {
            // The plant id string is converted to a long here, while the list rows built in
            // updatePlantList keep it as a string.
            retList.add(new OrderCreateBean.PlantEntity(StringUtil.getLongValue(item.getPlantId()),
                    item.getPlantName(),
                    item.getAddress(),
                    item.getPlantStatus()));
        }

        return retList;
    }

    private List<OrderCreateBean.DeviceEntity> formatDeviceEntities(
            List<GetOrderInfoRetBean.DataBean.DeviceListBean> list) {
        List<OrderCreateBean.DeviceEntity> retList = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return retList;
        }

        // The same rules as updateDeviceList apply: only types 1 and 99 are kept, and collectors
        // use their serial number in place of a device id, so edit data and rows stay consistent.
        for (GetOrderInfoRetBean.DataBean.DeviceListBean item : list) {
            int type = StringUtil.getIntValue(item.getDeviceType());
            if (type == 1) {
                String name = StringUtil.formatStr(item.getDeviceName(),
                        DeviceUtil.getDeviceTypeNameByType(type));
                //1、逆变器
                retList.add(new OrderCreateBean.DeviceEntity(item.getDeviceId(),
                        type,
                        name,
                        StringUtil.getLongValue(item.getPlantId()),
                        item.getSn(),
                        item.getDeviceStatus()));
            } else if (type == 99) {
                //99 采集器
                String name = StringUtil.formatStr(item.getDeviceName(),
                        DeviceUtil.getDeviceTypeNameByType(type));
                retList.add(new OrderCreateBean.DeviceEntity(item.getSn(),
                        type,
                        name,
                        StringUtil.getLongValue(item.getPlantId()),
                        item.getSn(),
                        item.getDeviceStatus()));
            }
        }

        return retList;
    }

    private List<OrderCreateBean.AlarmEntity> formatAlarmEntities(
            List<GetOrderInfoRetBean.DataBean.AlarmListBean> list) {
        List<OrderCreateBean.AlarmEntity> retList = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return retList;
        }

        for (GetOrderInfoRetBean.DataBean.AlarmListBean item : list) {
            int type = StringUtil.getIntValue(item.getDeviceType());

            // The alarm text is picked by the same pipe-split and language rule as in
            // updateAlarmList, so the edit screen shows the same wording as the list.
            String val = mAppContext.getString(R.string.warningdetailactivity_3);
            if (item.getAlarmContext() != null) {
                String[] context = item.getAlarmContext().split("\\|");
                if (context.length == 2) {
                    if (AppUtil.getLanInt(mPActivity) == 1) {
                        //中文
                        val = StringUtil.formatStr(context[1]);
                    } else {
                        //英文
                        val = StringUtil.formatStr(context[0]);
                    }
                } else {
                    val = item.getAlarmContext();
                }
            }

            // Unlike updateAlarmList, alarms whose device type is neither 1 nor 99 are left out of
            // the edit data.
            if (type == 1) {
                retList.add(new OrderCreateBean.AlarmEntity(item.getAlarmId(),
                        val,
                        StringUtil.getLongValue(item.getPlantId()),
                        "",
                        type,
                        item.getAlarmStatus()));
            } else if (type == 99) {
                retList.add(new OrderCreateBean.AlarmEntity(item.getAlarmId(),
                        val,
                        StringUtil.getLongValue(item.getPlantId()),
                        "",
                        type,
                        item.getAlarmStatus()));
            }
        }

        return retList;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Data is loaded only the first time the tab is updated; once a response with data is
        // stored, later updates keep it and do not send another request.
        if (orderInfoRetBean == null || orderInfoRetBean.getData() == null) {
            gotoRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 34: 编辑订单返回
        if (requestCode == 34 && resultCode == Activity.RESULT_OK) {
            if (mPActivity != null) {
                //更新订单信息、进度
                mPActivity.gotoRefresh();
            }
            EventBus.getDefault().post(new EditOrderEvent(orderId, ""));
        }
    }

    public void gotoRefresh() {
        // If a refresh is already running it is ended first so that setRefreshing starts a new
        // one; the refresh listener from initView then calls doGet. Before onCreateView has bound
        // the view this method does nothing.
        if (mScrollview != null) {
            if (mScrollview.isRefreshing()) {
                mScrollview.onRefreshComplete();
            }
            mScrollview.setRefreshing();
        }
    }

    @OnClick(R.id.tv_delete)
    void onDelete() {

        // Without an order id there is nothing to delete, so no dialog is shown.
        if (orderId == null || orderId.equals("")) {
            return;
        }

        showDeleteDialog();
    }

    @OnClick(R.id.tv_edit)
    void onEdit() {

        if (orderId == null || orderId.equals("")) {
            return;
        }

        // Editing needs a loaded response, because the edit data is built from it. Before the
        // first successful load the button does nothing.
        if (orderInfoRetBean == null || orderInfoRetBean.getData() == null) {
            return;
        }

        GetOrderInfoRetBean.DataBean dataBean = orderInfoRetBean.getData();

        // The initiator is checked before the handler, as in updateBottom, so the same user gets
        // the same role in both places. A user who is neither does not reach the edit screen.
        if (userId == StringUtil.getLongValue(dataBean.getInitiator())) {
            //创建人
            OrderEditActivity.startFromByCreator(mPActivity, this, formatOrderCreateBean(dataBean));
        } else if (userId == StringUtil.getLongValue(dataBean.getHandleUid())) {
            //处理人
            OrderEditActivity.startFromByProcessor(mPActivity, this, formatOrderCreateBean(dataBean));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
