/*
 * Lets the user attach one alarm to an order in two steps: first pick a plant from the list passed
 * in, then pick one of that plant's alarms fetched from the server. actionType records the current
 * step, and updateUI shows the matching layouts and fills the shared Adapter either from
 * plantEntities or from the search result. Tapping a plant moves on to the alarm step unless that
 * plant already has five chosen alarms. Tapping an alarm appends it to alarmEntities and returns
 * the whole list with RESULT_OK. Back in the alarm step returns to the plant step, while back in
 * the plant step cancels.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsMultiTypeLvAdapter;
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

public class OrderRelationWarningActivity extends AbstractActivity {
    private enum ActionType{
        CHOICE_PLANT, CHOICE_WARNING
    }
    LinearLayout lySearch;
    SubTextView etSearch;
    LinearLayout lyStation;
    TextView tvStation;
    LinearLayout lyIndexes;
    TextView tvWarningList;
    LinearLayout lyWarningList;
    ListView lvRelation;
    SubTextView tvTitle, tvNoData;

    /**
     * The screen always opens on the plant step; onItemClick and updateUI both branch on this
     * value.
     */
    private ActionType actionType = ActionType.CHOICE_PLANT;
    private Adapter mAdapter;

    /**
     * Both lists come from the starting bundle; alarmEntities holds the alarms already on the
     * order and is the list that is returned, with the new pick appended.
     */
    private List<OrderCreateBean.PlantEntity> plantEntities;
    private List<OrderCreateBean.AlarmEntity> alarmEntities;
    /**
     * Id of the tapped plant, used as the search key in the alarm step and as a fallback plant id
     * for rows lacking one; it is reset to "" whenever the plant step is shown.
     */
    private String plantId = "";
    /**
     * Comma-joined ids of every plant, for example "12,34"; onSearch does nothing while it is
     * empty.
     */
    private String plantIds = "";

    public static void startFrom(Activity activity, List<OrderCreateBean.PlantEntity> plantEntities, List<OrderCreateBean.AlarmEntity> alarmEntities)
    {
        // The bundle keys must match the ones read back in onCreate.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("plantEntities", (ArrayList<? extends Parcelable>) plantEntities);
        bundle.putParcelableArrayList("alarmEntities", (ArrayList<? extends Parcelable>) alarmEntities);

        ActivityUtils.startActivityForResult_(activity, OrderRelationWarningActivity.class, bundle, 31);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ord_order_relation_warning_activity);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // Either list may come back null; every later use checks for null first.
        plantEntities = bundle.getParcelableArrayList("plantEntities");
        alarmEntities = bundle.getParcelableArrayList("alarmEntities");

        initView();
    }

    private void initView()
    {
        mAdapter = new Adapter(this);
        lvRelation.setAdapter(mAdapter);
        // The same listener serves both steps, so each tap is read according to actionType at the
        // moment of the click.
        lvRelation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(mAdapter == null) {
                    return;
                }
                OrderRelationAlarmBean alarmBean = (OrderRelationAlarmBean) mAdapter.getItem(position);
                if(actionType == null || alarmBean == null) {
                    return;
                }
                if(actionType == ActionType.CHOICE_PLANT)
                {
                    plantId = alarmBean.getPlantId();
                    // Example: if alarmEntities already holds five alarms whose plant id is 12,
                    // tapping plant "12" shows the toast and stays on the plant step.
                    if(isCanChoiceOtherAlarm(plantId))
                    {
                        actionType = ActionType.CHOICE_WARNING;
                        updateUI();
                    }
                    else
                    {
                        // The 5 passed to the message is the same limit that isCanChoiceOtherAlarm
                        // checks.
                        ToastUtil.showViewToastShort(mAppContext, String.format(getResources().getString(R.string.ord_order_relation_warning_activity_5), 5), -1);
                    }
                }
                else
                {
                    if(actionType == ActionType.CHOICE_WARNING)
                    {
                        // Rows without a device key cannot be returned, so the tap is ignored.
                        if(alarmBean.getDeviceKey() == null || alarmBean.getDeviceKey().equals(""))
                        {
                            return;
                        }
                        // If the row's plant id gives a negative value, such as the -1 default,
                        // the plant chosen in the first step is used instead.
                        long pid = StringUtil.getLongValue(alarmBean.getPlantId(), -1);
                        long pId = StringUtil.getLongValue(plantId, -1);
                        pid = pid < 0 ? pId : pid;
                        handComplete(pid, alarmBean.getAlarmId(), alarmBean.getTitle(), alarmBean.getDeviceKey(), alarmBean.getType());
                    }
                }
            }
        });

        // Fills the list for the starting plant step.
        updateUI();
    }

    private void toSearch(String stationId, String keywords)
    {
        // Without a selected plant there is nothing to search, and the list stays empty as cleared
        // by updateUI.
        if(stationId == null || stationId.equals(""))
        {
            return;
        }

        // Only the success callback is overridden here, so the list is replaced only when a reply
        // carries non-null data; other outcomes are left to CommonSubscriber.
        OrderServiceImpl.searchOrderAlarmList(stationId, keywords, mPActivity).subscribe(new CommonSubscriber<GetOrderAlarmListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(GetOrderAlarmListRetBean t) {
                if(t != null && t.getData() != null)
                {
                    updateWarningList(t.getData());
                }
            }
        });
    }

    private void updateUI()
    {
        switch (actionType)
        {
            case CHOICE_PLANT:
            {
                tvNoData.setVisibility(View.GONE);

                lyIndexes.setVisibility(View.VISIBLE);
                lyStation.setVisibility(View.VISIBLE);
                lyWarningList.setVisibility(View.GONE);
                // Clearing the selection here means a plant left through onStation or the back key
                // is not reused as a fallback id.
                plantId = "";
                updatePlantList();
                break;
            }
            case CHOICE_WARNING:
            {
                tvNoData.setVisibility(View.GONE);
                // The plant rows are removed right away, so they are not shown while the alarm
                // search is still running.
                mAdapter.setDatas(new ArrayList<OrderRelationAlarmBean>());

                lyIndexes.setVisibility(View.VISIBLE);
                lyStation.setVisibility(View.VISIBLE);
                lyWarningList.setVisibility(View.VISIBLE);
                // An empty keyword is passed, so the search relies on the plant id alone.
                toSearch(plantId, "");
                break;
            }
            default:
                break;
        }
    }

    private void updatePlantList()
    {
        List<OrderRelationAlarmBean> alarmBeans = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        // When there are no plants, plantIds keeps its previous value and the empty list shows
        // tvNoData.
        if(plantEntities != null && !plantEntities.isEmpty())
        {
            for (OrderCreateBean.PlantEntity entity : plantEntities)
            {
                // item type 1: plant
                OrderRelationAlarmBean bean = new OrderRelationAlarmBean(1, "", "" + entity.getPlantId(), "", 0, entity.getPlantName(), entity.getPlantAddr(), "","");
                alarmBeans.add(bean);
                sb.append(entity.getPlantId() + ",");
            }

            plantIds = sb.toString();
            // Drops the trailing separator, so plants 12 and 34 produce "12,34" rather than
            // "12,34,".
            if(plantIds.endsWith(","))
            {
                plantIds = plantIds.substring(0, plantIds.length() -1);
            }
        }
        if(alarmBeans.isEmpty())
        {
            tvNoData.setVisibility(View.VISIBLE);
        }
        else
        {
            tvNoData.setVisibility(View.GONE);
        }
        mAdapter.setDatas(alarmBeans);
    }

    private void updateWarningList(List<GetOrderAlarmListRetBean.DataBean> alarmList)
    {
        List<OrderRelationAlarmBean> alarmBeans = new ArrayList<>();

        if(alarmList != null && !alarmList.isEmpty())
        {
            for(GetOrderAlarmListRetBean.DataBean alarmBean : alarmList)
            {
                String alarmId = alarmBean.getAlarmId();
                // The device key depends on the device type: type 1 uses the device id, type 99
                // uses the datalogger serial, and any other type, including an unparsable one that
                // yields -1, gets an empty key and is skipped below.
                int deviceType = StringUtil.getIntValue(alarmBean.getDeviceType(), -1);
                String plantId = alarmBean.getPlantId();
                String deviceKey = "";
                if(deviceType == 1)
                {
                    deviceKey = alarmBean.getDeviceId();
                }
                else if(deviceType == 99)
                {
                    deviceKey = alarmBean.getDataloggerSn();
                }
                else {
                    deviceKey = "";
                }

                // alarmId is checked for null and "" before isNeedRemove is called, which relies
                // on it being non-null; alarms already on the order are left out so the same alarm
                // cannot be picked twice.
                if(alarmId == null || alarmId.equals("") || isNeedRemove(alarmId) || deviceKey == null || deviceKey.equals(""))
                {
                    continue;
                }

                String strTitle = "";
                if(alarmBean.getAlarmContext() != null && !alarmBean.getAlarmContext().equals(""))
                {
                    // The text is split on a literal "|", so "A|B" gives two parts and picks one
                    // by language; any other number of parts keeps the whole text.
                    String[] strAlarmTypes = alarmBean.getAlarmContext().split("\\|");
                    if(strAlarmTypes.length == 2)
                    {
                        // Language code 1 selects the second part and every other code selects the
                        // first.
                        if(AppUtil.getLanInt(mPActivity) == 1)
                        {
                            strTitle = StringUtil.formatStr(strAlarmTypes[1]);
                        }
                        else
                        {
                            strTitle = StringUtil.formatStr(strAlarmTypes[0]);
                        }
                    }
                    else
                    {
                        strTitle = alarmBean.getAlarmContext();
                    }

                }
                else
                {
                    // Alarms with no text get a fixed string resource as their title.
                    strTitle = mAppContext.getString(R.string.warningdetailactivity_3);
                }
                // This local plantId shadows the field; this.plantId is the plant chosen in the
                // first step.
                plantId = plantId == null ? this.plantId : plantId;
                // item type 2: alarm
                OrderRelationAlarmBean bean = new OrderRelationAlarmBean(2, alarmId, plantId, deviceKey, deviceType, strTitle, "", alarmBean.getCreateTime(), alarmBean.getUpdateTime());
                alarmBeans.add(bean);
            }
        }

        if(alarmBeans.isEmpty())
        {
            tvNoData.setVisibility(View.VISIBLE);
        }
        else
        {
            tvNoData.setVisibility(View.GONE);
        }
        mAdapter.setDatas(alarmBeans);
    }

    private boolean isCanChoiceOtherAlarm(String pId)
    {
        boolean isOk = true;
        if(alarmEntities != null && !alarmEntities.isEmpty())
        {
            int count = 0;
            for (OrderCreateBean.AlarmEntity entity : alarmEntities)
            {
                // Plant ids are compared as strings, and a null pId matches nothing, so it is
                // always allowed.
                if(pId != null && pId.equals("" + entity.getPlantId()))
                {
                    count ++;
                }
            }
            // Five or more existing alarms on the same plant block any further pick for it.
            if(count >= 5)
            {
                isOk = false;
            }
        }
        return isOk;
    }

    private boolean isNeedRemove(String alarmId)
    {
        if(alarmEntities != null && !alarmEntities.isEmpty())
        {
            for (OrderCreateBean.AlarmEntity alarmEntity : alarmEntities)
            {
                // Calling equals on alarmId means the caller must pass a non-null id.
                if(alarmId.equals(alarmEntity.getAlarmId()))
                {
                    return true;
                }
            }
        }
        return false;
    }

    void onSearch()
    {
        if(plantIds == null || plantIds.equals(""))
        {
            return;
        }

        // Hands the search screen a non-null list even when none was passed in.
        if(alarmEntities == null)
        {
            alarmEntities = new ArrayList<>();
        }
        OrderRelationWarningSearchActivity.startFrom(mPActivity, plantIds, alarmEntities);
    }

    private void handComplete(long plantId, String alarmId, String alarmTitle, String deviceId, int deviceType)
    {
        if(alarmEntities == null)
        {
            alarmEntities = new ArrayList<>();
        }
        // The new alarm is appended to the list that was passed in, so the result holds the
        // earlier alarms plus this one.
        OrderCreateBean.AlarmEntity alarmEntity = new OrderCreateBean.AlarmEntity(alarmId, alarmTitle, plantId, deviceId, deviceType);
        alarmEntities.add(alarmEntity);

        handComplete(alarmEntities);
    }

    private void handComplete(List<OrderCreateBean.AlarmEntity> alarmEntities)
    {
        Intent intent = new Intent();
        // The result uses the same "alarmEntities" key that startFrom uses.
        intent.putParcelableArrayListExtra("alarmEntities", (ArrayList<? extends Parcelable>) alarmEntities);
        setResult(RESULT_OK, intent);
        ActivityUtils.finish_(mPActivity);
    }

    private void handCancel()
    {
        Intent intent = new Intent();
        // The cancel intent carries no extras.
        setResult(RESULT_CANCELED, intent);
        ActivityUtils.finish_(mPActivity);
    }

    void onStation()
    {
        actionType = ActionType.CHOICE_PLANT;
        updateUI();
    }

    @Override
    public void onBackKey() {
        // In the alarm step, back returns to plant selection instead of closing the screen.
        if(actionType == ActionType.CHOICE_WARNING)
        {
            onStation();
        }
        else if(actionType == ActionType.CHOICE_PLANT)
        {
            handCancel();
        }
    }

    void onBack()
    {
        handCancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 32, RESULT_OK and a non-null intent is handled.
        if(requestCode != 32 || resultCode != RESULT_OK || data == null)
        {
            return;
        }

        Bundle bundle = data.getExtras();
        List<OrderCreateBean.AlarmEntity> alarmEntities = bundle.getParcelableArrayList("alarmEntities");
        // An empty or missing list from the search screen is ignored, and this screen stays open.
        if(alarmEntities == null || alarmEntities.isEmpty())
        {
            return;
        }
        // The returned list is passed on unchanged as this screen's own result.
        handComplete(alarmEntities);
    }

    /**
     * Row for item type 1; it reads entity after super.updateUi has run, showing the bean's title
     * and, on the second line, its description.
     */
    static class LvPlantItem extends AbsLvItemView<OrderRelationAlarmBean, OrderRelationWarningActivity> {
        TextView tvName, tvAddr;
        public LvPlantItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends OrderRelationAlarmBean> datas) {
            super.updateUi(position, datas);
            tvAddr.setVisibility(View.VISIBLE);
            tvAddr.setText(StringUtil.formatStr(entity.getDesc()));
            tvName.setText(StringUtil.formatStr(entity.getTitle()));
        }
    }

    /**
     * Row for item type 2; the second line shows the alarm's create and update times instead of an
     * address.
     */
    static class LvAlarmItem extends AbsLvItemView<OrderRelationAlarmBean, OrderRelationWarningActivity> {
        TextView tvName, tvAddr;
        public LvAlarmItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int position, List<? extends OrderRelationAlarmBean> datas) {
            super.updateUi(position, datas);
            tvAddr.setVisibility(View.VISIBLE);

            // Times are parsed as "yyyy-MM-dd HH:mm:ss" in GMT+0 and shown as "yyyy/MM/dd
            // HH:mm:ss" in the device's default zone, so 08:00:00 UTC appears as 10:00:00 in a
            // UTC+2 zone.
            String strCreateTime = DateTimeUtil.changeStringFormat(entity.getCreateTime(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"), "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault());
            String strUpdateTime = DateTimeUtil.changeStringFormat(entity.getUpdateTime(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"), "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault());
            String strDateTime = String.format(getResources().getString(R.string.warning_formatter2), strCreateTime, strUpdateTime);
            tvAddr.setText(strDateTime);
            // The description is appended straight after the title, with "" as its fallback.
            tvName.setText(StringUtil.formatStr(entity.getTitle()) + StringUtil.formatStr(entity.getDesc(), ""));
        }
    }

    /**
     * One adapter serves both steps; the item type that each OrderRelationAlarmBean is built with
     * decides which row class is created.
     */
    public class Adapter extends AbsMultiTypeLvAdapter<OrderRelationAlarmBean, OrderRelationWarningActivity> {

        public Adapter(Activity pActivity) {
            super(pActivity);
        }

        @Override
        protected int onGetTypeCount() {
            return 3;
        }

        @Override
        protected AbsLvItemView<OrderRelationAlarmBean, OrderRelationWarningActivity> onCreateItemView(int itemType) {
            // Types 1 and 2 share one layout but use different row classes; any other type gets no
            // view.
            switch (itemType)
            {
                case 1:
                    return AbsLvItemView.build(getPActivity(), LvPlantItem.class, R.layout.ord_order_relation_lv_item_layout);
                case 2:
                    return AbsLvItemView.build(getPActivity(), LvAlarmItem.class, R.layout.ord_order_relation_lv_item_layout);
                default:
                    return null;
            }
        }
    }
}
