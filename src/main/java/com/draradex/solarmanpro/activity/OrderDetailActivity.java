/*
 * Shows one order's detail screen: a title and status header, a "more" menu of operations, and
 * three tabbed fragments in one container. onCreate reads the order id, name and type from the
 * launch intent, binds views, registers on the EventBus, builds the fragments and starts an async
 * location lookup whose address is kept for later. updateUI and updateMore are public entry points
 * that push order data into the header and rebuild the menu list; picking a menu entry packs this
 * shared state into an OrderOperationBean and opens OrderOperationActivity. Results with request
 * code 33 and bus events about plants and devices trigger fragment refreshes.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.ginlong.pro.R;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.ListPopEntity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.bean.order.OrderOperationBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.event.DeleteDeviceEvent;
import com.draradex.solarmanpro.event.DeletePlantEvent;
import com.draradex.solarmanpro.event.EditDeviceEvent;
import com.draradex.solarmanpro.event.EditOrderEvent;
import com.draradex.solarmanpro.event.EditPlantEvent;
import com.draradex.solarmanpro.fragment.OrderInformationFragment;
import com.draradex.solarmanpro.fragment.OrderProcessFragment;
import com.draradex.solarmanpro.fragment.OrderTimeAxisFragment;
import com.draradex.solarmanpro.help.LocationHelper;
import com.draradex.solarmanpro.pop.ListPop;
import com.draradex.solarmanpro.rxjava.transformer.LocationTransformer;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.OrderUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.RadioGroupLinear;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class OrderDetailActivity extends AbstractActivity {
    private String orderId;
    private String orderName;
    private int orderType;

    private int orderStatus;
    private long userId = -1;
    private String userName = "";
    private long statusTimeLong = 0;
    private String endTimeStr = "";

    /**
     * Operation entries for the "more" menu; stays null until updateMore reaches parsePopEntity,
     * and is replaced, not appended to, on each rebuild.
     */
    private List<ListPopEntity> popEntities;
    private ListPop mListPop;

    // Fragment列表
    private OrderTimeAxisFragment timeAxisFragment = null;// 时间轴
    private OrderInformationFragment informationFragment = null;// 订单信息
    private OrderProcessFragment processFragment = null;// 订单流程

    private FragmentTransaction fragTransaction = null;
    private String address = "";

    SubImageButton btnBack;
    TextView tvTitle;
    SubImageButton btnMore;
    RelativeLayout toolbar;
    TextView tvStatus;
    TextView tvStatusTime;
    TextView tvStatusTimeStr;
    TextView tvRemaining;
    RadioButton rBtn1;
    RadioButton rBtn2;
    RadioButton rBtn3;
    RadioGroupLinear rgOrder;
    LinearLayout lyOrder;
    FrameLayout flOrder;
    LinearLayout lyRoot;
    LinearLayout lyStatus;
    LinearLayout lyStatusTime;
    LinearLayout lyRemaining;

    /**
     * This overload puts no "orderType" extra, so onCreate falls back to type 2.
     */
    public static void startFrom(Activity activity, String orderId, String orderName) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("orderName", orderName);
        ActivityUtils.startActivity_(activity, OrderDetailActivity.class, bundle);
    }

    public static void startFrom(Activity activity, String orderId, String orderName, int orderType) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("orderName", orderName);
        bundle.putInt("orderType", orderType);
        ActivityUtils.startActivity_(activity, OrderDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ord_order_detail_activity);
        // Must run before any view field is touched; initView and the title update below depend on
        // the bound views.
        ButterKnife.bind(this);
        // 注册event bus
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        orderName = intent.getStringExtra("orderName");
        // 2 is the default when the caller used the two-argument startFrom.
        orderType = intent.getIntExtra("orderType", 2);

        tvTitle.setText(StringUtil.formatStr(orderName, getResources().getString(R.string.ord_order_detail_activity_1)));

        initView();
        initFragment();
        startLocation();
    }

    // 初始化
    private void initView() {
        // With no stored user, userId stays -1 and userName stays "", so updateMore compares -1
        // against the order's customer and engineer ids.
        UserBean userBean = UserDao.getInStance().getUserBean();
        if (userBean != null) {
            userId = userBean.getUid();
            userName = userBean.getNikeName();
        } else {
            userId = -1;
        }
        // Every tab change goes through switchToFragment, which hides the other two fragments and
        // refreshes the one shown.
        rgOrder.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                switchToFragment(checkedId);
            }
        });
    }

    /**
     * 加载Fragment
     */
    private void initFragment() {
        // All three fragments are added to flOrder once and afterwards only hidden or shown, so
        // each keeps its state across tab switches.
        fragTransaction = fragManager.beginTransaction();

        timeAxisFragment = new OrderTimeAxisFragment();
        informationFragment = new OrderInformationFragment();
        processFragment = new OrderProcessFragment();

        fragTransaction.add(R.id.flOrder, timeAxisFragment, "timeAxisFragment");
        fragTransaction.add(R.id.flOrder, informationFragment, "informationFragment");
        fragTransaction.add(R.id.flOrder, processFragment, "processFragment");
        // 刷新
        informationFragment.onUpdate();
        // 隐藏
        fragTransaction.hide(processFragment);
        fragTransaction.hide(informationFragment);
        // 显示
        fragTransaction.show(timeAxisFragment);

        // commitAllowingStateLoss avoids the exception a plain commit throws once the activity's
        // state has been saved.
        fragTransaction.commitAllowingStateLoss();
    }

    /**
     * 切换fragment
     */
    private void switchToFragment(int checkId) {
        // Does nothing until initFragment has created all three fragments.
        if (timeAxisFragment != null && informationFragment != null && processFragment != null) {
            FragmentTransaction transaction = fragManager.beginTransaction();
            fragTransaction = transaction;
            // Each branch hides the other two fragments, shows the chosen one, calls its onUpdate,
            // and commits its own new transaction.
            if (checkId == R.id.rBtn1) {
                fragTransaction.hide(informationFragment);
                fragTransaction.hide(processFragment);
                fragTransaction.show(timeAxisFragment);
                // 刷新
                timeAxisFragment.onUpdate();

                fragTransaction.commitAllowingStateLoss();
            } else if (checkId == R.id.rBtn2) {
                fragTransaction.hide(timeAxisFragment);
                fragTransaction.hide(processFragment);
                fragTransaction.show(informationFragment);
                // 刷新
                informationFragment.onUpdate();

                fragTransaction.commitAllowingStateLoss();
            } else if (checkId == R.id.rBtn3) {
                fragTransaction.hide(timeAxisFragment);
                fragTransaction.hide(informationFragment);
                fragTransaction.show(processFragment);
                // 刷新
                processFragment.onUpdate();

                fragTransaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * 开启定位
     */
    private void startLocation() {
        // Runs asynchronously, so address stays "" until a location arrives, and an operation
        // opened before that sends an empty location.
        LocationHelper.locObservable(mPActivity, false)
                .compose(new LocationTransformer<>(mPActivity))
                .subscribe(new Action1<AMapLocation>() {
                    @Override
                    public void call(AMapLocation aMapLocation) {
                        if (aMapLocation != null) {
                            address = aMapLocation.getAddress();
                        }
                    }
                });
    }

    /**
     * 展示“更多” Pop
     */
    void showPop() {
        showPre();
    }

    /**
     * 弹出列表选择框
     */
    private void showPre() {
        // With no entries yet, a tap on "more" does nothing.
        if (popEntities == null || popEntities.isEmpty()) {
            return;
        }
        // Closes any popup still open, so a new one is never stacked on top of it.
        if (mListPop != null && mListPop.isShowing()) {
            mListPop.dismiss();
        }
        mListPop = new ListPop(mAppContext, popEntities, -1, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Bounds check before reading the entry; the entry's type and text become the
                // operation type and title.
                if (popEntities != null && popEntities.size() > position) {
                    toOperation(popEntities.get(position).getType(), popEntities.get(position).getText());
                }
                mListPop.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListPop.dismiss();
            }
        });
        // Anchored to the bottom of the root layout with no offset.
        mListPop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 更新通用UI
     */
    public void updateUI(int orderStatus, int orderType, String statusTime, String endTime, String completeTime, String orderName) {
        this.orderType = orderType;
        this.orderStatus = orderStatus;

        tvStatus.setText(OrderUtil.getOrderStatusDescStrByStatusAndType(mAppContext, orderStatus, orderType));
        tvStatus.setTextColor(ContextCompat.getColor(mPActivity, OrderUtil.getOrderStatusColorStrByStatus(orderStatus)));

        // Status 5 shows the completion time and hides the remaining-time row; any other status
        // shows elapsed and remaining durations.
        if (this.orderStatus == 5) {
            lyRemaining.setVisibility(View.INVISIBLE);
            tvStatusTimeStr.setText(getResources().getString(R.string.ord_order_detail_activity_8));
            // The server time is read as GMT+0 "yyyy-MM-dd HH:mm:ss" and shown in the device time
            // zone without seconds.
            tvStatusTime.setText(DateTimeUtil.changeStringFormat(completeTime, "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"), "yyyy/MM/dd HH:mm", TimeZone.getDefault()));
        } else {
            lyRemaining.setVisibility(View.VISIBLE);
            tvStatusTimeStr.setText(getResources().getString(R.string.ord_order_detail_activity_3));
            // Both times are first converted from GMT+0 to local "yyyy/MM/dd HH:mm:ss" and then
            // parsed back to millis in that same pattern.
            statusTime = DateTimeUtil.changeStringFormat(statusTime, "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"), "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault());
            endTime = DateTimeUtil.changeStringFormat(endTime, "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"), "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault());

            long statusTimeLong = DateTimeUtil.getMillisFromString(statusTime, "yyyy/MM/dd HH:mm:ss");
            long endTimeLong = DateTimeUtil.getMillisFromString(endTime, "yyyy/MM/dd HH:mm:ss");
            long currentTimeLong = DateTimeUtil.getCurrentDateLong();
            this.statusTimeLong = statusTimeLong;
            this.endTimeStr = endTime;
            // Elapsed time is now minus status time, for example 5,400,000 ms when the status
            // changed 90 minutes ago; remaining is end minus now and turns negative once the end
            // time has passed.
            tvStatusTime.setText(DateTimeUtil.parseLongTimeStr(currentTimeLong - statusTimeLong));
            tvRemaining.setText(DateTimeUtil.parseLongTimeStr(endTimeLong - currentTimeLong));
        }
        // Only a non-empty name replaces the title set in onCreate.
        if (orderName != null && !orderName.equals("")) {
            this.orderName = orderName;
            tvTitle.setText(StringUtil.formatStr(orderName, getResources().getString(R.string.ord_order_detail_activity_1)));
        }
    }

    /**
     * 更新更多UI
     */
    public void updateMore(int orderStatus, int orderType, String customerId, String engineerId) {
        this.orderType = orderType;
        this.orderStatus = orderStatus;

        // The customer match is checked first, so if both ids equal userId, the customer menu is
        // used; if neither matches, the "more" button is hidden.
        if (userId == StringUtil.getLongValue(customerId)) {
            switch (this.orderStatus) {
                // For the customer, statuses 1 to 3 give an empty list, which hides the button;
                // status 4 offers operations 4 and 5; status 5 offers 5.
                case 1:
                    parsePopEntity(this.orderType);
                    break;
                case 2:
                    parsePopEntity(this.orderType);
                    break;
                case 3:
                    parsePopEntity(this.orderType);
                    break;
                case 4:
                    parsePopEntity(this.orderType, 4, 5);
                    break;
                case 5:
                    parsePopEntity(this.orderType, 5);
                    break;
            }
        } else if (userId == StringUtil.getLongValue(engineerId)) {
            switch (this.orderStatus) {
                // For the engineer, status 1 offers operations 1, 6 and 7; status 2 offers 2 and
                // 3; status 3 offers 3; statuses 4 and 5 give an empty list.
                case 1:
                    parsePopEntity(this.orderType, 1, 6, 7);
                    break;
                case 2:
                    parsePopEntity(this.orderType, 2, 3);
                    break;
                case 3:
                    parsePopEntity(this.orderType, 3);
                    break;
                case 4:
                    parsePopEntity(this.orderType);
                    break;
                case 5:
                    parsePopEntity(this.orderType);
                    break;
            }
        } else {
            btnMore.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 解析popEntitry
     *
     * @param status
     */
    private void parsePopEntity(int orderType, int... status) {
        // Each call replaces the whole list; one entry per status code, with text looked up by
        // code and order type, and the code kept as the entry's type.
        popEntities = new ArrayList<>();
        if (status != null) {
            for (int s = 0; s < status.length; s++) {
                ListPopEntity entity = new ListPopEntity(OrderUtil.getOrderExchangeDescByInt(mAppContext, status[s], orderType), status[s]);
                popEntities.add(entity);
            }
        }
        // Passing no codes leaves the list empty and hides the "more" button.
        if (popEntities != null && !popEntities.isEmpty()) {
            btnMore.setVisibility(View.VISIBLE);
        } else {
            btnMore.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 通过参数获取类
     */
    public OrderOperationBean getOrderOperationBean(int operationType, String operationTitle) {
        // Snapshot of the current fields at call time, so updateUI and updateMore should run first
        // to fill status, type and times.
        OrderOperationBean bean = new OrderOperationBean();

        bean.setUserId(userId);
        bean.setUserName(userName);

        bean.setOrderId(orderId);
        bean.setOrderType(orderType);
        bean.setOrderStatus(orderStatus);

        bean.setOperationType(operationType);
        bean.setOperationTitle(operationTitle);
        // statusTimeLong and endTimeStr are set only by updateUI's non-5 branch; otherwise they
        // keep earlier values or 0 and "".
        bean.setStatusTime(statusTimeLong);
        bean.setEndTime(endTimeStr);

        bean.setEquipment(AppUtil.getDeviceType());
        // A null address from the location result is sent as "".
        bean.setLocation(address == null ? "" : address);

        return bean;
    }

    /**
     * 跳转操作界面
     *
     * @param operationType  操作type
     * @param operationTitle 操作title
     */
    private void toOperation(int operationType, String operationTitle) {
        OrderOperationActivity.startFrom(mPActivity, getOrderOperationBean(operationType, operationTitle));
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Returns the stored user's uid, or -1 when no user was loaded.
     */
    public long getUserId_2() {
        return userId;
    }

    /**
     * 设置页面刷新
     */
    public void gotoRefresh() {
        gotoRefreshInfo();
        gotoRefreshTimeAxis();
        gotoRefreshProcess();
    }

    /**
     * 设置Info页面刷新
     */
    public void gotoRefreshInfo() {
        if (informationFragment != null) {
            informationFragment.gotoRefresh();
        }
    }

    /**
     * 设置timeAxis页面刷新
     */
    public void gotoRefreshTimeAxis() {
        if (timeAxisFragment != null) {
            timeAxisFragment.gotoRefresh();
        }
    }

    /**
     * 设置Process页面刷新
     */
    public void gotoRefreshProcess() {
        if (processFragment != null) {
            processFragment.gotoRefresh();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful result for request code 33, all tabs reload and other screens get an
        // EditOrderEvent with this order id and an empty second value.
        if (resultCode == RESULT_OK && requestCode == 33) {
            gotoRefresh();
            // 发送订单编辑事件
            EventBus.getDefault().post(new EditOrderEvent(orderId, ""));
        }
    }

    /**
     * 退出
     */
    void onBack() {
        ActivityUtils.finish_(mPActivity);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the register in onCreate; otherwise the bus would keep
        // this destroyed activity as a subscriber.
        super.onDestroy();
        // 解绑event bus
        EventBus.getDefault().unregister(this);
    }

    /**
     * 删除电站
     *
     * @param event
     */
    @Subscribe(priority = 4, threadMode = ThreadMode.MAIN)
    public void onDeletePlantEvent(DeletePlantEvent event) {
        if (event != null && null != event.getId()) {
            gotoRefreshInfo();
        }
    }

    /**
     * 删除设备
     *
     * @param event
     */
    @Subscribe(priority = 3, threadMode = ThreadMode.MAIN)
    public void onDeteleDeviceEvent(DeleteDeviceEvent event) {
        if (event != null && event.getId() != null && !event.getId().equals("")) {
            gotoRefreshInfo();
        }
    }

    /**
     * 编辑电站
     *
     * @param event
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onEditPlantEvent(EditPlantEvent event) {
        if (event != null && event.getId() != null && !event.getId().equals("")) {
            // Refreshes when either the plant address or the name is non-empty.
            if (event.getPlantAddr() != null && !event.getPlantAddr().equals("")) {
                gotoRefreshInfo();
            } else if (event.getName() != null && !event.getName().equals("")) {
                gotoRefreshInfo();
            }
        }
    }

    /**
     * 编辑设备
     *
     * @param event
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEditDeviceEvent(EditDeviceEvent event) {
        // Both id and name must be non-empty.
        if (event != null && event.getId() != null && !event.getId().equals("") && null != event.getName() && !event.getName().equals("")) {
            gotoRefreshInfo();
        }
    }
}
