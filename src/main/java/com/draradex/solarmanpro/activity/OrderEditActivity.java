/*
 * Edits an existing work order held in an OrderCreateBean from the launch intent. The screen ends
 * with RESULT_OK once the server accepts the update, or with RESULT_CANCELED after a confirmed
 * exit. updateUI picks the visible sections from the order status and from whether the editor is
 * the creator or the processor, and editOrder validates and sends only those sections' fields.
 * Plant, device and alarm lists are rebuilt from the bean whenever picker results, EventBus events
 * or row deletions change it, and devices and alarms count only while their plant is still linked.
 * A processor change needs two results in order: the new processor, then a reason.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.bigkoo.pickerview.TimePickerView;
import com.ginlong.pro.R;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.commonwidget.widget.SubEditText;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.solarmanpro.adapter.OrderCreateListAdapter;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.ListPopEntity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.bean.order.OrderCreateBean;
import com.draradex.solarmanpro.bean.order.OrderCreateItemEntity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.solarmanpro.event.DeleteDeviceEvent;
import com.draradex.solarmanpro.event.DeletePlantEvent;
import com.draradex.solarmanpro.event.EditDeviceEvent;
import com.draradex.solarmanpro.event.EditPlantEvent;
import com.draradex.solarmanpro.help.LocationHelper;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.OrderServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.pop.ListPop;
import com.draradex.solarmanpro.rxjava.transformer.LocationTransformer;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.OrderUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * The bean is both the screen's model and the request source: every list, picker and event handler
 * edits it in place, and editOrder reads it back field by field.
 */
public class OrderEditActivity extends AbstractActivity {

    /**
     * Set by whichever launcher started the screen; together with the order status it selects
     * which sections updateUI shows, and thereby which fields editOrder validates and sends.
     */
    private enum ActionType {
        EDIT_CREATOR,
        EDIT_PROCESSOR
    }

    RelativeLayout toolbar;
    TextView tvTitle;
    SubTextView tvBack;
    SubTextView tvComplete;
    ListViewForScrollView lvStation;
    ListViewForScrollView lvDevice;
    ListViewForScrollView lvWarning;
    LinearLayout lyHandler;
    LinearLayout lyGrade;
    LinearLayout lyDate;
    LinearLayout lyStationList;
    LinearLayout lyDeviceList;
    LinearLayout lyWarningList;
    LinearLayout lyTitle;
    LinearLayout lyDevice;
    LinearLayout lyWarning;
    LinearLayout lyStation;
    LinearLayout lyOperate;
    LinearLayout lyRoot;
    TextView tvHandler;
    TextView tvGrade;
    TextView tvDate;
    TextView tvReason;

    SubEditText etTitle;

    /**
     * Adapters stay null until the matching update method builds them; the item click listeners
     * return early while they are null.
     */
    private OrderCreateListAdapter plantAdapter;
    private OrderCreateListAdapter deviceAdapter;
    private OrderCreateListAdapter alarmAdapter;
    private ActionType actionType;

    private int orderStatus;
    private int orderType;
    /**
     * The accepted reason for handing the order to another processor; empty means none has been
     * accepted. editOrder requires it, at most 1000 characters, whenever the processor in effect
     * differs from the order's original one.
     */
    private String modifyReason = "";
    private OrderCreateBean orderCreateBean;
    /**
     * Stays -1 when no user is stored, and that value is then sent as the uid part of the update
     * request.
     */
    private long userId = -1l;

    private ListPop mListPop;

    /**
     * Holds the processor currently in effect, not only the original one: updateUI loads the
     * order's processor, and an accepted reason result replaces it with the newly chosen one.
     * editOrder compares it with the bean's processId to detect a change and sends it as
     * handleUid.
     */
    private long processorOldId = -1l;
    private String processorOldName;

    /**
     * Deadline in local time as yyyy/MM/dd HH:mm:ss; loaded from the bean in updateUI, replaced by
     * the time picker, and converted back to GMT+0 into the bean by editOrder.
     */
    private String endTime = "";
    /**
     * A processor that has been picked but not yet confirmed by a reason; -1 means nothing is
     * pending. It is promoted into processorOldId only when a non-empty reason comes back.
     */
    private long processorNewId = -1l;
    private String processorNewName;

    /**
     * Both launchers store the action type and the bean under the keys onCreate reads, and start
     * for result with request code 34, so the caller gets RESULT_OK after a saved edit or
     * RESULT_CANCELED after a confirmed exit.
     */
    public static void startFromByCreator(Activity context, Fragment fragment, OrderCreateBean orderCreateBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("actionType", ActionType.EDIT_CREATOR);
        bundle.putParcelable("orderCreateBean", orderCreateBean);
        ActivityUtils.startActivityForResult_(context, fragment, OrderEditActivity.class, bundle, 34);
    }

    /**
     * Identical to the creator launcher apart from the action type, which makes updateUI show
     * fewer sections.
     */
    public static void startFromByProcessor(Activity context, Fragment fragment, OrderCreateBean orderCreateBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("actionType", ActionType.EDIT_PROCESSOR);
        bundle.putParcelable("orderCreateBean", orderCreateBean);
        ActivityUtils.startActivityForResult_(context, fragment, OrderEditActivity.class, bundle, 34);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ord_order_edit_activity);
        // Views must be bound before initView and updateUI touch them; the EventBus registration
        // that follows is paired with the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        orderCreateBean = bundle.getParcelable("orderCreateBean");
        actionType = (ActionType) bundle.getSerializable("actionType");

