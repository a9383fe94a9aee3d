/*
 * Screen for drafting and submitting a work order. Launch extras may pre-bind one plant, one
 * device and one alarm, and the user then sets the title, type, grade, deadline, handler,
 * description and attachments before tapping complete. Every choice accumulates in a single
 * OrderCreateBean, which popups, the time picker, child-activity results and EventBus edit and
 * delete events mutate in place. Each plant change goes through updatePlantList, which rebuilds
 * the plant rows and then the device and alarm rows, showing only devices and alarms whose plant
 * is still bound. createOrder validates the bean, flattens the bound ids into comma strings,
 * compresses attachments into multipart parts and posts the order; on success it broadcasts a
 * CreateOrderEvent, opens the order detail and finishes.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bigkoo.pickerview.TimePickerView;
import com.ginlong.pro.R;
import com.draradex.commonutil.apputil.ActivityManager;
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
import com.draradex.solarmanpro.event.CreateOrderEvent;
import com.draradex.solarmanpro.event.DeleteDeviceEvent;
import com.draradex.solarmanpro.event.DeletePlantEvent;
import com.draradex.solarmanpro.event.EditDeviceEvent;
import com.draradex.solarmanpro.event.EditPlantEvent;
import com.draradex.solarmanpro.help.LocationHelper;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.OrderServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.CreateOrderRetBean;
import com.draradex.solarmanpro.pop.ListPop;
import com.draradex.solarmanpro.rxjava.transformer.LocationTransformer;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.FileUtil;
import com.draradex.solarmanpro.util.ImageUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.OrderUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.widget.ListViewForScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Holds the draft work order. The static starters below differ only in how many extras they put
 * into the launch bundle, and those extras decide what initCreateBean pre-binds.
 */
public class OrderCreateActivity extends AbstractActivity {

    /**
     * Opens the screen with an empty bundle, so every field read in onCreate takes its default:
     * empty strings and device type 0.
     */
    public static void startFrom(Activity mPActivity) {
        ActivityUtils.startActivity_(mPActivity, OrderCreateActivity.class, new Bundle());
    }

    /**
     * 按电站创建
     *
     * @param mPActivity
     * @param plantId
     * @param plantName
     * @param plantAddr
     */
    public static void startFromByPlant(Activity mPActivity, String plantId, String plantName, String plantAddr) {
        // These bundle keys must match the ones read in onCreate. A plant id that parses above
        // zero makes initCreateBean pre-bind this plant with its name and address.
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putString("plantName", plantName);
        bundle.putString("plantAddr", plantAddr);
        ActivityUtils.startActivity_(mPActivity, OrderCreateActivity.class, bundle);
    }

    /**
     * 按采集器创建
     *
     * @param mPActivity
     * @param plantId
     * @param plantName
     * @param plantAddr
     * @param deviceSnOrId
     * @param deviceType
     * @param deviceName
     * @param deviceSn
     */
    public static void startFromByDevice(Activity mPActivity, String plantId, String plantName, String plantAddr, String deviceSnOrId, int deviceType, String deviceName, String deviceSn) {
        // Adds device extras on top of the plant ones. initCreateBean binds the device only when
        // deviceSnOrId is non-empty and deviceType is 99 or 1. When deviceName is empty, it
        // substitutes a type-based name from DeviceUtil.
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putString("plantName", plantName);
        bundle.putString("plantAddr", plantAddr);
        bundle.putString("deviceSnOrId", deviceSnOrId);
        bundle.putString("deviceName", deviceName);
        bundle.putInt("deviceType", deviceType);
        bundle.putString("deviceSn", deviceSn);
        ActivityUtils.startActivity_(mPActivity, OrderCreateActivity.class, bundle);
    }

    /**
     * 按设备告警创建
     *
     * @param mPActivity
     * @param plantId
     * @param plantName
     * @param plantAddr
     * @param deviceSnOrId
     * @param deviceType
     * @param deviceName
     * @param deviceSn
     * @param alarmId
     * @param alarmName
     */
    public static void startFromByAlarm(Activity mPActivity, String plantId, String plantName, String plantAddr, String deviceSnOrId, int deviceType, String deviceName, String deviceSn, String alarmId, String alarmName) {
        // Uses the same extras as the device starter plus the alarm. The alarm is bound under the
        // plant with deviceSnOrId and deviceType whenever alarmId is non-empty, even if the device
        // itself was not bound because its type is neither 99 nor 1.
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putString("plantName", plantName);
        bundle.putString("plantAddr", plantAddr);
        bundle.putString("deviceSnOrId", deviceSnOrId);
        bundle.putInt("deviceType", deviceType);
        bundle.putString("deviceName", deviceName);
        bundle.putString("deviceSn", deviceSn);
        bundle.putString("alarmId", alarmId);
        bundle.putString("alarmName", alarmName);
        ActivityUtils.startActivity_(mPActivity, OrderCreateActivity.class, bundle);
    }

