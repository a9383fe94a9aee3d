/*
 * Lets the user complete one operation on a work order: a reply text plus, depending on the
 * operation type, a start or an end time, which is then posted and closes the screen with a
 * result. startFrom passes an OrderOperationBean and onCreate reads it back. initView then adapts
 * the title, the reply text and the date row to the operation type and starts a location request.
 * The bean is the shared state: the date picker writes the chosen time into it, the location
 * callback writes the address, and operateOrder reads both to build the multipart request. Success
 * finishes with RESULT_OK and back finishes with RESULT_CANCELED.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.bigkoo.pickerview.TimePickerView;
import com.ginlong.pro.R;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.commonwidget.widget.SubEditText;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.order.OrderOperationBean;
import com.draradex.solarmanpro.help.LocationHelper;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.OrderServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.rxjava.transformer.LocationTransformer;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.RequestBody;

import rx.functions.Action1;

public class OrderOperationActivity  extends AbstractActivity {

    /**
     * These are filled by OrderOperationActivity_ViewBinding during ButterKnife.bind and are null
     * until onCreate binds them.
     */
    SubTextView tvBack;
    SubTextView tvTitle;
    SubTextView tvComplete;
    SubEditText etReply;
    TextView tvDate;
    TextView tvDateStr;
    LinearLayout lyDate;
    LinearLayout lyRoot;
    TextView tvTips;

    /**
     * Copied from the bean in initView; they keep these defaults only when no bean arrives, so the
     * operation type then matches no numbered case in either switch.
     */
    private int operationType = 0;
    private String operationTitle = "";
    private int orderType = 2;

    private OrderOperationBean orderOperationBean;

    public static void startFrom(Activity fromActivity, OrderOperationBean orderOperationBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("orderOperationBean", orderOperationBean);
        // Started for a result with request code 33, so the caller must handle code 33 in
        // onActivityResult to learn whether the operation succeeded.
        ActivityUtils.startActivityForResult_(fromActivity, OrderOperationActivity.class, bundle, 33);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ord_order_operation_activity);
        // Binding must come before initView, which writes to the bound views at once.
        ButterKnife.bind(this);

        // Assumes the intent has extras, which startFrom supplies.
        orderOperationBean = getIntent().getExtras().getParcelable("orderOperationBean");

        initView();
    }

    private void initView() {

        if (orderOperationBean != null) {
            operationType = orderOperationBean.getOperationType();
            operationTitle = orderOperationBean.getOperationTitle();
            orderType = orderOperationBean.getOrderType();
        }

        // Resets every shown value first, so only the case matched below changes the screen.
        tvTitle.setText(StringUtil.formatStr(operationTitle));
        etReply.setText("");
        tvDateStr.setText(getResources().getString(R.string.ord_order_operation_activity_5));

        tvDate.setText("");
        tvTips.setVisibility(View.GONE);
        lyDate.setVisibility(View.GONE);

        // Type 1 needs a start time and type 5 an end time, so only these show the date row; type
        // 2 with order type 1 just swaps the title and the default reply.
        switch (operationType) {
            case 2:
                if (orderType == 1) {
                    tvTitle.setText(getResources().getString(R.string.ord_order_operation_activity_9));
                    etReply.setText(getResources().getString(R.string.ord_order_operation_activity_9));
                }
                break;
            case 1://start time has to be picked
                tvTitle.setText(getResources().getString(R.string.ord_order_operation_activity_8));
                etReply.setText(getResources().getString(R.string.ord_order_operation_activity_8));

                lyDate.setVisibility(View.VISIBLE);
                break;
            case 5://end time has to be picked
                tvDateStr.setText(getResources().getString(R.string.ord_order_operation_activity_6));
                // Reaching this case implies a non-null bean, because operationType stays 0
                // without one. The stored end time loses its seconds for display.
                String endTime = DateTimeUtil.changeStringFormat(orderOperationBean.getEndTime(), "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm");
                tvDate.setText(endTime);
                lyDate.setVisibility(View.VISIBLE);

                // 60*60*1000 gives 3,600,000 ms. The tip shows when the end time is less than one
                // hour after now: with an end of 14:30 and a current time of 13:45, cs is 14:45,
                // os is smaller, so the tip appears.
                long millsBefore1Hour = BigDecimalUtil.multiply(60 * 60L, 1000L);
                long os = DateTimeUtil.getMillisFromString(endTime + ":00", "yyyy/MM/dd HH:mm:ss");
                long cs = BigDecimalUtil.add(DateTimeUtil.getCurrentDateLongNoMills(":00"), millsBefore1Hour);
                if (os < cs) {
                    tvTips.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }

        // Location starts after the views are set; its result arrives later and only updates the
        // bean.
        startLocation();
    }

    private void showPickView() {

        // Hides the soft keyboard so that it does not cover the picker; it is hidden again after
        // show.
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, etReply);

        long currentTimeLong = DateTimeUtil.getCurrentDateLong();
        // 100 * 365 days in ms is 3,153,600,000,000. Leap days are not counted, so the limit falls
        // about 24 days short of a full century.
        long maxLong = BigDecimalUtil.add(currentTimeLong, BigDecimalUtil.multiply(100L, BigDecimalUtil.multiply(365L, BigDecimalUtil.multiply(24L, BigDecimalUtil.multiply(3600L, 1000L)))));//100 years later

        //设置范围
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(new Date(currentTimeLong));
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date(maxLong));

        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(new Date(currentTimeLong));

        // Preselects the time already stored in the bean, the end time for type 5 and the start
        // time otherwise. A parse result of 0 keeps the current time as the preselection.
        if (orderOperationBean != null) {

            long startLong = 0;

            if (operationType == 5) {

                if (orderOperationBean.getEndTime() != null) {
                    startLong = DateTimeUtil.getMillisFromString(orderOperationBean.getEndTime(), "yyyy/MM/dd HH:mm:ss");
                    if (startLong != 0) {
                        selectedDate.setTime(new Date(startLong));
                    }
                }
            } else {

                if (orderOperationBean.getStartTime() != null) {
                    startLong = DateTimeUtil.getMillisFromString(orderOperationBean.getStartTime(), "yyyy/MM/dd HH:mm:ss");
                    if (startLong != 0) {
                        selectedDate.setTime(new Date(startLong));
                    }
                }
            }
        }

        // The picker range starts at now, so earlier times cannot be chosen; operateOrder still
        // checks again because time passes between picking and submitting.
        TimePickerView pvTime = new TimePickerView.Builder(mPActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                if (date != null) {
                    // The label shows minutes only, while the bean keeps the full seconds format
                    // that operateOrder parses and checks for a slash.
                    String dateStr = DateTimeUtil.formatDate(date, "yyyy/MM/dd HH:mm");
                    tvDate.setText(dateStr);

                    if (orderOperationBean != null) {
                        if (operationType == 5) {

                            orderOperationBean.setEndTime(DateTimeUtil.formatDate(date, "yyyy/MM/dd HH:mm:ss"));

                            // This is the same one-hour rule as in initView, but here the tip is
                            // also hidden again when a later time is picked.
                            long millsBefore1Hour = BigDecimalUtil.multiply(60 * 60L, 1000L);
                            long os = DateTimeUtil.getMillisFromString(dateStr + ":00", "yyyy/MM/dd HH:mm:ss");
                            long cs = BigDecimalUtil.add(DateTimeUtil.getCurrentDateLongNoMills(":00"), millsBefore1Hour);
                            if (os < cs) {
                                tvTips.setVisibility(View.VISIBLE);
                            } else {
                                tvTips.setVisibility(View.GONE);
                            }
                        } else {
                            orderOperationBean.setStartTime(DateTimeUtil.formatDate(date, "yyyy/MM/dd HH:mm:ss"));
                        }
                    }
                }
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(15)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();

        if (pvTime != null) {
            pvTime.show();
            KeyboardUtil.hideKeyboardAnyWay(mAppContext, etReply);
        }

    }


    private void startLocation() {

        LocationHelper.locObservable(mPActivity, false)
                .compose(new LocationTransformer<AMapLocation>(mPActivity))
                .subscribe(new Action1<AMapLocation>() {
                    @Override
                    public void call(AMapLocation aMapLocation) {

                        // The callback only records the address in the bean, so a submit before
                        // the location arrives sends whatever location the bean already held.
                        if (aMapLocation != null && orderOperationBean != null) {
                            orderOperationBean.setLocation(aMapLocation.getAddress());
                        }
                    }
                });
    }

    private void operateOrder() {

        if (orderOperationBean == null) {
            return;
        }

        // The reply is trimmed before validation, so blank input counts as empty and the
        // 1000-character limit applies to the trimmed text.
        String replyInfo = etReply.getText().toString().trim();
        if (replyInfo == null || replyInfo.equals("")) {
            ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.ord_order_operation_activity_10), -1);
            return;
        } else if (replyInfo.length() > 1000) {
            ToastUtil.showViewToastShort(mAppContext, String.format(getResources().getString(R.string.ord_order_operation_activity_11), 1000), -1);
            return;
        }
        // Stored before the time checks, so the reply stays in the bean even when a later check
        // rejects the submit.
        orderOperationBean.setReplyInfo(replyInfo);

        String startTime = null;
        String endTime = null;

        switch (operationType) {
            case 6:
            case 7://start time is the current time
                // Converts the device's local current time into the server form: 10:00 in a GMT+8
                // zone becomes 02:00 in UTC, with dashes instead of slashes. Unlike case 1, this
                // converted value is also written to the bean.
                startTime = DateTimeUtil.changeStringFormat(DateTimeUtil.getCurrentDateStr("yyyy/MM/dd HH:mm:ss"), "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"));
                orderOperationBean.setStartTime(startTime);
                break;
            case 1://picked start time, must not lie in the past
                startTime = orderOperationBean.getStartTime();
                if (startTime == null || startTime.equals("") || !startTime.contains("/")) {
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.ord_order_operation_activity_15), -1);
                    return;
                }

                // Only times strictly earlier than now are rejected, so a time equal to the
                // current value passes.
                if (DateTimeUtil.getMillisFromString(startTime, "yyyy/MM/dd HH:mm:ss") < DateTimeUtil.getCurrentDateLongNoMills()) {
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.ord_order_operation_activity_12), -1);
                    return;
                }

                // Converts the start time to the server format for sending; the bean keeps the
                // local value so a second submit still passes the "/" check above.
                startTime = DateTimeUtil.changeStringFormat(startTime, "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"));
                break;
            case 5://picked end time, must be at least one hour ahead
                endTime = orderOperationBean.getEndTime();
                // Both the shown date and the bean's end time must be filled; either one missing
                // gives the same message.
                String dateText = tvDate.getText().toString().trim();
                if (dateText == null || dateText.equals("")) {
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.ord_order_operation_activity_16), -1);
                    return;
                }
                if (endTime == null || endTime.equals("") || !endTime.contains("/")) {
                    ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.ord_order_operation_activity_16), -1);
                    return;
                }

                long ms = BigDecimalUtil.multiply(60 * 60L, 1000L);
                // Checks the one-hour rule again at submit time, using the stored end time cut to
                // minutes. Failing it only shows the tip, with no toast, and aborts the submit.
                long o = DateTimeUtil.getMillisFromString(DateTimeUtil.changeStringFormat(orderOperationBean.getEndTime(), "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm") + ":00", "yyyy/MM/dd HH:mm:ss");
                long c = BigDecimalUtil.add(DateTimeUtil.getCurrentDateLongNoMills(":00"), ms);
                if (o < c) {
                    tvTips.setVisibility(View.VISIBLE);
                    return;
                }
                tvTips.setVisibility(View.GONE);

                // The bean keeps the local slash form here too; only the value that is sent gets
                // converted.
                endTime = DateTimeUtil.changeStringFormat(endTime, "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"));
                break;
            default:
                break;
        }

        // stayTime is DateTimeUtil.getCurrentDate(GMT+0) in ms minus the bean's status time, with
        // scale 0 passed to subtract.
        long useTime = BigDecimalUtil.subtract(DateTimeUtil.getCurrentDate(TimeZone.getTimeZone("GMT+0")).getTime(), orderOperationBean.getStatusTime(), 0);

        // Each value goes as a separate RequestBody with no media type, keyed by the server field
        // name.
        Map<String, RequestBody> params = new HashMap<String, RequestBody>();
        params.put("uid", RequestBody.create(null, orderOperationBean.getUserId() + ""));
        params.put("workOrderId", RequestBody.create(null, orderOperationBean.getOrderId()));
        params.put("equipment", RequestBody.create(null, orderOperationBean.getEquipment()));
        params.put("oldStatus", RequestBody.create(null, orderOperationBean.getOrderStatus() + ""));
        params.put("menuType", RequestBody.create(null, orderOperationBean.getOperationType() + ""));
        params.put("orderType", RequestBody.create(null, orderOperationBean.getOrderType() + ""));
        params.put("location", RequestBody.create(null, orderOperationBean.getLocation()));
        params.put("content", RequestBody.create(null, orderOperationBean.getReplyInfo()));
        params.put("stayTime", RequestBody.create(null, useTime + ""));

        // startTime and endTime are sent only for the types whose switch case set them, so no null
        // time is posted for the other types.
        if (operationType == 1
                || operationType == 6
                || operationType == 7) {
            params.put("startTime", RequestBody.create(null, startTime));
        }

        if (operationType == 5) {
            params.put("endTime", RequestBody.create(null, endTime));
        }

        OrderServiceImpl.operateOrder(params, null, mPActivity)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {

                    // Only a successful return finishes the screen; errors go to
                    // CommonSubscriber's default handling and leave the screen open for another
                    // try.
                    @Override
                    protected void onRightReturn(BaseRetBean result) {

                        ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.ord_order_operation_activity_13), -1);

                        handComplete();
                    }

                    @Override
                    protected void onErrorReturn(BaseRetBean result) {
                        super.onErrorReturn(result);
                    }
                });
    }

    private void handComplete() {
        // Both exits set an empty result Intent, so the caller learns only the result code under
        // request code 33.
        setResult(Activity.RESULT_OK, new Intent());
        ActivityUtils.finish_(mPActivity);
    }

    private void handCancel() {
        setResult(Activity.RESULT_CANCELED, new Intent());
        ActivityUtils.finish_(mPActivity);
    }

    //======================================================view click=========================================

    void toPickDate() {
        // Called by the binding when lyDate is clicked; that row is visible only for types 1 and
        // 5.
        showPickView();
    }

    void onComplete() {
        // Called by the binding when tvComplete is clicked.
        operateOrder();
    }

    void onBack() {
        // Called by the binding when tvBack is clicked.
        handCancel();
    }

}