        // The location callback only writes the address into the bean, so it may arrive before or
        // after the user saves; editOrder sends an empty location if no fix has arrived yet.
        initView();
        startLocation();
    }

    private void initView() {
        // userId is read only here, so it stays fixed for the life of the screen.
        UserBean userBean = UserDao.getInStance().getUserBean();
        if (userBean != null) {
            userId = userBean.getUid();
        } else {
            userId = -1;
        }

        // Each of the three click listeners opens a detail screen for the tapped row. Rows with a
        // null or empty id are ignored, and rows whose status is 1 only show a toast.
        lvStation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (plantAdapter == null) {
                    return;
                }
                OrderCreateItemEntity item = plantAdapter.getItem(i);
                if (item == null || item.getId() == null || item.getId().equals("")) {
                    return;
                }
                if (StringUtil.getIntValue(item.getStatus()) == 1) {
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.ord_order_info_tips_1), -1);
                } else {
                    PlantMainActivity.startFrom(mPActivity, StringUtil.getLongValue(item.getId()));
                }
            }
        });
        lvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (deviceAdapter == null) {
                    return;
                }
                OrderCreateItemEntity item = deviceAdapter.getItem(i);
                if (item == null || item.getId() == null || item.getId().equals("")) {
                    return;
                }
                if (StringUtil.getIntValue(item.getStatus()) == 1) {
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.ord_order_info_tips_2), -1);
                } else {
                    int type = item.getType();
                    // Only device types 99 and 1 open a detail screen; any other type does nothing
                    // on tap.
                    if (type == 99) {//采集器
                        CollectorDetailActivity.startFrom(mPActivity, item.getId(), item.getName());
                    } else if (type == 1) {//逆变器
                        InverterDetailNewActivity.startFrom(mPActivity, item.getId(), item.getName());
                    }
                }
            }
        });
        lvWarning.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (alarmAdapter == null) {
                    return;
                }
                OrderCreateItemEntity item = alarmAdapter.getItem(i);
                if (item == null || item.getId() == null || item.getId().equals("")) {
                    return;
                }
                if (StringUtil.getIntValue(item.getStatus()) == 1) {
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.ord_order_info_tips_3), -1);
                } else {
                    int type = item.getType();
                    // Alarms of device type 99 or 1 open the warning detail with that type passed
                    // along; other types do nothing.
                    if (type == 99 || type == 1) {//采集器告警、逆变器告警
                        WarningDetailActivity.startFrom(mPActivity, item.getId(), item.getType());
                    }
                }
            }
        });

        updateUI();
    }

    /**
     * Requests a location fix through LocationHelper with the LocationTransformer applied, and
     * keeps only the address of the result.
     */
    private void startLocation() {
        LocationHelper.locObservable(mPActivity, false)
                .compose(new LocationTransformer<>(mPActivity))
                .subscribe(new Action1<AMapLocation>() {
                    @Override
                    public void call(AMapLocation aMapLocation) {
                        // The bean is null when the launch intent lacked it, so the address is
                        // written only when both the fix and the bean exist.
                        if (aMapLocation != null && orderCreateBean != null) {
                            orderCreateBean.setLocation(aMapLocation.getAddress());
                        }
                    }
                });
    }


    /**
     * Hides every editable section first, so each status case only needs to list what it reveals;
     * with a null bean everything stays hidden and editOrder returns at once.
     */
    private void updateUI() {
        lyTitle.setVisibility(View.GONE);
        lyHandler.setVisibility(View.GONE);
        lyGrade.setVisibility(View.GONE);
        lyDate.setVisibility(View.GONE);
        lyOperate.setVisibility(View.GONE);

        if (orderCreateBean == null) {
            return;
        }
        // Snapshots the current processor and deadline; these are the baselines against which
        // editOrder detects a changed processor and a changed deadline.
        processorOldId = orderCreateBean.getProcessId();
        processorOldName = orderCreateBean.getProcessName();
        // The server date is GMT+0 in yyyy-MM-dd HH:mm:ss. endTime keeps the seconds in local time
        // while tvDate shows only minutes, so the comparison in editOrder works on the full value.
        endTime = DateTimeUtil.changeStringFormat(orderCreateBean.getDate(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"), "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault());

        etTitle.setText(StringUtil.formatStr(orderCreateBean.getTitle()));
        tvHandler.setText(StringUtil.formatStr(orderCreateBean.getProcessName()));
        tvGrade.setText(OrderUtil.getOrderGradeDescStrByGrade(mAppContext, orderCreateBean.getGrade()));
        tvDate.setText(DateTimeUtil.changeStringFormat(orderCreateBean.getDate(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"), "yyyy/MM/dd HH:mm", TimeZone.getDefault()));

        orderStatus = orderCreateBean.getOrderStatus();
        orderType = orderCreateBean.getType();

        // Status 1 and 2 give a creator the title, processor, grade and deadline, plus the plant,
        // device and alarm block for type 1 orders; a processor gets title and processor only.
        // Status 3 is the same without the processor row for either role. Status 4 allows only the
        // title, and status 5 or any other value leaves everything hidden.
        switch (orderStatus) {
            case 1:
            case 2:
                if (actionType == ActionType.EDIT_CREATOR) {
                    lyTitle.setVisibility(View.VISIBLE);
                    lyHandler.setVisibility(View.VISIBLE);
                    lyGrade.setVisibility(View.VISIBLE);
                    lyDate.setVisibility(View.VISIBLE);
                    // updateUI builds the three lists only for type 1 orders; for other types it
                    // leaves the adapters unset.
                    if (orderType == 1) {
                        lyOperate.setVisibility(View.VISIBLE);
                        updatePlantList();
                    }
                } else if (actionType == ActionType.EDIT_PROCESSOR) {
                    lyTitle.setVisibility(View.VISIBLE);
                    lyHandler.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                if (actionType == ActionType.EDIT_CREATOR) {
                    lyTitle.setVisibility(View.VISIBLE);
                    lyGrade.setVisibility(View.VISIBLE);
                    lyDate.setVisibility(View.VISIBLE);
                    if (orderType == 1) {
                        lyOperate.setVisibility(View.VISIBLE);
                        updatePlantList();
                    }
                } else if (actionType == ActionType.EDIT_PROCESSOR) {
                    lyTitle.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                if (actionType == ActionType.EDIT_CREATOR) {
                    lyTitle.setVisibility(View.VISIBLE);
                } else if (actionType == ActionType.EDIT_PROCESSOR) {
                    lyTitle.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                lyTitle.setVisibility(View.GONE);
                lyHandler.setVisibility(View.GONE);
                lyGrade.setVisibility(View.GONE);
                lyDate.setVisibility(View.GONE);
                lyOperate.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Rebuilds the plant rows from the bean and then always refreshes devices and alarms, because
     * those lists are filtered by the plants that remain. Deleting a plant row goes through a
     * confirmation dialog, while device and alarm rows are removed at once.
     */
    private void updatePlantList() {
        if (orderCreateBean == null || orderCreateBean.getPlantEntities() == null || orderCreateBean.getPlantEntities().isEmpty()) {
            lyStationList.setVisibility(View.GONE);
        } else {
            List<OrderCreateItemEntity> orderCreateItemEntities = new ArrayList<>();
            for (OrderCreateBean.PlantEntity entity : orderCreateBean.getPlantEntities()) {
                // Plant rows use -1 as their type and the plant id, turned into text, for both id
                // arguments; the plant name fills both text slots.
                orderCreateItemEntities.add(new OrderCreateItemEntity(-1, "" + entity.getPlantId(), "" + entity.getPlantId(), entity.getPlantName(), entity.getPlantName(),entity.getPlantStatus()));
            }

            if (orderCreateItemEntities.isEmpty()) {
                lyStationList.setVisibility(View.GONE);
            } else {
                lyStationList.setVisibility(View.VISIBLE);
            }
            // A new adapter is created on every refresh instead of updating the old one, so any
            // reference held to the previous adapter no longer reflects the list.
            plantAdapter = new OrderCreateListAdapter(mPActivity, orderCreateItemEntities, new OrderCreateListAdapter.OnDeleteItemListener() {
                @Override
                public void OnDelete(int position, String id) {
                    if (id == null || id.equals("")) {
                        return;
                    }
                    OrderEditActivity.this.showDeleteDialog(id);
                }
            });
            lvStation.setAdapter(plantAdapter);
        }
        updateDeviceList();
        updateAlarmList();
    }

    /**
     * Shows only devices whose plant is still linked. If filtering leaves none, the section is
     * hidden but the adapter is still replaced with an empty list; if the bean has no devices at
     * all, the section is hidden and the previous adapter is left in place.
     */
    private void updateDeviceList() {
        if (orderCreateBean == null || orderCreateBean.getDeviceEntities() == null || orderCreateBean.getDeviceEntities().isEmpty()) {
            lyDeviceList.setVisibility(View.GONE);
        } else {
            List<OrderCreateItemEntity> orderCreateItemEntities = new ArrayList<>();
            for (OrderCreateBean.DeviceEntity entity : orderCreateBean.getDeviceEntities()) {
                if (isPlantRelation(entity.getPlantId())) {
                    // The row id is getDeviceSnOrId, the same key deleteDevice and editDeviceName
                    // match on; the second label joins the device name with its serial number.
                    orderCreateItemEntities.add(new OrderCreateItemEntity(entity.getDeviceType(), "" + entity.getPlantId(), entity.getDeviceSnOrId(), entity.getDeviceName(),entity.getDeviceName()+ entity.getSn(),entity.getDeviceStatus()));
                }
            }

            if (orderCreateItemEntities.isEmpty()) {
                lyDeviceList.setVisibility(View.GONE);
            } else {
                lyDeviceList.setVisibility(View.VISIBLE);
            }
            deviceAdapter = new OrderCreateListAdapter(mPActivity, orderCreateItemEntities, new OrderCreateListAdapter.OnDeleteItemListener() {
                @Override
                public void OnDelete(int position, String id) {
                    if (id == null || id.equals("")) {
                        return;
                    }
                    OrderEditActivity.this.deleteDevice(id);
                }
            });
            lvDevice.setAdapter(deviceAdapter);
        }
    }

    /**
     * Follows the same rules as updateDeviceList, but for alarms: only alarms of linked plants are
     * shown, and the adapter handling on empty lists is the same.
     */
    private void updateAlarmList() {
        if (orderCreateBean == null || orderCreateBean.getAlarmEntities() == null || orderCreateBean.getAlarmEntities().isEmpty()) {
            lyWarningList.setVisibility(View.GONE);
        } else {
            List<OrderCreateItemEntity> orderCreateItemEntities = new ArrayList<>();
            for (OrderCreateBean.AlarmEntity entity : orderCreateBean.getAlarmEntities()) {
                if (isPlantRelation(entity.getPlantId())) {
                    // formatStr is given a string resource as the fallback for the alarm name in
                    // both text slots; the row id is the alarm id, which deleteAlarm matches on.
                    orderCreateItemEntities.add(new OrderCreateItemEntity(entity.getAlarmDeviceType(), "" + entity.getPlantId(), entity.getAlarmId(), StringUtil.formatStr(entity.getAlarmName(), mAppContext.getString(R.string.warningdetailactivity_3)),StringUtil.formatStr(entity.getAlarmName(), mAppContext.getString(R.string.warningdetailactivity_3)),entity.getAlarmStatus()));
                }
            }

            if (orderCreateItemEntities.isEmpty()) {
                lyWarningList.setVisibility(View.GONE);
            } else {
                lyWarningList.setVisibility(View.VISIBLE);
            }
            alarmAdapter = new OrderCreateListAdapter(mPActivity, orderCreateItemEntities, new OrderCreateListAdapter.OnDeleteItemListener() {
                @Override
                public void OnDelete(int position, String id) {
                    if (id == null || id.equals("")) {
                        return;
                    }
                    OrderEditActivity.this.deleteAlarm(id);
                }
            });
            lvWarning.setAdapter(alarmAdapter);
        }
    }

    /**
     * Removes the plant and, in cascade, every device and alarm linked to it, each time comparing
     * the id with the plant id rendered as text. For example, id "7" drops plant 7 and any device
     * or alarm whose plantId is 7. Removal goes through the iterators, so the lists can be changed
     * during the walk without throwing.
     */
    private void deletePlant(String id) {

        if (orderCreateBean != null && orderCreateBean.getPlantEntities() != null && !orderCreateBean.getPlantEntities().isEmpty()) {
            List<OrderCreateBean.PlantEntity> plantEntities = orderCreateBean.getPlantEntities();
            Iterator<OrderCreateBean.PlantEntity> iterator1 = plantEntities.iterator();
            while (iterator1.hasNext()) {
                OrderCreateBean.PlantEntity plantEntity = iterator1.next();
                if (id.equals("" + plantEntity.getPlantId())) {
                    iterator1.remove();
                }
            }
        }


        if (orderCreateBean != null && orderCreateBean.getDeviceEntities() != null && !orderCreateBean.getDeviceEntities().isEmpty()) {
            List<OrderCreateBean.DeviceEntity> deviceEntities = orderCreateBean.getDeviceEntities();
            Iterator<OrderCreateBean.DeviceEntity> iterator2 = deviceEntities.iterator();
            while (iterator2.hasNext()) {
                OrderCreateBean.DeviceEntity deviceEntity = iterator2.next();
                if (id.equals("" + deviceEntity.getPlantId())) {
                    iterator2.remove();
                }
            }

        }

        if (orderCreateBean != null && orderCreateBean.getAlarmEntities() != null && !orderCreateBean.getAlarmEntities().isEmpty()) {
            List<OrderCreateBean.AlarmEntity> alarmEntities = orderCreateBean.getAlarmEntities();
            Iterator<OrderCreateBean.AlarmEntity> iterator3 = alarmEntities.iterator();
            while (iterator3.hasNext()) {
                OrderCreateBean.AlarmEntity alarmEntity = iterator3.next();
                if (id.equals("" + alarmEntity.getPlantId())) {
                    iterator3.remove();
                }
            }

        }

        // Refreshing the plant list also refreshes the device and alarm lists.
        updatePlantList();
    }

    /**
     * Removes every device whose SnOrId equals the id, so duplicates go together; plants and
     * alarms are untouched.
     */
    private void deleteDevice(String id) {
        if (orderCreateBean != null && orderCreateBean.getDeviceEntities() != null && !orderCreateBean.getDeviceEntities().isEmpty()) {
            List<OrderCreateBean.DeviceEntity> deviceEntities = orderCreateBean.getDeviceEntities();
            Iterator<OrderCreateBean.DeviceEntity> iterator = deviceEntities.iterator();
            while (iterator.hasNext()) {
                OrderCreateBean.DeviceEntity deviceEntity = iterator.next();
                if (id.equals(deviceEntity.getDeviceSnOrId())) {
                    iterator.remove();
                }
            }
        }

        updateDeviceList();


    }

    /**
     * Removes every alarm whose alarm id equals the id, then rebuilds only the alarm list.
     */
    private void deleteAlarm(String id) {
        if (orderCreateBean != null && orderCreateBean.getAlarmEntities() != null && !orderCreateBean.getAlarmEntities().isEmpty()) {
            List<OrderCreateBean.AlarmEntity> alarmEntities = orderCreateBean.getAlarmEntities();
            Iterator<OrderCreateBean.AlarmEntity> iterator = alarmEntities.iterator();
            while (iterator.hasNext()) {
                OrderCreateBean.AlarmEntity alarmEntity = iterator.next();
                if (id.equals(alarmEntity.getAlarmId())) {
                    iterator.remove();
                }
            }
        }

        updateAlarmList();


    }

    /**
     * Renames only when the plant is still linked to this order, converting the id with
     * StringUtil.getLongValue for that check. The new name is applied to every plant whose id text
     * matches.
     */
    private void editPlantName(String id, String newName) {
        if (isPlantRelation(StringUtil.getLongValue(id))) {
            if (orderCreateBean != null && orderCreateBean.getPlantEntities() != null && !orderCreateBean.getPlantEntities().isEmpty()) {
                List<OrderCreateBean.PlantEntity> plantEntities = orderCreateBean.getPlantEntities();
                for (int i = 0; i < plantEntities.size(); i++) {
                    if (id.equals("" + plantEntities.get(i).getPlantId())) {
                        plantEntities.get(i).setPlantName(newName);
                    }
                }
                orderCreateBean.setPlantEntities(plantEntities);
            }
        }

        updatePlantList();
    }

    /**
     * Follows the same rules as editPlantName but sets the address. The plant rows do not display
     * the address, so the refresh afterwards leaves the visible rows unchanged.
     */
    private void editPlantAddr(String id, String newAddr) {
        if (isPlantRelation(StringUtil.getLongValue(id))) {
            if (orderCreateBean != null && orderCreateBean.getPlantEntities() != null && !orderCreateBean.getPlantEntities().isEmpty()) {
                List<OrderCreateBean.PlantEntity> plantEntities = orderCreateBean.getPlantEntities();
                for (int i = 0; i < plantEntities.size(); i++) {
                    if (id.equals("" + plantEntities.get(i).getPlantId())) {
                        plantEntities.get(i).setPlantAddr(newAddr);
                    }
                }
                orderCreateBean.setPlantEntities(plantEntities);
            }
        }

        updatePlantList();
    }

    /**
     * Unlike the plant edits, this does not check that the device's plant is still linked; it
     * renames every device whose SnOrId matches, and updateDeviceList then shows the change only
     * for devices of linked plants.
     */
    private void editDeviceName(String id, String newName) {
        if (orderCreateBean != null && orderCreateBean.getDeviceEntities() != null && !orderCreateBean.getDeviceEntities().isEmpty()) {
            List<OrderCreateBean.DeviceEntity> deviceEntities = orderCreateBean.getDeviceEntities();
            for (int i = 0; i < deviceEntities.size(); i++) {
                if (id.equals("" + deviceEntities.get(i).getDeviceSnOrId())) {
                    deviceEntities.get(i).setDeviceName(newName);
                }
            }
            orderCreateBean.setDeviceEntities(deviceEntities);
        }

        updateDeviceList();
    }

    /**
     * Linear search of the linked plants by numeric id; returns false when the bean, its plant
     * list or a match is missing. It decides which devices and alarms are shown and submitted.
     */
    private boolean isPlantRelation(long plantId) {
        if (orderCreateBean != null && orderCreateBean.getPlantEntities() != null && !orderCreateBean.getPlantEntities().isEmpty()) {
            List<OrderCreateBean.PlantEntity> plantEntities = orderCreateBean.getPlantEntities();
            for (OrderCreateBean.PlantEntity entity : plantEntities) {
                if (plantId == entity.getPlantId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Joins the plant ids with commas and stores them in the bean. For example, plants 7 and 9
     * give "7,9"; the trailing comma is trimmed, and a null or empty list stores an empty string.
     */
    private void formatPlantIds() {
        if (orderCreateBean == null) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        List<OrderCreateBean.PlantEntity> plantEntities = orderCreateBean.getPlantEntities();
        if (plantEntities != null && !plantEntities.isEmpty()) {
            for (OrderCreateBean.PlantEntity entity : plantEntities) {
                sb.append(entity.getPlantId() + ",");
            }
            String plantIds = sb.toString();
            if (plantIds.endsWith(",")) {
                plantIds = plantIds.substring(0, plantIds.length() - 1);
            }
            orderCreateBean.setPlantIds(plantIds);
        } else {
            orderCreateBean.setPlantIds("");
        }

    }

    /**
     * Builds two parallel comma lists, so the nth type belongs to the nth id. For example, device
     * A1 of type 1 on plant 7 and device B2 of type 99 on plant 9 give "7_A1,9_B2" and "1,99".
     * Without plants or without devices, both fields are set to empty strings.
     */
    private void formatDeviceInfo() {
        if (orderCreateBean == null) {
            return;
        }
        StringBuffer sb1 = new StringBuffer();
        StringBuffer sb2 = new StringBuffer();
        List<OrderCreateBean.PlantEntity> plantEntities = orderCreateBean.getPlantEntities();
        List<OrderCreateBean.DeviceEntity> deviceEntities = orderCreateBean.getDeviceEntities();
        String deviceIds = "";
        String deviceTypes = "";
        if (plantEntities != null && !plantEntities.isEmpty() && deviceEntities != null && !deviceEntities.isEmpty()) {
            for (OrderCreateBean.DeviceEntity entity : deviceEntities) {
                long plantId = entity.getPlantId();
                // Devices of unlinked plants or with an empty id are skipped in both lists at
                // once, which keeps the two lists aligned.
                if (isPlantRelation(plantId) && entity.getDeviceSnOrId() != null && !entity.getDeviceSnOrId().equals("")) {
                    int type = entity.getDeviceType();
                    sb1.append(plantId + "_");
                    sb1.append(entity.getDeviceSnOrId() + ",");
                    sb2.append(type + ",");
                }
            }

            String deviceIds1 = sb1.toString();
            String deviceTypes2 = sb2.toString();
            if (deviceIds1.endsWith(",")) {
                deviceIds = deviceIds1.substring(0, deviceIds1.length() - 1);
            } else {
                deviceIds = deviceIds1;
            }

            if (deviceTypes2.endsWith(",")) {
                deviceTypes = deviceTypes2.substring(0, deviceTypes2.length() - 1);
            } else {
                deviceTypes = deviceTypes2;
            }
        }

        orderCreateBean.setDeviceIds(deviceIds);
        orderCreateBean.setDeviceTypes(deviceTypes);

    }

    /**
     * Mirrors formatDeviceInfo for alarms: plantId_alarmId entries are paired in order with the
     * alarm device types, and both fields are empty when there are no plants or no alarms.
     */
    private void formatAlarmInfo() {
        if (orderCreateBean == null) {
            return;
        }

        List<OrderCreateBean.PlantEntity> plantEntities = orderCreateBean.getPlantEntities();
        List<OrderCreateBean.AlarmEntity> alarmEntities = orderCreateBean.getAlarmEntities();
        StringBuffer sb1 = new StringBuffer();
        StringBuffer sb2 = new StringBuffer();
        String alarmIds = "";
        String alarmDeviceTypes = "";

        if (plantEntities != null && !plantEntities.isEmpty() && alarmEntities != null && !alarmEntities.isEmpty()) {
            for (OrderCreateBean.AlarmEntity entity : alarmEntities) {
                long plantId = entity.getPlantId();
                if (isPlantRelation(plantId) && entity.getAlarmId() != null && !entity.getAlarmId().equals("")) {
                    int type = entity.getAlarmDeviceType();
                    sb1.append(plantId + "_");
                    sb1.append(entity.getAlarmId() + ",");
                    sb2.append(type + ",");
                }
            }

            String alarmIds1 = sb1.toString();
            String alarmDeviceTypes2 = sb2.toString();
            if (alarmIds1.endsWith(",")) {
                alarmIds = alarmIds1.substring(0, alarmIds1.length() - 1);
            } else {
                alarmIds = alarmIds1;
            }

            if (alarmDeviceTypes2.endsWith(",")) {
                alarmDeviceTypes = alarmDeviceTypes2.substring(0, alarmDeviceTypes2.length() - 1);
            } else {
                alarmDeviceTypes = alarmDeviceTypes2;
            }
        }

        orderCreateBean.setAlarmIds(alarmIds);
        orderCreateBean.setAlarmDeviceTypes(alarmDeviceTypes);
    }

    /**
     * Only popup type 1 is built: the grade list with grades 1 to 4, shown by their descriptions.
     * Any other type returns without showing anything, and an open popup is dismissed first so
     * only one is on screen.
     */
    private void showPop(final int type) {
        if (mListPop != null && mListPop.isShowing()) {
            mListPop.dismiss();
        }

        final List<ListPopEntity> entities = new ArrayList<>();

        if (type == 1) {
            ListPopEntity entity1 = new ListPopEntity(OrderUtil.getOrderGradeDescStrByGrade(mAppContext, 1), 1);
            ListPopEntity entity2 = new ListPopEntity(OrderUtil.getOrderGradeDescStrByGrade(mAppContext, 2), 2);
            ListPopEntity entity3 = new ListPopEntity(OrderUtil.getOrderGradeDescStrByGrade(mAppContext, 3), 3);
            ListPopEntity entity4 = new ListPopEntity(OrderUtil.getOrderGradeDescStrByGrade(mAppContext, 4), 4);
            entities.add(entity1);
            entities.add(entity2);
            entities.add(entity3);
            entities.add(entity4);
        }

        if (entities.isEmpty()) {
            return;
        }

        mListPop = new ListPop(mAppContext, entities, -1, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picked entry's numeric type becomes the grade; the size check skips
                // positions outside the list.
                if (entities != null && entities.size() > position) {
                    updateItemClick(type, entities.get(position).getType(), entities.get(position).getText());
                }
                mListPop.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListPop.dismiss();
            }
        });

        mListPop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Updates the grade text and the bean together; editOrder does not check the grade again.
     */
    private void updateItemClick(int popType, int type, String text) {
        if (popType == 1) {
            tvGrade.setText(StringUtil.formatStr(text));

            if (orderCreateBean != null) {
                orderCreateBean.setGrade(type);
            }
        }
    }

    /**
     * The picker allows minute precision from now up to about 100 years ahead: 100 × 365 × 24 ×
     * 3600 × 1000 = 3,153,600,000,000 ms, which ignores leap days. The keyboard is hidden first so
     * it does not cover the picker.
     */
    private void showPickView() {
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, etTitle);

        //默认设置为最早时间
        long earlyTime = DateTimeUtil.getCurrentDateLong();
        //默认设置为最晚时间（一百年以后）
        long lastTime = BigDecimalUtil.add(earlyTime, BigDecimalUtil.multiply(100l, BigDecimalUtil.multiply(365l, BigDecimalUtil.multiply(24l, BigDecimalUtil.multiply(3600l, 1000l)))));
        //时间选择器
        Calendar calendarEarly = Calendar.getInstance();
        calendarEarly.setTime(new Date(earlyTime));
        Calendar calendarLast = Calendar.getInstance();
        calendarLast.setTime(new Date(lastTime));
        //默认设置为当前时间
        final Calendar calendarCurrent = Calendar.getInstance();
        calendarCurrent.setTime(new Date(earlyTime));
        // Preselects the stored deadline when the bean has a date and endTime parses to a non-zero
        // value; otherwise the picker opens at the current time.
        if (orderCreateBean != null && orderCreateBean.getDate() != null) {
            long endDateLong = DateTimeUtil.getMillisFromString(endTime, "yyyy/MM/dd HH:mm:ss");
            if (endDateLong != 0) {
                calendarCurrent.setTime(new Date(endDateLong));
            }
        }

        // A selection updates both the minute-level text and endTime; nothing reaches the bean
        // until editOrder converts endTime to GMT+0.
        TimePickerView pvTime = new TimePickerView.Builder(mPActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                if (date != null) {
                    tvDate.setText(DateTimeUtil.formatDate(date, "yyyy/MM/dd HH:mm"));
                    endTime = DateTimeUtil.formatDate(date, "yyyy/MM/dd HH:mm:ss");
                }
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setLabel("", "", "", "", "", "")//单位
                .setDividerColor(Color.DKGRAY)
                .setContentSize(15)
                .setDate(calendarCurrent)//设置默认选中的时间
                .setRangDate(calendarEarly, calendarLast)//设置起始时间跟结束时间
                .build();
        if (pvTime != null) {
            pvTime.show();
        }
    }

    /**
     * The negative button's handler is empty. The positive button ends the screen with
     * RESULT_CANCELED, and nothing is sent to the server.
     */
    private void showCancelDialog() {
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(mAppContext.getString(R.string.ord_edit_order_cancel_dialog_title))
                .setNegativeButton(mAppContext.getString(R.string.ord_edit_order_cancel_dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(mAppContext.getString(R.string.ord_edit_order_cancel_dialog_delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OrderEditActivity.this.handCancel();
                    }
                }).create().show();
    }

    /**
     * Confirmation for removing a plant row; on confirm, deletePlant also drops the plant's
     * devices and alarms.
     */
    private void showDeleteDialog(final String id) {
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(mAppContext.getString(R.string.ord_create_order_delete_dialog_title))
                .setMessage(mAppContext.getString(R.string.ord_create_order_delete_dialog_message))
                .setNegativeButton(mAppContext.getString(R.string.ord_create_order_delete_dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(mAppContext.getString(R.string.ord_create_order_delete_dialog_delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OrderEditActivity.this.deletePlant(id);
                    }
                }).create().show();
    }

    /**
     * Validates only the sections updateUI made visible and stops at the first failure with a
     * toast. It then sends a multipart map with the common fields, plus the plant, device and
     * alarm lists for type 1 orders. Title and deadline are written into the bean as they pass, so
     * a later failing check leaves those earlier changes in the bean.
     */
    private void editOrder() {
        if (orderCreateBean == null) {
            return;
        }
        Map<String, RequestBody> body = new HashMap<>();
        /*标题*/
        if (lyTitle.getVisibility() == View.VISIBLE) {
            // The title is trimmed and must be non-empty and at most 150 characters.
            String title = etTitle.getText().toString().trim();
            if (title == null || title.equals("")) {
                ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.ord_order_edit_activity_12), -1);
                return;
            }
            if (title.length() > 150) {
                ToastUtil.showViewToastShort(mAppContext, String.format(getResources().getString(R.string.ord_order_edit_activity_13), 150), -1);
                return;
            }
            orderCreateBean.setTitle(title);
        }
        /*截止时间*/
        if (lyDate.getVisibility() == View.VISIBLE) {
            // A deadline is required only when neither the bean nor endTime has one.
            if ((orderCreateBean.getDate() == null || orderCreateBean.getDate().equals(""))
                    && (endTime == null || endTime.equals(""))) {
                ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.ord_order_edit_activity_16), -1);
                return;
            }

            String oldEndTime = DateTimeUtil.changeStringFormat(orderCreateBean.getDate(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"), "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault());
            // Only a changed deadline must be in the future, compared at second precision; keeping
            // an existing deadline that has already passed is allowed.
            if (!endTime.equals(oldEndTime)) {
                if (DateTimeUtil.getMillisFromString(endTime, "yyyy/MM/dd HH:mm:ss") < DateTimeUtil.getCurrentDateLongNoMills()) {
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.ord_order_edit_activity_17), -1);
                    return;
                }
            }
            // endTime is converted from local yyyy/MM/dd to GMT+0 yyyy-MM-dd HH:mm:ss and replaces
            // the bean date, which is then sent as endTime.
            String endTimeString = DateTimeUtil.changeStringFormat(endTime, "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"));
            orderCreateBean.setDate(endTimeString);
        }

        /*电站*/
        if (orderCreateBean.getType() == 1 && lyOperate.getVisibility() == View.VISIBLE) {
            // A type 1 order edited with the plant section visible must keep at least one linked
            // plant.
            if (orderCreateBean.getPlantEntities() == null || orderCreateBean.getPlantEntities().isEmpty()) {
                ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.ord_order_edit_activity_18), -1);
                return;
            }
        }

        /*转交人*/
        if (lyHandler.getVisibility() == View.VISIBLE) {
            // A changed processor shows up as the bean's original processId differing from
            // processorOldId, which an accepted reason result has replaced. The change is refused
            // when the chosen processor is the creator; otherwise it needs a reason of 1 to 1000
            // characters, which is sent as reason.
            if (orderCreateBean.getProcessId() != processorOldId) {
                long createId = orderCreateBean.getUserId();
                if (createId == processorOldId) {
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.ord_order_edit_activity_15), -1);
                    return;
                }
                if (modifyReason == null || modifyReason.equals("")) {
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.ord_order_edit_activity_19), -1);
                    return;
                }
                if (modifyReason.length() > 1000) {
                    ToastUtil.showViewToastShort(mAppContext, String.format(getResources().getString(R.string.ord_order_edit_activity_20), 1000), -1);
                    return;
                }
                body.put("reason", RequestBody.create(null, modifyReason));
            }
        }

        // These common fields are always sent. handleUid and handleName come from processorOldId
        // and processorOldName, so they carry the new processor after an accepted change and the
        // original one otherwise.
        body.put("uid", RequestBody.create(null, "" + userId));
        body.put("workOrderId", RequestBody.create(null, orderCreateBean.getOrderId()));
        body.put("type", RequestBody.create(null, "" + orderCreateBean.getType()));
        body.put("handleUid", RequestBody.create(null, "" + processorOldId));
        body.put("handleName", RequestBody.create(null, processorOldName));
        body.put("priority", RequestBody.create(null, orderCreateBean.getGrade() + ""));
        body.put("endTime", RequestBody.create(null, orderCreateBean.getDate()));
        body.put("title", RequestBody.create(null, orderCreateBean.getTitle()));
        body.put("equipment", RequestBody.create(null, AppUtil.getDeviceType()));
        body.put("location", RequestBody.create(null, orderCreateBean.getLocation() != null ? orderCreateBean.getLocation() : ""));

        // Plant ids are sent whenever plants exist. deviceIds and deviceTypes, and alarmIds and
        // alarmDeviceTypes, are added only when their lists are non-empty, so those keys are
        // absent otherwise. Each format method runs just before its fields are read, so the joined
        // strings match the current lists.
        if (orderCreateBean.getType() == 1) {
            if (orderCreateBean.getPlantEntities() != null && !orderCreateBean.getPlantEntities().isEmpty()) {
                formatPlantIds();
                body.put("plantIds", RequestBody.create(null, orderCreateBean.getPlantIds()));

                if (orderCreateBean.getDeviceEntities() != null && !orderCreateBean.getDeviceEntities().isEmpty()) {
                    formatDeviceInfo();
                    body.put("deviceIds", RequestBody.create(null, orderCreateBean.getDeviceIds()));
                    body.put("deviceTypes", RequestBody.create(null, orderCreateBean.getDeviceTypes()));
                }

                if (orderCreateBean.getAlarmEntities() != null && !orderCreateBean.getAlarmEntities().isEmpty()) {
                    formatAlarmInfo();
                    body.put("alarmIds", RequestBody.create(null, orderCreateBean.getAlarmIds()));
                    body.put("alarmDeviceTypes", RequestBody.create(null, orderCreateBean.getAlarmDeviceTypes()));
                }
            }
        }

        // On success a toast is shown and the screen finishes with RESULT_OK. Errors go to the
        // default CommonSubscriber handling, and the screen stays open with the edited bean.
        OrderServiceImpl.updateOrder(body, mPActivity)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean ret) {
                        ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.ord_order_edit_activity_21), -1);
                        OrderEditActivity.this.handComplete();
                    }

                    @Override
                    protected void onErrorReturn(BaseRetBean ret) {
                        super.onErrorReturn(ret);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 25 delivers a processor choice. Picking the order's original processor
        // resets any pending change and the reason. Picking someone other than the one in effect
        // clears the reason and opens the reason screen, and the choice stays pending in
        // processorNewId until that result arrives.
        if (requestCode == 25 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                processorNewId = StringUtil.getLongValue(bundle.getString("processorId", ""));
                processorNewName = bundle.getString("processorName", "");
                if (processorNewId == orderCreateBean.getProcessId()) {//选择的是原处理人，重置
                    tvReason.setVisibility(View.GONE);
                    modifyReason = "";
                    processorOldId = processorNewId;
                    processorOldName = processorNewName;
                    tvHandler.setText(StringUtil.formatStr(processorOldName));
                    processorNewId = -1;
                    processorNewName = "";
                } else {
                    if (processorNewId != processorOldId) {//选择的是新处理人，填写修改原因
                        modifyReason = "";
                        OrderEditProcessorActivity.startFrom(mPActivity,modifyReason);
                    }
                }
            }
        } else if (requestCode == 35) {
            // Request code 35 returns the reason. A non-empty reason with a pending processor
            // commits it: processorOldId and the handler text switch to the new processor and the
            // reason row appears. An empty reason, or no pending processor, drops the pending
            // choice and keeps the processor in effect.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    String reason = bundle.getString("modifyReason", "");
                    if(!reason.equals("")&&processorNewId!=-1){
                        modifyReason = reason;
                        processorOldId = processorNewId;
                        processorOldName = processorNewName;
                        tvHandler.setText(StringUtil.formatStr(processorOldName));
                        tvReason.setVisibility(View.VISIBLE);
                    }else{
                        tvReason.setVisibility(View.GONE);
                        tvHandler.setText(StringUtil.formatStr(processorOldName));
                        processorNewId = -1;
                        processorNewName = "";
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled reason screen drops the pending choice only when no reason is
                // stored. A new processor choice clears the reason before opening the screen, so
                // cancelling then always reverts; cancelling an edit of an existing reason changes
                // nothing.
                if(modifyReason==null||modifyReason.equals("")){
                    tvReason.setVisibility(View.GONE);
                    tvHandler.setText(StringUtil.formatStr(processorOldName));
                    processorNewId = -1;
                    processorNewName = "";
                }
            }
        } else if (requestCode == 27 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                // Codes 27, 29 and 31 replace the whole plant, device or alarm list with the
                // returned one; a new plant list also refreshes devices and alarms through
                // updatePlantList.
                ArrayList<OrderCreateBean.PlantEntity> list = bundle.getParcelableArrayList("plantEntities");
                if (list != null) {
                    if (orderCreateBean != null) {
                        orderCreateBean.setPlantEntities(list);
                        updatePlantList();
                    }
                }
            }

        } else if (requestCode == 29 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                ArrayList<OrderCreateBean.DeviceEntity> list = bundle.getParcelableArrayList("deviceEntities");
                if (list != null) {
                    if (orderCreateBean != null) {
                        orderCreateBean.setDeviceEntities(list);
                        updateDeviceList();
                    }
                }
            }

        } else if (requestCode == 31 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                ArrayList<OrderCreateBean.AlarmEntity> list = bundle.getParcelableArrayList("alarmEntities");
                if (list != null) {
                    if (orderCreateBean != null) {
                        orderCreateBean.setAlarmEntities(list);
                        updateAlarmList();
                    }
                }
            }
        }
    }

    /**
     * Both exits set a result with an empty intent and finish through ActivityUtils; the caller
     * can tell them apart only by the result code.
     */
    private void handComplete() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        ActivityUtils.finish_(mPActivity);
    }

    private void handCancel() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_CANCELED, intent);
        ActivityUtils.finish_(mPActivity);
    }


    /**
     * 转交人
     */
    void toHandler() {
        // Passes the creator id and the processor currently in effect to the selection screen,
        // whose result arrives in onActivityResult.
        if (orderCreateBean != null) {
            long createId = orderCreateBean.getUserId();
            OrderProcessorActivity.startFrom(mPActivity, createId, processorOldId);
        }
    }

    /**
     * 转交人修改原因
     */
    void onReason() {
        // Reopens the reason screen with the current reason so it can be edited; a null reason is
        // passed as an empty string.
        OrderEditProcessorActivity.startFrom(mPActivity,modifyReason!=null?modifyReason:"");
    }

    /**
     * 工单等级
     */
    void showGradePop() {
        showPop(1);
    }

    /**
     * 截止时间
     */
    void toPickDate() {
        showPickView();
    }

    /**
     * 所属电站
     */
    void onStation() {
        // The bean's own list is passed when present, so the limit counts the plants currently
        // linked; at 5 or more the picker is not opened and a toast shows the limit.
        List<OrderCreateBean.PlantEntity> entities = new ArrayList<>();
        if (orderCreateBean != null && orderCreateBean.getPlantEntities() != null) {
            entities = orderCreateBean.getPlantEntities();
        }
        if(entities==null){
            entities = new ArrayList<>();
        }
        if (entities.size() >= 5) {
            ToastUtil.showShort(mAppContext, String.format(getResources().getString(R.string.ord_create_order_activity_16), 5));
            return;
        }
        OrderRelationPlantActivity.startFrom(mPActivity, entities);
    }

    /**
     * 所属设备
     */
    void onDevice() {
        // Devices can only be picked once at least one plant is linked; the current selection, or
        // an empty list, is passed to the picker together with the plants.
        if (orderCreateBean != null) {
            List<OrderCreateBean.PlantEntity> plantEntities = orderCreateBean.getPlantEntities();
            if (plantEntities == null || plantEntities.isEmpty()) {
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.ord_create_order_activity_17));
                return;
            }
            List<OrderCreateBean.DeviceEntity> deviceEntities = orderCreateBean.getDeviceEntities();
            if (deviceEntities == null) {
                deviceEntities = new ArrayList<>();
            }

            OrderRelationDeviceActivity.startFrom(mPActivity,plantEntities, deviceEntities);
        }
    }

    /**
     * 所属告警
     */
    void onWarning() {
        // Applies the same rule as onDevice for alarms: without a linked plant, a toast is shown
        // instead of the picker.
        if (orderCreateBean != null) {
            List<OrderCreateBean.PlantEntity> plantEntities = orderCreateBean.getPlantEntities();
            if (plantEntities == null || plantEntities.isEmpty()) {
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.ord_create_order_activity_17));
                return;
            }
            List<OrderCreateBean.AlarmEntity> alarmEntities = orderCreateBean.getAlarmEntities();
            if (alarmEntities == null) {
                alarmEntities = new ArrayList<>();
            }

            OrderRelationWarningActivity.startFrom(mPActivity,plantEntities, alarmEntities);
        }
    }

    /**
     * 完成
     */
    void onComplete() {
        editOrder();
    }

    /**
     * 返回
     */
    void onBack() {
        showCancelDialog();
    }

    /**
     * The hardware back key goes through the same confirmation as the toolbar back action, so
     * backing out always asks first.
     */
    @Override
    public void onBackKey() {
        showCancelDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber that onCreate registered, so the bus no longer delivers
        // events to the finished screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 删除电站
     */
    @Subscribe(priority = 4, threadMode = ThreadMode.MAIN)
    public void onDeletePlantEvent(DeletePlantEvent deletePlantEvent) {
        // ThreadMode.MAIN delivers these events on the main thread, which the adapter rebuilding
        // in the handlers needs. Unlike the row delete button, this path removes the plant without
        // a confirmation dialog.
        if (deletePlantEvent != null) {
            if (deletePlantEvent.getId() != null) {
                deletePlant(deletePlantEvent.getId());
            }
        }
    }

    /**
     * 删除设备
     */
    @Subscribe(priority = 3, threadMode = ThreadMode.MAIN)
    public void onDeteleDeviceEvent(DeleteDeviceEvent deleteDeviceEvent) {
        if (deleteDeviceEvent != null) {
            if (deleteDeviceEvent.getId() != null && !deleteDeviceEvent.getId().equals("")) {
                deleteDevice(deleteDeviceEvent.getId());
            }
        }
    }

    /**
     * 编辑电站
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onEditPlantEvent(EditPlantEvent editPlantEvent) {
        if (editPlantEvent != null) {
            if (editPlantEvent.getId() != null && !editPlantEvent.getId().equals("")) {
                // An event with a non-empty address updates only the address; the name is applied
                // only when the address is empty.
                if (editPlantEvent.getPlantAddr() != null && !editPlantEvent.getPlantAddr().equals("")) {
                    editPlantAddr(editPlantEvent.getId(), editPlantEvent.getPlantAddr());
                } else if (editPlantEvent.getName() != null && !editPlantEvent.getName().equals("")) {
                    editPlantName(editPlantEvent.getId(), editPlantEvent.getName());
                }
            }
        }
    }

    /**
     * 编辑设备
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEditDeviceEvent(EditDeviceEvent editDeviceEvent) {
        if (editDeviceEvent != null) {
            // Both the id and the name must be non-empty before any device is renamed.
            if (editDeviceEvent.getId() != null && !editDeviceEvent.getId().equals("") && editDeviceEvent.getName() != null && !editDeviceEvent.getName().equals("")) {
                editDeviceName(editDeviceEvent.getId(), editDeviceEvent.getName());
            }
        }
    }
}