    /**
     * ButterKnife fills these view fields during the bind call in onCreate. They are null before
     * it, so nothing may use them earlier.
     */
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;
    @BindView(R.id.tvBack)
    SubTextView tvBack;
    @BindView(R.id.lyTitle)
    LinearLayout lyTitle;
    @BindView(R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvComplete)
    SubTextView tvComplete;
    @BindView(R.id.etTitle)
    SubEditText etTitle;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvHandler)
    TextView tvHandler;
    @BindView(R.id.lyOperate)
    LinearLayout lyOperate;
    @BindView(R.id.lyInitiator)
    LinearLayout lyInitiator;
    @BindView(R.id.tvInitiator)
    TextView tvInitiator;
    @BindView(R.id.lyDesc)
    LinearLayout lyDesc;
    @BindView(R.id.etDesc)
    SubEditText etDesc;
    @BindView(R.id.tvFiles)
    TextView tvFiles;
    @BindView(R.id.lyFiles)
    LinearLayout lyFiles;
    @BindView(R.id.lyWarning)
    LinearLayout lyWarning;
    @BindView(R.id.lyStation)
    LinearLayout lyStation;
    @BindView(R.id.lyHandler)
    LinearLayout lyHandler;
    @BindView(R.id.lyDevice)
    LinearLayout lyDevice;
    @BindView(R.id.lyGrade)
    LinearLayout lyGrade;
    @BindView(R.id.lyType)
    LinearLayout lyType;
    @BindView(R.id.lyDate)
    LinearLayout lyDate;
    /**
     * Each list container is hidden whenever its filtered row list is empty. The list view inside
     * shows the rows built by the matching update method.
     */
    @BindView(R.id.lyStationList)
    LinearLayout lyStationList;
    @BindView(R.id.lvStation)
    ListViewForScrollView lvStation;
    @BindView(R.id.lyDeviceList)
    LinearLayout lyDeviceList;
    @BindView(R.id.lvDevice)
    ListViewForScrollView lvDevice;
    @BindView(R.id.lyWarningList)
    LinearLayout lyWarningList;
    @BindView(R.id.lvWarning)
    ListViewForScrollView lvWarning;

    /**
     * Rebuilt from scratch by updatePlantList, updateDeviceList and updateAlarmList, and null
     * until the bean first holds entries of that kind. The row click listeners check them for null
     * for this reason.
     */
    private OrderCreateListAdapter plantAdapter;
    private OrderCreateListAdapter deviceAdapter;
    private OrderCreateListAdapter alarmAdapter;
    /**
     * The single source of truth for the draft. It is created in initCreateBean, mutated in place
     * by popups, the picker, activity results and EventBus handlers, and read by createOrder and
     * the format helpers.
     */
    private OrderCreateBean orderCreateBean;//新建工单的实体
    /**
     * Launch extras copied in onCreate and read only by initCreateBean to pre-bind entities. Later
     * edits change the bean, not these fields.
     */
    private String plantId;
    private String plantName;
    private String plantAddr;
    private String deviceSnOrId;
    private int deviceType;
    private String deviceName;
    private String deviceSn;
    private String alarmId;
    private String alarmName;


    /**
     * The logged-in user's uid and nickname, or -1 and an empty name when UserDao has no user.
     * They are copied into the bean and passed to the handler picker, and createOrder refuses a
     * handler equal to this uid.
     */
    private long userId = -1;
    private String userName = "";

    /**
     * Root of external storage. createOrder recomputes it before compressing each attachment into
     * a subfolder below it.
     */
    private String basePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Path of the most recent compressed attachment, overwritten on each pass of the attachment
     * loop in createOrder.
     */
    private String fileCompressName;//压缩

    /**
     * The one type or grade popup. showPop dismisses any showing instance before replacing it, and
     * the popup's callbacks dismiss it through this field.
     */
    private ListPop mListPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ord_order_create_activity);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below run only
        // while this activity exists.
        EventBus.getDefault().register(this);
        // Each key falls back to an empty string or 0 when the starter did not set it. For
        // example, startFromByPlant leaves deviceSnOrId empty, so initCreateBean binds no device.
        Bundle bundle = getIntent().getExtras();
        plantId = bundle.getString("plantId", "");
        plantName = bundle.getString("plantName", "");
        plantAddr = bundle.getString("plantAddr", "");
        deviceSnOrId = bundle.getString("deviceSnOrId", "");
        deviceType = bundle.getInt("deviceType", 0);
        deviceName = bundle.getString("deviceName", "");
        deviceSn = bundle.getString("deviceSn", "");
        alarmId = bundle.getString("alarmId", "");
        alarmName = bundle.getString("alarmName", "");

        ActivityManager.getStackManager().pushActivity(this);
        // Must run after the extras are stored, because initCreateBean reads them to pre-bind the
        // plant, device and alarm.
        initView();
    }


    private void initView() {
        // The user is read first because initCreateBean copies userId and userName into the bean.
        // Without a stored user, the id is -1 and the name stays empty, which formatStr shows with
        // an empty fallback.
        UserBean userBean = UserDao.getInStance().getUserBean();
        if (userBean != null) {
            userId = userBean.getUid();
            userName = userBean.getNikeName();
        } else {
            userId = -1;
        }
        tvInitiator.setText(StringUtil.formatStr(userName, ""));
        initCreateBean();
        // Tapping a plant row opens that plant's main screen. Plant rows carry the plant id as a
        // decimal string, which is parsed back to a long here.
        lvStation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (plantAdapter == null) {
                    return;
                }
                OrderCreateItemEntity orderCreateItemEntity = plantAdapter.getItem(position);
                if (orderCreateItemEntity != null && orderCreateItemEntity.getId() != null && !orderCreateItemEntity.getId().equals("")) {
                    PlantMainActivity.startFromByOrder(mPActivity, StringUtil.getLongValue(orderCreateItemEntity.getId()));
                }
            }
        });
        lvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (deviceAdapter == null) {
                    return;
                }
                OrderCreateItemEntity orderCreateItemEntity = deviceAdapter.getItem(position);
                if (orderCreateItemEntity != null && orderCreateItemEntity.getId() != null && !orderCreateItemEntity.getId().equals("")) {
                    // Only types 99 and 1 have a detail screen here. A device row of any other
                    // type ignores the tap.
                    int deviceType = orderCreateItemEntity.getType();
                    if (deviceType == 99) {//采集器
                        CollectorDetailActivity.startFromByOrder(mPActivity, orderCreateItemEntity.getId(), orderCreateItemEntity.getName());
                    } else if (deviceType == 1) {//逆变器
                        InverterDetailNewActivity.startFromByOrder(mPActivity, orderCreateItemEntity.getId(), orderCreateItemEntity.getName());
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
                OrderCreateItemEntity orderCreateItemEntity = alarmAdapter.getItem(position);
                if (orderCreateItemEntity != null && orderCreateItemEntity.getId() != null && !orderCreateItemEntity.getId().equals("")) {
                    // Both handled types open the same warning detail screen with the row's id and
                    // type. Alarm rows of any other type ignore the tap.
                    int type = orderCreateItemEntity.getType();
                    if (type == 99) {//采集器
                        WarningDetailActivity.startFromByOrder(mPActivity, orderCreateItemEntity.getId(), orderCreateItemEntity.getType());
                    } else if (type == 1) {//逆变器
                        WarningDetailActivity.startFromByOrder(mPActivity, orderCreateItemEntity.getId(), orderCreateItemEntity.getType());
                    }
                }
            }
        });
    }

    /**
     * 初始化创建实体
     */
    private void initCreateBean() {
        // A fresh bean is built on every call, carrying the user read in initView. Grade starts at
        // 2 until the user picks one in the grade popup.
        orderCreateBean = new OrderCreateBean();
        orderCreateBean.setUserId(userId);
        orderCreateBean.setUserName(userName);
        orderCreateBean.setGrade(2);
        // Pre-binding happens only when the launch plant id parses to a positive number; otherwise
        // the else branch sets the same type 1 with nothing bound. For example, startFromByAlarm
        // with plant id "101" binds plant 101, then the device if its type is 99 or 1, then the
        // alarm.
        if (StringUtil.getLongValue(plantId, -1) > 0) {
            orderCreateBean.setType(1);
            tvType.setText(OrderUtil.getOrderTypeTitleStrByType(mAppContext, 1));
            lyOperate.setVisibility(View.VISIBLE);
            //绑定电站
            List<OrderCreateBean.PlantEntity> plantEntities = new ArrayList<>();
            // The parsed id is stored, not the raw string. The edit and delete handlers later
            // compare their string ids against its decimal form.
            plantEntities.add(new OrderCreateBean.PlantEntity(StringUtil.getLongValue(plantId, -1),
                    plantName == null ? "" : plantName,
                    plantAddr == null ? "" : plantAddr));
            orderCreateBean.setPlantEntities(plantEntities);
            //绑定设备
            List<OrderCreateBean.DeviceEntity> deviceEntities = new ArrayList<>();
            if (deviceSnOrId != null && !deviceSnOrId.equals("")) {
                if (deviceName == null || deviceName.equals("")) {
                    // Assigning the field makes the type-based fallback name the one used for the
                    // device entity built just below.
                    deviceName = DeviceUtil.getDeviceTypeNameByType(deviceType);
                }
                // Types 99 and 1 add an identical entity. Any other type binds no device, though
                // the alarm below may still reference that device's id and type.
                if (deviceType == 99) {//采集器
                    deviceEntities.add(new OrderCreateBean.DeviceEntity(deviceSnOrId, deviceType, deviceName, StringUtil.getLongValue(plantId, -1), deviceSn));
                } else if (deviceType == 1) {//支持逆变器
                    deviceEntities.add(new OrderCreateBean.DeviceEntity(deviceSnOrId, deviceType, deviceName, StringUtil.getLongValue(plantId, -1), deviceSn));
                }
            }
            orderCreateBean.setDeviceEntities(deviceEntities);
            //绑定告警
            List<OrderCreateBean.AlarmEntity> alarmEntities = new ArrayList<>();
            if (alarmId != null && !alarmId.equals("")) {
                String alarmNameStr = "";
                if (alarmName != null && !alarmName.equals("")) {
                    // 告警名可能为"xx|xx"形式，按语言取其中一段
                    String[] split = alarmName.split("\\|");
                    // Only a name with exactly two parts is chosen by language: AppUtil.getLanInt
                    // value 1 takes the second part, and any other value takes the first. A name
                    // like "A|B|C" or one with no bar is kept whole. Because split drops trailing
                    // empty strings, "A|" yields one part and is also kept whole.
                    if (split.length == 2) {
                        if (AppUtil.getLanInt(mPActivity) == 1) {
                            alarmNameStr = StringUtil.formatStr(split[1]);
                        } else {
                            alarmNameStr = StringUtil.formatStr(split[0]);
                        }
                    } else {
                        alarmNameStr = alarmName;
                    }
                } else {
                    // With no alarm name, the generic warning string from resources is used
                    // instead.
                    alarmNameStr = mAppContext.getString(R.string.warningdetailactivity_3);
                }
                // The alarm carries the launch plant id, so isPlantRelation keeps it visible and
                // submitted for as long as that plant stays bound.
                alarmEntities.add(new OrderCreateBean.AlarmEntity(alarmId, alarmNameStr, StringUtil.getLongValue(plantId, -1), deviceSnOrId, deviceType));
            }
            orderCreateBean.setAlarmEntities(alarmEntities);
        } else {
            // Without a launch plant, the order still defaults to type 1 with the operate section
            // visible. The user must therefore bind at least one plant, or switch to type 2,
            // before createOrder accepts it.
            orderCreateBean.setType(1);
            tvType.setText(OrderUtil.getOrderTypeTitleStrByType(mAppContext, 1));
            lyOperate.setVisibility(View.VISIBLE);
        }
        // Builds all three row lists from the bean, because updatePlantList also refreshes the
        // devices and alarms.
        updatePlantList();
        // Started only after the bean exists, because the location callback writes into
        // orderCreateBean.
        startLocation();
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        boolean isCheckGpsPermission = false;
        // The address arrives asynchronously and is stored in the bean, and a null location result
        // is ignored. If no address has arrived when createOrder runs, an empty location is sent.
        LocationHelper.locObservable(mPActivity, isCheckGpsPermission).compose(new LocationTransformer<AMapLocation>(mPActivity))
                .subscribe(new Action1<AMapLocation>() {
                    @Override
                    public void call(AMapLocation aMapLocation) {
                        if (aMapLocation != null && orderCreateBean != null) {
                            orderCreateBean.setLocation(aMapLocation.getAddress());
                        }
                    }
                });
    }

    /**
     * show pop
     *
     * @param popType
     */
    private void showPop(final int popType) {
        // Dismissing first keeps a single popup on screen, so a second tap on the type or grade
        // row replaces the popup rather than stacking another.
        if (mListPop != null && mListPop.isShowing()) {
            mListPop.dismiss();
        }
        final List<ListPopEntity> entities = new ArrayList<>();
        // popType 1 offers order types 1 and 2, and popType 2 offers grades 1 to 4. Each entry
        // keeps its numeric value beside its display text, so a click can store the number in the
        // bean.
        switch (popType) {
            case 1:
                ListPopEntity wholeplant = new ListPopEntity(OrderUtil.getOrderTypeTitleStrByType(mAppContext, 1), 1);
                entities.add(wholeplant);
                ListPopEntity device = new ListPopEntity(OrderUtil.getOrderTypeTitleStrByType(mAppContext, 2), 2);
                entities.add(device);
                break;
            case 2:
                ListPopEntity grade1 = new ListPopEntity(OrderUtil.getOrderGradeDescStrByGrade(mAppContext, 1), 1);
                entities.add(grade1);
                ListPopEntity grade2 = new ListPopEntity(OrderUtil.getOrderGradeDescStrByGrade(mAppContext, 2), 2);
                entities.add(grade2);
                ListPopEntity grade3 = new ListPopEntity(OrderUtil.getOrderGradeDescStrByGrade(mAppContext, 3), 3);
                entities.add(grade3);
                ListPopEntity grade4 = new ListPopEntity(OrderUtil.getOrderGradeDescStrByGrade(mAppContext, 4), 4);
                entities.add(grade4);
                break;
            default:
                break;
        }
        // Any other pop type leaves the list empty, and nothing is shown.
        if (entities.isEmpty()) {
            return;
        }
        mListPop = new ListPop(mAppContext, entities, -1, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Forwards the picked entry's numeric value and text to updateItemClick, with
                // popType captured from the enclosing call. The size check guards against a
                // position beyond the list.
                if (entities != null && entities.size() > position) {
                    updateItemClick(popType, entities.get(position).getType(), entities.get(position).getText());
                }
                mListPop.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListPop.dismiss();
            }
        });
        // Anchored to the root layout at the bottom of the screen.
        mListPop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * update view after item click
     *
     * @param popType  1-type;2-grade
     * @param type
     * @param typeText
     */
    private void updateItemClick(int popType, int type, String typeText) {
        // popType 1 stores the order type and toggles lyOperate: type 2 hides the plant, device
        // and alarm section, and type 1 shows it. Entities bound while on type 1 stay in the bean
        // after switching to 2, but createOrder sends them only for type 1.
        switch (popType) {
            case 1:
                tvType.setText(StringUtil.formatStr(typeText));
                if (orderCreateBean != null) {
                    orderCreateBean.setType(type);
                    if (orderCreateBean.getType() == 2) {
                        lyOperate.setVisibility(View.GONE);
                    } else if (orderCreateBean.getType() == 1) {
                        lyOperate.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 2:
                // Stores the picked grade value, 1 to 4, which createOrder sends as priority.
                tvGrade.setText(StringUtil.formatStr(typeText));
                if (orderCreateBean != null) {
                    orderCreateBean.setGrade(type);
                }
                break;
            default:
                break;
        }
    }

    private void showPickView() {
        // Hides the soft keyboard first so it does not cover the picker.
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
        long currentDate = DateTimeUtil.getCurrentDateLong();
        // The upper bound is now plus 100 × 365 × 24 × 3600 × 1000 = 3,153,600,000,000 ms, which
        // is 100 years of 365 days, computed through BigDecimalUtil.
        long afterYear = BigDecimalUtil.add(currentDate, BigDecimalUtil.multiply(100L, BigDecimalUtil.multiply(365L, BigDecimalUtil.multiply(24L, BigDecimalUtil.multiply(3600L, 1000L)))));
        Calendar calStart = Calendar.getInstance();
        calStart.setTime(new Date(currentDate));
        Calendar calEnd = Calendar.getInstance();
        calEnd.setTime(new Date(afterYear));
        // The initial selection is now. It is replaced by the deadline already stored in the bean
        // when that string parses to a non-zero time.
        Calendar calSelect = Calendar.getInstance();
        calSelect.setTime(new Date(currentDate));
        if (orderCreateBean != null && orderCreateBean.getDate() != null) {
            long selectTime = DateTimeUtil.getMillisFromString(orderCreateBean.getDate(), "yyyy/MM/dd HH:mm:ss");
            if (selectTime != 0) {
                calSelect.setTime(new Date(selectTime));
            }
        }
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(mPActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The label drops the seconds, while the bean keeps the full yyyy/MM/dd HH:mm:ss
                // string. createOrder depends on that exact pattern: it checks for a slash and
                // parses with it.
                if (date != null) {
                    tvDate.setText(DateTimeUtil.formatDate(date, "yyyy/MM/dd HH:mm"));
                    if (orderCreateBean != null) {
                        orderCreateBean.setDate(DateTimeUtil.formatDate(date, "yyyy/MM/dd HH:mm:ss"));
                    }
                }
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(15)
                .setDate(calSelect)
                .setRangDate(calStart, calEnd)
                .build();
        if (pvTime != null) {
            pvTime.show();
        }
    }


    /**
     * 返回时提示，确认是否要取消创建了
     */
    private void showCancelDialog() {
        // The negative button only closes the dialog and keeps the draft. The positive button
        // finishes the screen, and everything in the bean is dropped because nothing is saved
        // elsewhere.
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(mAppContext.getString(R.string.ord_create_order_cancel_dialog_title))
                .setNegativeButton(mAppContext.getString(R.string.ord_create_order_cancel_dialog_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(mAppContext.getString(R.string.ord_create_order_cancel_dialog_delete), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityUtils.finish_(mPActivity);
                    }
                })
                .create()
                .show();
    }

    /**
     * 删除电站确认对话框
     *
     * @param plantId
     */
    private void showDeleteDialog(final String plantId) {
        // Only plant removal from a row asks for confirmation; device and alarm rows are removed
        // at once. Confirming calls deletePlant, which also drops that plant's devices and alarms.
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(mAppContext.getString(R.string.ord_create_order_delete_dialog_title))
                .setMessage(mAppContext.getString(R.string.ord_create_order_delete_dialog_message))
                .setNegativeButton(mAppContext.getString(R.string.ord_create_order_delete_dialog_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(mAppContext.getString(R.string.ord_create_order_delete_dialog_delete), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deletePlant(plantId);
                    }
                })
                .create()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart by request code alone, and each branch acts only on RESULT_OK
        // with data, so a cancelled child screen leaves the bean unchanged. The keys read show
        // that code 24 carries attachments, 25 the handler, 27 plants, 29 devices and 31 alarms.
        if (requestCode == 24 && resultCode == RESULT_OK) {
            if (data != null) {
                //选择跟进附件选择完成
                Bundle bundle = data.getExtras();
                // A result without the imagesUrls key leaves the current files and label
                // untouched.
                if (bundle.getStringArrayList("imagesUrls") != null) {
                    List<String> imagesUrls = bundle.getStringArrayList("imagesUrls");
                    // The returned list replaces the stored files. An empty result clears the
                    // label and the previously stored files in the bean.
                    if (imagesUrls != null && !imagesUrls.isEmpty()) {
                        // The label shows only the count; for example, 3 paths format the string
                        // resource with 3.
                        tvFiles.setText(String.format(getResources().getString(R.string.ord_create_order_activity_15), imagesUrls.size()));
                        if (orderCreateBean != null) {
                            orderCreateBean.setFiles(imagesUrls);
                        }
                    } else {
                        tvFiles.setText("");
                        if (orderCreateBean != null) {
                            orderCreateBean.setFiles(imagesUrls);
                        }
                    }
                }
            }
        } else if (requestCode == 25 && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                //选择处理人
                String processId = bundle.getString("processorId", "");
                String processName = bundle.getString("processorName", "");
                tvHandler.setText(StringUtil.formatStr(processName));
                if (orderCreateBean != null) {
                    orderCreateBean.setProcessId(StringUtil.getLongValue(processId));
                    orderCreateBean.setProcessName(processName);
                }
            }
        } else if (requestCode == 27 && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                //添加电站
                ArrayList<OrderCreateBean.PlantEntity> plantEntities = bundle.getParcelableArrayList("plantEntities");
                if (plantEntities != null && orderCreateBean != null) {
                    orderCreateBean.setPlantEntities(plantEntities);
                    updatePlantList();
                }
            }
        } else if (requestCode == 29 && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                //添加设备
                ArrayList<OrderCreateBean.DeviceEntity> deviceEntities = bundle.getParcelableArrayList("deviceEntities");
                if (deviceEntities != null && orderCreateBean != null) {
                    orderCreateBean.setDeviceEntities(deviceEntities);
                    updateDeviceList();
                }
            }
        } else if (requestCode == 31 && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                //选择告警
                ArrayList<OrderCreateBean.AlarmEntity> alarmEntities = bundle.getParcelableArrayList("alarmEntities");
                if (alarmEntities != null && orderCreateBean != null) {
                    orderCreateBean.setAlarmEntities(alarmEntities);
                    updateAlarmList();
                }
            }
        }
    }

    /**
     * 更新电站列表
     */
    private void updatePlantList() {
        // Rebuilds the plant rows from the bean each time rather than patching the adapter, so
        // every caller just mutates the bean and calls this method.
        if (orderCreateBean != null && orderCreateBean.getPlantEntities() != null && !orderCreateBean.getPlantEntities().isEmpty()) {
            List<OrderCreateItemEntity> plantList = new ArrayList<>();
            for (OrderCreateBean.PlantEntity plantEntity : orderCreateBean.getPlantEntities()) {
                // Plant rows use type -1. The plant id string fills the second and third
                // arguments, and the plant name fills the fourth and fifth.
                plantList.add(new OrderCreateItemEntity(-1,
                        "" + plantEntity.getPlantId(),
                        "" + plantEntity.getPlantId(),
                        plantEntity.getPlantName(),
                        plantEntity.getPlantName()));
            }

            if (plantList.isEmpty()) {
                lyStationList.setVisibility(View.GONE);
            } else {
                lyStationList.setVisibility(View.VISIBLE);
            }
            // Plant deletion from a row goes through showDeleteDialog, while the device and alarm
            // adapters delete at once.
            plantAdapter = new OrderCreateListAdapter(mPActivity, plantList, new OrderCreateListAdapter.OnDeleteItemListener() {
                @Override
                public void OnDelete(int type, String id) {
                    if (id == null || id.equals("")) {
                        return;
                    }
                    showDeleteDialog(id);
                }
            });
            lvStation.setAdapter(plantAdapter);
        } else {
            lyStationList.setVisibility(View.GONE);
        }
        // Runs even when no plant is bound, so the device and alarm sections hide once their
        // plants are gone.
        updateDeviceList();
        updateAlarmList();
    }

    /**
     * 更新设备列表
     */
    private void updateDeviceList() {
        if (orderCreateBean != null && orderCreateBean.getDeviceEntities() != null && !orderCreateBean.getDeviceEntities().isEmpty()) {
            List<OrderCreateItemEntity> deviceList = new ArrayList<>();
            for (OrderCreateBean.DeviceEntity deviceEntity : orderCreateBean.getDeviceEntities()) {
                // Devices whose plant is not bound are skipped, so replacing the plant list hides
                // their rows without deleting them from the bean.
                if (!isPlantRelation(deviceEntity.getPlantId())) {
                    continue;
                }
                // The fifth argument joins name and SN with no separator; for example, name "INV"
                // and SN "123" give "INV123".
                deviceList.add(new OrderCreateItemEntity(deviceEntity.getDeviceType(),
                        "" + deviceEntity.getPlantId(),
                        deviceEntity.getDeviceSnOrId(),
                        deviceEntity.getDeviceName(),
                        deviceEntity.getDeviceName() + deviceEntity.getSn()));
            }

            // The section is hidden when every device belongs to an unbound plant, even though the
            // bean's device list is not empty.
            if (deviceList.isEmpty()) {
                lyDeviceList.setVisibility(View.GONE);
            } else {
                lyDeviceList.setVisibility(View.VISIBLE);
            }
            deviceAdapter = new OrderCreateListAdapter(mPActivity, deviceList, new OrderCreateListAdapter.OnDeleteItemListener() {
                @Override
                public void OnDelete(int type, String id) {
                    if (id == null || id.equals("")) {
                        return;
                    }
                    // Removes every device with that SN or id, whichever plant it was bound under,
                    // and leaves alarms on that device in place.
                    deleteDevice(id);
                }
            });
            lvDevice.setAdapter(deviceAdapter);
        } else {
            lyDeviceList.setVisibility(View.GONE);
        }
    }

    /**
     * 更新告警列表
     */
    private void updateAlarmList() {
        if (orderCreateBean != null && orderCreateBean.getAlarmEntities() != null && !orderCreateBean.getAlarmEntities().isEmpty()) {
            List<OrderCreateItemEntity> warningList = new ArrayList<>();
            for (OrderCreateBean.AlarmEntity alarmEntity : orderCreateBean.getAlarmEntities()) {
                // The same plant filter as for devices: alarms of unbound plants get no row.
                if (!isPlantRelation(alarmEntity.getPlantId())) {
                    continue;
                }
                // formatStr is given the generic warning string as the fallback for the alarm
                // name, and the same text fills both text arguments.
                warningList.add(new OrderCreateItemEntity(alarmEntity.getAlarmDeviceType(),
                        "" + alarmEntity.getPlantId(),
                        alarmEntity.getAlarmId(),
                        StringUtil.formatStr(alarmEntity.getAlarmName(), mAppContext.getString(R.string.warningdetailactivity_3)),
                        StringUtil.formatStr(alarmEntity.getAlarmName(), mAppContext.getString(R.string.warningdetailactivity_3))));
            }

            if (warningList.isEmpty()) {
                lyWarningList.setVisibility(View.GONE);
            } else {
                lyWarningList.setVisibility(View.VISIBLE);
            }
            alarmAdapter = new OrderCreateListAdapter(mPActivity, warningList, new OrderCreateListAdapter.OnDeleteItemListener() {
                @Override
                public void OnDelete(int type, String id) {
                    if (id == null || id.equals("")) {
                        return;
                    }
                    deleteAlarm(id);
                }
            });
            lvWarning.setAdapter(alarmAdapter);
        } else {
            lyWarningList.setVisibility(View.GONE);
        }
    }

    /**
     * 判断某个电站是否被添加了
     *
     * @param plantId1
     * @return
     */
    private boolean isPlantRelation(long plantId1) {
        // A linear scan over the bound plants. With no plants bound it returns false, which
        // filters out every device and alarm. For example, with plants 101 and 205 bound, plant id
        // 205 gives true and 300 gives false.
        if (orderCreateBean == null || orderCreateBean.getPlantEntities() == null || orderCreateBean.getPlantEntities().isEmpty()) {
            return false;
        }
        for (OrderCreateBean.PlantEntity plantEntity : orderCreateBean.getPlantEntities()) {
            if (plantId1 == plantEntity.getPlantId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 创建工单
     */
    private void createOrder() {
        if (orderCreateBean == null) {
            return;
        }
        // Validation stops at the first failure with a toast, in this order: title, description,
        // handler, deadline, then plant binding. Title and description are written into the bean
        // before the later checks, which may still fail.
        String title = etTitle.getText().toString().trim();
        if (title == null || title.equals("")) {
            ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.ord_create_order_activity_18), -1);
            return;
        }
        // The limits count characters after trimming: 150 for the title and 1000 for the
        // description. A title of exactly 150 characters passes.
        if (title.length() > 150) {
            ToastUtil.showViewToastShort(mAppContext, String.format(getResources().getString(R.string.ord_create_order_activity_19), 150), -1);
            return;
        }
        orderCreateBean.setTitle(title);
        String desc = etDesc.getText().toString().trim();
        if (desc.length() > 1000) {
            ToastUtil.showViewToastShort(mAppContext, String.format(getResources().getString(R.string.ord_create_order_activity_20), 1000), -1);
            return;
        }
        orderCreateBean.setDesc(desc);
        // A handler must have been picked, meaning an id above zero, and must differ from the
        // creating user's uid.
        if (orderCreateBean.getProcessId() <= 0) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.ord_create_order_activity_21));
            return;
        }
        if (orderCreateBean.getProcessId() == orderCreateBean.getUserId()) {
            ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.ord_create_order_activity_22), -1);
            return;
        }
        String createTimeStr = orderCreateBean.getDate();
        // The slash test rejects any value not produced by the picker's yyyy/MM/dd pattern,
        // including the unset case.
        if (createTimeStr == null || createTimeStr.equals("") || !createTimeStr.contains("/")) {
            ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.ord_create_order_activity_23), -1);
            return;
        }
        long createTime = DateTimeUtil.getMillisFromString(createTimeStr, "yyyy/MM/dd HH:mm:ss");
        long currentLongTime = DateTimeUtil.getCurrentDateLongNoMills();
        // A deadline already past at the moment of submitting is refused, even if it was valid
        // when picked.
        if (createTime < currentLongTime) {
            ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.ord_create_order_activity_24), -1);
            return;
        }
        // Converted from the device's local zone to GMT+0 in yyyy-MM-dd form. For example, in a
        // UTC+8 zone, 18:30:00 local becomes 10:30:00.
        createTimeStr = DateTimeUtil.changeStringFormat(createTimeStr, "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"));
        // Only type 1 needs a bound plant; a type 2 order passes this check with none.
        if (orderCreateBean.getType() == 1 && (orderCreateBean.getPlantEntities() == null || orderCreateBean.getPlantEntities().isEmpty())) {
            ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.ord_create_order_activity_25), -1);
            return;
        }
        // 封装请求参数
        Map<String, RequestBody> params = new HashMap<>();
        // Each text field is sent as a multipart part with no media type. Numbers are stringified,
        // so grade 2 is sent as "2" under priority.
        params.put("uid", RequestBody.create(null, orderCreateBean.getUserId() + ""));
        params.put("type", RequestBody.create(null, orderCreateBean.getType() + ""));
        params.put("handleUid", RequestBody.create(null, orderCreateBean.getProcessId() + ""));
        params.put("priority", RequestBody.create(null, orderCreateBean.getGrade() + ""));
        params.put("endTime", RequestBody.create(null, createTimeStr));
        params.put("title", RequestBody.create(null, title));
        params.put("content", RequestBody.create(null, desc));
        params.put("equipment", RequestBody.create(null, AppUtil.getDeviceType()));
        params.put("location", RequestBody.create(null, orderCreateBean.getLocation() == null ? "" : orderCreateBean.getLocation()));
        // Plant, device and alarm ids are sent only for type 1 with at least one plant bound. Each
        // format helper must run before its getter, because the helper computes that string into
        // the bean.
        if (orderCreateBean.getType() == 1) {//按电站
            if (orderCreateBean.getPlantEntities() != null && !orderCreateBean.getPlantEntities().isEmpty()) {
                formatPlantIds();
                params.put("plantIds", RequestBody.create(null, orderCreateBean.getPlantIds()));
                if (orderCreateBean.getDeviceEntities() != null && !orderCreateBean.getDeviceEntities().isEmpty()) {
                    formatDeviceInfo();
                    params.put("deviceIds", RequestBody.create(null, orderCreateBean.getDeviceIds()));
                    params.put("deviceTypes", RequestBody.create(null, orderCreateBean.getDeviceTypes()));
                }
                if (orderCreateBean.getAlarmEntities() != null && !orderCreateBean.getAlarmEntities().isEmpty()) {
                    formatAlarmInfo();
                    params.put("alarmIds", RequestBody.create(null, orderCreateBean.getAlarmIds()));
                    params.put("alarmDeviceTypes", RequestBody.create(null, orderCreateBean.getAlarmDeviceTypes()));
                }
            }
        }
        // One slot for each stored path, indexed the same as the file list, and left null when the
        // bean has no files.
        MultipartBody.Part[] surveyImgParts = null;// 存放图片参数
        if (orderCreateBean.getFiles() != null && !orderCreateBean.getFiles().isEmpty()) {
            List<String> iamges = orderCreateBean.getFiles();
            surveyImgParts = new MultipartBody.Part[iamges.size()];
            for (int index = 0; index < iamges.size(); index++) {
                String path = iamges.get(index);
                if (path != null && !path.equals("")) {
                    // Each attachment is recompressed into COMPRESS_ plus its name without
                    // extension plus .jpg, inside the compress folder under external storage.
                    basePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    String folder = basePath + "/ginlangpro/compress/";
                    if (!FileUtil.isFolderExists(folder)) {
                        FileUtil.isFolderExists(folder);
                    }
                    String fileName = "COMPRESS_" + FileUtil.getUrlNameNoExtension(path);
                    fileCompressName = folder + fileName + ".jpg";
                    ImageUtil.compressPicture(path, fileCompressName);
                    File file = new File(fileCompressName);
                    // Only a compressed file that exists is attached, as a form part named files
                    // that carries the compressed file's own name.
                    if (file.exists()) {
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        surveyImgParts[index] = MultipartBody.Part.createFormData("files", file.getName(), requestFile);
                    }
                }
            }
        }
        // Success needs both a work order id and a title in the response. A CreateOrderEvent is
        // then posted for other screens, a toast is shown and the detail opens. A response without
        // them leaves the user here with the draft intact, and errors go to CommonSubscriber's
        // default handling.
        OrderServiceImpl.createOrder(params, surveyImgParts, mPActivity).subscribe(new CommonSubscriber<CreateOrderRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(CreateOrderRetBean bean) {
                //请求成功，创建成功，跳转到详情页
                if (bean != null && bean.getData() != null) {
                    CreateOrderRetBean.DataEntity data = bean.getData();
                    if (data.getWorkOrderId() != null && !data.getWorkOrderId().equals("") && data.getTitle() != null && !data.getTitle().equals("")) {
                        EventBus.getDefault().post(new CreateOrderEvent(data.getWorkOrderId(), data.getTitle()));
                        ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.ord_create_order_activity_26), -1);
                        toDetail(data.getWorkOrderId(), data.getTitle());
                    }
                }
            }

            @Override
            protected void onErrorReturn(CreateOrderRetBean bean) {
                super.onErrorReturn(bean);
            }
        });
    }

    /**
     * orderCreateBean中的plantEntities格式化，format->plantIds
     */
    private void formatPlantIds() {
        if (orderCreateBean == null) {
            return;
        }
        // Joins plant ids with commas and drops the trailing comma: plants 101 and 205 give
        // "101,205". No plants give an empty string.
        String plantIds = "";
        List<OrderCreateBean.PlantEntity> plantEntities = orderCreateBean.getPlantEntities();
        StringBuffer stringBuffer = new StringBuffer();
        if (plantEntities != null && !plantEntities.isEmpty()) {
            for (OrderCreateBean.PlantEntity plantEntity : plantEntities) {
                stringBuffer.append(plantEntity.getPlantId() + ",");
            }
            plantIds = stringBuffer.toString();
            if (plantIds.endsWith(",")) {
                plantIds = plantIds.substring(0, plantIds.length() - 1);
            }
        }
        orderCreateBean.setPlantIds(plantIds);
    }

    /**
     * orderCreateBean中的deviceEntities格式化，format->deviceIds,deviceTypes
     */
    private void formatDeviceInfo() {
        if (orderCreateBean == null) {
            return;
        }
        String deviceIds = "";
        String deviceTypes = "";
        StringBuffer stringBuffer = new StringBuffer();
        StringBuffer typeBuffer = new StringBuffer();
        List<OrderCreateBean.PlantEntity> plantEntities = orderCreateBean.getPlantEntities();
        List<OrderCreateBean.DeviceEntity> deviceEntities = orderCreateBean.getDeviceEntities();
        if (plantEntities != null && !plantEntities.isEmpty() && deviceEntities != null && !deviceEntities.isEmpty()) {
            for (OrderCreateBean.DeviceEntity deviceEntity : deviceEntities) {
                long plantId = deviceEntity.getPlantId();
                // Skips devices of unbound plants and devices with an empty SN or id, matching the
                // row filter in updateDeviceList.
                if (!isPlantRelation(plantId)) {
                    //没有关联电站，此设备不添加
                    continue;
                }
                if (deviceEntity.getDeviceSnOrId() == null || deviceEntity.getDeviceSnOrId().equals("")) {
                    continue;
                }
                int deviceType = deviceEntity.getDeviceType();
                // Each device becomes plantId_snOrId, and its type goes into a parallel list at
                // the same position. For example, device A1 of type 99 in plant 101 and device B2
                // of type 1 in plant 205 give deviceIds "101_A1,205_B2" and deviceTypes "99,1".
                stringBuffer.append(plantId + "_");
                stringBuffer.append(deviceEntity.getDeviceSnOrId() + ",");
                typeBuffer.append(deviceType + ",");
            }
            deviceIds = stringBuffer.toString();
            deviceTypes = typeBuffer.toString();
            // Both strings end in a comma only when at least one device was kept. If every device
            // was skipped, both stay empty.
            if (deviceIds.endsWith(",")) {
                deviceIds = deviceIds.substring(0, deviceIds.length() - 1);
            }
            if (deviceTypes.endsWith(",")) {
                deviceTypes = deviceTypes.substring(0, deviceTypes.length() - 1);
            }
        }
        orderCreateBean.setDeviceIds(deviceIds);
        orderCreateBean.setDeviceTypes(deviceTypes);
    }

    /**
     * orderCreateBean中的alarmEntities格式化，format->alarmIds,alarmDeviceTypes
     */
    private void formatAlarmInfo() {
        if (orderCreateBean == null) {
            return;
        }
        List<OrderCreateBean.PlantEntity> plantEntities = orderCreateBean.getPlantEntities();
        List<OrderCreateBean.AlarmEntity> alarmEntities = orderCreateBean.getAlarmEntities();
        String alarmIds = "";
        String deviceTypes = "";
        StringBuffer stringBuffer = new StringBuffer();
        StringBuffer typeBuffer = new StringBuffer();
        if (plantEntities != null && !plantEntities.isEmpty() && alarmEntities != null && !alarmEntities.isEmpty()) {
            for (OrderCreateBean.AlarmEntity alarmEntity : alarmEntities) {
                long plantId = alarmEntity.getPlantId();
                // Uses the same scheme as formatDeviceInfo with alarm ids: alarm 7 under plant 101
                // on a type 1 device gives alarmIds "101_7" and alarmDeviceTypes "1".
                if (!isPlantRelation(plantId)) {
                    //没有关联电站，此告警不添加
                    continue;
                }
                if (alarmEntity.getAlarmId() == null || alarmEntity.getAlarmId().equals("")) {
                    continue;
                }
                int deviceType = alarmEntity.getAlarmDeviceType();
                stringBuffer.append(plantId + "_");
                stringBuffer.append(alarmEntity.getAlarmId() + ",");
                typeBuffer.append(deviceType + ",");
            }
            alarmIds = stringBuffer.toString();
            deviceTypes = typeBuffer.toString();
            // The trailing comma is trimmed from both strings, and they stay empty when every
            // alarm was skipped.
            if (alarmIds.endsWith(",")) {
                alarmIds = alarmIds.substring(0, alarmIds.length() - 1);
            }
            if (deviceTypes.endsWith(",")) {
                deviceTypes = deviceTypes.substring(0, deviceTypes.length() - 1);
            }
        }
        orderCreateBean.setAlarmIds(alarmIds);
        orderCreateBean.setAlarmDeviceTypes(deviceTypes);
    }

    /**
     * 有数据跳转详情
     *
     * @param workOrderId
     * @param workOrderIdTitle
     */
    private void toDetail(String workOrderId, String workOrderIdTitle) {
        // Opens the detail first and then finishes this screen, so pressing back from the detail
        // does not return to the submitted draft.
        if (workOrderId != null && !workOrderId.equals("") && workOrderIdTitle != null && !workOrderIdTitle.equals("")) {
            OrderDetailActivity.startFrom(mPActivity, workOrderId, workOrderIdTitle);
            ActivityUtils.finish_(mPActivity);
        }
    }

    /**
     * 显示类型选择弹窗
     */
    @OnClick(R.id.lyType)
    void showTypePop() {
        showPop(1);
    }

    /**
     * 跟近附件列表
     */
    @OnClick({R.id.tvFiles})
    void toFiles() {
        // Passes the bean's current list, or an empty one, so the files screen starts from what is
        // already attached. The chosen paths come back through onActivityResult under the
        // imagesUrls key.
        List<String> fileList = new ArrayList<>();
        if (orderCreateBean != null && orderCreateBean.getFiles() != null) {
            fileList = orderCreateBean.getFiles();
        }
        if (fileList == null) {
            fileList = new ArrayList<>();
        }
        OrderFilesActivity.startFrom(mPActivity, fileList);
    }

    /**
     * 处理人
     */
    @OnClick({R.id.tvHandler})
    void toHandler() {
        // Passes the creator's uid and the current handler id, or -1 when no bean exists. The
        // choice returns through onActivityResult as processorId and processorName.
        OrderProcessorActivity.startFrom(mPActivity, userId, orderCreateBean == null ? -1L : orderCreateBean.getProcessId());
    }

    /**
     * 重要程度选择弹窗
     */
    @OnClick(R.id.lyGrade)
    void showGradePop() {
        showPop(2);
    }

    /**
     * 选择日期
     */
    @OnClick(R.id.lyDate)
    void toPickDate() {
        showPickView();
    }

    /**
     * 电站关联
     */
    @OnClick(R.id.lyStation)
    void onStation() {
        List<OrderCreateBean.PlantEntity> plantEntities = new ArrayList<>();
        if (orderCreateBean != null && orderCreateBean.getPlantEntities() != null) {
            plantEntities = orderCreateBean.getPlantEntities();
        }
        if (plantEntities == null) {
            plantEntities = new ArrayList<>();
        }
        // The plant picker is not opened once five plants are bound, and the limit 5 is formatted
        // into the toast.
        if (plantEntities.size() >= 5) {
            ToastUtil.showShort(mAppContext, String.format(getResources().getString(R.string.ord_create_order_activity_16), 5));
            return;
        }
        OrderRelationPlantActivity.startFrom(mPActivity, plantEntities);
    }


    /**
     * 设备关联
     */
    @OnClick(R.id.lyDevice)
    void onDevice() {
        if (orderCreateBean == null) {
            return;
        }
        List<OrderCreateBean.PlantEntity> plantEntities = orderCreateBean.getPlantEntities();
        // Devices can be chosen only after at least one plant is bound. The bound plants and
        // current devices are handed to the picker.
        if (plantEntities == null || plantEntities.isEmpty()) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.ord_create_order_activity_17));
            return;
        }
        List<OrderCreateBean.DeviceEntity> deviceEntities = orderCreateBean.getDeviceEntities();
        if (deviceEntities == null) {
            deviceEntities = new ArrayList<>();
        }
        OrderRelationDeviceActivity.startFrom(mPActivity, plantEntities, deviceEntities);
    }


    /**
     * 告警关联
     */
    @OnClick(R.id.lyWarning)
    void onWarning() {
        if (orderCreateBean == null) {
            return;
        }
        List<OrderCreateBean.PlantEntity> plantEntities = orderCreateBean.getPlantEntities();
        // Same rule as for devices: alarms can be chosen only after at least one plant is bound.
        if (plantEntities == null || plantEntities.isEmpty()) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.ord_create_order_activity_17));
            return;
        }
        List<OrderCreateBean.AlarmEntity> alarmEntities = orderCreateBean.getAlarmEntities();
        if (alarmEntities == null) {
            alarmEntities = new ArrayList<>();
        }
        OrderRelationWarningActivity.startFrom(mPActivity, plantEntities, alarmEntities);
    }

    /**
     * create order
     */
    @OnClick(R.id.tvComplete)
    void onComplete() {
        createOrder();
    }


    /**
     * back
     */
    @OnClick(R.id.tvBack)
    void onBack() {
        showCancelDialog();
    }

    @Override
    public void onBackKey() {
        // The back key shares the confirmation dialog with the title back button.
        showCancelDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events posted after destruction do not reach
        // this instance.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 删除电站
     */
    @Subscribe(priority = 4, threadMode = ThreadMode.MAIN)
    public void onDeletePlantEvent(DeletePlantEvent deletePlantEvent) {
        // EventBus priority only orders this handler against other subscribers of the same event
        // type, and each handler here takes a different event type.
        if (deletePlantEvent == null || deletePlantEvent.getId() == null) {
            return;
        }
        // Removes the plant and its devices and alarms without the confirmation dialog used for
        // row deletion.
        deletePlant(deletePlantEvent.getId());
    }

    /**
     * 删除设备
     */
    @Subscribe(priority = 3, threadMode = ThreadMode.MAIN)
    public void onDeteleDeviceEvent(DeleteDeviceEvent deleteDeviceEvent) {
        if (deleteDeviceEvent == null || deleteDeviceEvent.getId() == null || deleteDeviceEvent.getId().equals("")) {
            return;
        }
        // Removes every bound device with this SN or id and refreshes only the device rows.
        deleteDevice(deleteDeviceEvent.getId());
    }

    /**
     * 编辑电站
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onEditPlantEvent(EditPlantEvent editPlantEvent) {
        if (editPlantEvent == null || editPlantEvent.getId() == null || editPlantEvent.getId().equals("")) {
            return;
        }
        // The address takes precedence: an event carrying both an address and a name updates only
        // the address.
        if (editPlantEvent.getPlantAddr() != null && !editPlantEvent.getPlantAddr().equals("")) {
            editPlantAddr(editPlantEvent.getId(), editPlantEvent.getPlantAddr());
            return;
        }
        if (editPlantEvent.getName() != null && !editPlantEvent.getName().equals("")) {
            editPlantName(editPlantEvent.getId(), editPlantEvent.getName());
            return;
        }

    }

    /**
     * 修改电站名称
     *
     * @param id
     * @param name
     */
    private void editPlantName(String id, String name) {
        // Membership is tested with the parsed id, but entries are matched by comparing the given
        // string with each plant id's decimal form, so the two must be equal exactly.
        if (isPlantRelation(StringUtil.getLongValue(id))) {
            if (orderCreateBean != null && orderCreateBean.getPlantEntities() != null && !orderCreateBean.getPlantEntities().isEmpty()) {
                List<OrderCreateBean.PlantEntity> plantEntities = orderCreateBean.getPlantEntities();
                for (int index = 0; index < plantEntities.size(); index++) {
                    if (id.equals(plantEntities.get(index).getPlantId() + "")) {
                        plantEntities.get(index).setPlantName(name);
                    }
                }
                orderCreateBean.setPlantEntities(plantEntities);
            }
        }
        // Runs even when nothing matched, redrawing all three lists from the bean.
        updatePlantList();
    }

    /**
     * 修改电站地址
     *
     * @param id
     * @param addr
     */
    private void editPlantAddr(String id, String addr) {
        // Uses the same matching as editPlantName, applied to the plant address.
        if (isPlantRelation(StringUtil.getLongValue(id))) {
            if (orderCreateBean != null && orderCreateBean.getPlantEntities() != null && !orderCreateBean.getPlantEntities().isEmpty()) {
                List<OrderCreateBean.PlantEntity> plantEntities = orderCreateBean.getPlantEntities();
                for (int index = 0; index < plantEntities.size(); index++) {
                    if (id.equals(plantEntities.get(index).getPlantId() + "")) {
                        plantEntities.get(index).setPlantAddr(addr);
                    }
                }
                orderCreateBean.setPlantEntities(plantEntities);
            }
        }
        updatePlantList();
    }


    /**
     * 修改设备名称
     *
     * @param id
     * @param name
     */
    private void editDeviceName(String id, String name) {
        if (orderCreateBean != null && orderCreateBean.getDeviceEntities() != null && !orderCreateBean.getDeviceEntities().isEmpty()) {
            List<OrderCreateBean.DeviceEntity> deviceEntities = orderCreateBean.getDeviceEntities();
            for (int index = 0; index < deviceEntities.size(); index++) {
                // Every device whose SN or id matches is renamed, across all plants.
                if (id.equals(deviceEntities.get(index).getDeviceSnOrId() + "")) {
                    deviceEntities.get(index).setDeviceName(name);
                }
            }
            orderCreateBean.setDeviceEntities(deviceEntities);
        }
        updateDeviceList();
    }

    /**
     * 修改设备
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEditDeviceEvent(EditDeviceEvent editDeviceEvent) {
        // Ignored unless both the id and the new name are non-empty, and only the name is applied.
        if (editDeviceEvent == null || editDeviceEvent.getId() == null || editDeviceEvent.getId().equals("") || editDeviceEvent.getName() == null || editDeviceEvent.getName().equals("")) {
            return;
        }
        editDeviceName(editDeviceEvent.getId(), editDeviceEvent.getName());
    }

    /**
     * 删除电站
     *
     * @param plantId
     */
    private void deletePlant(String plantId) {
        if (orderCreateBean != null && orderCreateBean.getPlantEntities() != null && !orderCreateBean.getPlantEntities().isEmpty()) {
            List<OrderCreateBean.PlantEntity> plantEntities = orderCreateBean.getPlantEntities();
            // Iterator.remove allows removal while walking the list; removing through the list
            // inside a for-each loop would throw ConcurrentModificationException.
            Iterator<OrderCreateBean.PlantEntity> itemIterator = plantEntities.iterator();
            while (itemIterator.hasNext()) {
                if (plantId.equals(itemIterator.next().getPlantId() + "")) {
                    itemIterator.remove();
                }
            }
        }
        // Devices and alarms bound to the plant are removed from the bean, not just hidden, so
        // adding the plant back does not bring them back.
        if (orderCreateBean != null && orderCreateBean.getDeviceEntities() != null && !orderCreateBean.getDeviceEntities().isEmpty()) {
            List<OrderCreateBean.DeviceEntity> deviceEntities = orderCreateBean.getDeviceEntities();
            Iterator<OrderCreateBean.DeviceEntity> itemIterator = deviceEntities.iterator();
            while (itemIterator.hasNext()) {
                if (plantId.equals(itemIterator.next().getPlantId() + "")) {
                    itemIterator.remove();
                }
            }
        }
        if (orderCreateBean != null && orderCreateBean.getAlarmEntities() != null && !orderCreateBean.getAlarmEntities().isEmpty()) {
            List<OrderCreateBean.AlarmEntity> alarmEntities = orderCreateBean.getAlarmEntities();
            Iterator<OrderCreateBean.AlarmEntity> itemIterator = alarmEntities.iterator();
            while (itemIterator.hasNext()) {
                if (plantId.equals(itemIterator.next().getPlantId() + "")) {
                    itemIterator.remove();
                }
            }
        }
        // updatePlantList refreshes all three lists after the removals.
        updatePlantList();
    }

    /**
     * 删除设备
     *
     * @param deviceSnOrId
     */
    private void deleteDevice(String deviceSnOrId) {
        if (orderCreateBean != null && orderCreateBean.getDeviceEntities() != null && !orderCreateBean.getDeviceEntities().isEmpty()) {
            List<OrderCreateBean.DeviceEntity> deviceEntities = orderCreateBean.getDeviceEntities();
            Iterator<OrderCreateBean.DeviceEntity> itemIterator = deviceEntities.iterator();
            while (itemIterator.hasNext()) {
                // The passed string is the receiver of equals, so list entries with a null SN or
                // id never match.
                if (deviceSnOrId.equals(itemIterator.next().getDeviceSnOrId())) {
                    itemIterator.remove();
                }
            }
        }
        // Only the device rows are refreshed, and alarms on that device stay bound.
        updateDeviceList();
    }

    /**
     * 删除告警
     *
     * @param alarmId
     */
    private void deleteAlarm(String alarmId) {
        if (orderCreateBean != null && orderCreateBean.getAlarmEntities() != null && !orderCreateBean.getAlarmEntities().isEmpty()) {
            List<OrderCreateBean.AlarmEntity> alarmEntities = orderCreateBean.getAlarmEntities();
            Iterator<OrderCreateBean.AlarmEntity> itemIterator = alarmEntities.iterator();
            while (itemIterator.hasNext()) {
                // Every alarm with this id is removed, whichever plant it belongs to.
                if (alarmId.equals(itemIterator.next().getAlarmId())) {
                    itemIterator.remove();
                }
            }
        }
        // Only the alarm rows are refreshed, and plant and device rows stay as they are.
        updateAlarmList();
    }
}
