/*
 * Screen that lets the user search alarms by keyword within the given plants and pick one to
 * attach to an order. startFrom packs the plant ids and the alarms already chosen into the intent
 * extras, and onCreate reads them back. The keyboard's search action calls toSearch, whose
 * response updateWarningList filters and turns into rows for the adapter. Tapping a row with a
 * device key appends that alarm to the shared alarmEntities list and returns the whole list as
 * RESULT_OK, as long as its plant has fewer than five chosen alarms. The cancel button returns
 * RESULT_CANCELED with no alarms.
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
import android.widget.ListView;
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
import com.draradex.solarmanpro.bean.order.OrderCreateBean;
import com.draradex.solarmanpro.bean.order.OrderRelationAlarmBean;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.OrderServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetOrderAlarmListRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class OrderRelationWarningSearchActivity extends AbstractActivity {

    @BindView(R.id.etSearch)
    SubEditText etSearch;

    @BindView(R.id.tvCancel)
    SubTextView tvCancel;

    @BindView(R.id.tvNoData)
    SubTextView tvNoData;

    @BindView(R.id.lvRelation)
    ListView lvRelation;

    /**
     * Created in initView; the item click listener reads rows from it by position.
     */
    private Adapter mAdapter;
    /**
     * Passed unchanged as the search scope; when it stays empty, toSearch sends no request.
     */
    private String plantIds = "";

    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList or the cast throws
     * ClassCastException; the result reaches act under request code 32 with the same
     * "alarmEntities" key.
     */
    public static void startFrom(Activity act, String plantIds, List<OrderCreateBean.AlarmEntity> alarmEntities) {
        Bundle bundle = new Bundle();
        bundle.putString("plantIds",plantIds);
        bundle.putParcelableArrayList("alarmEntities", (ArrayList<? extends Parcelable>) alarmEntities);
        ActivityUtils.startActivityForResult_(act, OrderRelationWarningSearchActivity.class, bundle, 32);
    }

    /**
     * Alarms chosen before this screen opened; used to hide them from results and to count the
     * per-plant limit, and extended in place when a row is picked.
     */
    private List<OrderCreateBean.AlarmEntity> alarmEntities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ord_order_relation_warning_search_activity);
        ButterKnife.bind(this);
        // Both extras come from startFrom; plantIds falls back to an empty string, which later
        // turns searching off.
        Bundle bundle = getIntent().getExtras();
        alarmEntities = bundle.getParcelableArrayList("alarmEntities");
        plantIds = bundle.getString("plantIds","");
        initView();
    }

    private void initView() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a query; returning true consumes it, while
                // other actions return false and keep their default handling.
                if (actionId== EditorInfo.IME_ACTION_SEARCH){// 相当于点击确定按钮
                    // Trimmed so a key made only of spaces becomes empty and is rejected in
                    // toSearch with a toast.
                    String key=etSearch.getText().toString().trim();
                    toSearch(key);
                    return true;
                }
                return false;
            }
        });
        etSearch.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int i, String s) {
            }
        });

        mAdapter = new Adapter(OrderRelationWarningSearchActivity.this);
        lvRelation.setAdapter(mAdapter);
        lvRelation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (null == mAdapter) {
                    return;
                }
                // Rows come from the list built in updateWarningList, so each item is an
                // OrderRelationAlarmBean.
                OrderRelationAlarmBean bean = (OrderRelationAlarmBean) mAdapter.getItem(position);
                String plantName = bean.getPlantId();
                // Rows with a null or empty device key are ignored silently, with no toast.
                if (bean.getDeviceKey() != null && !bean.getDeviceKey().equals("")) { //有效数据才能点击
                    // The row's plant id is checked against the count of already chosen alarms for
                    // that plant.
                    if (isCanChoiceOtherAlarm(plantName)) {
                        // -1L is the fallback handed to getLongValue for a plant id that cannot be
                        // read as a long.
                        long plantId = StringUtil.getLongValue(bean.getPlantId(), -1L);
                        handComplete(plantId, bean.getAlarmId(), bean.getTitle(), bean.getDeviceKey(),bean.getType());
                    } else {
                        // The number 5 formatted into the message matches the currentCount < 5
                        // limit in isCanChoiceOtherAlarm.
                        ToastUtil.showViewToastShort(mAppContext, String.format(getResources().getString(R.string.ord_order_relation_warning_activity_5), 5), -1);
                    }
                }
            }
        });

        // Opens the keyboard after a short delay so the search field can be typed into at once.
        showInputMethod();
    }

    /**
     * 搜索
     *
     * @param key 关键字
     */
    private void toSearch(String key) {
        // Without a plant scope nothing is requested and the user gets no message.
        if (plantIds == null || plantIds.equals("")) {
            return;
        }
        if (key == null || key.equals("")) {
            ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.ord_order_relation_warning_search_activity_2), -1);
            return;
        }
        // Only onRightReturn is overridden; when the response or its data is null, the rows
        // already on screen stay as they are.
        OrderServiceImpl.searchOrderAlarmList(plantIds, key, mPActivity)
                .subscribe(new CommonSubscriber<GetOrderAlarmListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetOrderAlarmListRetBean getOrderAlarmListRetBean) {
                        if (getOrderAlarmListRetBean != null && getOrderAlarmListRetBean.getData() != null) {
                            updateWarningList(getOrderAlarmListRetBean.getData());
                        }
                    }
                });
    }

    /**
     * 更新报警列表
     *
     * @param dataList list
     */
    private void updateWarningList(List<GetOrderAlarmListRetBean.DataBean> dataList) {
        // A server row is kept only if it has an alarm id, is not already in alarmEntities and has
        // a device key; for example, a row with deviceType 2 gets an empty key and is skipped.
        List<OrderRelationAlarmBean> list = new ArrayList<>();
        if (dataList != null && !dataList.isEmpty()) {
            for (GetOrderAlarmListRetBean.DataBean bean : dataList) {
                String alarmId = bean.getAlarmId();
                // A missing or non-numeric type takes the fallback -1, which then leads to an
                // empty key.
                int deviceType = StringUtil.getIntValue(bean.getDeviceType(), -1);
                String plantId = bean.getPlantId();
                String deviceKey;
                // Type 1 takes its key from the device id and type 99 from the datalogger serial;
                // no other type gets a key.
                if (deviceType == 1) {
                    deviceKey = bean.getDeviceId();
                } else if (deviceType == 99) {
                    deviceKey = bean.getDataloggerSn();
                } else {
                    deviceKey = "";
                }
                if (alarmId == null || alarmId.equals("")) {
                    continue;
                }
                if (isNeedRemove(alarmId)) {
                    continue;
                }
                if (deviceKey == null || deviceKey.equals("")) {
                    continue;
                }


                String alarmDesc;
                if (bean.getAlarmContext() != null && !bean.getAlarmContext().equals("")) {
                    // The context holds two variants split by '|': index 1 is shown when getLanInt
                    // returns 1, index 0 otherwise, so "A|B" shows B or A. Any other number of
                    // parts shows the raw text.
                    String[] data = bean.getAlarmContext().split("\\|");
                    if (data.length == 2) {
                        if (AppUtil.getLanInt(mPActivity) == 1) {
                            alarmDesc = StringUtil.formatStr(data[1]);
                        } else {
                            alarmDesc = StringUtil.formatStr(data[0]);
                        }
                    } else {
                        alarmDesc = bean.getAlarmContext();
                    }
                } else {
                    // A missing or empty context falls back to a fixed string resource.
                    alarmDesc = mAppContext.getString(R.string.warningdetailactivity_3);
                }

                // The raw create and update times are stored as they come; the row view converts
                // them to local time.
                OrderRelationAlarmBean item = new OrderRelationAlarmBean(2, alarmId, plantId, deviceKey, deviceType, alarmDesc, "", bean.getCreateTime(), bean.getUpdateTime());
                list.add(item);
            }
        }
        // An empty result shows the no-data label, and the adapter still receives the empty list,
        // so old rows are cleared.
        if (list != null && list.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
        }
        mAdapter.setDatas(list);
    }

    /**
     * 判断某个电站是否可以添加设备告警
     *
     * @param plantId plantId
     * @return boolean
     */
    private boolean isCanChoiceOtherAlarm(String plantId) {
        // With nothing chosen yet, every plant may take an alarm.
        if (alarmEntities == null || alarmEntities.isEmpty()) {
            return true;
        }
        // Counts chosen alarms whose plant id, turned into a string, equals the given id; with
        // four for plant "12" one more is allowed, with five the pick is refused.
        int currentCount = 0;
        for (OrderCreateBean.AlarmEntity alarmEntity : alarmEntities) {
            if (plantId != null && plantId.equals("" + alarmEntity.getPlantId())) {
                currentCount++;
            }
        }
        return currentCount < 5;
    }

    /**
     * 移除已经选中的报警
     *
     * @param alarmId alarmId
     * @return boolean
     */
    private boolean isNeedRemove(String alarmId) {
        if (alarmEntities == null || alarmEntities.isEmpty()) {
            return false;
        }
        // Linear scan by alarm id; alarmId is never null here because updateWarningList skips null
        // and empty ids first.
        for (OrderCreateBean.AlarmEntity alarmEntity : alarmEntities) {
            if (alarmId.equals(alarmEntity.getAlarmId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 结束搜索
     *
     * @param plantId plantId
     */
    private void handComplete(long plantId, String alarmId, String name, String deviceKey, int type) {
        // Appends to the same list that came with the launch, creating one only when none came, so
        // the result holds the earlier alarms plus the new one.
        if (alarmEntities == null) {
            alarmEntities = new ArrayList<>();
        }
        alarmEntities.add(new OrderCreateBean.AlarmEntity(alarmId, name, plantId, deviceKey, type));
        handComplete(alarmEntities);
    }

    private void handComplete(List<OrderCreateBean.AlarmEntity> alarmEntities) {
        Intent intent = new Intent();
        // Sent back under the key startFrom used, so the caller reads the list the same way.
        intent.putParcelableArrayListExtra("alarmEntities", (ArrayList<? extends Parcelable>) alarmEntities);
        setResult(Activity.RESULT_OK, intent);
        ActivityUtils.finish_(mPActivity);
    }

    private void handCancel() {
        Intent intent = new Intent();
        // An intent with no extras is still set; the caller sees RESULT_CANCELED and gets no
        // alarms.
        setResult(Activity.RESULT_CANCELED, intent);
        ActivityUtils.finish_(mPActivity);
    }

    /**
     * Tells the base adapter to build its rows as LvAlarmItem from the row layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<OrderRelationAlarmBean, OrderRelationWarningSearchActivity> {

        public Adapter(Activity pActivity) {
            super(pActivity, LvAlarmItem.class, R.layout.ord_order_relation_lv_item_layout);
        }
    }

    static class LvAlarmItem extends AbsLvItemView<OrderRelationAlarmBean, OrderRelationWarningSearchActivity> {

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tvAddr)
        TextView tvAddr;

        public LvAlarmItem(Context pContext, int resId) {
            super(pContext, resId);
        }

        @Override
        public void updateUi(int pPosition, List<? extends OrderRelationAlarmBean> pDatas) {
            super.updateUi(pPosition, pDatas);
            tvAddr.setVisibility(View.VISIBLE);
            // Times are parsed as GMT in yyyy-MM-dd HH:mm:ss form and shown in the device's zone
            // as yyyy/MM/dd HH:mm:ss; a GMT time of 08:00:00 shows as 16:00:00 on a device set to
            // GMT+8.
            String createTime = DateTimeUtil.changeStringFormat(entity.getCreateTime(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"), "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault());
            String updateTime = DateTimeUtil.changeStringFormat(entity.getUpdateTime(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"), "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault());
            tvAddr.setText(String.format(getResources().getString(R.string.warning_formatter2), createTime,updateTime));
            // Title and description are joined with no separator between them.
            tvName.setText(StringUtil.formatStr(entity.getTitle()) + StringUtil.formatStr(entity.getDesc(), ""));
        }

    }

    /****************************点击事件******************************/

    /**
     * 取消按钮
     */
    @OnClick({R.id.tvCancel})
    void onCancel() {
        handCancel();
    }

    /*****************************结束*****************************/

    /**
     * 显示输入键盘
     */
    private void showInputMethod() {
        // After 200 ms, on the Timer's own thread, asks the input method manager to show the
        // keyboard for the search field with no flags.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(etSearch, 0);
            }

        }, 200);
    }
}
